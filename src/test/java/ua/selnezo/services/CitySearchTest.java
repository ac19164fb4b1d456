/*
 * A Robolectric test of the city search screen. Two typed letters send no searchSettlements
 * request. A name with no results shows the no-data text, and a three-letter prefix lists matches.
 * The test records the search field's vertical position before any results and asserts it stays
 * the same once results appear. It also checks that the field can still take focus. Picking a
 * result finishes the screen with RESULT_OK and a SettlementCityAddress under
 * SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY. It then asserts that the search request carried the typed
 * prefix.
 */
package ua.selnezo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.SearchCityFromNpServerActivity;
import ua.selnezo.data.SettlementCityAddress;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

    /** The address form's city picker (AddressInputFragment2 starts it for result 677). */
    @Test
    public void typedCityIsSearchedOnTheServerAndThePickedOneReturned() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Activity screen = Screens.open(new Intent(context, SearchCityFromNpServerActivity.class));
        EditText search = screen.findViewById(R.id.search_bar);
        int[] fieldAt = new int[2];
        // Position taken before any results exist, as the baseline for the later layout check.
        search.getLocationInWindow(fieldAt);

        search.setText("Ль");
        Ui.idle(1000);
        // Two letters are below the three-letter minimum, so after a full second no request may
        // have been counted.
        assertEquals("under three letters nothing is asked", 0, Ui.count("searchSettlements"));

        search.setText("Житомир");
        Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), context.getString(R.string.no_data_provided)));
        // A search with no results must show only the no-data text, not stale matches.
        assertNull(Ui.text(screen.getWindow().getDecorView(), "Львів"));

        // Three letters, the least that triggers a search.
        search.setText("Льв");
        TextView lviv = Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "Львів"));
        // the results stand below the search field, which stays at the top with its back arrow, in a finger's reach
        int[] fieldNow = new int[2];
        search.getLocationInWindow(fieldNow);
        // Index 1 is the vertical coordinate: the field must not move down when the results
        // appear.
        assertEquals("the results pushed the search field down", fieldAt[1], fieldNow[1]);
        Ui.touch(search);
        assertTrue(search.isFocused());
        Ui.click(lviv);
        // The request carried the typed prefix, not the picked city's full name.
        assertEquals("Льв", Ui.request("searchSettlements").getAsJsonObject("methodProperties").get("CityName").getAsString());

        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        SettlementCityAddress city = shadow.getResultIntent().getParcelableExtra("SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY");
        assertNotNull(city);
        // The picked city's ref from the server's answer comes back in the result.
        assertEquals("db5c88f5-391c-11dd-90d9-001a92567626", city.getDeliveryCity());
        assertTrue(screen.isFinishing());
    }
}
