/*
 * Puts the user in Kyiv, opens the list tab and waits for the nearer office's "8,4 " distance. It
 * then touches that distance and expects an ACTION_VIEW intent with a geo URI to be started.
 */
package ua.selnezo.offices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.Screens;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;
import unnamed.AppPreferences2;

@RunWith(RobolectricTestRunner.class)
public class OfficeOnMapTest {

    /** An office of the offices screen's list tab, its distance tapped as a finger does, is shown on a map app. */
    @Test
    public void listTabOfficeIsShownOnAMap() throws Exception {
        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        Ui.phone();
        OfficeListTest.storeOfficesThroughSyncWarehouses(app);
        AppPreferences2.setLastKnownLocation(new LatLng(50.44, 30.515));
        Activity screen = Screens.open(new Intent(app, FindOfficeActivity.class));
        Ui.click(OfficeListTest.viewWithText(screen, app.getString(2131889994)));
        // Waits up to 10 s, on both the looper's clock and the wall clock, for a view with that
        // distance text to appear.
        assertTrue(OfficeListTest.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "8,4 ") != null, 10000));

        TextView distance = Ui.text(screen.getWindow().getDecorView(), "8,4 ");
        // Drains intents started earlier, so the next one read can only come from the touch.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
        }
        Ui.touch(distance);
        Intent map = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the office is shown on no map", map);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the scheme is checked, so any geo URI passes.
        assertEquals("geo", map.getData().getScheme());
    }
}
