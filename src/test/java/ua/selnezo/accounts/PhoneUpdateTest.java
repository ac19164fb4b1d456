/*
 * Changes a signed-in user's phone. The new number is typed on the update screen, which starts the
 * confirm screen and finishes, while the profile must still hold the old number. The SMS code sent
 * to the new number is read from the server and entered, and once the confirm screen finishes the
 * profile must hold the new number. Numbers are compared by digits only, because the profile may
 * store them formatted.
 */
package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.ConfirmUpdatePhoneActivity;
import ua.selnezo.feature.cabinet.UpdatePhoneActivity;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPSmsView;

@RunWith(RobolectricTestRunner.class)
public class PhoneUpdateTest {

    /** The profile's phone row (ProfileFragment): a new number takes effect once the code sent to it is confirmed. */
    @Test
    public void newPhoneIsKeptOnlyAfterItsSmsCode() throws Exception {
        Context context = Accounts.phone();
        Ui.logIn("380937770103");
        UpdatePhoneActivity input = Screens.open(new Intent(context, UpdatePhoneActivity.class));
        EditText phone = input.findViewById(R.id.phone_input);
        phone.setText("0937770104");
        // The text is read back after setText because the field may reformat it. Stripping "+" and
        // spaces gives the key under which the server's SMS code is looked up later.
        String sent = phone.getText().toString().replace("+", "").replace(" ", "");
        Ui.click(input.findViewById(R.id.phone_container));

        // The 10 s wait covers the server round trip that sends the SMS before the confirm screen
        // starts.
        Intent next = Screens.nextStarted(10000);
        assertNotNull("no confirm screen", next);
        assertEquals(ConfirmUpdatePhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(input.isFinishing());
        // The old number must still be in the profile here, because the change applies only after
        // the code.
        assertEquals("380937770103", UserProfile.getInstance().phoneNumber.replaceAll("\\D", ""));

        ConfirmUpdatePhoneActivity confirm = Screens.open(next);
        String code = TestNovaPoshtaApp.server().smsCode(sent);
        assertNotNull(code);
        ((NPSmsView) confirm.findViewById(R.id.sms_view)).setText(code);
        Ui.click(confirm.findViewById(R.id.loyal_sms_confirm_button));
        // The confirm screen finishes once the code is accepted, and only then is the profile's
        // number compared.
        Accounts.waitFor(confirm::isFinishing);
        assertEquals(sent.replaceAll("\\D", ""), UserProfile.getInstance().phoneNumber.replaceAll("\\D", ""));
    }
}
