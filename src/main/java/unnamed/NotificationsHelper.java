/*
 * Turns push data into a system notification or, when a foreground activity is passed, into an
 * in-app dialog. It also keeps the notification channel in step with the user's chosen sound. Each
 * show method checks its required fields and builds an Intent for NotificationActivity whose
 * extras name the screen to open. It then either posts a notification made by
 * createNotificationBuilder through postNotification, or shows a dialog whose button starts that
 * Intent. The static context and NotificationManager are set by initialize and read by the other
 * methods, so initialize must run first. The channel id lives in PreferenceStore and is raised by
 * one each time updateChannelSound or createFallbackChannel builds a new channel.
 */
package unnamed;

import ua.selnezo.event.UpdateMessagesCountEvent;
import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;

import com.afollestad.materialdialogs.DialogAction;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.Calendar;
import java.util.regex.Matcher;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.activity.ShoppingLinkActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.firebase.gcm.NotificationButtonReceiver;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.promo_subscribe.PromoSubscribeActivity;

public abstract class NotificationsHelper {

    /**
     * Application context rather than an activity, so this static field is tied to no screen; set
     * once by initialize.
     */
    private static Context appContext;
    /**
     * Null until initialize runs; the null check there turns later initialize calls into no-ops,
     * and the posting and cancel methods dereference it.
     */
    private static NotificationManager notificationManager;

    public static void initialize(Context context) {
        // Only the first call does any work; a later call with another context leaves appContext
        // unchanged.
        if (notificationManager == null) {
            appContext = context.getApplicationContext();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (VersionUtils.isAtLeast(Build.VERSION_CODES.O)) {
                String name = ResourceStrings.getString(R.string.notifications_channel_description);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Uses the stored id ("channel_1" on a fresh install); calling
                // createNotificationChannel again for an existing id does not change that
                // channel's sound or importance.
                NotificationChannel channel = new NotificationChannel(getChannelId(), name, importance);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static boolean areNotificationsEnabled() {
        // Reads appContext, so it needs initialize to have run.
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    public static void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * To remove a notification posted here, pass the id postNotification received, e.g.
     * Math.abs(docNumber.hashCode()) for document alerts.
     */
    public static void cancelNotification(int notificationId) {
        Logger3.debug("notificationId: " + notificationId);
        notificationManager.cancel(notificationId);
    }

    /**
     * Makes a high-importance channel with no custom sound under the next id and stores that id,
     * so later notifications leave the current channel.
     */
    private static void createFallbackChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = ResourceStrings.getString(R.string.notifications_channel_description);
            String[] splitChannelId = getChannelId().split("_");
            // Ids must look like prefix_number: "channel_2" becomes "channel_3"; an id with no
            // underscore or a non-numeric suffix throws here.
            String id = splitChannelId[0] + "_" + (Integer.parseInt(splitChannelId[1]) + 1);
            // Stored first, so getChannelId and withCurrentChannel return the new id from now on.
            PreferenceStore.getInstance().putString("notificationsChannelId", id);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Before Android O there are no channels, so the notification comes back unchanged; otherwise
     * recoverBuilder rebuilds it from the built Notification with the stored channel id, which
     * lets a retry reach a newly made channel.
     */
    private static Notification withCurrentChannel(Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return notification;
        return Notification.Builder.recoverBuilder(appContext, notification).setChannelId(getChannelId()).build();
    }

    /**
     * Returns false when the profile has no custom sound or the sound URI cannot be granted; below
     * Android O it returns true without touching any channel, because sound there is set per
     * notification in createNotificationBuilder.
     */
    public static boolean updateChannelSound() {
        String uriString = UserProfile.getInstance().notificationSound;
        if (TextUtils.isEmpty(uriString)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = ResourceStrings.getString(R.string.notifications_channel_description);
            String[] splitChannelId = getChannelId().split("_");
            // A channel's sound cannot be changed once created, so the sound goes on a new channel
            // whose id is the stored one plus one, e.g. "channel_1" to "channel_2".
            String id = splitChannelId[0] + "_" + (Integer.parseInt(splitChannelId[1]) + 1);
            // The id is stored before the permission step, so it is already in place when the
            // SecurityException branch returns false.
            PreferenceStore.getInstance().putString("notificationsChannelId", id);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            Uri uri = Uri.parse(uriString);
            // Marks the sound as a notification event played on the notification stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build();
            try {
                // Keeps read access to the sound URI across restarts so the system can play it for
                // the channel; a URI that offers no persistable grant throws SecurityException and
                // no channel is created.
                appContext.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                channel.setSound(uri, audioAttributes);
                notificationManager.createNotificationChannel(channel);
            } catch (SecurityException se) {
                ErrorLogger.logException(se);
                return false;
            }
        }
        return true;
    }

    /**
     * On Android O and later with a custom sound, tries up to three posts; in every other case it
     * posts once and any exception reaches the caller.
     */
    private static void postNotification(int notificationId, Notification notification) {
        boolean emptyNotificationSound = TextUtils.isEmpty(UserProfile.getInstance().notificationSound);
        if (VersionUtils.getSdkInt() >= Build.VERSION_CODES.O && !emptyNotificationSound) {
            // On failure retry with a channel carrying the custom sound, then with a fresh channel
            boolean updateChannelSound = false;
            try {
                // Worked case with stored id "channel_1": if this throws, updateChannelSound
                // stores "channel_2" and, on success, the rebuilt notification is posted again; if
                // that also fails or is skipped, createFallbackChannel moves to "channel_3" with
                // no sound and a last post is tried, whose failure is only logged.
                notificationManager.notify(notificationId, notification);
                updateChannelSound = true;
            } catch (SecurityException se) {
                ErrorLogger.logException(se);
            }
            if (!updateChannelSound) {
                boolean channelUpdated = updateChannelSound();
                if (channelUpdated) {
                    notification = withCurrentChannel(notification);
                    try {
                        notificationManager.notify(notificationId, notification);
                        updateChannelSound = true;
                    } catch (SecurityException se) {
                        // leave updateChannelSound=false
                    }
                }
                if (!updateChannelSound) {
                    createFallbackChannel();
                    notification = withCurrentChannel(notification);
                    try {
                        notificationManager.notify(notificationId, notification);
                    } catch (SecurityException se) {
                        ErrorLogger.logException(se);
                    }
                }
            }
        } else {
            notificationManager.notify(notificationId, notification);
        }
        // Runs after every path, including a failed last retry, and is given the most recent
        // notification, which may have been rebuilt for a new channel.
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.KITKAT)) {
            SrnRichNotificationManager.setRouteCondition(notification);
        }
    }

	/**
	 * Shows a delivery-status update for a tracked document, as a notification when activity is
	 * null or as a dialog otherwise, then posts UpdateMessagesCountEvent and asks DocumentUpdater
	 * to refresh the document.
	 */
	static void showDocumentUpdateNotification(final BaseActivity activity, final String docNumber, final String message, final String buttonText, final PollRequest pollRequest,
											   final boolean isOnlinePayment, final long receivedTime, final boolean needToUpdateByGcm, final String clickAction) {
        // Both the number and the text are required; only the number is logged.
        if (TextUtils.isEmpty(docNumber) || TextUtils.isEmpty(message)) {
            ErrorLogger.logError("No document number from FCM: " + docNumber);
            return;
        }
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments statusDocuments = DBHelper.findObjectInDb(realm, StatusDocuments.class, "number", docNumber);
        String deliveryText = message;
        // A push counts only when the document is stored locally and its status code passes
        // StatusCodeUtils.isTracking; unknown numbers are logged and dropped below.
        final boolean isDocumentShopping = statusDocuments != null && StatusCodeUtils.isTracking(statusDocuments.getStatusCode());
        if (isDocumentShopping) {
            String deliveryName = statusDocuments.getDeliveryName();
            if (!TextUtils.isEmpty(deliveryName)) {
                // replaceFirst treats docNumber as a regular expression, so regex characters in it
                // are not taken literally; deliveryName is quoted and inserted as is.
                deliveryText = message.replaceFirst(docNumber, Matcher.quoteReplacement(deliveryName));
            }
        }
        // Closed on both return paths, after deliveryName has been read from the found object.
        DBHelper.closeRealmInstance(realm);
        if (!isDocumentShopping) {
            ErrorLogger.logError("NotificationsHelper.createNotificationTracking(): document is not tracking: " + docNumber);
            return;
        }
        // Phones and tablets get different detail screens; NotificationActivity receives the
        // chosen class as the targetActivity extra.
        Class<?> targetActivity = DeviceUtils.isTablet() ? ModernTrackDetailsActivity.class : TrackDeliveryDetailsActivity.class;
        final Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
	    targetIntent.putExtra("clickAction", clickAction);
        targetIntent.putExtra("DocNumber", docNumber);
        targetIntent.putExtra("onlinePayment", isOnlinePayment);
        targetIntent.putExtra("PollRequest", pollRequest);
        // A clock-based request code gives each alert its own PendingIntent; FLAG_IMMUTABLE
        // supplies the explicit mutability flag that newer Android releases require.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Only when the push asks for it, the number is saved through
        // setBeaconScanAllPermissionsKey before anything is shown.
        if (needToUpdateByGcm) {
            AppPreferences2.setBeaconScanAllPermissionsKey(docNumber);
        }
        if (activity == null) {
            NotificationCompat.Builder builder = createNotificationBuilder()
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(deliveryText))
                    .setContentText(deliveryText);
            if (!TextUtils.isEmpty(buttonText)) {
                builder.addAction(R.drawable.ic_track, buttonText, contentIntent);
            }
            Notification notification = builder.build();
            // The id comes from the document number, so a later push for the same document
            // replaces this notification instead of adding a new one.
            postNotification(Math.abs(docNumber.hashCode()), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, deliveryText, (dialog, which) -> launchDocumentIntent(activity, targetIntent, dialog, which));
        }
        EventBus2.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        long passedTime = System.currentTimeMillis() - receivedTime;
        // This test only decides whether to log; the refresh below runs at any age, e.g. a push
        // received 20 minutes ago still triggers it but logs nothing.
        if (passedTime < DateUtils.MINUTE_IN_MILLIS * 15) {
            Logger3.debug("UserDocumentsHelper.updateDocumentByGcm(" + docNumber
                    + ") called within 15 minutes since push received");
        }
        DocumentUpdater.updateDocumentByGcm(docNumber);
    }

	/**
	 * Handles a poll push for a document, and only when a user profile is set. With no stored
	 * document, or with an ordered key other than -1, it shows an accept prompt routed to
	 * NotificationButtonReceiver. Otherwise it hands off to a document update three seconds later.
	 */
	static void showDocumentPollNotification(final BaseActivity activity, final String docNumber, final String message, int notificationServiceOrderedKey,
											 final PollRequest pollRequest, final boolean isOnlinePayment, final long receivedTime, final boolean needToUpdateByGcm, final String clickAction) {
        Logger3.trace();
        if (TextUtils.isEmpty(docNumber) || TextUtils.isEmpty(message)) {
            ErrorLogger.logError("No document number from FCM: " + docNumber);
            return;
        }
        final int notificationId = Math.abs(docNumber.hashCode());
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments statusDocuments = DBHelper.findObjectInDb(realm, StatusDocuments.class, "number", docNumber);
        // isDocumentTracking is true when no stored document has this number.
        boolean isDocumentTracking = statusDocuments == null;
        DBHelper.closeRealmInstance(realm);
        // Without a profile nothing is shown, refreshed or stored.
        if (UserProfile.getInstance().isProfileSet()) {
            final String buttonText = isOnlinePayment ? appContext.getString(R.string.notification_button_text_track) : appContext.getString(R.string.notification_button_text_check);
            // Cases: stored document with key 5 shows the prompt; stored document with key -1
            // takes the delayed path; no stored document shows the prompt for any key.
            if (isDocumentTracking || notificationServiceOrderedKey != -1) {
				Intent intent = new Intent(appContext, NotificationButtonReceiver.class);
                Bundle bundle = new Bundle();
                bundle.putString("DocNumber", docNumber);
                bundle.putBoolean("onlinePayment", isOnlinePayment);
                // The receiver gets the same id the notification is posted under.
                bundle.putInt("notificationId", notificationId);
                bundle.putInt("notification_service_ordered_key", notificationServiceOrderedKey);
                bundle.putSerializable("PollRequest", pollRequest);
                bundle.putString("clickAction", clickAction);
                intent.putExtras(bundle);
                intent.setAction("action.accept");
                int requestCode = nextRequestCode();
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent matching this intent and
                // request code before making the new one.
                PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Here the save and refresh run before the prompt appears; on the delayed path
                // both happen inside showDocumentUpdateNotification.
                if (needToUpdateByGcm) {
                    AppPreferences2.setBeaconScanAllPermissionsKey(docNumber);
                    DocumentUpdater.updateDocumentByGcm(docNumber);
                }
                if (activity == null) {
                    Notification notification = createNotificationBuilder()
                            .setContentIntent(contentIntent)
                            .setContentText(message)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .addAction(R.drawable.ic_track, buttonText, contentIntent)
                            .build();
                    postNotification(notificationId, notification);
                } else {
                    // With an activity, the prompt is a dialog whose action sends the same
                    // broadcast as the notification button.
                    activity.showThreeFieldDialog(null, message, buttonText, (dialog, which) -> broadcastIntentOnAction(activity, intent, dialog, which));
                }
            } else {
                 // Runs on the main handler after 3000 ms and then passes through all of
                 // showDocumentUpdateNotification's checks, including the isTracking status test.
                 NovaPoshtaApp.mainHandler.postDelayed(() -> notifyDocumentUpdateDelayed(activity, docNumber, message, buttonText, pollRequest, isOnlinePayment, receivedTime, needToUpdateByGcm, clickAction), DateUtils.SECOND_IN_MILLIS * 3);
            }
        }
    }

    private static void notifyDocumentUpdateDelayed(final BaseActivity activity, final String docNumber, final String message, final String buttonText, final PollRequest pollRequest, final boolean isOnlinePayment, final long receivedTime, final boolean needToUpdateByGcm, final String clickAction) {
		// Callback target for the delayed post; it forwards every argument unchanged.
		showDocumentUpdateNotification(activity, docNumber, message, buttonText, pollRequest, isOnlinePayment, receivedTime, needToUpdateByGcm, clickAction);
    }

    private static void broadcastIntentOnAction(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        // Dialog action that sends the receiver intent from the activity; dialog and which are
        // ignored.
        activity.sendBroadcast(intent);
    }

	/**
	 * Like showDocumentUpdateNotification, but it only needs the document to be stored, with no
	 * status test. It carries no PollRequest and uses notificationTitle's hash as the id, so
	 * notificationTitle must be non-null when no activity is given.
	 */
	static void showTrackingDetailsNotification(final BaseActivity activity, final String docNumber, final String message, final String notificationTitle,
												final boolean isOnlinePayment, final String clickAction) {
        if (TextUtils.isEmpty(docNumber) || TextUtils.isEmpty(message)) {
            ErrorLogger.logError("No document number or message from FCM: " + docNumber);
            return;
        }
        String deliveryText = message;
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments statusDocuments = DBHelper.findObjectInDb(realm, StatusDocuments.class, "number", docNumber);
        // Existence alone counts here; the status code is not checked.
        final boolean isDocumentTracking = statusDocuments != null;
        if (isDocumentTracking) {
            String deliveryName = statusDocuments.getDeliveryName();
            if (!TextUtils.isEmpty(deliveryName)) {
                deliveryText = message.replaceFirst(docNumber, Matcher.quoteReplacement(deliveryName));
            }
        }
        DBHelper.closeRealmInstance(realm);
        if (!isDocumentTracking) {
            ErrorLogger.logError("NotificationsHelper.createNotificationTrackDetails(): " +
                    "document is not tracking: " + docNumber);
            return;
        }
        Class<?> targetActivity = DeviceUtils.isTablet() ? ModernTrackDetailsActivity.class : TrackDeliveryDetailsActivity.class;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
	    targetIntent.putExtra("clickAction", clickAction);
		targetIntent.putExtra("DocNumber", docNumber);
        targetIntent.putExtra("onlinePayment", isOnlinePayment);
        if (activity == null) {
            PendingIntent contentIntent = PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = createNotificationBuilder()
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(deliveryText))
                    .setContentText(deliveryText);
            Notification notification = builder.build();
            // Alerts sharing a title share an id, so each one replaces the last.
            postNotification(notificationTitle.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, deliveryText, (dialog, which) -> {
                launchTrackingIntent(activity, targetIntent, dialog, which);
            });
        }
        EventBus2.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        // The refresh runs after either kind of display.
        DocumentUpdater.updateDocumentByGcm(docNumber);
    }

    private static void launchTrackingIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        // Each launch helper starts the prepared intent from the activity and ignores dialog and
        // which; they differ only in name.
        activity.startActivity(intent);
    }

    private static void launchDocumentIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

    private static void launchWalletIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

    private static void launchPromoIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

	/**
	 * Shows an incoming message with notificationType 2; an empty messageId drops the push, while
	 * an empty message is still shown.
	 */
	static void showMessageNotification(final BaseActivity activity, final String message, final String notificationTitle, final String messageId, final String clickAction) {
        if (TextUtils.isEmpty(messageId)) return;
        Class<?> targetActivity = DeviceUtils.isTablet() ? OnlineMessageFragment.class : MessagesListActivity.class;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
	    targetIntent.putExtra("clickAction", clickAction);
	    targetIntent.putExtra("messageId", messageId);
        targetIntent.putExtra("notificationType", 2);
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentIntent(PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (activity == null) {
            Notification notification = builder.build();
            // Ids come from messageId, so a repeated message replaces its earlier notification.
            postNotification(messageId.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, message, (dialog, which) -> {
                launchMessageIntent(activity, targetIntent, dialog, which);
            });
        }
        // The count event is posted after both the notification and the dialog path.
        EventBus2.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
    }

    private static void launchMessageTypeIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

    private static void launchMessageIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

    /**
     * Text-message variant: it needs both messageId and message, sets notificationType 1 and adds
     * no clickAction extra.
     */
    static void showMessageTextNotification(final BaseActivity activity, final String message, final String messageId) {
        if (TextUtils.isEmpty(messageId) || TextUtils.isEmpty(message)) {
            return;
        }
        Class<?> targetActivity = DeviceUtils.isTablet() ? OnlineMessageFragment.class : MessagesListActivity.class;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
        targetIntent.putExtra("messageId", messageId);
        targetIntent.putExtra("notificationType", 1);
        if (activity == null) {
            PendingIntent contentIntent = PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = createNotificationBuilder()
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message).build();
            postNotification(messageId.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, message, ((dialog, which) -> {
                launchMessageTypeIntent(activity, targetIntent, dialog, which);
            }));
        }
        EventBus2.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
    }

    /**
     * With an activity present it opens NotificationActivity at once, without a dialog. No
     * UpdateMessagesCountEvent is posted here.
     */
    static void showPollRequestNotification(final BaseActivity activity, final String message, final String messageId, final PollRequest pollRequest,
											final String  clickAction) {
		// An empty messageId drops the push; NotificationActivity is named as its own
		// targetActivity.
		if (TextUtils.isEmpty(messageId)) return;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", NotificationActivity.class);
	    targetIntent.putExtra("clickAction", clickAction);
	    targetIntent.putExtra("messageId", messageId);
        targetIntent.putExtra("PollRequest", pollRequest);
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentIntent(PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (activity == null) {
            Notification notification = builder.build();
            postNotification(messageId.hashCode(), notification);
        } else {
            activity.startActivity(targetIntent);
        }
    }

	/**
	 * Opens url either in an outside app or in the in-app web view, presented under title.
	 */
	public static void showLinkNotification(BaseActivity activity, String title, String url, String messageId, String isExternal, String clickAction) {
        if (TextUtils.isEmpty(messageId)) return;
        // Normalized before the baseUrl prefix test, so the test sees the same form that is
        // opened.
        url = UrlUtils.normalize(url);
        Intent targetIntent;
        // Any non-empty isExternal, "false" included, selects the outside path, but links starting
        // with ShoppingLinkActivity.baseUrl always stay in the app. Example: isExternal "1" with a
        // link elsewhere gives ACTION_VIEW; the same link with isExternal empty goes to the web
        // view.
        if (!TextUtils.isEmpty(isExternal) && !url.startsWith(ShoppingLinkActivity.baseUrl)) {
	        // A bare ACTION_VIEW lets the system pick the handler and carries no messageId or
	        // clickAction extra.
	        targetIntent = new Intent(Intent.ACTION_VIEW);
	        targetIntent.setData(Uri.parse(url));
        } else {
            Class<?> targetActivity = DeviceUtils.isTablet() ? WebViewFragment.class : WebViewActivity.class;
	        targetIntent = new Intent(appContext, NotificationActivity.class);
	        targetIntent.putExtra("targetActivity", targetActivity);
	        targetIntent.putExtra("clickAction", clickAction);
	        targetIntent.putExtra("messageId", messageId);
	        targetIntent.putExtra("url", url);
	        targetIntent.putExtra("title", title);
        }
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentIntent(PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setContentText(title);
        if (activity == null) {
	        Notification notification = builder.build();
	        postNotification(messageId.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, title, ((dialog, which) -> {
                launchLinkIntent(activity, targetIntent, dialog, which);
            }));
        }
    }

    private static void launchLinkIntent(BaseActivity activity, Intent intent, MaterialDialog dialog, DialogAction which) {
        activity.startActivity(intent);
    }

    /**
     * Returns "channel_1" until a new channel is made; its prefix_number shape is what the two
     * id-raising methods parse.
     */
    public static String getChannelId() {
        return PreferenceStore.getInstance().getString("notificationsChannelId", "channel_1");
    }

    /**
     * On Android O and later only the channel id is set, because sound, vibration and lights then
     * come from the channel; below O they are set here from the profile.
     */
    public static NotificationCompat.Builder createNotificationBuilder() {
        UserProfile userProfile = UserProfile.getInstance();
        String notificationSound = userProfile.notificationSound;
        boolean vibroMode = userProfile.isPushVibroEnabled;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setLargeIcon(BitmapUtils.decodeResource(appContext, R.drawable.ic_launcher_big))
                .setContentTitle(appContext.getString(R.string.app_name))
                .setAutoCancel(true)
                .setColor(ResourceStrings.getColor(R.color.colorPrimaryDark));
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.O)) {
            builder.setChannelId(getChannelId());
        } else {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Quiet hours below Android O: from 08:00 to 21:59 local time an alert may sound or
            // vibrate; hour 22 fails the test and gets lights only.
            final boolean fromTo = hour >= 8 && hour < 22;
            if (fromTo) {
                // Vibration when vibroMode is on, default lights otherwise; a custom sound is then
                // added on top.
                builder.setDefaults(vibroMode ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS);
                if (!TextUtils.isEmpty(notificationSound)) {
                    builder.setSound(Uri.parse(notificationSound));
                } else {
                    // With no custom sound, the default sound is combined with vibration or
                    // lights, replacing the defaults set just above.
                    int defaults = Notification.DEFAULT_SOUND | (vibroMode ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS);
                    builder.setDefaults(defaults);
                }
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            }
        }
        return builder;
    }

    public static int nextRequestCode() {
        // The cast applies before %, so the low 32 bits of the millisecond clock are reduced;
        // calls within the same millisecond get the same code.
        return (int) System.currentTimeMillis() % Integer.MAX_VALUE;
    }

	/**
	 * Wallet alert: notificationTitle is the required key, the messageId extra and the
	 * notification id, while message is both the shown text and the title extra; no count event is
	 * posted.
	 */
	public static void showWalletNotification(final BaseActivity activity, final String message, final String notificationTitle, final String clickAction) {
        if (TextUtils.isEmpty(notificationTitle)) return;
        Class<?> targetActivity = DeviceUtils.isTablet() ? ProfileFragment2.class : CabinetActivity.class;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
	    targetIntent.putExtra("clickAction", clickAction);
	    targetIntent.putExtra("messageId", notificationTitle);
        targetIntent.putExtra("title", message);
        targetIntent.putExtra("SHOW_WALLET", true);
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentIntent(PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (activity == null) {
        Notification notification = builder.build();
        postNotification(notificationTitle.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, message, (dialog, which) -> {
                launchWalletIntent(activity, targetIntent, dialog, which);
            });
        }
    }

	/**
	 * Promo alert built like the wallet one, but it sets notificationType 8 and targets the promo
	 * screen.
	 */
	public static void showPromoNotification(final BaseActivity activity, final String message, final String notificationTitle, final String clickAction) {
        if (TextUtils.isEmpty(notificationTitle)) return;
        Class<?> targetActivity = DeviceUtils.isTablet() ? PromoFragment.class : PromoSubscribeActivity.class;
        Intent targetIntent = new Intent(appContext, NotificationActivity.class);
        targetIntent.putExtra("targetActivity", targetActivity);
	    targetIntent.putExtra("clickAction", clickAction);
	    targetIntent.putExtra("messageId", notificationTitle);
        targetIntent.putExtra("title", message);
        targetIntent.putExtra("notificationType", 8);
        NotificationCompat.Builder builder = createNotificationBuilder()
                .setContentIntent(PendingIntent.getActivity(appContext, nextRequestCode(), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        if (activity == null) {
            Notification notification = builder.build();
            postNotification(notificationTitle.hashCode(), notification);
        } else {
            activity.showSimpleDialogWithTitle(null, message, (dialog, which) -> {
                launchPromoIntent(activity, targetIntent, dialog, which);
            });
        }
    }
}
