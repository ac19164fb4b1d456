package ua.selnezo.offices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ua.selnezo.Deadline;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.SupportCenterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;
import ua.selnezo.sync.SyncScheduler;
import unnamed.AppPreferences2;

@RunWith(RobolectricTestRunner.class)
public class OfficeListTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone of today's size: both offices fit below the address search row
    public void listTabShowsTheOfficesNearTheUserAndTheStripBelowOpensSupportAndFilters() throws Exception {
        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        Ui.phone();
        storeOfficesThroughSyncWarehouses(app);
        // the user was last seen in Kyiv, 8 km from office 2 and 10 km from office 1
        AppPreferences2.setLastKnownLocation(new LatLng(50.44, 30.515));
        // the address search row is on (remote config)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("address_search_enabled", true));

        // the main screen's offices item
        Activity screen = Screens.open(new Intent(app, FindOfficeActivity.class));
        // the tab strip's second tab: the list
        Ui.click(viewWithText(screen, app.getString(2131889994)));
        assertTrue(waitFor(() -> texts(screen).contains("Пирогівський"), 10000));
        String list = texts(screen);
        int near = list.indexOf("Київ, Богатирська, 11");
        assertTrue(list, near >= 0 && near < list.indexOf("Київ, Пирогівський шлях, 135"));
        assertTrue(list, list.contains("8,4 ") && list.contains("9,74 "));
        // Lviv's and Odesa's offices are stored too, but far away
        assertFalse(list, list.contains("Городоцька") || list.contains("Балківська"));

        // the collapsed strip below: a tap on the support entry opens the support centre, on the sheet's header the filters
        Ui.touch(screen.findViewById(R.id.id_x0630));
        Ui.idle(500); // a single tap, once no second one follows
        assertEquals(SupportCenterActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        SlidingUpPanelLayout panel = screen.findViewById(R.id.find_office_slide_layout);
        Ui.touch(screen.findViewById(R.id.id_x0639));
        // the panel slides up frame by frame as the screen is drawn (each draw settles it)
        Ui.waitFrames(() -> { panel.computeScroll(); return panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? panel : null; });
        View cargo = screen.findViewById(R.id.cargo_offices);
        int[] at = new int[2];
        cargo.getLocationInWindow(at);
        assertTrue("the filters lie in sight", at[1] + cargo.getHeight() <= screen.getWindow().getDecorView().getHeight());

        // a tap below the filters closes the panel; the address search row above the tabs still shows and takes a tap
        Ui.click(screen.findViewById(R.id.id_x0876));
        Ui.waitFrames(() -> { panel.computeScroll(); return panel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ? panel : null; });
        EditText search = screen.findViewById(R.id.id_x081e);
        Ui.click(search);
        assertTrue("the search row takes a tap", search.hasFocus());
    }

    static void storeOfficesThroughSyncWarehouses(Context context) throws Exception {
        // offices are not downloaded within 3 minutes of a push (the preferences outlive a test)
        AppPreferences2.setRecentPushReceiveTime(0);
        SyncScheduler.obtain().restartSync();
        List<WorkInfo> sync = WorkManager.getInstance(context).getWorkInfosForUniqueWork("SyncWarehousesWorker").get(30, TimeUnit.SECONDS);
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(sync.get(0).getId());
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(sync.get(0).getId());
        assertTrue(waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), "e71f8842-4b33-11e4-ab6d-005056801329") != null, 10000));
    }

    /** Runs the main looper in 16 ms frames, letting background threads work, until the condition holds or the time is up on the looper's clock and the wall clock. */
    static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        Deadline deadline = new Deadline(timeoutMillis);
        while (!deadline.passed()) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            if (condition.getAsBoolean()) return true;
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }

    /** The shown texts of the activity's window, one per line. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
