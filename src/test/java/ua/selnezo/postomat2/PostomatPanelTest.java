/*
 * Covers a document sent from a locker. The setup logs a user in, starts the app, enables lockers
 * through remote config defaults, and stores the sender city's offices so the locker is known
 * locally. It also turns on Bluetooth and grants only the Bluetooth permissions. The test then
 * saves a document with the locker as sender address through the server API. It waits for any
 * running document update to end before starting the registered-documents update, then waits for
 * the document in the database. The details screen must then ask for the cell code, show the
 * open-cell panel with its text, and keep a code holding the document number and the locker's
 * address. After the panel is tapped with no locker in reach, it must show the retry with its
 * error text.
 */
package ua.selnezo.postomat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.selnezo.Screens;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.WareHouse;
import unnamed.DocumentUpdater;
import unnamed.GsonUtils;
import ua.selnezo.documents.Device;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PostomatPanelTest {

    private static final String ODESA = "db5c88d0-391c-11dd-90d9-001a92567626";
    private static final String LVIV = "db5c88f5-391c-11dd-90d9-001a92567626";
    private static final String POSTOMAT = "3c8a0f5e-6b1d-4c2e-9f7a-5d4e3b2a1c09";
    /**
     * Tariff JSON with zero thresholds and empty alerts for both commission and limit, and no list
     * of cell sizes.
     */
    private static final String TARIFF = "{\"assessedValue\":{\"comission\":{\"threshhold\":0,\"alert\":{}},"
            + "\"limit\":{\"threshhold\":0,\"alert\":{}}}}";

    @Test
    public void documentSentFromALockerGetsItsCellCodeAndOffersToOpenTheCell() throws Exception {
        Application context = (Application) Device.prepare();
        String apiKey = Ui.logIn("380501140202").get("ApiKey").getAsString();
        Device.startApp();
        Map<String, Object> config = new HashMap<>();
        config.put("postomat_enabled", true);
        config.put("from_postomat_config", TARIFF);
        // Set as defaults, the values are what remote config returns for these keys while nothing
        // has been fetched.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        storeOfficesOf(apiKey, ODESA);
        // the phone's Bluetooth is on; the app may not ask for the location (no scan, the locker is connected by address)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN");

        // a document created at the locker, loaded into the user's documents by the app's own refresh
        String number = createDocumentFromTheLocker(apiKey);
        // Any update already running must end first; only then is the registered-documents update
        // started and the new document awaited in the database.
        Ui.waitFor(() -> DocumentUpdater.isUpdateRunning() ? null : Boolean.TRUE);
        DocumentUpdater.updateRegisteredDocs();
        Ui.waitFor(() -> DBHelper.findInternetDocumentByNumber(DBHelper.getRealmInstance(), number));

        Activity screen = Screens.open(new Intent(context, InternetDocumentDetailsActivity.class).putExtra("DocNumber", number));
        // lastRequest gives the latest request of that method by name; its Number must be the
        // created document and BiggerCell must be sent as "0".
        assertTrue("the cell code is asked", Device.waitFor(5000, () -> Device.lastRequest("getUploadCodeByInternetDocument") != null));
        assertEquals(number, Device.lastRequest("getUploadCodeByInternetDocument").get("Number").getAsString());
        assertEquals("0", Device.lastRequest("getUploadCodeByInternetDocument").get("BiggerCell").getAsString());
        View panel = screen.findViewById(2131363506);
        assertTrue("the open-cell panel is offered", Device.waitFor(5000, () -> panel.getVisibility() == View.VISIBLE));
        assertEquals(context.getString(2131890404), ((TextView) screen.findViewById(2131363507)).getText().toString());
        // the code the server gave is kept on the document for opening the cell offline
        InternetDocument stored = DBHelper.findInternetDocumentByNumber(DBHelper.getRealmInstance(), number);
        assertTrue(stored.getPostomatCode(), stored.getPostomatCode().contains("*" + number + "#"));
        assertTrue(stored.getPostomatCode(), stored.getPostomatCode().contains("C4:7F:51:0A:50:12"));

        // opening the cell connects to the locker by its address; with no locker in reach the screen offers a retry
        TextView retry = screen.findViewById(2131362012);
        // The retry is hidden before the tap, so its later appearance is caused by the attempt to
        // open the cell.
        assertTrue(retry.getVisibility() != View.VISIBLE);
        Ui.click(panel);
        // The failure is allowed up to 10000 ms, twice the other waits, to show both the retry and
        // its exact error string.
        assertTrue("the open error is shown", Device.waitFor(10000, () -> retry.getVisibility() == View.VISIBLE
                && context.getString(2131890401).equals(retry.getText().toString())));
    }

    /**
     * Posts a save to InternetDocumentGeneral for a warehouse-to-warehouse parcel from the locker
     * to a Lviv office, sender paying cash, weight 2, cost 300, one seat. It returns IntDocNumber
     * from the first element of the answer's data; Gson's JsonArray.get throws if data is empty.
     */
    private static String createDocumentFromTheLocker(String apiKey) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", ODESA);
        props.addProperty("SenderAddress", POSTOMAT);
        props.addProperty("CityRecipient", LVIV);
        props.addProperty("RecipientAddress", "5a39e4cc-e1c2-11e3-8c4a-0050568002cf");
        props.addProperty("ServiceType", "WarehouseWarehouse");
        props.addProperty("CargoType", "Parcel");
        props.addProperty("PayerType", "Sender");
        props.addProperty("PaymentMethod", "Cash");
        props.addProperty("Weight", "2");
        props.addProperty("Cost", "300");
        props.addProperty("SeatsAmount", "1");
        props.addProperty("Description", "Книги");
        props.addProperty("RecipientsPhone", "380671234569");
        JsonObject saved = Ui.post("InternetDocumentGeneral", "save", apiKey, props);
        return saved.getAsJsonArray("data").get(0).getAsJsonObject().get("IntDocNumber").getAsString();
    }

    /**
     * Fetches the city's offices with getWarehouses, turns each into a WareHouse and stores them
     * asynchronously. The wait checks only the locker's ref, so the city given must be the
     * locker's or the assertion fails after 5 s.
     */
    private static void storeOfficesOf(String apiKey, String cityRef) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("CityRef", cityRef);
        JsonArray data = Ui.post("AddressGeneral", "getWarehouses", apiKey, props).getAsJsonArray("data");
        List<WareHouse> offices = new ArrayList<>();
        for (JsonElement office : data) offices.add(GsonUtils.fromJsonElement(office, WareHouse.class));
        DBHelper.updateWareHousesAsync(offices);
        assertTrue(Device.waitFor(5000, () -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), POSTOMAT) != null));
    }
}
