/*
 * Creates a document directly on the test server, pulls it into the local database, and checks the
 * full details screen that its page leads to. save posts a JSON envelope with the signed-in user's
 * api key to the server's url over OkHttp. The number the server returns is the key the rest of
 * the test uses. The splash must run first, so the database is valid before DocumentUpdater syncs
 * registered documents. The details page is opened only once Realm holds exactly one document with
 * that number.
 */
package ua.selnezo.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.activity.InternetDocumentDetailsFullActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.services2.Ui;
import unnamed.DocumentUpdater;

@RunWith(RobolectricTestRunner.class)
public class DocumentFullDetailsTest {

    /** The created document's page (as DocumentsAdapter2 opens it) opens its full details by its profile row; they date its arrival. */
    @Test
    public void createdDocumentsFullDetailsShowItsNumberRouteAndCargo() throws Exception {
        Context context = Ui.phone();
        // The ApiKey from the sign-in answer is what save posts, so the document belongs to this
        // phone.
        String apiKey = Ui.logIn("380501150001").get("ApiKey").getAsString();
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", "8d5a980d-391c-11dd-90d9-001a92567626");
        props.addProperty("CityRecipient", "db5c88f5-391c-11dd-90d9-001a92567626");
        props.addProperty("ServiceType", "WarehouseWarehouse");
        props.addProperty("Weight", "3");
        props.addProperty("Cost", "500");
        props.addProperty("Description", "Книги");
        props.addProperty("SendersPhone", "380501150001");
        props.addProperty("RecipientsPhone", "380671150001");
        // The created document comes first in the answer's data; its IntDocNumber and
        // EstimatedDeliveryDate are kept for the checks below.
        JsonObject saved = save(apiKey, props).getAsJsonArray("data").get(0).getAsJsonObject();
        String number = saved.get("IntDocNumber").getAsString();
        Screens.open(new Intent(context, StarterActivity.class));
        // The started intent itself is not used; waiting for it only lets the splash run before
        // the database check.
        Screens.nextStarted(10000);
        Ui.waitFor(() -> DBHelper.isDBValid() ? true : null);
        // Pulls the registered documents from the server into Realm; expecting a count of exactly
        // 1 also means the sync stored no duplicate.
        DocumentUpdater.updateRegisteredDocs();
        Ui.waitFor(() -> DBHelper.getRealmInstance().where(InternetDocument.class).equalTo("number", number).count() == 1 ? true : null);

        Activity page = Screens.open(new Intent(context, InternetDocumentDetailsActivity.class)
                .putExtra("DocNumber", number).putExtra("registerDocumentMode", false));
        // The row is polled because the page fills in after loading the document; clicking it must
        // start the full details with the same number.
        View row = Ui.waitFor(() -> page.findViewById(2131363760));
        Ui.click(row);
        Intent full = Screens.nextStarted(5000);
        assertEquals(InternetDocumentDetailsFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(number, full.getStringExtra("DocNumber"));

        Activity details = Screens.open(full);
        Ui.idle(500);
        assertFalse("the full details stay open", details.isFinishing());
        assertEquals(number, text(details, R.id.title_area));
        assertEquals("Київ", text(details, R.id.shipment_item_data1_TextView));
        assertEquals("Львів", text(details, R.id.recipient_city_text));
        assertEquals("Книги", text(details, R.id.cargo_description_text));
        // The server's date is parsed as dd.MM.yyyy in UTC and then written as dd MMM yyyy in the
        // app's current locale, which is the form the arrival text is expected to take.
        SimpleDateFormat answered = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        answered.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("the arrival the server gave", new SimpleDateFormat("dd MMM yyyy", NovaPoshtaApp.getCurrentLocale())
                .format(answered.parse(saved.get("EstimatedDeliveryDate").getAsString())), text(details, R.id.text_time_get));
    }

    /** The view's text, if the page shows it. */
    private static String text(Activity screen, int id) {
        // A view that is not shown gives null, so a check on a hidden field fails instead of
        // matching text nobody sees.
        TextView view = screen.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /**
     * Posts straight to the test server with a new OkHttpClient, outside the app's own client, and
     * returns the parsed answer; try-with-resources closes the response.
     */
    private static JsonObject save(String apiKey, JsonObject props) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("apiKey", apiKey);
        envelope.addProperty("modelName", "InternetDocumentGeneral");
        envelope.addProperty("calledMethod", "save");
        envelope.add("methodProperties", props);
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
