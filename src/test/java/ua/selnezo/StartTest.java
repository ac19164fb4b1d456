/*
 * Checks app start under Robolectric. The manifest's launcher intent must resolve to
 * StarterActivity, which must start LoginFirstActivity within a 10 000 ms Deadline, and the login
 * screen must stay open. With the logo animation preference off, the splash must still start some
 * screen, and the database must then become valid.
 */
package ua.selnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;
import unnamed.AppPreferences2;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenFirstLoginOnPhone() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(context instanceof NovaPoshtaApp);
        // setPackage limits resolution to activities of this app's own manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(StarterActivity.class.getName(), info.activityInfo.name);

        // setClassName makes the intent explicit, because Screens.open loads the activity class
        // from the component.
        Screens.open(launch.setClassName(context, info.activityInfo.name));
        Intent next = Screens.nextStarted(10000);
        assertNotNull("the splash opens no screen", next);
        assertEquals(LoginFirstActivity.class.getName(), next.getComponent().getClassName());
        // Opening the intent the splash started follows the path a user would take.
        LoginFirstActivity login = Screens.open(next);
        assertFalse(login.isFinishing());
    }

    @Test
    public void splashWithTheLogoAnimationOffStillRestoresTheData() throws Exception {
        // Set before the splash opens, so the whole start runs with the animation off.
        AppPreferences2.setStartLogoAnimationEnabled(false);
        Screens.open(new Intent(ApplicationProvider.getApplicationContext(), StarterActivity.class));
        assertNotNull("the splash opens no screen", Screens.nextStarted(10000));
        // The supplier yields null while the database is not valid and true once it is.
        Ui.waitFor(() -> DBHelper.isDBValid() ? true : null);
    }
}
