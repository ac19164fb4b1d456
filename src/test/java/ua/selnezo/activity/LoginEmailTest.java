/*
 * Signs a phone in through the login screen to reach the SMS confirm screen, then uses its e-mail
 * field as a finger would. The field is scrolled into view and touched, an address is typed, and
 * the check view is touched. The test passes once the server has a sendEmailVerification request
 * carrying the typed address.
 */
package ua.selnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginEmailTest {

    /** The sign-in SMS page's e-mail field, below its confirm, takes a finger; its check button sends the address typed. */
    @Test
    public void smsPageSendsTheEmailTypedForConfirmation() throws Exception {
        Context context = Device.phone();
        LoginFirstActivity login = Screens.open(new Intent(context, LoginFirstActivity.class));
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText("0671110002");
        Ui.click(login.findViewById(R.id.login_button));
        // The password container appears only after the phone step is answered, so the test waits
        // for it before typing the password.
        Device.waitFor(() -> login.findViewById(R.id.password_container).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret12");
        Ui.click(login.findViewById(R.id.login_button));
        ConfirmRegisterActivity confirm = Screens.open(Screens.nextStarted(10000));

        EditText email = confirm.findViewById(R.id.emailField);
        // The field lies below the confirm, so with immediate set to true it is scrolled into the
        // visible area first and the touch that follows can reach it.
        email.requestRectangleOnScreen(new Rect(0, 0, email.getWidth(), email.getHeight()), true);
        Ui.touch(email);
        // Focus shows that the touch reached the field rather than a view over it.
        assertTrue("the e-mail field takes the tap", email.isFocused());
        email.setText("taras@example.com");
        View check = confirm.findViewById(R.id.emailCheckView);
        // The check view is scrolled into view in the same way before it is touched.
        check.requestRectangleOnScreen(new Rect(0, 0, check.getWidth(), check.getHeight()), true);
        Ui.touch(check);
        // The send runs in the background, so the looper runs until the server has recorded the
        // request.
        Device.waitFor(() -> Ui.request("sendEmailVerification") != null);
        assertEquals("taras@example.com", Ui.request("sendEmailVerification").getAsJsonObject("methodProperties").get("Email").getAsString());
    }
}
