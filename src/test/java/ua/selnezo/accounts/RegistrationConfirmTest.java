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

    /**
     * The restore-phone SMS screen (nothing in the app opens it): "send again" asks the server for a new SMS, and its
     * four fields send the code typed to the server, which refuses one it didn't send; nobody is signed in.
     */
    @Test
    public void smsCodeIsCheckedByTheServer() throws Exception {
        Context context = Accounts.phone();
        Intent intent = new Intent(context, ConfirmRestorePhoneActivity.class)
                .putExtra("BUNDLE_KEY_PHONE", "0937770101")
                .putExtra("BUNDLE_KEY_PASSWORD", "secret12")
                .putExtra("BUNDLE_KEY_EMAIL", "olena@example.com");
        ConfirmRestorePhoneActivity screen = Screens.open(intent);

        Ui.click(screen.findViewById(R.id.timer));
        Accounts.waitFor(() -> TestNovaPoshtaApp.server().smsCode("0937770101") != null);
        NPSmsView sms = screen.findViewById(R.id.sms_view);
        assertEquals(4, sms.getFields().length);

        sms.setText("0000");
        Ui.click(screen.findViewById(R.id.loyal_sms_confirm_button));
        Accounts.waitFor(() -> !Accounts.dialogText().isEmpty());
        assertTrue(Accounts.dialogText(), Accounts.dialogText().contains("Verification code is invalid"));
        assertTrue(TextUtils.isEmpty(UserProfile.getInstance().getApiKey()));
    }
}
