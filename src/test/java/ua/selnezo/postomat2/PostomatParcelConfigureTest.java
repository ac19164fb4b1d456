/*
 * Walks the consignment form, opened from the main screen's calculate button, with a locker as the
 * sender's office. Each picker the form starts is answered with a hand-built result intent. The
 * next button must then show the fragment tagged PostomatParcelConfigureFragment, listing the two
 * cell sizes from the remote config. After picking M and entering a cost and description, the
 * first tap prices the parcel with the locker as sender address and turns the button into Create.
 * A second tap, more than a second later, saves. The saved request must take its weight and its
 * one seat's dimensions from cell M.
 */
package ua.selnezo.postomat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import unnamed.ExtraKeys;
import unnamed.GsonUtils;
import ua.selnezo.documents.Device;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PostomatParcelConfigureTest {

    private static final String ODESA = "db5c88d0-391c-11dd-90d9-001a92567626";
    private static final String LVIV = "db5c88f5-391c-11dd-90d9-001a92567626";
    private static final String POSTOMAT = "3c8a0f5e-6b1d-4c2e-9f7a-5d4e3b2a1c09";
    /**
     * Two sizes follow the same assessedValue block: S with maxWeight 2 and dimensions 60/40/10,
     * and M with maxWeight 10 and dimensions 60/40/30.
     */
    private static final String SIZES = "{\"assessedValue\":{\"comission\":{\"threshhold\":0,\"alert\":{}},"
            + "\"limit\":{\"threshhold\":0,\"alert\":{}}},\"sizes\":["
            + "{\"name\":\"S\",\"maxWeight\":2,\"dimensions\":{\"length\":60,\"width\":40,\"height\":10}},"
            + "{\"name\":\"M\",\"maxWeight\":10,\"dimensions\":{\"length\":60,\"width\":40,\"height\":30}}]}";

    @Test
    public void parcelFromAPostomatGetsTheChosenCellSizePricedAndSaved() throws Exception {
        Context context = Device.prepare();
        JsonObject user = Ui.logIn("380501140201");
        Device.startApp();
        // the console's config: senders may use lockers, and the locker's cell sizes
        Map<String, Object> config = new HashMap<>();
        // The sender side is switched on by sender_postomat_enabled, a different key from
        // postomat_enabled.
        config.put("sender_postomat_enabled", true);
        config.put("from_postomat_config", SIZES);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        storeOfficesOf(user.get("ApiKey").getAsString(), ODESA);

        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.click(main.findViewById(R.id.btnCalcDelivery));
        ConsignmentActivity screen = Screens.open(Screens.nextStarted(3000));
        // A condition that is never true just lets 500 ms pass, giving the new screen time to
        // settle; the other waits on false do the same.
        Device.waitFor(500, () -> false);

        // Step 1: the sender hands the parcel in at a locker, the recipient gets it at an office.
        Ui.click(screen.findViewById(R.id.id_x06ef));
        Ui.click(screen.findViewById(R.id.id_x07e5));
        // Each tap must start exactly one picker before answer reads the next started intent, so
        // taps and answers must stay paired in this order.
        answer(screen, office(POSTOMAT, ODESA, "Одеса, Поштомат №5012", 5012));
        Ui.click(screen.findViewById(R.id.id_x06ea));
        Ui.click(screen.findViewById(R.id.id_x07e4));
        answer(screen, office("5a39e4cc-e1c2-11e3-8c4a-0050568002cf", LVIV, "Львів, Відділення №1", 1));
        Ui.click(screen.findViewById(R.id.id_x07cf));
        answer(screen, new Intent().putExtra(ExtraKeys.PHONE_HOLDER_KEY,
                new InputNamePhoneHolder("380671234568", "Франко", "Іван", "Якович")));
        Ui.click(screen.findViewById(R.id.btn_next));
        assertTrue("the locker step opens", Device.waitFor(3000, () -> configure(screen) != null
                && configure(screen).getView() != null && configure(screen).getView().isShown()));

        // Step 2: the cell sizes from the config; the larger cell, a cost and a description.
        View form = configure(screen).getView();
        RecyclerView sizes = form.findViewById(R.id.recycler_view);
        // The adapter count is checked at once, but rows are awaited up to 300 ms without
        // asserting, and getChildAt(1) then needs the second row laid out.
        assertEquals(2, sizes.getAdapter().getItemCount());
        Device.waitFor(300, () -> sizes.getChildCount() == 2);
        // The second row is M, following the order of sizes in the config.
        assertEquals("M", ((TextView) sizes.getChildAt(1).findViewById(R.id.size_name)).getText().toString());
        Ui.click(sizes.getChildAt(1));
        ((TextView) form.findViewById(R.id.estimated_price)).setText("500");
        ((TextView) form.findViewById(R.id.city_input)).setText("Книги");
        // The first tap on back_ripple asks for the price; only once priced does the button's text
        // become the BTN_Create string.
        Ui.click(form.findViewById(R.id.back_ripple));
        TextView button = form.findViewById(R.id.title_text);
        assertTrue("once priced the button creates", Device.waitFor(5000,
                () -> context.getString(R.string.BTN_Create).equals(button.getText().toString())));
        assertEquals(POSTOMAT, Device.lastRequest("getDocumentPrice").get("SenderAddress").getAsString());
        Device.waitFor(1100, () -> false); // the button ignores a second tap within a second
        Ui.click(form.findViewById(R.id.back_ripple));
        assertTrue("saved", Device.waitFor(5000, () -> Device.methodsReceived().contains("save")));

        JsonObject saved = Device.lastRequest("save");
        assertEquals("Parcel", saved.get("CargoType").getAsString());
        // the cell M: its weight limit and dimensions make the one seat
        assertEquals("10.0", saved.get("Weight").getAsString());
        JsonObject seat = saved.getAsJsonArray("OptionsSeat").get(0).getAsJsonObject();
        assertEquals("60/40/30", seat.get("volumetricLength").getAsString() + "/" + seat.get("volumetricWidth").getAsString()
                + "/" + seat.get("volumetricHeight").getAsString());
        assertEquals(POSTOMAT, saved.get("SenderAddress").getAsString());
        assertEquals(ODESA, saved.get("CitySender").getAsString());
        assertEquals("1", saved.get("SeatsAmount").getAsString());
        assertEquals("Книги", saved.get("Description").getAsString());
    }

    /**
     * Returns null until the form adds the fragment, which is why the wait checks it and its view
     * before isShown.
     */
    private static Fragment configure(ConsignmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("PostomatParcelConfigureFragment");
    }

    /** Stores the city's offices as the warehouse sync does with the server's answer. */
    private static void storeOfficesOf(String apiKey, String cityRef) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("CityRef", cityRef);
        JsonArray data = Ui.post("AddressGeneral", "getWarehouses", apiKey, props).getAsJsonArray("data");
        List<WareHouse> offices = new ArrayList<>();
        for (JsonElement office : data) offices.add(GsonUtils.fromJsonElement(office, WareHouse.class));
        DBHelper.updateWareHousesAsync(offices);
        assertTrue(Device.waitFor(5000, () -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), POSTOMAT) != null));
    }

    /**
     * Builds the result a warehouse picker returns: ref, city ref, the same description as both
     * city and office description, the office number, and action key 9811.
     */
    private static Intent office(String ref, String cityRef, String description, int number) {
        return new Intent().putExtra("getWarehouseRef", ref).putExtra("gteCityRefKey", cityRef)
                .putExtra("gteCityDescriptionKey", description).putExtra("getWarehouseDescriptionKey", description)
                .putExtra("getWarehouseNumber", number).putExtra("onActivityEndActionKey", 9811);
    }

    /** Gives the screen the form started the result the picker would give. */
    private static void answer(Activity screen, Intent result) throws Exception {
        // Takes the intent the form started within 3 s and delivers result with RESULT_OK to the
        // screen through Robolectric's shadow, then lets 300 ms pass for the form to apply it.
        Intent started = Screens.nextStarted(3000);
        assertNotNull("a picker is started", started);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        Device.waitFor(300, () -> false);
    }
}
