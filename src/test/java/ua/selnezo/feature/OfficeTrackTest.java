/*
 * Covers an office link and the tracking list. The first test parses an office from JSON, stores
 * it asynchronously, waits until the database finds it by Ref, and opens the details screen from a
 * VIEW link. It then expects a getWarehouseLoad request carrying that Ref. The second test signs
 * in, queues a track number through SyncScheduler, releases the queued sync work, waits until the
 * number is tracked, and then taps its card in the tracking list. received returns the last server
 * envelope for a given method.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ua.selnezo.Screens;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.WarehouseDetailsActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.services2.Ui;
import ua.selnezo.sync.SyncAddParcelWorker;
import ua.selnezo.sync.SyncScheduler;
import unnamed.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class OfficeTrackTest {

    /**
     * The office's Ref is reused in the link and in the request check, and its short address
     * supplies the text expected on screen.
     */
    private static final String OFFICE = "{\"Ref\": \"7b422fba-e1b8-11e3-8c4a-0050568002cf\", \"Number\": \"2\","
            + " \"Description\": \"Відділення №2: вул. Богатирська, 11\", \"ShortAddress\": \"Київ, Богатирська, 11\","
            + " \"CityRef\": \"8d5a980d-391c-11dd-90d9-001a92567626\", \"CityDescription\": \"Київ\","
            + " \"TypeOfWarehouse\": \"841339c7-591a-42e2-8233-7a0a00f0ed6f\", \"CategoryOfWarehouse\": \"Branch\","
            + " \"Latitude\": \"50.514732\", \"Longitude\": \"30.497837\", \"PlaceMaxWeightAllowed\": \"30\"}";

    @Test
    public void officeLinkOpensTheOfficesDetailsAndAsksItsLoad() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        WareHouse office = GsonUtils.fromJsonElement(JsonParser.parseString(OFFICE), WareHouse.class);
        DBHelper.updateWareHousesAsync(Collections.singletonList(office));
        // The update is asynchronous, so the test polls the database until a lookup by Ref
        // succeeds.
        assertTrue(FeatureScreens.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), office.getRef()) != null, 10000));

        // the link the office's share button makes
        Uri link = Uri.parse("https://parcels.example/office/view/id/" + office.getRef() + "/city/8d5a980d-391c-11dd-90d9-001a92567626");
        // setClass makes the VIEW intent explicit, so the link goes straight to the details
        // activity without intent resolution.
        Activity screen = Screens.open(new Intent(Intent.ACTION_VIEW, link).setClass(context, WarehouseDetailsActivity.class));
        assertTrue(FeatureScreens.waitFor(() -> received("getWarehouseLoad") != null, 5000));
        assertTrue(FeatureScreens.texts(screen).contains("Богатирська, 11"));
        // The last getWarehouseLoad envelope, serialised as text, must mention the office's Ref.
        assertTrue(received("getWarehouseLoad").toString().contains(office.getRef()));
    }

    @Test
    public void trackedDocumentIsListedAndATapOpensItsDetails() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        String number = "20450000000002";
        FeatureScreens.signIn("380501110002");
        SyncScheduler.obtain().addTrackNumber(number, null);
        // The work is looked up by the worker's class name used as a tag; get waits at most 30 s
        // for WorkManager's answer.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag(SyncAddParcelWorker.class.getName()).get(30, TimeUnit.SECONDS)) {
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                // WorkManager's test driver marks the constraints as met so the enqueued work can
                // run; work in other states is left as it is.
                WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
            }
        }
        assertTrue(FeatureScreens.waitFor(() -> DBHelper.isDocNumberTracked(number), 10000));

        Activity screen = Screens.open(new Intent(context, TrackDeliveryActivity.class));
        // The tracking hint is dismissed before the list's texts are read.
        Ui.dismissTrackHint(screen);
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Одеса"), 5000));

        // a tap on the parcel's card opens its details
        android.view.View card = FeatureScreens.viewWithText(screen, "Одеса");
        while (!card.hasOnClickListeners()) card = (android.view.View) card.getParent();
        // The city TextView itself has no click listener, so the loop above climbs to the nearest
        // ancestor that has one, the card, and taps that.
        Ui.click(card);
        // Robolectric records started activities instead of launching them; this returns the
        // intent the tap produced.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TrackDeliveryDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen must receive the tracked number under the "DocNumber" extra.
        assertEquals(number, next.getStringExtra("DocNumber"));
    }

    /**
     * Scans every received envelope and keeps the last one whose calledMethod matches, so a
     * repeated request returns its latest copy; returns null if there is none.
     */
    private static JsonObject received(String calledMethod) {
        JsonObject last = null;
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (calledMethod.equals(envelope.get("calledMethod").getAsString())) last = envelope;
        }
        return last;
    }
}
