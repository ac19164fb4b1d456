/*
 * Registers a new phone through the login screen: the phone step, the password step, then the SMS
 * confirm screen. A wrong code of the same length must be refused with a dialog and leave no one
 * signed in. The real code, read from the server, must lead through a dialog's login button to the
 * main screen and finish both earlier screens. At the end the support form is opened, and its
 * phone field must be filled from the new profile.
 */
package ua.selnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void newPhoneRegistersWithSmsCodeAndOpensMainScreen() throws Exception {
        Context context = Device.phone();
        LoginFirstActivity login = Screens.open(new Intent(context, LoginFirstActivity.class));
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText("0671110001");
        Ui.click(login.findViewById(R.id.login_button));
        // The password field appears only after the phone step is answered; text typed before that
        // would go into a hidden container.
        Device.waitFor(() -> login.findViewById(R.id.password_container).getVisibility() == View.VISIBLE);

        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret12");
        Ui.click(login.findViewById(R.id.login_button));
        Intent confirm = Screens.nextStarted(10000);
        assertNotNull("no SMS code screen", confirm);
        assertEquals(ConfirmRegisterActivity.class.getName(), confirm.getComponent().getClassName());
        // The code is looked up under the international form of the number, so "0671110001" typed
        // on the screen is found as "380671110001".
        String code = TestNovaPoshtaApp.server().smsCode("380671110001");
        assertNotNull(code);

        ConfirmRegisterActivity confirmScreen = Screens.open(confirm);
        EditText codeInput = confirmScreen.findViewById(R.id.code_input);
        // a wrong code of the same length is refused and signs no one in
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        // the confirm, tapped where a finger taps it (not on the code boxes, which only open the keyboard)
        Ui.touch(confirmScreen.findViewById(R.id.smsContainer));
        // The refusal comes as a MaterialDialog, and waiting until it is showing keeps the text
        // read below from being taken from an older dialog.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the server's own message for the wrong code.
        assertEquals("Verification code is invalid", refused.getContentView().getText().toString());
        assertFalse(UserProfile.isAuthorized());
        // The positive button closes the refusal before the real code is sent.
        Ui.click(refused.getActionButton(DialogAction.POSITIVE));

        // The same input and confirm are reused for the real code.
        codeInput.setText(code);
        Ui.touch(confirmScreen.findViewById(R.id.smsContainer));
        String loginText = context.getString(R.string.msg_loyal_dialog_registration_btn_login);
        // The accepted code ends in a dialog whose negative button carries the login text from
        // resources. The wait checks that button's text and not just any dialog, since the refusal
        // may still be the latest dialog for a while.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && loginText.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).getText()));
        Ui.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));

        // Pressing the negative button must start the main screen within 5 s.
        Intent main = Screens.nextStarted(5000);
        assertNotNull("login opens no main screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserProfile.isAuthorized());
        // Both the confirm screen and the login screen finish, so back from the main screen does
        // not return to them.
        assertTrue(confirmScreen.isFinishing());
        assertTrue(login.isFinishing());

        // the support form of the user just registered (no name known yet) takes the phone from the profile
        FeedbackActivity feedback = Screens.open(new Intent(context, FeedbackActivity.class));
        // The profile's phone appears in the shortened field, split into groups with spaces.
        assertEquals("067 111 0001", ((EditText) feedback.findViewById(R.id.phone_reduced_edit_text)).getText().toString());
    }
}
