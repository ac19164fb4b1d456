/*
 * Checks that the offices list tracks the phone's simulated GPS fixes, replacing the Kyiv offices
 * with Odesa's when the second fix moves the user south. PlayServices is a Robolectric shadow that
 * makes GoogleApiAvailability report success. DefaultCityMapTest reuses it through its own
 * @Config.
 */
package ua.selnezo.offices;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ua.selnezo.Screens;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;

/** Apart from OfficeListTest, whose user was last seen in Kyiv (the preferences outlive a test): this one never was. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsOfficeListTest.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class GpsOfficeListTest {

    /** With location allowed, each GPS fix the phone gets lists the offices near it. */
    @Test
    public void listTabFollowsTheGpsFixes() throws Exception {
        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        Ui.phone();
        OfficeListTest.storeOfficesThroughSyncWarehouses(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Activity screen = Screens.open(new Intent(app, FindOfficeActivity.class));
        // Taps the view whose text is that string resource, the same view OfficeListTest taps to
        // reach the list.
        Ui.click(OfficeListTest.viewWithText(screen, app.getString(2131889994)));
        // A fix beside the stored Kyiv offices.
        gpsFix(app, 50.44, 30.515);
        assertTrue(OfficeListTest.texts(screen), OfficeListTest.waitFor(() -> OfficeListTest.texts(screen).contains("Пирогівський"), 10000));
        // A fix near the stored Odesa office. The check below also needs Пирогівський gone, so the
        // list must be replaced rather than extended.
        gpsFix(app, 46.47, 30.72);
        assertTrue(OfficeListTest.texts(screen), OfficeListTest.waitFor(() -> OfficeListTest.texts(screen).contains("Балківська")
                && !OfficeListTest.texts(screen).contains("Пирогівський"), 10000));
    }

    /**
     * Builds a GPS-provider Location and hands it to Robolectric's LocationManager shadow, which
     * passes it to the registered listeners.
     */
    private static void gpsFix(Context context, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Without this, the fix keeps time 0, far in the past; the wall clock makes it current.
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The phone has Google Play services, which Robolectric's device lacks. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Returned for any context, so every availability check passes.
            return ConnectionResult.SUCCESS;
        }
    }
}
