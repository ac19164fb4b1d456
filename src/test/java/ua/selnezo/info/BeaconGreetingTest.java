/*
 * Runs the beacon greeting screen against the test server. prepare signs a user in, opens the
 * database and stores Kyiv's offices fetched with getWarehouses. sendFrom saves a document sent
 * from one office and copies the day's document list into the database. Each test then opens
 * BeaconWareHouseGreetingActivity with an office ref and checks its title, the visibility of its
 * actions button, or that it finishes at once for an empty or unknown ref. post is the raw JSON
 * call both helpers use, so the data comes from the server rather than from hand-made records.
 */
package ua.selnezo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activity.beacon.BeaconWareHouseGreetingActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.services2.Ui;
import unnamed.GsonUtils;

/**
 * The greeting an office's beacon brings (the beacon scan and its notification start it with "beaconWareHouseRef":
 * legacy MainActivity, NotificationsHelper), over the offices and the user's documents the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconGreetingTest {

    /**
     * Refs of the city and of two of its offices as the server's warehouse data uses them. The
     * greeting's title is formatted with 1 for KYIV_1 and with 2 for KYIV_2.
     */
    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";
    private static final String KYIV_1 = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";
    private static final String KYIV_2 = "7b422fba-e1b8-11e3-8c4a-0050568002cf";

    /** At an office the user sends a parcel from, the greeting names the office and its button opens the parcels. */
    @Test
    public void greetingNamesTheOfficeAndOpensTheParcelsToSendThere() throws Exception {
        String apiKey = prepare("380671237401");
        sendFrom(apiKey, KYIV_1);

        Activity greeting = Screens.open(new Intent(Ui.phone(), BeaconWareHouseGreetingActivity.class)
                .putExtra("beaconWareHouseRef", KYIV_1));
        View root = greeting.getWindow().getDecorView();
        // The title takes an argument, here 1 to match KYIV_1; the city name is expected in the
        // app's current language.
        assertNotNull(Ui.text(root, greeting.getString(R.string.beacon_warehouse_detected_title, 1)));
        assertNotNull(Ui.text(root, NovaPoshtaApp.isAppLocaleUa() ? "Київ" : "Киев"));
        // Opening the greeting records the visit, so BeaconWarehouseHelper then reports KYIV_1 as
        // visited recently.
        assertTrue("the visit is kept", BeaconWarehouseHelper.isWareHouseVisitedRecently(KYIV_1));
        View actions = greeting.findViewById(R.id.btnBeaconWarehouseGoToActions);
        assertEquals(View.VISIBLE, actions.getVisibility());
        Ui.click(actions);
        Intent parcels = Screens.nextStarted(5000);
        assertEquals(TrackDeliveryActivity.class.getName(), parcels.getComponent().getClassName());
    }

    /** Nothing to do at the office: no button; no office ref: no screen. */
    @Test
    public void nothingAtTheOfficeHidesTheButtonAndNoRefClosesTheScreen() throws Exception {
        String apiKey = prepare("380671237402");
        sendFrom(apiKey, KYIV_1);

        // The document was sent from KYIV_1, so at KYIV_2 the user has nothing to do.
        Activity greeting = Screens.open(new Intent(Ui.phone(), BeaconWareHouseGreetingActivity.class)
                .putExtra("beaconWareHouseRef", KYIV_2));
        assertNotNull(Ui.text(greeting.getWindow().getDecorView(), greeting.getString(R.string.beacon_warehouse_detected_title, 2)));
        // The button is INVISIBLE rather than GONE, so it keeps its space in the layout while
        // hidden.
        assertEquals(View.INVISIBLE, greeting.findViewById(R.id.btnBeaconWarehouseGoToActions).getVisibility());

        // An empty ref makes the screen finish while it opens, so isFinishing is already true
        // right after Screens.open.
        Activity none = Screens.open(new Intent(Ui.phone(), BeaconWareHouseGreetingActivity.class)
                .putExtra("beaconWareHouseRef", ""));
        assertTrue(none.isFinishing());
    }

    /** An office ref that is not stored closes the screen. */
    @Test
    public void unknownOfficeRefClosesTheScreen() throws Exception {
        // Only the database is opened and no offices are stored in this test, so the ref cannot be
        // found.
        assertTrue(DBHelper.init(Ui.phone(), new WarehouseInitLog()));
        Activity greeting = Screens.open(new Intent(Ui.phone(), BeaconWareHouseGreetingActivity.class)
                .putExtra("beaconWareHouseRef", "00000000-0000-0000-0000-000000000000"));
        assertTrue(greeting.isFinishing());
    }

    /** At the office where a parcel the user tracks has arrived, the greeting offers the parcels. */
    @Test
    public void greetingOffersTheTrackedParcelWaitingAtTheOffice() throws Exception {
        prepare("380671237403");
        // Tracking goes through the add screen, whose button is awaited until enabled before the
        // tap. The screen closing marks the add as done.
        AddTtnActivity add = Screens.open(new Intent(Ui.phone(), AddTtnActivity.class));
        ((EditText) add.findViewById(R.id.add_ttn_number_value)).setText("20450000000071");
        Ui.waitFor(() -> add.findViewById(R.id.add_ttn_number_btn_wrapper).isEnabled() ? add : null);
        Ui.click(add.findViewById(R.id.add_ttn_number_btn_wrapper));
        Ui.waitFor(() -> add.isFinishing() ? add : null);

        Activity greeting = Screens.open(new Intent(Ui.phone(), BeaconWareHouseGreetingActivity.class)
                .putExtra("beaconWareHouseRef", KYIV_1));
        // Nothing is sent from KYIV_1 here, so the visible button comes from the tracked parcel
        // alone.
        assertEquals(View.VISIBLE, greeting.findViewById(R.id.btnBeaconWarehouseGoToActions).getVisibility());
    }

    /** A signed-in user whose database is open (as after the splash) and who has Kyiv's offices stored. */
    private static String prepare(String phone) throws Exception {
        Context context = Ui.phone();
        // DBHelper.init opens the database that the later queries and the greeting screen use; the
        // test stops here if it fails.
        assertTrue(DBHelper.init(context, new WarehouseInitLog()));
        // Ui.logIn returns the sign-in response, whose ApiKey authorises the raw calls below.
        String apiKey = Ui.logIn(phone).get("ApiKey").getAsString();
        JsonObject city = new JsonObject();
        city.addProperty("CityRef", KYIV);
        List<WareHouse> offices = new ArrayList<>();
        for (JsonElement office : post(apiKey, "AddressGeneral", "getWarehouses", city).getAsJsonArray("data")) {
            offices.add(GsonUtils.fromJsonElement(office, WareHouse.class));
        }
        // The store runs asynchronously, so the helper waits until KYIV_2 can be found by ref
        // before any screen reads the offices.
        DBHelper.updateWareHousesAsync(offices);
        Ui.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), KYIV_2));
        return apiKey;
    }

    /** The user creates a document sent from the office; the documents list brings it into the app's database. */
    private static void sendFrom(String apiKey, String office) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", KYIV);
        props.addProperty("SenderAddress", office);
        props.addProperty("CityRecipient", "db5c88f5-391c-11dd-90d9-001a92567626");
        props.addProperty("RecipientAddress", "5a39e4cc-e1c2-11e3-8c4a-0050568002cf");
        props.addProperty("ServiceType", "WarehouseWarehouse");
        props.addProperty("CargoType", "Parcel");
        props.addProperty("PayerType", "Sender");
        props.addProperty("PaymentMethod", "Cash");
        props.addProperty("Weight", "1");
        props.addProperty("Cost", "500");
        props.addProperty("SeatsAmount", "1");
        props.addProperty("Description", "Подарунок");
        props.addProperty("RecipientsPhone", "380671234569");
        assertTrue(post(apiKey, "InternetDocumentGeneral", "save", props).get("success").getAsBoolean());
        JsonObject period = new JsonObject();
        // Locale.US keeps the digits ASCII whatever the default locale is. The list is asked for
        // today alone, which holds the document just saved.
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        period.addProperty("DateTimeFrom", today);
        period.addProperty("DateTimeTo", today);
        JsonArray documents = post(apiKey, "InternetDocument", "getDocumentList", period).getAsJsonArray("data");
        // Once the server's list is copied into the app's database, hasSomethingToSend must report
        // the office the document was sent from.
        DBHelper.createInternetDocuments(documents, null, null, null);
        assertTrue(BeaconWarehouseHelper.hasSomethingToSend(office));
    }

    private static JsonObject post(String apiKey, String model, String method, JsonObject props) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("apiKey", apiKey);
        envelope.addProperty("modelName", model);
        envelope.addProperty("calledMethod", method);
        envelope.add("methodProperties", props);
        // Each call is a single JSON envelope naming the model and the method, posted to the test
        // server's URL. try-with-resources closes the response after its body is read.
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
