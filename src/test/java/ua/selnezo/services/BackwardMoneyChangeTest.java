/*
 * Robolectric tests of the screen that changes a tracked parcel's cash-on-delivery sum. openChange
 * signs in and creates a document with a sum of 500 through the server's InternetDocument save. It
 * then tracks that number and follows the app's link from DeepLinkActivity through to
 * ChangeBackwardDeliveryMoneyActivity. It waits until the field shows 500, then returns the screen
 * and the new number. One test submits 350, confirms it, and checks the change order sent to the
 * server. Another checks that a lone "." submits nothing. A third uses a tracked number the user
 * never created and checks that the refusal shows the server error and hides the progress.
 */
package ua.selnezo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ChangeBackwardDeliveryMoneyActivity;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.documents.Device;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class BackwardMoneyChangeTest {

    /** The link to change a tracked parcel's cash on delivery (DeepLinkActivity.openBackwardMoneyChange) orders the change on the server. */
    @Test
    public void newCashOnDeliverySumIsOrderedForTheDocument() throws Exception {
        // One-element array that openChange fills with the created document's number, since the
        // method already returns the screen.
        String[] number = new String[1];
        ChangeBackwardDeliveryMoneyActivity screen = openChange("380671230502", number);
        EditText sum = screen.findViewById(R.id.et_backward_sum);
        sum.setText("350");
        // Lets the field's text handling run before submitting, so the submit sees 350.
        Ui.idle(300);
        Ui.click(screen.findViewById(R.id.btn_submit));
        // Above the declared value of the stored parcel (none is stored here) the user confirms.
        MaterialDialog confirm = (MaterialDialog) Ui.waitFor(ShadowDialog::getLatestDialog);
        // Confirming is what lets the order go to the server; without this click no change request
        // is sent.
        Ui.click(confirm.getActionButton(DialogAction.POSITIVE));

        // openChange's InternetDocument creation was also a "save", so the latest save is accepted
        // only once its modelName is AdditionalServiceGeneral. That is the change order, not the
        // document.
        JsonObject order = Ui.waitFor(() -> Ui.request("save") != null
                && "AdditionalServiceGeneral".equals(Ui.request("save").get("modelName").getAsString()) ? Ui.request("save") : null)
                .getAsJsonObject("methodProperties");
        assertEquals("orderChangeEW", order.get("OrderType").getAsString());
        assertEquals(number[0], order.get("IntDocNumber").getAsString());
        JsonObject money = order.getAsJsonArray("BackwardDeliveryData").get(0).getAsJsonObject();
        assertEquals("Money", money.get("CargoType").getAsString());
        // The new sum is sent as text exactly as typed.
        assertEquals("350", money.get("Description").getAsString());
        // The screen names the document that replaces the old one.
        Ui.waitFor(() -> {
            // The confirm dialog is excluded by identity. Any later MaterialDialog whose text
            // holds 14 digits in a row (the length of numbers like 20450000000001) counts as the
            // one naming the new document.
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != confirm && shown instanceof MaterialDialog
                    && ((MaterialDialog) shown).getContentView().getText().toString().matches(".*\\d{14}.*") ? shown : null;
        });
    }

    /** A lone "." (the sum field takes decimals, and a sum may start with it) is no sum: nothing is ordered, the screen stays. */
    @Test
    public void dotAloneIsNoSum() throws Exception {
        // Fresh array whose number is never read: this test only needs the opened screen.
        ChangeBackwardDeliveryMoneyActivity screen = openChange("380671230503", new String[1]);
        EditText sum = screen.findViewById(R.id.et_backward_sum);
        sum.setText(".");
        Ui.idle(300);
        // The save count and the current dialog are taken before submitting, so any request or
        // dialog caused by the submit shows as a difference.
        int saves = Ui.count("save");
        Dialog shown = ShadowDialog.getLatestDialog();
        Ui.click(screen.findViewById(R.id.btn_submit));
        Ui.idle(300);
        // The field still reads ".", so the screen neither cleared nor rewrote the input.
        assertEquals(".", sum.getText().toString());
        // Same dialog object as before the click, so no confirmation was opened for this input.
        assertSame("no limit question", shown, ShadowDialog.getLatestDialog());
        assertEquals(saves, Ui.count("save"));
    }

    /** A tracked parcel the server refuses the change check for (not the user's document): the loading ends and the error shows. */
    @Test
    public void refusedChangeCheckEndsLoadingWithError() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The user signs in but never creates this number, so the server refuses the change check
        // for it.
        Ui.logIn("380671230504");
        Device.startApp();
        Ui.track("20450000000001");
        // Same link form that openChange uses, opened here without the manifest lookup by naming
        // DeepLinkActivity directly.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/mobileapp/?type=mt-redirection&cargo_number=20450000000001"));
        ChangeBackwardDeliveryMoneyActivity screen = Screens.open(
                Phone.follow(link.setClassName(context, DeepLinkActivity.class.getName()), ChangeBackwardDeliveryMoneyActivity.class));

        // Waits for a MaterialDialog that is showing, not just one that was created.
        MaterialDialog error = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(context.getString(R.string.msg_server_error), error.getContentView().getText().toString());
        // A hidden progress view shows that the loading ended despite the failed check.
        assertEquals(View.GONE, screen.findViewById(R.id.client_cards_load_progress).getVisibility());
    }

    /** The user's parcel with a cash on delivery of 500, tracked, and its change screen opened by the link; its number in number[0]. */
    private static ChangeBackwardDeliveryMoneyActivity openChange(String phone, String[] number) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        JsonObject profile = Ui.logIn(phone);
        // Creates the parcel on the server with the signed-in profile's ApiKey; the new number is
        // read from the first entry of the response's data array.
        number[0] = Ui.post("InternetDocument", "save", profile.get("ApiKey").getAsString(), JsonParser.parseString(
                "{\"CitySender\":\"8d5a980d-391c-11dd-90d9-001a92567626\",\"CityRecipient\":\"db5c88f5-391c-11dd-90d9-001a92567626\","
                + "\"Weight\":\"1\",\"Cost\":\"1000\",\"ServiceType\":\"WarehouseWarehouse\",\"PayerType\":\"Recipient\","
                + "\"PaymentMethod\":\"Cash\",\"RecipientsPhone\":\"380501234567\",\"BackwardDeliveryData\":[{\"PayerType\":\"Recipient\","
                + "\"CargoType\":\"Money\",\"RedeliveryString\":\"500\",\"Description\":\"500\"}]}").getAsJsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("IntDocNumber").getAsString();

        Device.startApp();
        Ui.track(number[0]);

        // The link, as the manifest routes it: DeepLinkActivity -> StarterActivity -> ... -> the change screen
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/mobileapp/?type=mt-redirection&cargo_number=" + number[0]));
        // Resolving the link through the package manager checks that the manifest routes it to
        // DeepLinkActivity before the chain is followed.
        ResolveInfo handler = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);
        ChangeBackwardDeliveryMoneyActivity screen = Screens.open(
                Phone.follow(link.setClassName(context, handler.activityInfo.name), ChangeBackwardDeliveryMoneyActivity.class));
        // The field shows 500 only once the document's current sum has loaded, so the caller gets
        // a screen that is ready for input.
        Ui.waitFor(() -> ((EditText) screen.findViewById(R.id.et_backward_sum)).getText().toString().equals("500") ? screen : null);
        return screen;
    }
}
