/*
 * Tests the main screen in two ways, each starting the app from its launcher screen. With sign-in
 * skipped by pressing back on the login screen, the about item starts the about-company screen
 * with a title, and the messages button starts the message list. With a user signed in, touching
 * the profile icon starts the cabinet.
 */
package ua.selnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void skippedLoginOpensMainMenuWhoseItemsOpenTheirScreens() throws Exception {
        Device.phone();
        LoginFirstActivity login = Screens.open(Device.startApp());
        // Back on the login screen is how sign-in is skipped, and the profile records this in
        // isAuthSkipped.
        login.onBackPressed();
        Intent mainIntent = Screens.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        org.junit.Assert.assertTrue(UserProfile.getInstance().isAuthSkipped);

        MainActivity main = Screens.open(mainIntent);
        assertFalse(main.isFinishing());
        Ui.click(main.findViewById(R.id.about_company_item));
        Intent about = Screens.nextStarted(3000);
        assertEquals(AboutCompanyActivity.class.getName(), about.getComponent().getClassName());
        assertNotNull(about.getStringExtra("web_activity_title"));
        // The about screen is also opened, to check that it stays open with the extras it was
        // given.
        assertFalse(Screens.open(about).isFinishing());

        Ui.click(main.findViewById(R.id.button_right_wrapper));
        assertEquals(MessagesListActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
    }

    /** Signed in: the profile icon, at the top of the main screen, touched as a finger does, opens the cabinet. */
    @Test
    public void profileIconOpensTheCabinet() throws Exception {
        // The user is signed in before the app starts, so the launcher leads past login, and
        // follow opens screens until the main one starts.
        Ui.logIn("380501135001");
        MainActivity main = Screens.open(Device.follow(Device.startApp(), MainActivity.class));
        Ui.touch(main.findViewById(R.id.button_left));
        Intent opened = Screens.nextStarted(3000);
        // Putting null in place of a missing intent makes the failure show the expected class name
        // instead of a NullPointerException.
        assertEquals(CabinetActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }
}
