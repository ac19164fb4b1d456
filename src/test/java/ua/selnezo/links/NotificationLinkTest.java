/*
 * Tests how parcel pushes become notifications and where tapping them leads. Each test signs in
 * through Phone.signedInAndStarted with its own phone number. Pushes go in either as a Bundle to
 * PushMessageHandler.onPushReceived or as a RemoteMessage to a Robolectric-built
 * NPFirebaseMessagingService. The posted notification is read from the NotificationManager shadow
 * and its content PendingIntent is unwrapped to the saved Intent. Phone.follow then walks the
 * started screens to TrackDeliveryDetailsActivity, whose "DocNumber" extra must equal the push's
 * number. One test drives NotificationActivity directly and reuses it through newIntent.
 */
package ua.selnezo.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import ua.selnezo.Screens;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.feature.firebase.gcm.NPFirebaseMessagingService;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.sync.SyncAddParcelWorker;
import unnamed.PushMessageHandler;

@RunWith(RobolectricTestRunner.class)
public class NotificationLinkTest {

    @Test
    public void parcelPushOpensTheParcelDetailsThroughNotificationActivity() throws Exception {
        Context context = Phone.signedInAndStarted("380671237002");
        String number = "20450000000001";
        PostponeHelper.addTtn(number);
        Bundle push = new Bundle();
        push.putString("product", "push_sms");
        push.putString("click_action", "open_parcel");
        push.putString("number", number);
        push.putString("body", "Parcel " + number + " has arrived");
        // Each test's push carries its own message_id.
        push.putString("message_id", "links-push-1");
        PushMessageHandler.onPushReceived(push);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // get(0) needs at least one posted notification. An empty list throws
        // IndexOutOfBoundsException and fails the test.
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        // The shadow hands back the Intent wrapped in the PendingIntent, so a tap can be replayed
        // without any notification UI.
        Intent tapped = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());

        // Takes up to six hops. Each hop opens the intent and waits up to 30 seconds for the next
        // started screen, failing if none starts.
        Intent details = Phone.follow(tapped, TrackDeliveryDetailsActivity.class);
        assertEquals(number, details.getStringExtra("DocNumber"));
    }

    /** A second notification tapped while the notification screen is reused opens its own parcel, not the first one again. */
    @Test
    public void secondNotificationOnTheReusedScreenOpensItsOwnParcel() throws Exception {
        Context context = Phone.signedInAndStarted("380671237012");
        // "targetActivity" carries a Class object, which Intent stores as a Serializable extra.
        Intent first = new Intent(context, NotificationActivity.class).putExtra("targetActivity", TrackDeliveryDetailsActivity.class)
                .putExtra("DocNumber", "20450000000001");
        ActivityController<?> screen = Phone.open(first);
        // Consumes the screen started for the first number, so the later nextStarted reads only
        // what newIntent triggers.
        Screens.nextStarted(30000);

        // new Intent(first) copies the first intent, and putExtra replaces only DocNumber. If the
        // reused screen kept reading its original intent, the assertion would see the first
        // number.
        screen.newIntent(new Intent(first).putExtra("DocNumber", "20450000000002"));
        assertEquals("20450000000002", Screens.nextStarted(30000).getStringExtra("DocNumber"));
    }

    /** A parcel push about a parcel the user named with a dollar sign shows the name in place of the number. */
    @Test
    public void parcelPushShowsTheParcelsNameWithADollarSign() throws Exception {
        Context context = Phone.signedInAndStarted("380671237004");
        String number = "20450000000001";
        PostponeHelper.addTtn(number);
        Realm realm = DBHelper.getRealmInstance();
        realm.beginTransaction();
        // Renames the stored parcel inside a Realm write transaction. The expected text is the
        // body with the number replaced by this name, dollar sign kept literally.
        DBHelper.findStatusDocumentByNumber(realm, number).setDeliveryName("Gift $50");
        realm.commitTransaction();
        // Closes the instance obtained for this write, after the commit.
        DBHelper.closeRealmInstance(realm);
        Bundle push = new Bundle();
        push.putString("product", "push_sms");
        push.putString("click_action", "open_parcel");
        push.putString("number", number);
        push.putString("body", "Parcel " + number + " has arrived");
        push.putString("message_id", "links-push-3");
        PushMessageHandler.onPushReceived(push);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        // String.valueOf turns a styled CharSequence into plain text. A missing extra becomes
        // "null" and fails the comparison rather than throwing.
        assertEquals("Parcel Gift $50 has arrived", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** A tracking push about a parcel the phone doesn't track yet is shown once the add-parcel work has loaded it. */
    @Test
    public void trackingPushForAnUntrackedParcelIsShownOnceTheParcelIsLoaded() throws Exception {
        Context context = Phone.signedInAndStarted("380671237003");
        String number = "20450000000071";
        // The number was never added on this phone. RemoteMessage.Builder needs a recipient
        // address, which is all its argument provides here.
        RemoteMessage push = new RemoteMessage.Builder("np@fcm.googleapis.com").addData("product", "tracking")
                .addData("number", number).addData("message_id", "links-push-2").addData("body", "Parcel " + number + " has arrived").build();
        // create() runs the service's onCreate. onMessageReceived is then called directly, as if
        // the message had been delivered.
        Robolectric.buildService(NPFirebaseMessagingService.class).create().get().onMessageReceived(push);

        // the phone is online: WorkManager runs the add-parcel work
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag(SyncAddParcelWorker.class.getName()).get(30, TimeUnit.SECONDS)) {
            // Only work still ENQUEUED is waiting on constraints. The test driver marks them met
            // so WorkManager runs it now, and work in other states is left alone.
            if (work.getState() == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
        }
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The notification appears only after the work has loaded the parcel, so this polls for up
        // to 30 seconds.
        Phone.waitFor(() -> Shadows.shadowOf(notifications).size() > 0);
        // Confirms the work stored the parcel, not just posted a notification.
        assertTrue(DBHelper.isDocNumberTracked(number));
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        Intent details = Phone.follow(Shadows.shadowOf(shown.contentIntent).getSavedIntent(), TrackDeliveryDetailsActivity.class);
        assertEquals(number, details.getStringExtra("DocNumber"));
    }
}
