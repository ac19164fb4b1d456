package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ConfirmRestorePhoneActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPSmsView;

@RunWith(RobolectricTestRunner.class)
public class RegistrationConfirmTest {

    /** The SMS screen RegistrationCallback opens after a registration by phone: the code sent signs the user in. */
    @Test
    public void smsCodeConfirmsTheRegistrationAndSignsIn() throws Exception {
        Context context = Accounts.phone();
        Intent intent = new Intent(context, ConfirmRestorePhoneActivity.class)
                .putExtra("BUNDLE_KEY_PHONE", "0937770101")
                .putExtra("BUNDLE_KEY_PASSWORD", "secret12")
                .putExtra("BUNDLE_KEY_EMAIL", "olena@example.com");
        ConfirmRestorePhoneActivity screen = Screens.open(intent);

        // "Send the code again" asks the server for a new SMS.
        Ui.click(screen.findViewById(R.id.timer));
        Accounts.waitFor(() -> TestNovaPoshtaApp.server().smsCode("0937770101") != null);
        NPSmsView sms = screen.findViewById(R.id.sms_view);

        sms.setText("000000".equals(TestNovaPoshtaApp.server().smsCode("0937770101")) ? "111111" : "000000");
        Ui.click(screen.findViewById(R.id.loyal_sms_confirm_button));
        Accounts.waitFor(() -> !Accounts.dialogText().isEmpty());
        assertTrue(Accounts.dialogText(), Accounts.dialogText().contains("Verification code is invalid"));
        assertTrue(TextUtils.isEmpty(UserProfile.getInstance().getApiKey()));

        String code = TestNovaPoshtaApp.server().smsCode("0937770101");
        sms.setText(code);
        Ui.click(screen.findViewById(R.id.loyal_sms_confirm_button));
        Accounts.waitFor(() -> !TextUtils.isEmpty(UserProfile.getInstance().getApiKey()));
        UserProfile user = UserProfile.getInstance();
        assertEquals("937770101", user.loyaltyCardNumber);
        assertEquals("olena@example.com", user.email);
        Accounts.waitFor(screen::isFinishing);
    }
}
