package ua.selnezo.offices;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;
import unnamed.AppPreferences2;

/** Apart from OfficeListTest (in a JVM of its own): the offices screen opened a second time in one JVM shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class OfficeServiceFilterTest {

    /** A service ticked on its row in the filters below the list (bicycle parking) leaves only the offices that offer it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listTabKeepsOnlyTheOfficesOfferingTheTickedService() throws Exception {
        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        Ui.phone();
        OfficeListTest.storeOfficesThroughSyncWarehouses(app);
        AppPreferences2.setLastKnownLocation(new LatLng(50.44, 30.515));
        Activity screen = Screens.open(new Intent(app, FindOfficeActivity.class));
        Ui.click(OfficeListTest.viewWithText(screen, app.getString(2131889994)));
        assertTrue(OfficeListTest.waitFor(() -> OfficeListTest.texts(screen).contains("Пирогівський")
                && OfficeListTest.texts(screen).contains("Богатирська"), 10000));

        SlidingUpPanelLayout panel = screen.findViewById(R.id.find_office_slide_layout);
        Ui.touch(screen.findViewById(R.id.id_x0639));
        Ui.waitFrames(() -> { panel.computeScroll(); return panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? panel : null; });
        // only office 2 (Богатирська) has bicycle parking
        Ui.click(screen.findViewById(R.id.bicycle_parking_wrapper));
        assertTrue(OfficeListTest.texts(screen), OfficeListTest.waitFor(() -> !OfficeListTest.texts(screen).contains("Пирогівський")
                && OfficeListTest.texts(screen).contains("Богатирська"), 10000));
    }
}
