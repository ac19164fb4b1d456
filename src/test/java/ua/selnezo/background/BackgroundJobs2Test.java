/*
 * Drives the app's background paths through the entry points Android uses and Robolectric stands
 * in for: unique and tagged WorkManager work, JobScheduler, started services, explicit and
 * implicit broadcasts, and the shortcut manager. Before each test, setup opens the database
 * through the application's init call and pumps the main looper until the success callback fires.
 * Network calls reach the shared stub server started by TestNovaPoshtaApp, and the received helper
 * checks the request envelopes that server records. Asynchronous outcomes are awaited with
 * waitFor, which alternates simulated main-looper time with short real sleeps until its condition
 * holds or its deadline passes.
 */
package ua.selnezo.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import ua.selnezo.Deadline;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.db.DBHelper;
import ua.selnezo.event.LocationProviderChangedEvent;
import ua.selnezo.feature.firebase.gcm.NotificationButtonReceiver;
import ua.selnezo.oauth.refresh.RefreshTokenReceiver;
import ua.selnezo.oauth.refresh.RefreshTokenWorker;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.postpone.PostponeJobService;
import ua.selnezo.postpone.PostponeService;
import ua.selnezo.services2.Ui;
import ua.selnezo.util.ShortcutHelper;
import unnamed.EventBus2;
import unnamed.InitCallback;
import unnamed.LogTools;

/** Background jobs reached the way Android reaches them: scheduled work and jobs, services, broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobs2Test {

    /**
     * The application object from Robolectric, which is TestNovaPoshtaApp here, so the cast to
     * NovaPoshtaApp in setup holds.
     */
    private Context context;

    @Before
    public void openTheDatabaseAsTheSplashDoes() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // A mutable holder is needed because the anonymous callback can only capture effectively
        // final locals, and an atomic one because the callback may run on another thread.
        AtomicBoolean ready = new AtomicBoolean();
        ((NovaPoshtaApp) context).initAndRegisterReceiver(new InitCallback() {
            @Override
            public void onSuccess(WarehouseInitLog log) {
                ready.set(true);
            }

            @Override
            public void onError(WarehouseInitLog log) {
                // On the test thread this fails setup at once; on another thread the uncaught
                // handler installed by TestNovaPoshtaApp only prints it, and waitFor below then
                // fails with a timeout instead.
                throw new AssertionError("database not opened: " + log);
            }
        });
        waitFor(ready::get);
    }

    @Test
    public void postponedWorkIsScheduledAsWorkAndJobAndAnOfflineNumberStartsThePostponeService() throws Exception {
        // The Future results are read with a 30 second timeout, so a stalled WorkManager fails the
        // test rather than hanging it; one entry shows the unique name was enqueued exactly once.
        LogTools.schedulePostponedLogsSync();
        List<WorkInfo> periodic = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("postponed_logs_sync_job").get(30, TimeUnit.SECONDS);
        assertEquals(1, periodic.size());
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());

        // the job is scheduled after the configured delay on the main handler
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // Each waitFor round advances the paused main looper by 50 ms of simulated time, which is
        // what lets the delayed post run and schedule the job.
        waitFor(() -> jobs.getPendingJob(26485766) != null);
        JobInfo job = jobs.getPendingJob(26485766);
        assertEquals(PostponeJobService.class.getName(), job.getService().getClassName());

        // a number added offline is stored at once and the postpone service is started to load it
        String number = "20450000000013";
        PostponeHelper.addTtn(number);
        assertTrue(DBHelper.isDocNumberTracked(number));
        // getNextStartedService removes and returns the oldest recorded service start, so this
        // checks the first service started since the application came up.
        Intent started = Shadows.shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(PostponeService.class.getName(), started.getComponent().getClassName());
        assertTrue(PostponeHelper.hasTasks());
    }

    @Test
    public void documentDeletedOfflineIsRemovedHereOnceTheServerDeletesIt() throws Exception {
        // The ApiKey returned by the stub server's registration is stored on the profile and also
        // used for the save call, so the later delete is sent under an account the server knows.
        String apiKey = Ui.register("380501110057").get("ApiKey").getAsString();
        UserProfile.getInstance().setApiKey(apiKey);
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", "8d5a980d-391c-11dd-90d9-001a92567626");
        props.addProperty("CityRecipient", "db5c88f5-391c-11dd-90d9-001a92567626");
        JsonObject created = Ui.post("InternetDocument", "save", apiKey, props).getAsJsonArray("data").get(0).getAsJsonObject();
        String ref = created.get("Ref").getAsString();
        // The local record copies the server's IntDocNumber and Ref, so the delete the service
        // sends refers to a document the server actually holds.
        DBHelper.createInternetDocuments(JsonParser.parseString("[{\"IntDocNumber\":\"" + created.get("IntDocNumber").getAsString()
                + "\",\"StateId\":\"1\",\"Ref\":\"" + ref + "\",\"CreateTime\":\"2024-03-01T10:00:00\"}]").getAsJsonArray(), null, null, null);
        Realm realm = DBHelper.getRealmInstance();
        // Realm allows changes to a managed object only inside a write transaction, so the flag is
        // set between begin and commit.
        realm.beginTransaction();
        DBHelper.getInternetDocumentByRef(realm, ref).setDeletedOffline(true);
        realm.commitTransaction();

        // online, the postpone service sends the delete and, once the server accepts it, drops the document
        Robolectric.buildService(PostponeService.class).create().startCommand(0, 1);
        waitFor(() -> received("delete"));
        waitFor(() -> {
            // The service commits on its own Realm instance; refresh brings this one up to date so
            // the lookup can see the deletion instead of an older state.
            realm.refresh();
            return DBHelper.getInternetDocumentByRef(realm, ref) == null;
        });
        // Releases the instance opened earlier in this test.
        DBHelper.closeRealmInstance(realm);
    }

    @Test
    public void notificationButtonsDismissOrLoadTheParcelAndOpenIt() throws Exception {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // NotificationManager rejects a notification without a small icon, so that is the one
        // field set.
        Notification shown = new NotificationCompat.Builder(context, "test").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        notifications.notify(501, shown);
        context.sendBroadcast(buttonIntent("action.dismiss", 501, "20450000000011"));
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the
        // assert.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Shadows.shadowOf(notifications).getNotification(501));

        String number = "20450000000002"; // a parcel the server knows
        notifications.notify(502, shown);
        // Unlike dismiss, accept is expected to track the number, fetch its status from the
        // server, open NotificationActivity with the number, and cancel notification 502.
        context.sendBroadcast(buttonIntent("action.accept", 502, number));
        waitFor(() -> DBHelper.isDocNumberTracked(number));
        assertTrue(received("getStatusDocuments"));
        Intent opened = waitForStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(number, opened.getStringExtra("DocNumber"));
        assertEquals(null, Shadows.shadowOf(notifications).getNotification(502));
    }

    @Test
    public void shortcutRefreshWorkPublishesTheDynamicShortcuts() throws Exception {
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        // Clearing first means the wait below passes only on shortcuts the queued refresh
        // publishes.
        shortcuts.removeAllDynamicShortcuts();
        ShortcutHelper.enqueueShortcutRefresh(context);
        waitFor(() -> shortcuts.getDynamicShortcuts().size() > 0);
        List<String> actions = new ArrayList<>();
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            assertEquals(NotificationActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
            actions.add(shortcut.getIntent().getStringExtra("shortcutAction"));
        }
        // Exactly four dynamic shortcuts, every one opening NotificationActivity, with two of
        // their actions checked by name.
        assertEquals(4, actions.size());
        assertTrue(actions.toString(), actions.contains("ACTION_TRACK_DELIVERY") && actions.contains("ACTION_CLIENT_CARD"));
    }

    @Test
    public void tokenAlarmEnqueuesTheRefreshWork() throws Exception {
        // the alarm refreshes in the background only where the remote setting allows it
        Task<Void> defaults = FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("only_foreground_refresh_process", "false"));
        // The receiver is expected to read this flag, so the test waits for the defaults task to
        // complete before firing it.
        waitFor(defaults::isComplete);
        // Called directly, with the intent the alarm's PendingIntent delivers.
        new RefreshTokenReceiver().onReceive(context, new Intent(context, RefreshTokenReceiver.class));
        List<WorkInfo> refresh = WorkManager.getInstance(context)
                .getWorkInfosByTag(RefreshTokenWorker.class.getName()).get(30, TimeUnit.SECONDS);
        // One entry tagged with the worker's class name shows the alarm enqueued a single refresh.
        assertEquals(1, refresh.size());
    }

    @Test
    public void providerChangeIsPostedOnceWithinTheWindow() throws Exception {
        ProviderListener listener = new ProviderListener();
        EventBus2.getDefault().register(listener);
        // Two identical broadcasts back to back; setPackage limits delivery to this app's
        // receivers.
        context.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED").setPackage(context.getPackageName()));
        context.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED").setPackage(context.getPackageName()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the assert, so a failing count still leaves the bus without this
        // listener.
        EventBus2.getDefault().unregister(listener);
        assertEquals(1, listener.heard.get());
    }

    // --- helpers ---

    public static class ProviderListener {
        /**
         * Counts deliveries; two broadcasts are expected to yield exactly 1.
         */
        final AtomicInteger heard = new AtomicInteger();

        @Subscribe
        public void onEvent(LocationProviderChangedEvent event) {
            heard.incrementAndGet();
        }
    }

    /** The button intent NotificationsHelper puts in the notification's PendingIntent. */
    private Intent buttonIntent(String action, int notificationId, String number) {
        // The intent names NotificationButtonReceiver explicitly, so sendBroadcast reaches it
        // without any filter match on the action.
        Intent intent = new Intent(context, NotificationButtonReceiver.class).setAction(action);
        intent.putExtra("DocNumber", number);
        intent.putExtra("onlinePayment", false);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("notification_service_ordered_key", -1);
        return intent;
    }

    private Intent waitForStartedActivity() throws InterruptedException {
        // A one-element array serves as a mutable slot the lambda can write the popped intent
        // into.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling keeps the first
        // non-null one.
        waitFor(() -> (started[0] = Shadows.shadowOf((android.app.Application) context).getNextStartedActivity()) != null);
        return started[0];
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
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", deadline.passed());
            // Runs whatever falls due on the main looper during 50 ms of simulated time; the 10 ms
            // real sleep then lets background threads make progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
