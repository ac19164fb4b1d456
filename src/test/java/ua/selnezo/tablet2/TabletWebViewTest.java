package ua.selnezo.tablet2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.services2.Ui;
import unnamed.WebViewFragment;

/**
 * On a tablet the app never starts WebViewTabletActivity: BaseActivity.openActivityWithBundle, which every
 * caller goes through, shows the web view as a WebViewFragment in the tablet main screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletWebViewTest {

    @Test
    public void shoppingButtonShowsTheWebViewInsideTheTabletMainScreen() throws Exception {
        Ui.phone();
        Ui.logIn("380671239111");
        Context context = Ui.phone();
        // the app started from its splash (copied in short from tablet/Tablet): each screen opened until the main one
        Intent intent = new Intent(context, StarterActivity.class);
        for (int i = 0; i < 6 && !intent.getComponent().getClassName().equals(MainTabletActivity.class.getName()); i++) {
            Screens.open(intent);
            intent = Screens.nextStarted(20000);
            assertNotNull("nothing started on the way to the main screen", intent);
        }
        assertEquals(MainTabletActivity.class.getName(), intent.getComponent().getClassName());
        MainTabletActivity main = Screens.open(intent);
        Ui.idle(1000);
        while (Screens.nextStarted(300) != null) {
            // screens the main screen starts by itself (none expected)
        }

        Ui.click(main.findViewById(R.id.id_x0855));
        Fragment shown = Ui.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) instanceof WebViewFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) : null);
        assertNotNull(shown.getArguments());
        assertEquals(Boolean.TRUE, shown.getArguments().get("ToolBarCloseButton"));
        assertNull("a screen was started for the web view", Screens.nextStarted(1000));
        assertFalse(main.isFinishing());
    }
}
