/*
 * Opens the office details screen the way the map does, with an office parsed from the OFFICE
 * JSON, and waits for its address to show. It then goes through the toolbar's menu to share and
 * checks the text of the share intent: a link built from the office's Ref and its CityRef.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.WarehouseDetailsActivity;
import unnamed.GsonUtils;
import unnamed.WarehouseInfo;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPToolBar;

@RunWith(RobolectricTestRunner.class)
public class OfficeShareTest {

    /**
     * Office JSON shaped as the server sends it. Only its Ref and CityRef appear in the expected
     * share link, and its ShortAddress is the text the details screen is waited on to show.
     */
    private static final String OFFICE = "{\"Ref\": \"1ec09d88-e1c2-11e3-8c4a-0050568002cf\", \"Number\": \"1\","
            + " \"Description\": \"Відділення №1: вул. Пирогівський шлях, 135\", \"ShortAddress\": \"Київ, Пирогівський шлях, 135\","
            + " \"CityRef\": \"8d5a980d-391c-11dd-90d9-001a92567626\", \"CityDescription\": \"Київ\","
            + " \"TypeOfWarehouse\": \"841339c7-591a-42e2-8233-7a0a00f0ed6f\", \"CategoryOfWarehouse\": \"Branch\","
            + " \"Latitude\": \"50.356719\", \"Longitude\": \"30.543556\", \"PlaceMaxWeightAllowed\": \"30\"}";

    @Test
    public void officeOpenedFromTheMapIsSharedAsItsLink() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // The JSON goes through GsonUtils into a WareHouse and then through WarehouseInfo.toJson.
        // That string is what the details screen receives in its officeItem extra.
        WareHouse office = GsonUtils.fromJsonElement(JsonParser.parseString(OFFICE), WareHouse.class);
        // as the map's office card (NPMapOfficeInfoNew) opens the details
        Intent details = new Intent(context, WarehouseDetailsActivity.class)
                .putExtra("officeItem", new WarehouseInfo(office, 0.0).toJson())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Activity screen = Screens.open(details);
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Пирогівський шлях, 135"), 5000));

        // the toolbar's "more" opens the menu that holds "share"
        Ui.click(((NPToolBar) screen.findViewById(R.id.toolbar)).rightButton);
        Ui.idle(500);
        Ui.click(screen.findViewById(R.id.action_share));
        // The share item starts a plain ACTION_SEND intent, not one wrapped in a chooser, because
        // its action is compared directly.
        Intent share = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the office link, with the Ref from OFFICE and then its CityRef as
        // path segments.
        assertEquals("https://parcels.example/office/view/id/1ec09d88-e1c2-11e3-8c4a-0050568002cf/city/8d5a980d-391c-11dd-90d9-001a92567626",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
