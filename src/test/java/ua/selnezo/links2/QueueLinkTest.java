/*
 * Checks that a queue link naming a stored office's Ref ends on WarehouseDetailsActivity, with an
 * "officeItem" extra containing that Ref. The office is parsed from the OFFICE JSON with GsonUtils
 * and saved through DBHelper.updateWareHousesAsync. Because that save is asynchronous, the test
 * polls Realm until findWareHouseByRef returns the office. Only then is the DeepLinkActivity link
 * followed through the splash, login and main screens.
 */
package ua.selnezo.links2;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.WarehouseDetailsActivity;
import unnamed.GsonUtils;
import ua.selnezo.links.Phone;

@RunWith(RobolectricTestRunner.class)
public class QueueLinkTest {

    /**
     * JSON keys use the field names GsonUtils maps onto WareHouse. Ref is the value the link and
     * the final check use.
     */
    private static final String OFFICE = "{\"Ref\": \"5a39e4cc-e1c2-11e3-8c4a-0050568002cf\", \"Number\": \"1\","
            + " \"Description\": \"Відділення №1: вул. Городоцька, 359\", \"CityRef\": \"db5c88f5-391c-11dd-90d9-001a92567626\","
            + " \"CityDescription\": \"Львів\", \"Latitude\": \"49.8\", \"Longitude\": \"23.9\"}";

    @Test
    public void queueLinkOfAStoredOfficeEndsOnItsDetails() throws Exception {
        Context context = Phone.signedInAndStarted("380671238003");
        WareHouse office = GsonUtils.fromJsonElement(JsonParser.parseString(OFFICE), WareHouse.class);
        DBHelper.updateWareHousesAsync(Collections.singletonList(office));
        // Without this wait, the link could be handled before the asynchronous save lands.
        Phone.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), office.getRef()) != null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/queue/?warehouse_ref=" + office.getRef()))
                .setClass(context, DeepLinkActivity.class);

        // DeepLinkActivity -> StarterActivity -> LoginActivity -> MainActivity -> the office
        Intent details = Phone.follow(link, WarehouseDetailsActivity.class);

        // "officeItem" is read as a String, and only its containing the Ref is checked.
        assertTrue(details.getStringExtra("officeItem").contains(office.getRef()));
    }
}
