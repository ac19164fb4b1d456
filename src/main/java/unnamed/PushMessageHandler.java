/*
 * Turns a received push data bundle into a PushData record, deduplicates and stores it, then shows
 * or acts on it according to its product key. handlePush runs a fixed chain of guards before
 * anything is saved: null bundle, app initialization, restored database, push and system
 * notification settings, non-empty product, and unseen hash. A failed guard returns, either
 * silently or after logging. After the Fcm record is saved, the switch on product either calls
 * NotificationsHelper directly or first registers the document number with SyncScheduler and shows
 * the notification from its callback.
 */
package unnamed;

import com.stanko.tools.Hash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.Fcm;
import ua.selnezo.sync.SyncScheduler;

public abstract class PushMessageHandler {

    public static void onPushReceived(Bundle fcmData) {
        // A null activity is passed, so every NotificationsHelper call below receives null. The
        // debug log below is written even when handlePush returned early.
        handlePush(fcmData, null);

        // debug log
        if (UserProfile.getInstance().hasDebugMenuAccess()) {

            // The bundle is wrapped in a RemoteMessage only to render its data map as text for the
            // debug log.
            String logMessage = new RemoteMessage(fcmData).getData().toString();
            LogTools.addDebugMenuLog("PUSH", logMessage);
        }
    }

    public static void handlePush(Bundle fcmData, BaseActivity activity) {

        // This is checked before PushData is built, because its constructor iterates the bundle's
        // keys.
        if (fcmData == null) {
            ErrorLogger.logException(new NullPointerException("handleFcm() - fcmData is null!"));
            return;
        }

        // Application and database readiness are checked before DBHelper.hasFcm and saveFcm are
        // called further down.
        if (!NovaPoshtaApp.ensureInitialized()) {
            ErrorLogger.logAppNotInitialized();
            return;
        }

        if (!DBHelper.isDBRestored()) {
            ErrorLogger.logDbNotRestored();
            return;
        }

        // The push is dropped without a log, and nothing is stored, when the profile's
        // isPushInformEnabled flag is off or notifications are disabled for the app.
        if (!UserProfile.getInstance().isPushInformEnabled ||
                !NotificationManagerCompat.from(NovaPoshtaApp.getAppContext()).areNotificationsEnabled()) {
            return;
        }

        PushData fcm = new PushData(fcmData);

        if (TextUtils.isEmpty(fcm.product)) {
            ErrorLogger.logMessage("CM without product key");
            return;
        }

        // Duplicate detection relies on PushData.hash, an MD5 over the non-google keys and values,
        // so a redelivered identical bundle is skipped here.
        if (DBHelper.hasFcm(fcm.hash)) {
            Logger3.debug("Same hash message received! " + fcm.hash + " -> Skipping");
            return;
        }

        // The record is saved before the product switch. A message that later returns for lack of
        // a document number is therefore still stored, and its hash blocks any repeat.
        Fcm sample = new Fcm();
        sample.setHash(fcm.hash);
        sample.setCreatedTime(System.currentTimeMillis());
        sample.setMustBeConfirmed(fcm.confirmable);
        sample.setMessageId(fcm.messageId);
        sample.setType(fcm.product);
        sample.setDocNumber(fcm.docNumber);
        sample.setBody(fcm.body);
        sample.setClickAction(fcm.clickAction);
        sample.setTargetUrl(fcm.targetUrl);
        sample.setBackgroundAction(fcm.backgroundAction);
        DBHelper.saveFcm(sample);
        // Only messages flagged confirmable clear the stored notification state.
        if (sample.isMustBeConfirmed()) {
            CloudMessagingHelper.clearNotificationState();
        }

        // Products with no case here are still saved but produce no notification.
        switch (fcm.product) {
            // [BEGIN] handle ACTION PRODUCTS
            case "remote_action":
                Logger3.log(PushMessageHandler.class, "PRODUCT_REMOTE_ACTION: NotificationActivity should handle logout+StarterActivity");
                // Only the remote_revoke click action does anything; other remote_action messages
                // are just logged.
                if (TextUtils.equals(fcm.clickAction, "remote_revoke")) {
                    LoyaltyUtils.logout(null, NotificationAction.RevokePush);

                    Intent restartStarterActivity = new Intent(NovaPoshtaApp.getAppContext(), StarterActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than an activity. CLEAR_TOP drops any activities above an
                    // existing StarterActivity.
                    restartStarterActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    NovaPoshtaApp.getAppContext().startActivity(restartStarterActivity);
                }
                break;
            // [END] handle ACTION PRODUCTS
            //
            // [BEGIN] handle REGULAR PRODUCTS which can be shown by Activity
            case "tracking":
                Logger3.log(PushMessageHandler.class, "PRODUCT_TRACKING: NotificationActivity should handle TrackDeliveryDetails");
                // the number may still be found in the message body
                if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                    ErrorLogger.logMessage("CM with PRODUCT_TRACKING_KEY without docNumber!");
                    fillDocNumber(fcm);

                    if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                        return;
                    }
                }

                // The notification is shown from the callback, once the add-parcel work has stored
                // the document.
                SyncScheduler.obtain().addTrackNumber(fcm.docNumber, () -> openTrackingDetails(activity, fcm));
                break;

            case "notice_of_order_creation":
                Logger3.log(PushMessageHandler.class, "PRODUCT_CREATE_DOCUMENT: NotificationActivity should handle TrackDeliveryDetails");
                if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                    ErrorLogger.logMessage("CM with PRODUCT_CREATE_DOCUMENT_KEY without docNumber!");
                    fillDocNumber(fcm);

                    if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                        return;
                    }
                }

                // This is the same recovery as for tracking, but the callback builds the creation
                // notice through openCreateDocument.
                SyncScheduler.obtain().addTrackNumber(fcm.docNumber, () -> openCreateDocument(fcm, activity));
                break;

            case "push_sms":
                // Branch order decides the outcome: safe_service wins over every click action, and
                // the valid-number fallback is reached only when none of the listed click actions
                // matched.
                if (fcm.safeService) {
                    if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                        ErrorLogger.logMessage("CM with PRODUCT_PUSH_SMS_KEY.SafeService without docNumber!");
                        fillDocNumber(fcm);

                        if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                            return;
                        }
                    }

                    Logger3.log(PushMessageHandler.class, "PRODUCT_PUSH_SMS_KEY: isSafeService -> NotificationActivity should handle TrackDeliveryDetails");
                    // postServiceMessage shows the notification 3000 ms after the track number has
                    // been handed to SyncScheduler and its callback runs.
                    SyncScheduler.obtain().addTrackNumber(fcm.docNumber, () -> postServiceMessage(activity, fcm));
                }
                else if (TextUtils.equals(fcm.clickAction, "novapay_wallet")) {
                    Logger3.log(PushMessageHandler.class, "PRODUCT_PUSH_SMS_KEY: NotificationActivity should handle Cabinet+Wallet");
                    NotificationsHelper.showWalletNotification(activity, fcm.body, fcm.messageId, fcm.clickAction);
                }
                else if (TextUtils.equals(fcm.clickAction, "subscription-confirm")) {
                    Logger3.log(PushMessageHandler.class, "PRODUCT_PUSH_SMS_KEY: NotificationActivity should handle Promo Subscription");
                    NotificationsHelper.showPromoNotification(activity, fcm.body, fcm.messageId, fcm.clickAction);
                }
                // open_parcel requires a document number
                else if (TextUtils.equals(fcm.clickAction, "open_parcel")) {
                    if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                        ErrorLogger.logMessage("CM with PRODUCT_PUSH_SMS_KEY.OpenParcel without docNumber!");
                        fillDocNumber(fcm);

                        if (!BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                            return;
                        }
                    }

                    // Unlike the tracking products, this path shows the notification at once,
                    // without registering the number with SyncScheduler.
                    NotificationsHelper.showTrackingDetailsNotification(activity, fcm.docNumber, fcm.body, fcm.messageId, fcm.onlinePayment, fcm.clickAction);
                }
                // goto_url -> show link
                else if (TextUtils.equals(fcm.clickAction, "goto_url")) {
                    // The fifth argument is null here, whereas the webview product passes the
                    // click action in that position.
                    NotificationsHelper.showLinkNotification(activity, fcm.body, fcm.targetUrl, fcm.messageId, null, fcm.clickAction);
                }
                // show TrackingInfo
                else if (BasisNumberHelper.isValidNumber(fcm.docNumber)) {
                    Logger3.log(PushMessageHandler.class, "PRODUCT_PUSH_SMS_KEY: NotificationActivity should handle TrackDeliveryDetails");
                    SyncScheduler.obtain().addTrackNumber(fcm.docNumber, () -> postDeliveryDetails(activity, fcm));
                }
                // show MessagesList
                else {
                    Logger3.log(PushMessageHandler.class, "PRODUCT_PUSH_SMS_KEY: NotificationActivity should handle MessagesList");
                    NotificationsHelper.showMessageTextNotification(activity, fcm.body, fcm.messageId);

                    // When the body also contains the localized registration-code string, the code
                    // is extracted from the body.
                    if (!TextUtils.isEmpty(fcm.body) && fcm.body.contains(ResourceStrings.getString(R.string.cabinet_confirm_reg_code))) {
                        LoyaltyUtils.extractVerificationCode(fcm.body);
                    }
                }
                // Sent for every push_sms branch except the two early returns taken when no valid
                // document number can be found.
                AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.cabinet_messages_empty_msg));
                break;

            case "group_sending":
                Logger3.log(PushMessageHandler.class, "PRODUCT_GROUP_MESSAGE: NotificationActivity should handle MessagesList");
                NotificationsHelper.showMessageNotification(activity, fcm.body, fcm.targetUrl, fcm.messageId, fcm.clickAction);
                break;

            case "interview":
                // interview is a PollRequest
                Logger3.log(PushMessageHandler.class, "PRODUCT_INTERVIEW: NotificationActivity should handle PollRequest");

                PollRequest request = new PollRequest(fcm.warehouseNumber, fcm.shortAddress, fcm.cityDescription, fcm.customerType, fcm.serviceType, fcm.operatorName, fcm.interviewNps);
                request.setNumber(fcm.docNumber);
                // The whole parsed payload is attached to the poll request as a JSON string, on
                // top of the named fields passed to the constructor.
                request.bundle = fcm.payload.toString();
                Logger3.log(PushMessageHandler.class, "PRODUCT_INTERVIEW: NotificationActivity should handle PollRequest in a WebView");
                NotificationsHelper.showPollRequestNotification(activity, fcm.body, fcm.messageId, request, fcm.clickAction);
                break;

            case "webview":
                Logger3.log(PushMessageHandler.class, "PRODUCT_WEBVIEW: NotificationActivity should handle WebView");
                // The click action fills both trailing arguments.
                NotificationsHelper.showLinkNotification(activity, fcm.body, fcm.targetUrl, fcm.messageId, fcm.clickAction, fcm.clickAction);
                break;

            // [END] handle REGULAR PRODUCTS which can be shown by Activity
        }
    }

    private static void openTrackingDetails(BaseActivity activity, PushData fcm) {
        // Called from the SyncScheduler callback. It passes null for the title and the next
        // argument, along with the push's payment flag, sent time and refresh flag.
        NotificationsHelper.showDocumentUpdateNotification(activity, fcm.docNumber, fcm.body, null, null, fcm.onlinePayment, fcm.fcmSentTime, fcm.isRefresh(), fcm.clickAction);
    }

    private static void openCreateDocument(PushData fcm, BaseActivity activity) {
        PollRequest data = null;
        // Only when the push has interview set to 1 is a poll request built and persisted through
        // AppPreferences2 before the notice is shown; otherwise data stays null.
        if (fcm.interview) {
            Logger3.log(PushMessageHandler.class, "PRODUCT_CREATE_DOCUMENT: NotificationActivity should handle PollRequest");
            data = new PollRequest(fcm.warehouseNumber, fcm.shortAddress, fcm.cityDescription, fcm.customerType, fcm.serviceType, fcm.operatorName, fcm.interviewNps);
            data.setNumber(fcm.docNumber);
            AppPreferences2.setPollRequest(data);
        }
        // resolveNoticeCode maps the click action to 1, 2 or -1.
        NotificationsHelper.showDocumentPollNotification(activity, fcm.docNumber, fcm.body, resolveNoticeCode(fcm.clickAction), data, fcm.onlinePayment, fcm.fcmSentTime, fcm.isRefresh(), fcm.clickAction);
    }

    private static void showServiceMessage(BaseActivity activity, PushData fcm) {
        // The bonuses-to-pay string is used as the title, and true is always passed for online
        // payment, regardless of fcm.onlinePayment.
        NotificationsHelper.showDocumentUpdateNotification(activity, fcm.docNumber, fcm.body, NovaPoshtaApp.getAppContext().getString(R.string.bonuses_to_pay_title), null, true, fcm.fcmSentTime, fcm.isRefresh(), fcm.clickAction);
    }

    private static void postServiceMessage(BaseActivity activity, PushData fcm) {
        // Runs showServiceMessage 3000 ms later on the main handler, outside the SyncScheduler
        // callback itself.
        NovaPoshtaApp.mainHandler.postDelayed(() -> showServiceMessage(activity, fcm), 3000);
    }

    private static void openDeliveryDetails(BaseActivity activity, PushData fcm) {
        // Takes the same arguments as openTrackingDetails and is reached only through
        // postDeliveryDetails.
        NotificationsHelper.showDocumentUpdateNotification(activity, fcm.docNumber, fcm.body, null, null, fcm.onlinePayment, fcm.fcmSentTime, fcm.isRefresh(), fcm.clickAction);

    }

    private static void postDeliveryDetails(BaseActivity activity, PushData fcm) {
        // Delays openDeliveryDetails by 3000 ms on the main handler.
        NovaPoshtaApp.mainHandler.postDelayed(() -> openDeliveryDetails(activity, fcm), 3000);
    }

    private static void fillDocNumber(PushData fcm) {
        // A null result leaves the previous docNumber in place, so callers check validity again
        // afterwards.
        String docNumber = BasisNumberHelper.extractNumber(fcm.body);
        if (docNumber != null) {
            fcm.docNumber = docNumber;
        }
    }

    /**
     * Представляет собой Push-сообщение полученное от Google.
     * Ключи берутся из полученного "data" payload содержимого.
     */
    static class PushData {
        String messageId;
        String docNumber;
        String clickAction;
        String backgroundAction;
        String targetUrl;
        String product;
        String statusCode;
        String body;
        String page;
        String serviceType;
        String warehouseNumber;
        String shortAddress;
        String customerType;
        String cityDescription;
        String operatorName;
        String interviewNps;
        /**
         * MD5 of the key:value string built in the constructor; handlePush uses it as the
         * deduplication key in the database.
         */
        String hash;
        /**
         * The whole bundle as JSON; later attached to interview poll requests.
         */
        JSONObject payload;
        /**
         * Set by both the product and confirmable keys, so whichever key is processed last decides
         * the final value.
         */
        boolean confirmable;
        long fcmSentTime;
        boolean interview;
        boolean onlinePayment;
        boolean safeService;
        String document;
        String newPassport;

        PushData(Bundle fcmData) {
            // The bundle is logged and converted to JSON before parsing. Each field is then filled
            // from whichever of its key aliases occur.
            LogTools.logPushNotification(fcmData);
            payload = JsonBundles.Companion.bundleToJson(fcmData);
            StringBuilder stringBuilder4Hash = new StringBuilder();

            for (String key : fcmData.keySet()) {
                // The value goes through String.valueOf, so a null value becomes the text null in
                // both the fields and the hash.
                String value = String.valueOf(fcmData.get(key));
                // Keys starting with google are skipped for both fields and hash, so they never
                // affect deduplication.
                if (key.startsWith("google")) {
                    continue;
                }
                // Each kept key adds key:value followed by two spaces; for example, product set to
                // tracking adds product:tracking and two spaces. The hash therefore also depends
                // on the order keySet returns.
                stringBuilder4Hash.append(key);
                stringBuilder4Hash.append(":");
                stringBuilder4Hash.append(value);
                stringBuilder4Hash.append("  ");
                // Several keys map to the same field. When more than one of them is present, the
                // last one iterated wins.
                switch (key) {
                    case "message_id":
                    case "gcm.notification.message_id":
                    case "gcm.notification.message_group_id":
                    case "message_group_id":
                        messageId = value;
                        break;

                    case "number":
                    case "gcm.notification.number":
                    case "Number":
                    case "express_waybills":
                        // An invalid number is ignored rather than stored, so it cannot replace a
                        // valid number taken from another alias.
                        if (BasisNumberHelper.isValidNumber(value)) {
                            docNumber = value;
                        }
                        break;

                    case "gcm.notification.click_action":
                    case "paramClickAction":
                    case "click_action":
                        clickAction = value;
                        break;

                    case "paramUrl":
                    case "target_url":
                    case "gcm.notification.target_url":
                        targetUrl = value;
                        break;

                    case "gcm.notification.product":
                    case "product":
                        product = value;
                        // && binds tighter than ||. push_sms is always confirmable, webview only
                        // when the remote-config flag is true, and the config is read only for
                        // webview.
                        if ("push_sms".equals(product) || "webview".equals(product) &&
                                RemoteConfigHelper.INSTANCE.getRemoteConfig().getBoolean("push_webview_autoconfirm")) {
                            confirmable = true;
                        }
                        break;

                    case "background_action":
                    case "gcm.notification.background_action":
                        backgroundAction = value;
                        break;

                    case "isNewPassport":
                    case "gcm.notification.isNewPassport":
                        newPassport = value;
                        break;

                    case "status_code":
                    case "gcm.notification.status_code":
                        statusCode = value;
                        break;

                    case "body":
                    case "gcm.notification.body":
                        body = value;
                        break;

                    case "page":
                    case "gcm.notification.page":
                        page = value;
                        break;

                    case "gcm.notification.service_type":
                    case "service_type":
                        serviceType = value;
                        break;

                    case "gcm.notification.operator_name":
                    case "operator_name":
                        operatorName = value;
                        break;

                    case "gcm.notification.city_description":
                    case "city_description":
                        cityDescription = value;
                        break;

                    case "gcm.notification.short_address":
                    case "short_address":
                        shortAddress = value;
                        break;

                    case "gcm.notification.customer_type":
                    case "customer_type":
                        customerType = value;
                        break;

                    case "gcm.notification.warehouse_number":
                    case "warehouse_number":
                        warehouseNumber = value;
                        break;

                    case "gcm.notification.interview_NPS":
                    case "interview_NPS":
                        interviewNps = value;
                        break;

                    case "online_payment":
                        // Only the exact string 1 counts as true; any other value sets false.
                        onlinePayment = "1".equals(value);
                        break;

                    case "safe_service":
                        // This is only ever set to true, so a later 0 does not clear it.
                        if ("1".equals(value)) {
                            safeService = true;
                        }
                        break;

                    case "gcm.notification.document":
                    case "document":
                        document = value;
                        break;

                    case "interview":
                    case "gcm.notification.interview":
                        interview = TextUtils.equals("1", value);
                        break;

                    case "fcmSentTime":
                        try {
                            // An unparseable value leaves fcmSentTime at its previous value, which
                            // is 0 by default.
                            fcmSentTime = Long.parseLong(value);
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;

                    case "gcm.notification.confirmable":
                    case "confirmable":
                        // Unlike the product case, this assignment can also reset confirmable to
                        // false, depending on iteration order.
                        confirmable = "1".equals(value);
                        break;
                }
            }

            // fill in a missing customer type by product
            if (TextUtils.equals(clickAction, "order_create_notice") && TextUtils.isEmpty(customerType)) {
                if (TextUtils.equals(product, "notice_of_order_creation")) {
                    customerType = "Sender";
                }
                else if (TextUtils.equals(product, "tracking")) {
                    customerType = "Recipient";
                }
            }

            Logger3.debug("fcmString4Hash: " + stringBuilder4Hash);
            // Computed only after every key has been seen, from the string built in the loop.
            hash = Hash.getMD5(stringBuilder4Hash.toString());
        }

        public boolean isRefresh() {
            // The comparison ignores case, so REFRESH also counts, and a null backgroundAction
            // gives false.
            return "refresh".equalsIgnoreCase(backgroundAction);
        }
    }

    private static int resolveNoticeCode(String clickAction) {
        // Returns 1 for the cargo-return notice, 2 for the redirecting notice, and -1 for anything
        // else, including null.
        if (TextUtils.equals(clickAction, "order_create_notice_cargoreturn")) {
            return 1;
        }
        else if (TextUtils.equals(clickAction, "order_create_notice_redirecting")) {
            return 2;
        }
        else {
            return -1;
        }
    }
}
