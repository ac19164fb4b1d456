/*
 * Adds a document number to tracking for a signed-in user and runs the sync work this enqueues
 * until the database marks the number as tracked. It then opens the details screen and checks that
 * it shows the route's cities, the office description and the weight.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import ua.selnezo.Screens;
import ua.selnezo.db.DBHelper;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.sync.SyncAddParcelWorker;
import ua.selnezo.sync.SyncScheduler;
import ua.selnezo.feature.FeatureScreens;

@RunWith(RobolectricTestRunner.class)
public class TrackingDetailsTest {

    @Test
    public void trackedParcelsDetailsShowItsRouteOfficeAndWeight() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        String number = "20450000000001";
        FeatureScreens.signIn("380501140001");
        SyncScheduler.obtain().addTrackNumber(number, null);
        // The test WorkManager keeps enqueued work waiting on its constraints. Only items still
        // ENQUEUED are released, since the others have already run or are running.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag(SyncAddParcelWorker.class.getName()).get(30, TimeUnit.SECONDS)) {
            if (work.getState() == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
        }
        assertTrue(FeatureScreens.waitFor(() -> DBHelper.isDocNumberTracked(number), 10000));

        // as the tracked list's card (DocumentsAdapter3) opens it
        Activity screen = Screens.open(new Intent(context, TrackDeliveryDetailsActivity.class).putExtra("DocNumber", number));
        // The texts are read at once, with no wait, so the screen must show them as soon as it
        // opens.
        assertFalse(screen.isFinishing());
        String shown = FeatureScreens.texts(screen);
        assertTrue(shown, shown.contains("Львів") && shown.contains("Київ"));
        assertTrue(shown, shown.contains("Відділення №1: вул. Пирогівський шлях, 135"));
        assertTrue(shown, shown.contains("1.5"));
    }
}
