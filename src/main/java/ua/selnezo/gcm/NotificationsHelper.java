/*
 * Turns incoming push payloads into local records and system notifications: tracking updates,
 * offers to track unknown documents, text messages, group ads and warehouse-beacon greetings. Each
 * create method checks its key input, reads or writes OnlineOrder and status rows in Realm, builds
 * a notification from getDefaultBuilder() and posts it through the shared NotificationManager.
 * Message methods also post UpdateMessagesCountEvent and send receipt confirmations, either
 * directly or queued through PostponeHelper. init() must run before any other method, because they
 * all read the static context and manager it sets.
 */
package ua.selnezo.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;
import com.stanko.image.ImageUtils;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ua.selnezo.R;
import ua.selnezo.activities.NotificationActivity;
import ua.selnezo.activities.beacon.BeaconWareHouseGreetingActivity;
import ua.selnezo.api.APIHelper;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconScanService;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.db.WareHouse;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.fragments.beacon.BeaconWareHouseGreetingFragment;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.UserDocumentsHelper;

public class NotificationsHelper {

    /**
     * Set once by init(); every method that posts or cancels a notification dereferences it
     * without a null check.
     */
    private static NotificationManager sNotificationManager;
    /**
     * Application context, not the caller's, so a static field does not hold on to an Activity;
     * used for intents, strings and the builder.
     */
    private static Context sAppContext;

    /**
     * Only the first call takes effect, because later calls see a non-null manager and leave both
     * fields as they are.
     */
    public static void init(Context context) {
        if (sNotificationManager == null) {
            sAppContext = context.getApplicationContext();
            sNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Shows a delivery-status notification only for a document stored in both the UA and RU status
     * tables with updatable status codes, and stores it as a new OnlineOrder.
     */
    static void createNotificationTracking(String ttnNumber, Class targetActivity, String cargoDescription, String deliveryStatusRu) {
        if(TextUtils.isEmpty(ttnNumber)){
            Crashlytics.log("No document number from FCM: " + ttnNumber);
            return;
        }
        boolean isTracking = false;
        Realm realm = DBHelper.getRealmInstance();
        // Both lookups use the same open Realm; the fields needed later are read before the
        // instance is closed below.
        StatusDocumentsUA doc = (StatusDocumentsUA) DBHelper.findObjectInDb(realm, StatusDocumentsUA.class, "number", ttnNumber);
        StatusDocumentsRU docRU = (StatusDocumentsRU) DBHelper.findObjectInDb(realm, StatusDocumentsRU.class, "number", ttnNumber);
        if(doc != null && DeliveryStatus.isUpdatable(doc.getStatusCode()) && docRU != null && DeliveryStatus.isUpdatable(docRU.getStatusCode())){
            isTracking = true;
        }
        if(isTracking){
            // Read while the Realm is still open, since a managed Realm object cannot be read
            // after its instance is closed.
            String deliveryName = doc.getDeliveryName();
            if(!TextUtils.isEmpty(deliveryName)){
                // quoteReplacement makes any '$' or '\' in the delivery name literal text instead
                // of a group reference in the replacement.
                cargoDescription = cargoDescription.replaceFirst(ttnNumber, Matcher.quoteReplacement(deliveryName));
            }
        }
        DBHelper.closeRealmInstance(realm);
        if(!isTracking){
            Crashlytics.log("NotificationsHelper.createNotificationTracking(): document is not tracking: "+ttnNumber);
            return;
        }
        // The record is keyed by the document number and marked new, so it counts as an unread
        // message.
        OnlineOrder match = new OnlineOrder();
        match.setNumber(ttnNumber);
        match.setDateCreated(System.currentTimeMillis());
        match.setIsNew(true);
        match.setSenderUser(ttnNumber);
        // Strips a leading "number: " prefix from the stored text; for example "123: Parcel
        // arrived" with no delivery name is stored as "Parcel arrived".
        match.setCargoDescription(cargoDescription.replace(ttnNumber + ": ", ""));

        // A fresh Realm instance is opened because the earlier one was closed before the early
        // return.
        realm = DBHelper.getRealmInstance();
        realm.beginTransaction();
        realm.copyToRealm(match);
        realm.commitTransaction();
        DBHelper.closeRealmInstance(realm);

        Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);
        notificationIntent.putExtra("targetActivity", targetActivity);
        notificationIntent.putExtra("mTtnNumber", ttnNumber);

        NotificationCompat.Builder mBuilder = getDefaultBuilder()
                .setContentIntent(PendingIntent.getActivity(sAppContext, getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(cargoDescription))
                .setContentText(cargoDescription);


        Notification notification = mBuilder.build();

        // The id comes from the document number, so a later update for the same number replaces
        // this notification rather than adding another.
        sNotificationManager.notify(Math.abs(ttnNumber.hashCode()), notification);
        // setRouteCondition is called on the already built notification and only on API 19 and
        // above.
        if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
            SrnRichNotificationManager.setRouteCondition(notification);
        }

        // Tells subscribers that a message was added so they can refresh the unread count, then
        // refreshes the stored document itself.
        EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        UserDocumentsHelper.updateDocumentByGcm(ttnNumber);
    }

    /**
     * Offers to start tracking a document number that the app does not know yet. It does nothing
     * when the user profile is not set or when either status table already holds the number.
     */
    static void createDocumentPush(final String ttnNumber, final String cargoDescription){
        Log.i();

        if(TextUtils.isEmpty(ttnNumber)){
            Crashlytics.log("No document number from FCM: " + ttnNumber);
            return;
        }
        // Shared by both buttons' extras, so the receiver can cancel exactly this notification
        // after a choice.
        final int notificationId = Math.abs(ttnNumber.hashCode());
        boolean unknownDocument = false;
        Realm realm = DBHelper.getRealmInstance();
        RealmModel doc = DBHelper.findObjectInDb(realm, StatusDocumentsUA.class, "number", ttnNumber);
        RealmModel docRU = DBHelper.findObjectInDb(realm, StatusDocumentsRU.class, "number", ttnNumber);
        if(docRU == null && doc == null){
            unknownDocument = true;
        }
        DBHelper.closeRealmInstance(realm);

        if(!UserProfile.getInstance().isProfileSet() || !unknownDocument){
            return;
        }
        // Tapping the notification body uses the same accept intent as the accept button.
        Intent btAcceptIntent = new Intent(sAppContext, NotificationButtonReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("mTtnNumber", ttnNumber);
        bundle.putInt("notificationId", notificationId);
        btAcceptIntent.putExtras(bundle);
        btAcceptIntent.setAction("action.accept");
        // The two broadcasts differ in action, so they stay separate PendingIntents even if
        // getRequestCode returns the same value twice in a row.
        PendingIntent btAcceptPendingIntent = PendingIntent.getBroadcast(sAppContext, getRequestCode(), btAcceptIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent btDismissIntent = new Intent(sAppContext, NotificationButtonReceiver.class);
        Bundle dismissBundle = new Bundle();
        dismissBundle.putString("mTtnNumber", ttnNumber);
        dismissBundle.putInt("notificationId", notificationId);
        btDismissIntent.putExtras(dismissBundle);
        btDismissIntent.setAction("action.dismiss");
        PendingIntent btDismissPendingIntent = PendingIntent.getBroadcast(sAppContext, getRequestCode(), btDismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = getDefaultBuilder()
                .setContentIntent(btAcceptPendingIntent)
                .setContentText(cargoDescription)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(cargoDescription))
                .addAction(R.drawable.checkmark_circle_512, sAppContext.getString(R.string.do_track_delivery), btAcceptPendingIntent)
                .addAction(R.drawable.close_circle_512, sAppContext.getString(R.string.do_dismiss_track_delivery), btDismissPendingIntent);

        Notification notification = mBuilder.build();

        sNotificationManager.notify(notificationId, notification);

        if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
            SrnRichNotificationManager.setRouteCondition(notification);
        }
    }

    /**
     * Stores a text message once per messageId as a type 1 OnlineOrder and shows it. A repeated
     * messageId is stored and shown only once, but receipt is still confirmed.
     */
    static void createNotificationPushSms(String textMessage, Class<? extends Activity> targetActivity, String messageId) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }

        boolean isDoNotCreateNotification;
        Realm realm = DBHelper.getRealmInstance();
        // A non-zero count means the message was handled before, so no row is written and no
        // notification is shown.
        isDoNotCreateNotification = realm.where(OnlineOrder.class).equalTo("messageId", messageId).count() > 0;

        if(!isDoNotCreateNotification){
            OnlineOrder match = new OnlineOrder();
            match.setType(1);
            match.setMessageId(messageId);
            match.setDateCreated(System.currentTimeMillis());
            match.setIsNew(true);
            match.setMessageId(messageId);
            match.setCargoDescription(textMessage);

            // Runs on the same Realm used for the duplicate check, which stays open until after
            // the if block.
            realm.beginTransaction();
            realm.copyToRealm(match);
            realm.commitTransaction();

            Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);
            notificationIntent.putExtra("targetActivity", targetActivity);
            notificationIntent.putExtra("messageId", messageId);
            notificationIntent.putExtra("notificationType", 1);

            NotificationCompat.Builder mBuilder = getDefaultBuilder()
                    .setContentIntent(PendingIntent.getActivity(sAppContext, getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setContentText(textMessage);

            Notification notification = mBuilder.build();

            // The notification id comes from the messageId, so a repeat with the same id would
            // replace rather than stack.
            sNotificationManager.notify(messageId.hashCode(), notification);
            if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
                SrnRichNotificationManager.setRouteCondition(notification);
            }
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        }
        DBHelper.closeRealmInstance(realm);

        // Confirmation runs for both new and duplicate messages, so the receipt is reported even
        // when the push arrives twice.
        confirmPushSMSReceived(messageId);
    }

    /**
     * Same flow as createNotificationPushSms, but the target passed to NotificationActivity is a
     * Fragment class, still stored under the "targetActivity" key.
     */
    static void createNotificationPushSmsFragment(String textMessage, Class<? extends Fragment> targetFragment, String messageId) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }

        boolean isDoNotCreateNotification;
        Realm realm = DBHelper.getRealmInstance();
        isDoNotCreateNotification = realm.where(OnlineOrder.class).equalTo("messageId", messageId).count() > 0;

        if(!isDoNotCreateNotification){
            OnlineOrder match = new OnlineOrder();
            match.setType(1);
            match.setMessageId(messageId);
            match.setDateCreated(System.currentTimeMillis());
            match.setIsNew(true);
            match.setMessageId(messageId);
            match.setCargoDescription(textMessage);

            realm.beginTransaction();
            realm.copyToRealm(match);
            realm.commitTransaction();

            Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);
            notificationIntent.putExtra("targetActivity", targetFragment);
            notificationIntent.putExtra("messageId", messageId);
            notificationIntent.putExtra("notificationType", 1);

            NotificationCompat.Builder mBuilder = getDefaultBuilder()
                    .setContentIntent(PendingIntent.getActivity(sAppContext, getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setContentText(textMessage);

            Notification notification = mBuilder.build();

            sNotificationManager.notify(messageId.hashCode(), notification);
            if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
                SrnRichNotificationManager.setRouteCondition(notification);
            }
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        }
        DBHelper.closeRealmInstance(realm);

        confirmPushSMSReceived(messageId);
    }

    /**
     * Stores a group ad once per messageId as a type 2 OnlineOrder with its target URL and shows
     * it. Receipt is confirmed only for a new message and only when isConfirmable is true.
     */
    static void createNotificationPushGroupAds(String textMessage, String url, String messageId,
                                               boolean isConfirmable, Class<? extends Activity> targetActivity) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }

        boolean isDoNotCreateNotification;
        Realm realm = DBHelper.getRealmInstance();
        // The result list is used only for its size, the same duplicate test the SMS methods make
        // with count().
        RealmResults<OnlineOrder> existMessages = realm.where(OnlineOrder.class).equalTo("messageId", messageId).findAll();
        isDoNotCreateNotification = existMessages.size() > 0;

        if(!isDoNotCreateNotification){
            OnlineOrder match = new OnlineOrder();
            match.setType(2);
            match.setMessageId(messageId);
            match.setTargetUrl(url);
            match.setDateCreated(System.currentTimeMillis());

            match.setCargoDescription(textMessage);

            match.setIsNew(true);
            realm.beginTransaction();
            realm.copyToRealm(match);
            realm.commitTransaction();

            Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);
            notificationIntent.putExtra("targetActivity", targetActivity);
            notificationIntent.putExtra("messageId", messageId);
            notificationIntent.putExtra("notificationType", 2);

            NotificationCompat.Builder mBuilder = getDefaultBuilder()
                    .setContentIntent(PendingIntent.getActivity(sAppContext, getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setContentText(textMessage);

            Notification notification = mBuilder.build();

            sNotificationManager.notify(messageId.hashCode(), notification);
            if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
                SrnRichNotificationManager.setRouteCondition(notification);
            }
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
            // Unlike the SMS path, a duplicate messageId skips confirmation, because this call
            // sits inside the new-message branch.
            if(isConfirmable) {
                confirmGroupPushReceived(messageId);
            }
        }
        DBHelper.closeRealmInstance(realm);
    }

    /**
     * Fragment-target twin of createNotificationPushGroupAds, with the same duplicate and
     * confirmation rules.
     */
    static void createNotificationPushGroupAdsFragment(String textMessage, String url, String messageId,
                                               boolean isConfirmable, Class<? extends Fragment> targetFragment) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }

        boolean isDoNotCreateNotification;
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<OnlineOrder> existMessages = realm.where(OnlineOrder.class).equalTo("messageId", messageId).findAll();
        isDoNotCreateNotification = existMessages.size() > 0;

        if(!isDoNotCreateNotification){
            OnlineOrder match = new OnlineOrder();
            match.setType(2);
            match.setMessageId(messageId);
            match.setTargetUrl(url);

            match.setCargoDescription(textMessage);
            match.setDateCreated(System.currentTimeMillis());

            match.setIsNew(true);
            realm.beginTransaction();
            realm.copyToRealm(match);
            realm.commitTransaction();

            Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);
            notificationIntent.putExtra("targetActivity", targetFragment);
            notificationIntent.putExtra("messageId", messageId);
            notificationIntent.putExtra("notificationType", 2);

            NotificationCompat.Builder mBuilder = getDefaultBuilder()
                    .setContentIntent(PendingIntent.getActivity(sAppContext, getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setContentText(textMessage);

            Notification notification = mBuilder.build();

            sNotificationManager.notify(messageId.hashCode(), notification);
            if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
                SrnRichNotificationManager.setRouteCondition(notification);
            }
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
            if(isConfirmable) {
                confirmGroupPushReceived(messageId);
            }
        }
        DBHelper.closeRealmInstance(realm);
    }

    /**
     * Shows an ongoing greeting for the warehouse whose ref a beacon scan reported, using the
     * warehouse number in the message text.
     */
    public static void createNotificationPushBeacon(String wareHouseRef) {
        Log.i();
        // Zero doubles as the "not found" marker, so a missing ref and a stored number of 0 are
        // both rejected below.
        int wareHouseNumber = 0;
        Realm realm = DBHelper.getRealmInstance();
        WareHouse wareHouse = (WareHouse) DBHelper.find(realm, WareHouse.class, "ref", wareHouseRef);
        if(wareHouse != null){
            wareHouseNumber = wareHouse.getNumber();
        }
        DBHelper.closeRealmInstance(realm);

        if(wareHouseNumber == 0){
            Log.i("Invalid WareHouse number! Ref: " + wareHouseRef);
            Crashlytics.log("Invalid WareHouse number! Ref: " + wareHouseRef);
            return;
        }

        String message = ResHelper.getString(R.string.beacon_detection_welcome_message, wareHouseNumber);
        Log.i("body: " + message);

        Intent notificationIntent = new Intent(sAppContext, NotificationActivity.class);

        Bundle bundle = new Bundle();
        // On tablets the greeting opens as a fragment class and on phones as an activity class,
        // under the same extra key.
        notificationIntent.putExtra("targetActivity",
                NovaPoshtaApp.isTablet() ? BeaconWareHouseGreetingFragment.class : BeaconWareHouseGreetingActivity.class);

        bundle.putString("beaconWareHouseRef", wareHouseRef);

        // The fixed key travels with the intent so the opened screen has the id it needs to cancel
        // this ongoing notification.
        bundle.putInt("notificationId", BeaconScanService.BEACON_WAREHOUSE_NOTIFICATION_KEY);
        notificationIntent.putExtras(bundle);

        // A fixed request code and FLAG_UPDATE_CURRENT make repeated detections reuse one
        // PendingIntent and refresh its extras.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(sAppContext,
                BeaconScanService.BEACON_WAREHOUSE_NOTIFICATION_KEY, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Ongoing and not auto-cancelled, so it stays until cancelNotification is called with the
        // beacon key; alert-once keeps updates to the same id silent.
        NotificationCompat.Builder mBuilder = getDefaultBuilder()
                .setContentIntent(notificationPendingIntent)
                .setContentText(message)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // Posting under the same fixed id replaces the previous greeting instead of adding another
        // one.
        sNotificationManager.notify(BeaconScanService.BEACON_WAREHOUSE_NOTIFICATION_KEY, notification);
        if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
            SrnRichNotificationManager.setRouteCondition(notification);
        }
        Log.i("Created Warehouse Beacon Notification");
    }

    /**
     * Gives the common base for every notification: icons, app name as title, auto-cancel, accent
     * colour, plus sound and vibration chosen from the user profile and the hour.
     */
    public static NotificationCompat.Builder getDefaultBuilder() {
        UserProfile mUserProfile = UserProfile.getInstance();

        String tone = mUserProfile.notificationSound;
        boolean isVibro = mUserProfile.isPushVibroEnabled;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(sAppContext)
                .setSmallIcon(R.drawable.ic_stat_notification_bird)
                .setLargeIcon(ImageUtils.getBitmapFromResources(sAppContext, R.drawable.app_icon))
                .setContentTitle(sAppContext.getString(R.string.app_name))
                .setAutoCancel(true)
                .setColor(ResHelper.getColor(R.color.red));

        // The hour comes from the device clock and time zone at the moment the builder is created.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Quiet hours (22:00 - 8:00): lights only, no sound or vibration
        if (hour < 8 || hour >= 22) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else if (!TextUtils.isEmpty(tone)) {
            mBuilder.setDefaults(isVibro ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS);
            mBuilder.setSound(Uri.parse(tone));
        } else {
            // With no tone set, the default sound is added. For example, at 10:00 with vibration
            // off, the defaults are lights and sound.
            mBuilder.setDefaults((isVibro ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS) | Notification.DEFAULT_SOUND);
        }

        return mBuilder;
    }

    /**
     * Always queues the confirmation through PostponeHelper and never sends it directly, unlike
     * the group confirmation.
     */
    public static void confirmPushSMSReceived(final String messageId) {
        if(TextUtils.isEmpty(messageId)){
            Crashlytics.log("Empty messageId(GCM-SMS) from GCM: " + messageId);
            return;
        }
        PostponeHelper.registerConfirmPushSMSRequest(messageId);
    }

    /**
     * Sends the confirmation at once when the network is available and falls back to the postponed
     * queue when offline or when the request fails.
     */
    public static void confirmGroupPushReceived(final String messageId) {
        if(TextUtils.isEmpty(messageId)){
            Crashlytics.log("Empty messageId(GCM-GROUP) from GCM: " + messageId);
            return;
        }
        if(NovaPoshtaApp.isNetworkAvailable()) {
            APIHelper.groupPushConfirmRequest(new Callback<RegisterPushResponse>() {
                @Override
                public void success(RegisterPushResponse registerPushResponse, Response response) {

                }

                @Override
                public void failure(RetrofitError error) {
                    // The messageId captured from the enclosing method is queued, so the retry
                    // confirms the same message.
                    PostponeHelper.registerConfirmPushGroupRequest(messageId);
                }
            }, messageId);
        } else {
            PostponeHelper.registerConfirmPushGroupRequest(messageId);
        }
    }

    /**
     * Removes a notification by the id it was posted with, such as the hash-based ids or the fixed
     * beacon key.
     */
    public static void cancelNotification(int notificationId){
        Log.i("notificationId: " + notificationId);
        sNotificationManager.cancel(notificationId);
    }

    /**
     * Derives the request code from the clock, so PendingIntents created at different times
     * usually get different codes and FLAG_UPDATE_CURRENT does not overwrite an earlier
     * notification's extras.
     */
    public static int getRequestCode() {
        return (int) System.currentTimeMillis() % Integer.MAX_VALUE;
    }
}
