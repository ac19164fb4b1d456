/*
 * Drives the recipient-paid parcel from the tracked list to the pay page. The test finds the card,
 * climbs to the row that holds the pay button, taps it, and checks the payment intent's document
 * number and payer type. It then opens the payment screen, waits for a sum starting with 70, and
 * taps the online card. It checks that a view intent to the stub server's SecurePayment/pay page
 * carries the number and "70.00", and that the initPayment request named the same document. Each
 * step waits frame by frame for the view or intent it needs.
 */
package ua.selnezo.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PayOnlineTest {

    /** The owed parcel's pay button opens the payment screen, whose online card starts the pay page for the sum owed. */
    @Test
    public void payButtonOpensThePaymentWhoseCardStartsThePayPage() throws Exception {
        Activity list = Parcels.trackedList("380501127273");
        View card = Parcels.card(list, "2045 0000 0000 01");
        while (card.findViewById(R.id.express_cash_pay_button) == null) card = (View) card.getParent();
        View pay = card.findViewById(R.id.express_cash_pay_button);
        // The lambda yields null until the button is shown, so waitFrames keeps stepping frames
        // and the click only lands once the button is visible.
        Ui.waitFrames(() -> pay.isShown() ? pay : null);
        Ui.click(pay);
        Intent payment = Ui.waitFrames(() -> Shadows.shadowOf(list.getApplication()).getNextStartedActivity());
        assertEquals(ChoosePaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(Parcels.OWED, payment.getStringExtra("DOCUMENT_NUMBER_BUNDLE_KEY"));
        assertEquals("Recipient", payment.getStringExtra("PAYER_TYPE_BUNDLE_KEY"));
        Activity page = Screens.open(payment);
        TextView sum = page.findViewById(R.id.servicesSumText);
        Ui.waitFrames(() -> sum.isShown() ? sum : null);
        // Only the prefix is checked, so whatever follows 70 on screen does not matter; the
        // failure message shows the full text.
        assertTrue(sum.getText().toString(), sum.getText().toString().startsWith("70"));

        // The card section must be shown before the payment card is taken from it; until then the
        // lambda returns null and the frames keep running.
        View online = Ui.waitFrames(() -> page.findViewById(R.id.cardSection).isShown() ? page.findViewById(R.id.paymentCard) : null);
        Ui.click(online);
        Intent browser = Screens.nextStarted(5000);
        assertNotNull("no pay page started", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri url = browser.getData();
        assertTrue(url.toString(), url.toString().startsWith(TestNovaPoshtaApp.server().url() + "SecurePayment/pay?"));
        assertEquals(Parcels.OWED, url.getQueryParameter("Number"));
        // The query string carries the sum with two decimals, 70 becoming "70.00", while the
        // screen's text only has to start with 70.
        assertEquals("70.00", url.getQueryParameter("Sum"));
        assertEquals(Parcels.OWED, Ui.request("initPayment").getAsJsonObject("methodProperties").get("Number").getAsString());
    }
}
