/*
 * Checks that the offices screen moves its map to the default city when no GPS fix ever arrives.
 * The test grants location, stores offices through the sync helper in OfficeListTest, and
 * registers an event-bus listener before the screen opens. It then presses the choose-city dialog,
 * cancels the city list it starts, and takes the next dialog's button. Finally it checks that a
 * camera move to the selected city's location was posted.
 */
package ua.selnezo.offices;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;
import unnamed.EventBus2;
import unnamed.MoveCameraEvent;

/** A user never located (apart from the other offices tests, in a JVM of its own). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsOfficeListTest.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class DefaultCityMapTest {

    /** No GPS fix comes, the user leaves the city list and takes the default city offered: the map goes to it. */
    @Test
    public void defaultCityMovesTheMap() throws Exception {
        NovaPoshtaApp app = ApplicationProvider.getApplicationContext();
        Ui.phone();
        // Runs the warehouse sync worker and waits until a known office is in the database, so the
        // screen has offices to show.
        OfficeListTest.storeOfficesThroughSyncWarehouses(app);
        // Permission is granted, but no location is ever simulated, so no fix arrives.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CameraMoves moves = new CameraMoves();
        // Registered before the screen opens, so no MoveCameraEvent posted during start-up is
        // missed.
        EventBus2.getDefault().register(moves);

        Activity screen = Screens.open(new Intent(app, FindOfficeActivity.class));
        Ui.click(dialogWith(app.getString(R.string.dialog_choose_city), DialogAction.POSITIVE).getActionButton(DialogAction.POSITIVE));
        // The city list is never run: its intent is only taken from the shadow, so a result can be
        // handed back for it.
        Intent cities = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(cities);
        // Cancelled with no data, as if the user backed out of the list without picking a city.
        Shadows.shadowOf(screen).receiveResult(cities, Activity.RESULT_CANCELED, null);
        // The second dialog is told apart from the first by its negative button, which reads the
        // OK text; that button is the one pressed.
        Ui.click(dialogWith(app.getString(R.string.dialog_ok_button), DialogAction.NEGATIVE).getActionButton(DialogAction.NEGATIVE));
        Ui.idle(300);
        // The collected targets are the failure message, so a failing run shows which moves were
        // asked for instead.
        assertTrue(moves.targets.toString(), moves.targets.contains(MoveCameraEvent.Target.selectedCityLocation));
    }

    /**
     * Polls through Ui.waitFor, returning null until the newest dialog is a showing MaterialDialog
     * whose given action button has exactly the given text. Matching on the button text keeps a
     * dialog that is still showing from being taken for the next one.
     */
    private static MaterialDialog dialogWith(String button, DialogAction action) throws InterruptedException {
        return Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && button.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).getText())
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** The camera moves the screen asks of its map. */
    public static class CameraMoves {
        /**
         * Targets in the order the events arrived, duplicates kept.
         */
        final List<MoveCameraEvent.Target> targets = new ArrayList<>();

        @Subscribe
        public void onEvent(MoveCameraEvent event) {
            targets.add(event.moveTo);
        }
    }
}
