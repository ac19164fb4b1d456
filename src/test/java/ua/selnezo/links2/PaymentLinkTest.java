/*
 * Checks that a payment link for a parcel the user has added ends on ChoosePaymentActivity. The
 * intent must carry the number, payer type "Recipient" and the recipient's payment info. The
 * parcel is added through the real AddTtnActivity form: the test types the number, waits for the
 * add button to be enabled, clicks it and waits for the form to finish. Only then is the link
 * followed from PaymentLinkActivity, through up to six started screens.
 */
package ua.selnezo.links2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.activity.PaymentLinkActivity;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PaymentLinkTest {

    /** The recipient of a tracked parcel that the recipient pays opens its payment link: the payment screen opens with what is due. */
    @Test
    public void paymentLinkOfATrackedParcelOpensItsPayment() throws Exception {
        Context context = Phone.signedInAndStarted("380971000001");
        String number = "20450000000001";
        AddTtnActivity add = Screens.open(new Intent(context, AddTtnActivity.class));
        ((EditText) add.findViewById(R.id.add_ttn_number_value)).setText(number);
        // The lambda yields the activity once the button is enabled and null before that.
        Ui.waitFor(() -> add.findViewById(R.id.add_ttn_number_btn_wrapper).isEnabled() ? add : null);
        Ui.click(add.findViewById(R.id.add_ttn_number_btn_wrapper));
        // Waiting for the form to finish orders the steps: the parcel is added before the link is
        // opened.
        Ui.waitFor(() -> add.isFinishing() ? add : null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/payment?document_number=" + number))
                .setClass(context, PaymentLinkActivity.class);

        // PaymentLinkActivity -> StarterActivity -> LoginActivity -> MainActivity -> the payment
        Intent payment = Phone.follow(link, ChoosePaymentActivity.class);

        assertEquals(number, payment.getStringExtra("DOCUMENT_NUMBER_BUNDLE_KEY"));
        assertEquals("Recipient", payment.getStringExtra("PAYER_TYPE_BUNDLE_KEY"));
        // The message names what is missing if the serializable extra is absent.
        assertNotNull("what the recipient owes", payment.getSerializableExtra("RECIPIENT_PAYMENT_INFO_BUNDLE_KEY"));
    }
}
