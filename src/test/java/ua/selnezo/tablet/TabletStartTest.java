package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.Screens;
import ua.selnezo.activity.LoginFirstTabletActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.SplashTabletActivity;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;
import unnamed.DeviceUtils;

/**
 * The app on a tablet (smallest width 600dp and more: the splash layout resolves, DeviceUtils.isTablet()):
 * StarterActivity routes to the *Tablet* login, which leads through the tablet splash to the tablet main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletStartTest {

    @Test
    public void launcherOnATabletGoesThroughTheTabletLoginAndSplashToTheTabletMainScreen() throws Exception {
        Context context = Ui.phone();
        UserProfile.getInstance().clearUserData();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        Screens.open(launch.setClassName(context, info.activityInfo.name));

        Intent login = Screens.nextStarted(10000);
        assertNotNull("the splash opens no screen", login);
        assertTrue(DeviceUtils.isTablet());
        assertEquals(LoginFirstTabletActivity.class.getName(), login.getComponent().getClassName());

        // no user yet: "back" skips the login, as on the phone, but into the tablet splash
        Activity first = Screens.open(login);
        first.onBackPressed();
        assertTrue(first.isFinishing());
        Intent splash = Screens.nextStarted(3000);
        assertEquals(SplashTabletActivity.class.getName(), splash.getComponent().getClassName());

        Activity splashScreen = Screens.open(splash);
        Intent main = Screens.nextStarted(10000);
        assertNotNull("the tablet splash opens no screen", main);
        assertEquals(MainTabletActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splashScreen.isFinishing());
        Activity mainScreen = Screens.open(main);
        assertFalse(mainScreen.isFinishing());
    }
}
