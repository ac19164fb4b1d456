/*
 * Walks the card-based password restore. A user is registered first, so the server knows a card.
 * The card screen then gets a 10-character number and afterwards the real card. The e-mail screen
 * it starts is tried first with a wrong phone and then with the registered one. Each outcome is
 * read from the dialog shown and from the screen's result code.
 */
package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.RestorePasswordUsingCardActivity;
import ua.selnezo.activity.RestorePasswordUsingEmailActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PasswordRestoreTest {

    /** "Forgot password" (BaseActivity.openRestorePasswordUsingCard): card number, then e-mail and phone; the server sends a new password. */
    @Test
    public void cardAndPhoneOfARegisteredUserGetANewPassword() throws Exception {
        Context context = Accounts.phone();
        // Ui.register returns the server's answer for the new user, and its LoyaltyCardNumber
        // field is the card the restore flow must accept.
        String card = Ui.register("380937770102").get("LoyaltyCardNumber").getAsString();
        RestorePasswordUsingCardActivity cardScreen = Screens.open(new Intent(context, RestorePasswordUsingCardActivity.class));
        EditText cardNumber = cardScreen.findViewById(R.id.number_card);

        cardNumber.setText("1234567890");
        Ui.click(cardScreen.findViewById(R.id.send_to_mail));
        // A 10-character number must start no next screen within 500 ms; the message appears only
        // when that fails.
        assertNull("a 10-character card number is taken", Screens.nextStarted(500));

        cardNumber.setText(card);
        Ui.click(cardScreen.findViewById(R.id.send_to_mail));
        Intent next = Screens.nextStarted(3000);
        assertNotNull(next);
        assertEquals(RestorePasswordUsingEmailActivity.class.getName(), next.getComponent().getClassName());
        RestorePasswordUsingEmailActivity emailScreen = Screens.open(next);
        // The card typed on the first screen is carried over into the e-mail screen's card field.
        assertEquals(card, ((EditText) emailScreen.findViewById(R.id.number_of_card)).getText().toString());

        ((EditText) emailScreen.findViewById(R.id.last_name)).setText("olena@example.com");
        ((EditText) emailScreen.findViewById(R.id.phone_number)).setText("0937770199");
        Ui.click(emailScreen.findViewById(R.id.btn_restore));
        // dialogText is "" while no dialog is showing, so this loops until the server's answer
        // shows up as a dialog.
        Accounts.waitFor(() -> !Accounts.dialogText().isEmpty());
        assertTrue(Accounts.dialogText(), Accounts.dialogText().contains("No user with this card and phone"));
        // The refused attempt leaves the result at RESULT_CANCELED, and clearDialogs removes the
        // error dialog so the next wait can see only the new one.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(emailScreen).getResultCode());
        ((BaseActivity) emailScreen).clearDialogs();

        ((EditText) emailScreen.findViewById(R.id.phone_number)).setText("0937770102");
        Ui.click(emailScreen.findViewById(R.id.btn_restore));
        // The success text comes from the app's string resources, so the check follows whatever
        // locale is in use.
        String success = context.getString(R.string.restore_password_using_email_success_message);
        Accounts.waitFor(() -> Accounts.dialogText().contains(success));
        // Only the accepted restore sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(emailScreen).getResultCode());
    }
}
