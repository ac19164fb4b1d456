/*
 * Covers a logout followed by a second nameless sign-up on the same app, under Robolectric. The
 * private signUp helper takes one phone through the whole login-to-registration flow, from phone
 * and password to SMS code and dialog. It returns once the user is authorized and the document
 * sync has stopped, so the next step starts from a settled state. UserProfile is the shared state
 * the test checks: authorized after each signUp and not after the logout.
 */
package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetEditActivity;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;
import unnamed.DocumentUpdater;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * A phone registered through the login without a name; its profile's logout (ProfileFragment) goes back to the
     * login, where another phone registers without a name: its profile opens, with its phone and no name row.
     */
    @Test
    public void anotherNamelessAccountOpensItsProfileAfterTheLogout() throws Exception {
        Context context = Ui.phone();
        // The first account is created from the login screen itself; the second, below, from the
        // screen the logout restarts.
        signUp(new Intent(context, LoginFirstActivity.class), "380671230601");
        Activity profile = Screens.open(new Intent(context, CabinetEditActivity.class));
        Ui.click(profile.findViewById(R.id.logout_row));
        // Polls until the newest dialog is a showing MaterialDialog and returns it cast, so the
        // confirm button can be pressed.
        MaterialDialog confirm = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        Ui.click(confirm.getActionButton(DialogAction.POSITIVE));
        Intent start = Screens.nextStarted(3000);
        // Confirming the logout restarts the app at its starter screen.
        assertEquals(StarterActivity.class.getName(), start.getComponent().getClassName());
        assertFalse("the logout signs the user out", UserProfile.isAuthorized());

        // signUp opens the intent that Phone.follow gives for LoginFirstActivity, starting from
        // the starter intent.
        signUp(Phone.follow(start, LoginFirstActivity.class), "380671230602");
        profile = Screens.open(new Intent(context, CabinetEditActivity.class));
        // Spaces are stripped because the phone is shown formatted; matching without the 380
        // prefix tolerates how the country code is displayed.
        assertTrue(((TextView) profile.findViewById(R.id.phone_text_view)).getText().toString().replace(" ", "").contains("671230602"));
        // The second account has no name, so its name row is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.full_name_row).getVisibility());
    }

    /**
     * On the login screen the intent opens: a new phone, a password, the SMS code the server sent, the registration
     * dialog's "login"; the main screen it starts is not opened, the user's documents are synced.
     */
    private static void signUp(Intent loginIntent, String phone) throws Exception {
        // On the login screen, phone.substring(2) turns 380671230601 into 0671230601, dropping the
        // 38 that the field does not take.
        Activity login = Screens.open(loginIntent);
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText(phone.substring(2));
        Ui.click(login.findViewById(R.id.login_button));
        // A new phone gets a password field after the first press; the second press submits the
        // password.
        Ui.waitFor(() -> login.findViewById(R.id.password_container).isShown() ? login : null);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret12");
        Ui.click(login.findViewById(R.id.login_button));
        Intent confirm = Screens.nextStarted(10000);
        assertNotNull("the login opens no SMS code screen", confirm);
        Activity code = Screens.open(confirm);
        ((EditText) code.findViewById(R.id.code_input)).setText(TestNovaPoshtaApp.server().smsCode(phone));
        // The code the test server sent for this phone is entered, then submitted through the SMS
        // container.
        Ui.click(code.findViewById(R.id.smsContainer));
        // The registration dialog is told apart from other MaterialDialogs by its negative button,
        // which carries this login text.
        String loginText = login.getString(R.string.msg_loyal_dialog_registration_btn_login);
        MaterialDialog dialog = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && loginText.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).getText())
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        Ui.click(dialog.getActionButton(DialogAction.NEGATIVE));
        Intent main = Screens.nextStarted(5000);
        // The main screen is only started, not opened, so nothing on it runs during the test.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserProfile.isAuthorized());
        // Waits until the document sync is no longer running, so it does not overlap the steps
        // that follow.
        Ui.waitFor(() -> DocumentUpdater.isUpdateRunning() ? null : Boolean.TRUE);
    }
}
