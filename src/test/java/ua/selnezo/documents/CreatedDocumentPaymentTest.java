/*
 * Creates a document in the consignment form with the sender paying, using DocumentCreationTest's
 * static helpers, then pays for it from its details. The details and payment screens are built as
 * activity controllers so the test can drive their lifecycle: the details stop while the payment
 * screen runs, and the test posts the site's payment report itself. Resuming the payment screen
 * acts as the return from the browser. The details are then restarted, and the test counts
 * tlGetRecipientPaymentInfo requests before and after to show that they asked again.
 */
package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ua.selnezo.documents.DocumentCreationTest.card;
import static ua.selnezo.documents.DocumentCreationTest.cargoStep;
import static ua.selnezo.documents.DocumentCreationTest.create;
import static ua.selnezo.documents.DocumentCreationTest.number;
import static ua.selnezo.documents.DocumentCreationTest.openForm;
import static ua.selnezo.documents.DocumentCreationTest.pickOffice;
import static ua.selnezo.documents.DocumentCreationTest.pickRecipient;
import static ua.selnezo.documents.DocumentCreationTest.shown;
import static ua.selnezo.documents.DocumentCreationTest.touchInSight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.services2.Ui;

/** Apart from DocumentCreationTest, whose form helpers it uses: run after that class's test in one JVM, its login never ended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatedDocumentPaymentTest {

    /**
     * A document made in the form (its sender pays), opened from the created list by its card: its pay button opens
     * the payment screen with the document's cost, whose online card starts the pay page for it; once paid there, the
     * details back from the payment no longer ask for payment.
     */
    @Test
    public void createdDocumentIsPaidFromItsDetails() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The profile's ApiKey signs the payment report posted below.
        JsonObject profile = Ui.logIn("380501112202");
        Device.startApp();
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        ConsignmentActivity form = openForm(main);
        pickOffice(form, "Sender place", "Pick city", "Киї", "Київ", "Пирогівський");
        Ui.click(shown(form, "Recipient office"));
        pickOffice(form, "Recipient place", "Pick city", "Льв", "Львів", "Городоцька");
        pickRecipient(form);
        cargoStep(form);
        touchInSight(shown(form, "Sender pays"));
        Dialog created = create(form, "300");
        // The payer the save request carries, set by the "Sender pays" touch.
        assertEquals("Sender", Device.lastRequest("save").get("PayerType").getAsString());
        String number = number(created);
        // the sender's price, as the form shows it (whole hryvnias)
        String price = ((TextView) form.findViewById(R.id.regularTextFifth)).getText().toString().split("[,.]")[0];
        // Closing the dialog goes back to the main screen.
        Ui.click(created.findViewById(R.id.close));

        Ui.click(shown(main, "Track delivery"));
        Activity documents = Screens.open(Screens.nextStarted(3000));
        Ui.dismissTrackHint(documents);
        Ui.click(Ui.waitFor(() -> documents.<View>findViewById(R.id.statusOneCounter)));
        RecyclerView list = Ui.waitFor(() -> documents.<RecyclerView>findViewById(R.id.recyclerview));
        Ui.click(Ui.waitFor(() -> card(list, number)).findViewById(R.id.main_content));
        // Built through a controller rather than Screens.open, so the details can be stopped now
        // and restarted after the payment.
        ActivityController<? extends Activity> details = Robolectric.buildActivity(
                InternetDocumentDetailsActivity.class, Screens.nextStarted(3000)).setup();
        View pay = Ui.waitFrames(() -> details.get().findViewById(R.id.card_payment_wrapper).isShown()
                ? details.get().findViewById(R.id.card_payment_wrapper) : null);
        Ui.click(pay);
        Intent started = Screens.nextStarted(3000);
        assertEquals(ChoosePaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, started.getStringExtra("DOCUMENT_NUMBER_BUNDLE_KEY"));
        // The price string is cut to whole hryvnias, so the cost extra is checked within 0.5: a
        // shown 85,40 gives "85" and matches an extra of 85.4.
        assertEquals(Float.parseFloat(price), started.getFloatExtra("DOCUMENT_COST_BUNDLE_KEY", 0), 0.5f);
        // Stopped as when another screen covers the details; they are restarted once the payment
        // is reported.
        details.pause().stop();

        ActivityController<? extends Activity> payment = Robolectric.buildActivity(ChoosePaymentActivity.class, started).setup();
        TextView sum = payment.get().findViewById(R.id.servicesSumText);
        Ui.waitFrames(() -> sum.isShown() ? sum : null);
        assertTrue(sum.getText().toString(), sum.getText().toString().startsWith(price));
        Ui.click(Ui.waitFrames(() -> payment.get().findViewById(R.id.cardSection).isShown()
                ? payment.get().findViewById(R.id.paymentCard) : null));
        Intent browser = Screens.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri page = browser.getData();
        assertEquals(number, page.getQueryParameter("Number"));
        // The pay page gets the price with two decimals, e.g. a price of 85 is sent as "85.00".
        assertEquals(price + ".00", page.getQueryParameter("Sum"));

        // The pay page, in the browser, takes the card and its site reports the payment to the server.
        JsonObject paid = new JsonObject();
        // The report ties the payment to the document by its number and by the sum the pay page
        // was given.
        paid.addProperty("ShopOrderNumber", "SO-" + number);
        JsonObject sumPaid = new JsonObject();
        sumPaid.addProperty("Document", number);
        sumPaid.addProperty("Sum", page.getQueryParameter("Sum"));
        paid.add("Payment", sumPaid);
        assertTrue(Ui.post("Payment", "createPaymentOnSiteOrOnSiteAlreadyPaid", profile.get("ApiKey").getAsString(), paid)
                .get("success").getAsBoolean());

        // Back from the browser, the payment screen closes, and the details ask again what is owed.
        payment.pause().resume();
        assertTrue("the payment screen closes", Device.waitFor(15000, () -> payment.get().isFinishing()));
        payment.pause().stop().destroy();
        // Counted before the restart so that only a request made after it raises the count.
        int asked = Ui.count("tlGetRecipientPaymentInfo");
        details.restart().resume();
        assertTrue("the details ask what is owed", Device.waitFor(5000, () -> Ui.count("tlGetRecipientPaymentInfo") > asked));
        // waitFor returns true as soon as the pay view shows; false means it stayed hidden for the
        // whole 2 seconds.
        assertFalse("the details no longer ask for payment", Device.waitFor(2000, pay::isShown));
    }
}
