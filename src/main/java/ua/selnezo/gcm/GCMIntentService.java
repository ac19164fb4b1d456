/*
 * Turns incoming cloud messaging intents into user notifications. The intent is dropped unless the
 * database has been restored and the user has push information enabled; after that every extra is
 * logged and GoogleCloudMessaging reports the message type. Data messages are further gated on app
 * initialization and then routed by their "product" extra to NotificationsHelper builders. Phones
 * get activity targets and tablets get fragment targets. Deleted, send-error, unknown and empty
 * messages are only logged.
 */
package ua.selnezo.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.fragments.MessagesListFragment;
import unnamed.TrackDeliveryDetailsFragment;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.LoginWithPhoneHelper;
import unnamed.NotificationsHelper;

/**
 * Handles cloud messaging intents handed over by GCMReceiver. The wake lock it took is released
 * before onHandleIntent returns.
 */
public class GCMIntentService extends IntentService {
    private static final String TAG = GCMIntentService.class.getSimpleName();

    public GCMIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Until the database is restored, incoming pushes are dropped without a notification.
        if (!DBHelper.isDBRestored()) {
            GCMReceiver.completeWakefulIntent(intent);
            return;
        }
        UserProfile userProfile = UserProfile.getInstance();
        // A user who turned off push information gets nothing, and the push is not kept for later.
        if (!userProfile.isPushInformEnabled) {
            GCMReceiver.completeWakefulIntent(intent);
            return;
        }

        Bundle extras = intent.getExtras();
        // Every extra is logged with its value, including the notification body.
        for (String key : extras.keySet()) {
            Log.i("key: " + key + " value: " + extras.get(key));
        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Log.i(TAG, "GCM type: " + messageType + " extras: " + extras);

        // An intent with no extras skips the switch and is only logged as EMPTY.
        if (!extras.isEmpty()) {
            switch (messageType) {
                case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
                    // Initialization is checked only for data messages, since only they touch app
                    // data and build notifications.
                    if (!NovaPoshtaApp.isInitialized()) {
                        String errtxt = "Ignoring incoming push due to incorrect app state - DB is not initialized";
                        Crashlytics.log(errtxt);
                        GCMReceiver.completeWakefulIntent(intent);
                        return;
                    }

                    String product = extras.getString("product");
                    String fromSenderID = extras.getString("from");
                    Log.i("MESSAGE_TYPE_MESSAGE, product: " + product + ", fromSenderID: " + fromSenderID);

                    // A data message without a product key cannot be routed, so it is logged and
                    // dropped.
                    if (TextUtils.isEmpty(product)) {
                        String text = "CM without product key";
                        Log.w(text);
                        Crashlytics.log(text);
                        GCMReceiver.completeWakefulIntent(intent);
                        return;
                    }

                    if (product.equals("tracking")) {
                        // A tracking push is shown only when it carries a document number, and it
                        // passes the body and status_code along. A phone notification opens
                        // TrackDeliveryDetailsActivity, and a tablet one opens
                        // TrackDeliveryDetailsFragment.
                        if (!TextUtils.isEmpty(extras.getString("number"))) {
                            if (!NovaPoshtaApp.isTablet()) {
                                NotificationsHelper.createNotificationTracking(extras.getString("number"), TrackDeliveryDetailsActivity.class,
                                        extras.getString("gcm.notification.body"), extras.getString("status_code"));
                            } else {
                                NotificationsHelper.createNotificationTracking(extras.getString("number"), TrackDeliveryDetailsFragment.class,
                                        extras.getString("gcm.notification.body"), extras.getString("status_code"));
                            }
                        }
                    } else if (product.equals("notice_of_order_creation")) {
                        // Unlike tracking, order-creation pushes are built without first checking
                        // that "number" is present.
                        NotificationsHelper.createDocumentPush(extras.getString("number"), extras.getString("gcm.notification.body"));
                    } else if (product.equals("push_sms")) {
                        if (!NovaPoshtaApp.isTablet()) {
                            // The message_id extra is passed along with the body; phones open
                            // MessagesListActivity and tablets open MessagesListFragment.
                            NotificationsHelper.createNotificationPushSms(extras.getString("gcm.notification.body"), MessagesListActivity.class, extras.getString("message_id"));
                        } else {
                            NotificationsHelper.createNotificationPushSmsFragment(extras.getString("gcm.notification.body"), MessagesListFragment.class, extras.getString("message_id"));
                        }
                        // An analytics event is sent for every push_sms after its notification is
                        // created.
                        GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_received_sms_push));
                        String body = extras.getString("gcm.notification.body");
                        // When the body contains the auth-code pattern from resources, the whole
                        // body is passed to LoginWithPhoneHelper.getLoginNumber.
                        if (!TextUtils.isEmpty(body) && body.contains(ResHelper.getString(R.string.successful_auth_code_pattern))) {
                            LoginWithPhoneHelper.getLoginNumber(body);
                        }
                    } else if (product.equals("group_sending")) {

                        // Confirmable only when the extra exists and equals exactly "1"; values
                        // such as "true" or "0" give false.
                        boolean confirmable = extras.containsKey("confirmable") && TextUtils.equals(extras.getString("confirmable"), "1");

                        if (!NovaPoshtaApp.isTablet()) {
                            NotificationsHelper.createNotificationPushGroupAds(extras.getString("gcm.notification.body"), extras.getString("target_url"), extras.getString("message_group_id"), confirmable, MessagesListActivity.class);
                        } else {
                            NotificationsHelper.createNotificationPushGroupAdsFragment(extras.getString("gcm.notification.body"), extras.getString("target_url"), extras.getString("message_group_id"), confirmable, MessagesListFragment.class);
                        }
                    }
                    // Products other than the four handled above fall through here without any
                    // notification.
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_DELETED:
                    // Deleted messages are ignored
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR:
                    // Send errors go only to Crashlytics, not to the local log.
                    Crashlytics.log("GCMIntentService.onHandleIntent(): GoogleCloudMessaging type is SEND_ERROR: " + messageType + "\nextras: " + extras);
                    break;
                default:
                    // Unknown types are written to both the local log and Crashlytics, together
                    // with the full extras.
                    Log.i("GCMIntentService.onHandleIntent(): GoogleCloudMessaging type is UNKNOWN: " + messageType + "\nextras: " + extras);
                    Crashlytics.log("GCMIntentService.onHandleIntent(): GoogleCloudMessaging type is UNKNOWN: " + messageType + "\nextras: " + extras);
                    break;
            }
        } else {
            Log.i("GCMIntentService.onHandleIntent(): GoogleCloudMessaging type is EMPTY: " + messageType + "\nextras: " + extras);
            Crashlytics.log("GCMIntentService.onHandleIntent(): GoogleCloudMessaging type is EMPTY: " + messageType + "\nextras: " + extras);
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMReceiver.completeWakefulIntent(intent);
    }
}
