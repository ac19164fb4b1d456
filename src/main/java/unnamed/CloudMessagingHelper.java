/*
 * Keeps this device's Firebase Cloud Messaging token registered with the server under the
 * signed-in user's phone number. The token is cached in a static field that fetchToken fills
 * asynchronously, so getFcmToken may return null on its first call and a later call picks the
 * value up. Subscribe and unsubscribe requests go through APIHelper. On success the callbacks
 * store the token, the upload time and the locale in preferences. On a failed response, a network
 * failure or a missing token, they mark the phone pending in DocumentsCleanup. shouldResubscribe
 * limits repeat uploads to once per configured period.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonArray;

public abstract class CloudMessagingHelper {
    /**
     * Cached token: null until a fetchToken task succeeds, and set back to null by refreshToken.
     */
    private static String fcmToken;

    /**
     * Completion for subscribe(). On success it records the token that was sent, stores the upload
     * time in milliseconds, clears the stored subscribe phone and saves the API locale. A
     * non-successful HTTP status or a network failure marks the phone as subscribe-pending
     * instead.
     */
    private static class SubscribeCallback implements Callback {
        private final String phoneNumber;
        private final String token;

        SubscribeCallback(String phoneNumber, String token) {
            this.phoneNumber = phoneNumber;
            this.token = token;
        }

        @Override
        public void onResponse(Call apiCall, Response apiResponse) {
            if (!apiResponse.isSuccessful()) {
                DocumentsCleanup.markSubscribePending(this.phoneNumber);
                return;
            }
            AppPreferences2.setPushToken(this.token);
            PreferenceStore.getInstance().putLong("LAST_UPLOAD_FCM_TOKEN", System.currentTimeMillis());
            AppPreferences2.clearSubscribePhone();
            AppPreferences2.setPushLang(NovaPoshtaApp.getApiLocaleName());
            LogTools.sendLogEvent("notifications", "subscribed / subscribeByPhone() success for CMHelper.subscribe()");
        }

        @Override
        public void onFailure(Call apiCall, Throwable error) {
            DocumentsCleanup.markSubscribePending(this.phoneNumber);
            ErrorLogger.logMessage("CMHelper.subscribe() error: " + error.getMessage());
        }
    }

    /**
     * Completion for unsubscribe(). On success it removes the stored upload time, so the next
     * shouldResubscribe returns true, and sends analytics events. Any failure marks the phone as
     * unsubscribe-pending.
     */
    private static class UnsubscribeCallback implements Callback {
        private final String phoneNumber;

        UnsubscribeCallback(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onResponse(Call apiCall, Response apiResponse) {
            if (!apiResponse.isSuccessful()) {
                DocumentsCleanup.markUnsubscribePending(this.phoneNumber);
                return;
            }
            AppPreferences2.removePref("LAST_UPLOAD_FCM_TOKEN");
            AnalyticsHelper.sendEvent("notifications_unsubscribe", "event", "API");
            AnalyticsHelper3.logSimpleEvent("notifications_unsubscribe");
            LogTools.sendLogEvent("notifications", "unsubscribed / unSubscribeByPhone() success for CMHelper.unsubscribe()");
        }

        @Override
        public void onFailure(Call apiCall, Throwable error) {
            DocumentsCleanup.markUnsubscribePending(this.phoneNumber);
            ErrorLogger.logMessage("CMHelper.unsubscribe() error: " + error.getMessage());
        }
    }

    /**
     * Returns true when no upload time is stored or the period has elapsed. A missing or
     * non-positive setting falls back to the default. For example, with the default period and an
     * upload at t ms, it returns true once the current time exceeds t + 604,800,000 ms.
     */
    private static boolean shouldResubscribe() {
        long lastUpload = PreferenceStore.getInstance().getLong("LAST_UPLOAD_FCM_TOKEN", 0L);
        long period = AppSettings.getInstance().getLong("fcm_token_subscribe_period");
        if (period <= 0) {
            // one week, in seconds
            period = 604800L;
        }
        // The stored time is in milliseconds while the period is in seconds, hence the
        // multiplication by 1000.
        if (lastUpload == 0 || System.currentTimeMillis() > lastUpload + (period * 1000)) {
            return true;
        }
        return false;
    }

    private static void onRefreshComplete(Task<Void> task) {
    }

    /**
     * Stores the token on success. Otherwise it logs the task's own exception, or a generic one
     * when the task has none, and never rethrows, so fcmToken keeps its previous value.
     */
    private static void onTokenFetched(Task<String> task) {
        try {
            if (task.isSuccessful()) {
                fcmToken = task.getResult();
                return;
            }
            Exception exception = task.getException();
            if (exception != null) {
                throw exception;
            }
            throw new Exception("FCM Token retrieval failed: task is unsuccessful");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    static void clearNotificationState() {
        DocumentsCleanup.setCleanupEnabled(false);
    }

    /**
     * Acts only for an authorized user who has a phone number and push enabled. The registration
     * is logged to the server before the phone and push checks. A missing token marks the phone
     * pending; otherwise it subscribes only when the period has passed or the token differs from
     * the one last stored.
     */
    public static void registerFcmToken(String token) {
        UserProfile instance = UserProfile.getInstance();
        if (UserProfile.isAuthorized()) {
            final String onlyDigitsPhoneNumberInInternationalFormat = instance.getOnlyDigitsPhoneNumberInInternationalFormat();
            logRegistrationEvent("registerFCMToken", onlyDigitsPhoneNumberInInternationalFormat, instance.isPushInformEnabled);
            if (!TextUtils.isEmpty(instance.phoneNumber) && instance.isPushInformEnabled) {
                if (TextUtils.isEmpty(token)) {
                    DocumentsCleanup.markSubscribePending(onlyDigitsPhoneNumberInInternationalFormat);
                    ErrorLogger.logMessage("Fatality: no token in CMHelper.registerFCMToken()");
                    return;
                }
                String pushToken = AppPreferences2.getPushToken();
                if (shouldResubscribe() || !TextUtils.equals(token, pushToken)) {
                    final String registeredToken = token;
                    // Follows the same success path as SubscribeCallback and also sends a custom
                    // analytics event carrying the response and the token, keyed to the loyalty
                    // card number.
                    APIHelper.subscribeByPhone(new Callback() {
                        @Override
                        public void onResponse(Call apiCall, Response apiResponse) {
                            if (!apiResponse.isSuccessful()) {
                                DocumentsCleanup.markSubscribePending(onlyDigitsPhoneNumberInInternationalFormat);
                                return;
                            }
                            AppPreferences2.setPushToken(registeredToken);
                            PreferenceStore.getInstance().putLong("LAST_UPLOAD_FCM_TOKEN", System.currentTimeMillis());
                            AppPreferences2.clearSubscribePhone();
                            AppPreferences2.setPushLang(NovaPoshtaApp.getApiLocaleName());
                            Bundle bundle = new Bundle();
                            bundle.putString("response_body", apiResponse.toString());
                            bundle.putString("register_token", registeredToken);
                            AnalyticsHelper3.sendCustomEvent(bundle, "register_token_event", UserProfile.getInstance().loyaltyCardNumber);
                            LogTools.sendLogEvent("notifications", "subscribed / subscribeByPhone() success  for CMHelper.registerFCMToken()");
                        }

                        @Override
                        public void onFailure(Call apiCall, Throwable error) {
                            DocumentsCleanup.markSubscribePending(onlyDigitsPhoneNumberInInternationalFormat);
                            ErrorLogger.logMessage("CMHelper.registerFCMToken() error: " + error.getMessage());
                        }
                    }, onlyDigitsPhoneNumberInInternationalFormat, instance.cityRef, token);
                }
            }
        }
    }

    /**
     * Does nothing until shouldResubscribe allows it. If the token is not cached yet, getFcmToken
     * starts a fetch and returns null, so this call skips the upload.
     */
    public static void resendFcmToken() {
        if (UserProfile.isAuthorized() && shouldResubscribe()) {
            UserProfile instance = UserProfile.getInstance();
            String onlyDigitsPhoneNumberInInternationalFormat = instance.getOnlyDigitsPhoneNumberInInternationalFormat();
            logRegistrationEvent("resendFCMToken", onlyDigitsPhoneNumberInInternationalFormat, instance.isPushInformEnabled);
            if (!TextUtils.isEmpty(instance.phoneNumber) && !TextUtils.isEmpty(getFcmToken()) && instance.isPushInformEnabled) {
                subscribe(onlyDigitsPhoneNumberInInternationalFormat, instance.cityRef);
            }
        }
    }

    /**
     * Sends the server log a one-element JSON array holding the push flag, phone and token, with
     * "n/a" in place of an empty phone or token, then sends device info. Reading the token here
     * can itself start a fetch.
     */
    private static void logRegistrationEvent(String eventName, String phoneNumber, boolean pushEnabled) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("isPushInformEnabled", pushEnabled);
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "n/a";
        }
        jsonParams.addProperty("PhoneNumber", phoneNumber);
        String token = getFcmToken();
        if (TextUtils.isEmpty(token)) {
            token = "n/a";
        }
        jsonParams.addProperty("Token", token);
        JsonArray jsonList = new JsonArray();
        jsonList.add(jsonParams);
        APIHelper.logEvent(eventName, jsonList);
        LogTools.sendDeviceInfo();
    }

    public static void fetchToken() {
        // Returns before the task finishes; fcmToken is set only when the listener runs.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenFetched(task));
    }

    public static void refreshToken() {
        // The cache is cleared straight away so the next getFcmToken starts a new fetch instead of
        // returning the deleted token.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task -> onRefreshComplete(task));
        fcmToken = null;
    }

    /**
     * On a miss it starts fetchToken and returns at once without waiting, so the result can still
     * be null.
     */
    public static String getFcmToken() {
        if (fcmToken == null) {
            fetchToken();
        }
        return fcmToken;
    }

    /**
     * Without a token the phone is marked pending and no request is sent. Otherwise the token read
     * here is the one SubscribeCallback stores on success.
     */
    public static void subscribe(String phoneNumber, String cityRef) {
        String fcmToken = getFcmToken();
        if (TextUtils.isEmpty(fcmToken)) {
            DocumentsCleanup.markSubscribePending(phoneNumber);
            ErrorLogger.logMessage("Fatality: no token in CMHelper.subscribe()");
            return;
        }
        APIHelper.subscribeByPhone(new SubscribeCallback(phoneNumber, fcmToken), phoneNumber, cityRef, fcmToken);
    }

    /**
     * An empty phone number is ignored with no pending mark; a missing token marks the unsubscribe
     * as pending.
     */
    public static void unsubscribe(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            String fcmToken = getFcmToken();
            if (TextUtils.isEmpty(fcmToken)) {
                DocumentsCleanup.markUnsubscribePending(phoneNumber);
                ErrorLogger.logMessage("Fatality: no token in CMHelper.unsubscribe()");
                return;
            }
            APIHelper.unSubscribeByPhone(new UnsubscribeCallback(phoneNumber), phoneNumber, fcmToken);
        }
    }

    /**
     * Unlike resendFcmToken, it checks neither authorization nor the resubscribe period. It
     * chooses subscribe or unsubscribe from the push-inform flag.
     */
    public static void uploadFcmToken() {
        UserProfile instance = UserProfile.getInstance();
        String onlyDigitsPhoneNumberInInternationalFormat = instance.getOnlyDigitsPhoneNumberInInternationalFormat();
        logRegistrationEvent("uploadFCMToken", onlyDigitsPhoneNumberInInternationalFormat, instance.isPushInformEnabled);
        if (!TextUtils.isEmpty(instance.phoneNumber) && !TextUtils.isEmpty(getFcmToken())) {
            if (instance.isPushInformEnabled) {
                subscribe(onlyDigitsPhoneNumberInInternationalFormat, instance.cityRef);
            } else {
                unsubscribe(onlyDigitsPhoneNumberInInternationalFormat);
            }
        }
    }
}
