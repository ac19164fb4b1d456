/*
 * Exercises work the app does off screen: a push handled by the messaging service, add-parcel and
 * warehouse sync work released through WorkManager's test driver, token storage that sets both an
 * alarm and unique work, and the caller id content provider queried through the content resolver.
 * Setup registers free storage for the files directory and opens the database through the app's
 * init call, waiting for its success callback. Work held back by constraints or delays is released
 * by hand, after which waitFor pumps the main looper until the database or notification manager
 * shows the result. Server traffic is checked against the request envelopes the shared stub server
 * records.
 */
package ua.selnezo.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import ua.selnezo.Deadline;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.firebase.gcm.NPFirebaseMessagingService;
import ua.selnezo.oauth.refresh.RefreshTokenReceiver;
import ua.selnezo.oauth.refresh.TokenStorage;
import ua.selnezo.sync.SyncAddParcelWorker;
import ua.selnezo.sync.SyncScheduler;
import ua.selnezo.sync.SyncWarehousesWorker;
import ua.selnezo.util.callerid.CallerIdProvider;
import unnamed.AppPreferences2;
import unnamed.InitCallback;

/** Work the app does without a screen: pushes, sync workers, token refresh, the caller id directory. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The application object from Robolectric, cast to NovaPoshtaApp in setup.
     */
    private Context context;

    @Before
    public void startAsTheSplashDoes() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // Robolectric reports no free space unless told; the database needs some
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        AtomicBoolean ready = new AtomicBoolean();
        ((NovaPoshtaApp) context).initAndRegisterReceiver(new InitCallback() {
            @Override
            public void onSuccess(WarehouseInitLog log) {
                ready.set(true);
            }

            @Override
            public void onError(WarehouseInitLog log) {
                // Fails setup at once on the test thread; on another thread it is only printed,
                // and waitFor then times out.
                throw new AssertionError("database not opened: " + log);
            }
        });
        waitFor(ready::get);
    }

    @Test
    public void pushAboutATrackedParcelIsShownOnceAsANotification() throws Exception {
        String number = "20450000000002";
        // The parcel is tracked before the push arrives, so the push refers to a number already
        // stored.
        trackThroughTheWorker(number);
        UserProfile.getInstance().isPushInformEnabled = true;
        // The same message object, with the same message_id, is delivered twice below, and only
        // the first delivery is expected to produce a notification.
        RemoteMessage push = new RemoteMessage.Builder("np@fcm.googleapis.com")
                .addData("product", "tracking").addData("number", number).addData("message_id", "m-000002")
                .addData("body", "Посилка " + number + " прибула").build();

        // Built through Robolectric so the service has a context and has been created;
        // onMessageReceived is then called directly, as the messaging library would call it.
        NPFirebaseMessagingService service = Robolectric.buildService(NPFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push);
        // shown once the add-parcel work has loaded the parcel again
        runAddParcelWork();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        waitFor(() -> Shadows.shadowOf(notifications).size() > 0);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Посилка " + number + " прибула", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the same message delivered again is recognised and dropped
        service.onMessageReceived(push);
        // One second of simulated time gives a second notification the chance to be posted; the
        // count staying at 1 is the check.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Shadows.shadowOf(notifications).size());
    }

    @Test
    public void addedTrackNumberIsLoadedByTheWorkerAndOfficesBySyncWarehouses() throws Exception {
        trackThroughTheWorker("20450000000001");
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments document = DBHelper.findStatusDocumentByNumber(realm, "20450000000001");
        // The test expects the stub server's status code for this number to be stored unchanged.
        assertEquals("7", document.getStatusCode());

        // offices are not downloaded within 3 minutes of a push (the preferences outlive a test)
        AppPreferences2.setRecentPushReceiveTime(0);
        SyncScheduler.obtain().restartSync();
        // restartSync is expected to enqueue unique periodic work under this name; a single entry
        // means it was not enqueued twice.
        List<WorkInfo> periodic = WorkManager.getInstance(context).getWorkInfosForUniqueWork("SyncWarehousesWorker").get(30, TimeUnit.SECONDS);
        assertEquals(1, periodic.size());
        UUID id = periodic.get(0).getId();
        // Periodic work waits for both its initial delay and its constraints; the test driver has
        // to mark both as met before the work runs.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(id);
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(id);
        // The wait passes once this warehouse Ref from the server's getWarehouses answer has been
        // stored.
        waitFor(() -> DBHelper.findWareHouseByRef(realm, "5a39e4cc-e1c2-11e3-8c4a-0050568002cf") != null);
        assertTrue(received("getWarehouses"));
    }

    @Test
    public void savedTokensSetTheRefreshAlarmAndWorkAndTheAlarmRefreshes() throws Exception {
        // One minute ahead; the alarm is expected to trigger at exactly this time.
        long expires = System.currentTimeMillis() + 60_000;
        TokenStorage.saveTokens("access", "refresh", "id", expires);

        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so the later
        // check after cancelling can inspect the same queue.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(expires, alarm.getTriggerAtMs());
        // nameUUIDFromBytes always yields the same UUID for the same string, so the lookup finds
        // the work only if it was enqueued under that id.
        WorkInfo refresh = WorkManager.getInstance(context)
                .getWorkInfoById(UUID.nameUUIDFromBytes("RepRefreshTokenService".getBytes())).get(30, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.ENQUEUED, refresh.getState());

        TokenStorage.cancelRefresh();
        assertEquals(null, Shadows.shadowOf(alarms).peekNextScheduledAlarm());
        // Cancelled work keeps its WorkInfo with state CANCELLED, so the same id still resolves
        // after cancelRefresh.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context)
                .getWorkInfoById(UUID.nameUUIDFromBytes("RepRefreshTokenService".getBytes())).get(30, TimeUnit.SECONDS).getState());
    }

    @Test
    public void callerIdDirectoryNamesTheCompanysPhonesOnly() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Task<Void> defaults = config.setDefaultsAsync(Collections.singletonMap("caller_id_phones", "[\"380800500609\"]"));
        waitFor(defaults::isComplete);
        // Registers the provider under the authority the query URIs below use.
        Robolectric.buildContentProvider(CallerIdProvider.class).create("ua.selnezo.util.callerid");
        // The same string resource is expected as the directory's account type and as the name
        // returned for a known phone.
        String label = context.getString(ua.selnezo.R.string.account_manager_type);

        String[] directory = {ContactsContract.Directory.ACCOUNT_TYPE, ContactsContract.Directory.DISPLAY_NAME};
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://ua.selnezo.util.callerid/directories"), directory, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(label, c.getString(0));
        }
        String[] lookup = {ContactsContract.Contacts.DISPLAY_NAME_PRIMARY};
        // The number written with a plus and a space is still expected to match the configured
        // entry; the number queried next is not in the list and yields no row.
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://ua.selnezo.util.callerid/phone_lookup/+380 800500609"), lookup, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(label, c.getString(0));
        }
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://ua.selnezo.util.callerid/phone_lookup/380501234567"), lookup, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
    }

    @Test
    public void callerIdDirectoryWithoutAProjectionAnswersAnEmptyCursor() throws Exception {
        Robolectric.buildContentProvider(CallerIdProvider.class).create("ua.selnezo.util.callerid");
        // With a null projection the provider is expected to answer with a cursor holding zero
        // rows.
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://ua.selnezo.util.callerid/directories"), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    // --- helpers ---

    /** Adds the number as a push or the search does and lets WorkManager run the add-parcel work. */
    private void trackThroughTheWorker(String number) throws Exception {
        // Queues the add-parcel work, which is held back by its network constraint until
        // runAddParcelWork releases it.
        SyncScheduler.obtain().addTrackNumber(number, null);
        runAddParcelWork();
        waitFor(() -> DBHelper.isDocNumberTracked(number));
        assertTrue(received("getStatusDocuments"));
    }

    /** The phone is online: WorkManager runs the add-parcel work that waits for the network. */
    private void runAddParcelWork() throws Exception {
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag(SyncAddParcelWorker.class.getName()).get(30, TimeUnit.SECONDS)) {
            // Only work still ENQUEUED is released, so work that has already run for an earlier
            // number is left alone.
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
            }
        }
    }

    private static boolean received(String calledMethod) {
        // Returns true at the first recorded envelope whose calledMethod equals the name, and
        // false when none matches or nothing was recorded.
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (calledMethod.equals(envelope.get("calledMethod").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        while (!condition.getAsBoolean()) {
            // The condition is checked before any idling; each round runs 50 ms of simulated
            // main-looper time and sleeps 10 ms so background threads progress.
            assertFalse("timed out", deadline.passed());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
