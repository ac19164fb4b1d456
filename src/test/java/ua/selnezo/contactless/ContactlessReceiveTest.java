/*
 * Robolectric tests that run the contactless-receipt screens end to end against the test app's
 * server. prepare signs a phone in, stores an office list and tracks parcels. The screens read
 * those stored offices and parcels, so prepare must run before any screen opens. Each test then
 * opens a screen, takes the intent it starts from Screens.nextStarted and opens that by hand.
 * target rebuilds the activity StarterActivity forwards to, and the requests the screens sent are
 * read back through Ui.request or the server's received list.
 */
package ua.selnezo.contactless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ContactlessActivity;
import ua.selnezo.activity.ContactlessScanQRActivity;
import ua.selnezo.activity.ContactlessServiceInfoActivity;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.api.APIHelper;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.StatusDocResponseWrapper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.services2.Ui;
import unnamed.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class ContactlessReceiveTest {

    /**
     * The phone the first test signs in with; the parcels prepare tracks are checked as belonging
     * to it, while the second test signs in with another number.
     */
    private static final String PHONE = "380671110003";
    /**
     * The office ref carried in the scanned link and the WAREHOUSE_REF extra; prepare waits until
     * it is stored, and the search task must name it.
     */
    private static final String OFFICE = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";
    /**
     * Sent as CityRef to getWarehouses; the office list it returns has to contain OFFICE, or
     * prepare's wait never ends.
     */
    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";

    /**
     * Main screen's contactless entry: the info screen's button opens the scanner; the office's QR link
     * (type=safeservice) goes through the deep link handler to the contactless screen, which lists the
     * recipient's paid parcels waiting at that office and, on "search", shows the server's search code.
     */
    @Test
    public void scannedOfficeListsPaidParcelsAndGetsASearchCode() throws Exception {
        // Two parcels are tracked but only one is listed later, so the screen filters them by the
        // payment info the server returns.
        Context context = prepare(PHONE, "20450000000071", "20450000000072");
        Activity info = Screens.open(new Intent(context, ContactlessServiceInfoActivity.class).putExtras(new Bundle()));
        assertNotNull(Ui.text(info.getWindow().getDecorView(), context.getString(R.string.contactless_servise)));
        Ui.click(info.findViewById(R.id.bottom_contactless_alert));
        // The button only starts the scanner; the test opens it from the captured intent.
        Intent scan = Screens.nextStarted(1000);
        assertEquals(ContactlessScanQRActivity.class.getName(), scan.getComponent().getClassName());

        // Granted before Screens.open so the scanner screen starts with the camera permission
        // already in place.
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Screens.open(scan);
        // Nothing can be decoded here, so scan hands the link text straight to the view's
        // callback; its workplace=3 reappears later as the search task's Workplace.
        scan(((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView(),
                "https://parcels.example/office/view/id/" + OFFICE + "?type=safeservice&workplace=3");
        // The scanned link passes first to DeepLinkActivity and then to StarterActivity, each
        // taken from the started intents in turn.
        Intent link = Screens.nextStarted(2000);
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        Screens.open(link);
        Intent starter = Screens.nextStarted(2000);
        assertEquals(StarterActivity.class.getName(), starter.getComponent().getClassName());
        assertEquals(ContactlessActivity.class, starter.getSerializableExtra("targetActivity"));

        // Opens ContactlessActivity with all of the starter's extras, so it gets the office ref
        // and workplace parsed from the link.
        Activity screen = Screens.open(target(context, starter));
        RecyclerView list = screen.findViewById(R.id.list);
        // The list fills only after the server answers, so the test polls until the adapter has
        // rows.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        // Both tracked numbers go into the payment-info request, even though only one of them ends
        // up listed.
        assertEquals(List.of("20450000000071", "20450000000072"), numbers(Ui.request("tlGetRecipientPaymentInfoArray")));
        assertEquals("only the parcel with nothing to pay is listed", 1, list.getAdapter().getItemCount());
        View search = screen.findViewById(R.id.search);
        assertEquals(View.VISIBLE, search.getVisibility());

        // Tapping search sends createTaskToSearchingCargo; the code view stays empty until its
        // answer arrives, hence the wait.
        Ui.click(search);
        TextView code = screen.findViewById(R.id.msg);
        Ui.waitFor(() -> code.getText().length() > 0 ? code : null);
        JsonObject task = Ui.request("createTaskToSearchingCargo").getAsJsonObject("methodProperties");
        assertEquals(OFFICE, task.get("WarehouseRef").getAsString());
        assertEquals("3", task.get("Workplace").getAsString());
        // Only the listed parcel goes into the search task, not both of the tracked ones.
        assertEquals(List.of("20450000000071"), numbers(Ui.request("createTaskToSearchingCargo")));
        assertTrue(code.getText().toString().matches("\\d{4}"));
        // Once the code is shown, the search button hides and the result container takes its
        // place.
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.result_cont).getVisibility());
    }

    /**
     * Someone else signed in: the office's parcels are not theirs, so nothing is asked of the server; the dialog
     * closes the screen. A link without a workplace closes it at once.
     */
    @Test
    public void parcelsOfAnotherRecipientGiveNotFoundAndClose() throws Exception {
        // A different phone tracks the parcel, so it is not the signed-in recipient's.
        Context context = prepare("380671110099", "20450000000071");
        // Requests up to this index were sent by prepare; only the ones after it are checked
        // below.
        int sent = TestNovaPoshtaApp.server().received().size();
        // Built the way the deep link's StarterActivity intent looks, without scanning.
        Intent starter = new Intent(context, StarterActivity.class).putExtra("targetActivity", ContactlessActivity.class)
                .putExtra("WAREHOUSE_REF", OFFICE).putExtra("WORKPLACE", "3");
        Activity screen = Screens.open(target(context, starter));

        // The dialog appears asynchronously, so the latest dialog is polled until it is a
        // MaterialDialog that is showing.
        MaterialDialog dialog = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(context.getString(R.string.dlg_msg_not_found), dialog.getContentView().getText().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
        List<JsonObject> received = TestNovaPoshtaApp.server().received();
        // None of the requests sent since the screen opened asked for payment info.
        for (JsonObject request : received.subList(sent, received.size())) {
            assertFalse(request.get("calledMethod").getAsString().equals("tlGetRecipientPaymentInfoArray"));
        }

        Ui.click(dialog.getActionButton(DialogAction.POSITIVE));
        // Lets the work posted by the click run before finishing is checked.
        Ui.idle(100);
        assertTrue(screen.isFinishing());

        // The cast picks the String overload of putExtra, so WORKPLACE is present but null.
        Intent noWorkplace = new Intent(context, StarterActivity.class).putExtra("targetActivity", ContactlessActivity.class)
                .putExtra("WAREHOUSE_REF", OFFICE).putExtra("WORKPLACE", (String) null);
        assertTrue("a link without a workplace closes the screen", Screens.open(target(context, noWorkplace)).isFinishing());
    }

    /** The link of an office opened after the phone stored its office list: the screen closes instead of crashing on resume. */
    @Test
    public void officeNotStoredYetClosesTheScreen() throws Exception {
        // Nothing is prepared, so no office list is stored and this ref, which differs from
        // OFFICE, cannot be found.
        Context context = Ui.phone();
        Intent starter = new Intent(context, StarterActivity.class).putExtra("targetActivity", ContactlessActivity.class)
                .putExtra("WAREHOUSE_REF", "7b422fc5-e1b8-11e3-8c4a-0050568002cf").putExtra("WORKPLACE", "3");
        assertTrue(Screens.open(target(context, starter)).isFinishing());
    }

    /** Signed in, Kyiv's offices stored and the parcels tracked, as the app's sync stores them. */
    private static Context prepare(String phone, String... parcels) throws Exception {
        Context context = Ui.phone();
        Ui.logIn(phone);
        JsonObject props = new JsonObject();
        props.addProperty("CityRef", KYIV);
        List<WareHouse> offices = new ArrayList<>();
        // The office list is fetched straight from the test server with post, not through the
        // app's API layer, then converted and stored the way sync stores it.
        for (JsonElement office : post("AddressGeneral", "getWarehouses", props).getAsJsonArray("data")) {
            offices.add(GsonUtils.fromJsonElement(office, WareHouse.class));
        }
        DBHelper.updateWareHousesAsync(offices);
        // The store runs in the background; polling until OFFICE is found keeps the later screens
        // from opening before it exists.
        Ui.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), OFFICE));
        StatusDocResponseWrapper tracked = new StatusDocResponseWrapper();
        // The parcels' statuses are fetched synchronously for "UA"; storeDocs(false) must report
        // success, or the test stops here.
        tracked.docsUA = APIHelper.getStatusDocumentsSync(List.of(parcels), "UA", null).data;
        assertTrue(tracked.storeDocs(false));
        return context;
    }

    /** As MainActivity.handleIntent starts the target that StarterActivity forwarded to it. */
    private static Intent target(Context context, Intent starter) {
        // The targetActivity extra holds a Class, and every starter extra is copied, including
        // WAREHOUSE_REF and WORKPLACE.
        return new Intent(context, (Class<?>) starter.getSerializableExtra("targetActivity")).putExtras(starter.getExtras());
    }

    private static List<String> numbers(JsonObject request) {
        List<String> numbers = new ArrayList<>();
        // Reads methodProperties.Documents; a request without that array fails with a
        // NullPointerException.
        for (JsonElement number : request.getAsJsonObject("methodProperties").getAsJsonArray("Documents")) {
            numbers.add(number.getAsString());
        }
        return numbers;
    }

    /** Hands the text to the scanner's callback, as the decoder does for a found code (see services2.QrScanTest). */
    private static void scan(BarcodeView camera, String text) throws Exception {
        // BarcodeView keeps the callback private, so it is read by reflection and called as the
        // decoder would call it.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(camera)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // Lets the callback's posted work run, so the deep link intent is started before the
        // caller looks for it.
        Ui.idle(100);
    }

    /**
     * Wraps the properties in the API's envelope of modelName, calledMethod and methodProperties,
     * and POSTs it as JSON to the test server.
     */
    private static JsonObject post(String model, String method, JsonObject props) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("modelName", model);
        envelope.addProperty("calledMethod", method);
        envelope.add("methodProperties", props);
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        // try-with-resources closes the response once its body has been read and parsed.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
