package ua.selnezo.links2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.activity.PaymentLinkActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.links.Phone;

@RunWith(RobolectricTestRunner.class)
public class PaymentLinkTest {

    @Test
    public void paymentLinkOfAnUnpaidSendersDocumentOpensItsPayment() throws Exception {
        Context context = Phone.signedInAndStarted("380671238001");
        String number = "20450000238001";
        InternetDocument document = new InternetDocument();
        document.setNumber(number);
        document.setPayerType("Sender");
        document.setDocumentCost(55f);
        // the payer types, as the main data sync stores them
        TypeOfPayerUA sender = new TypeOfPayerUA();
        sender.setRef("Sender");
        sender.setDescription("Відправник");
        DBHelper.getRealmInstance().executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(sender);
            realm.copyToRealmOrUpdate(document);
        });
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/payment?document_number=" + number))
                .setClass(context, PaymentLinkActivity.class);

        // PaymentLinkActivity -> StarterActivity -> LoginActivity -> MainActivity -> the payment
        Intent payment = Phone.follow(link, ChoosePaymentActivity.class);

        assertEquals(number, payment.getStringExtra("DOCUMENT_NUMBER_BUNDLE_KEY"));
        assertEquals("Sender", payment.getStringExtra("PAYER_TYPE_BUNDLE_KEY"));
    }
}
