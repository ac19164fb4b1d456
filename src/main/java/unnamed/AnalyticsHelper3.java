/*
 * Keeps one static FirebaseAnalytics instance and uses it to log app events and to maintain
 * user-level properties. init must run first: it stores the instance, tags the device id, and then
 * either fills or clears the user properties depending on whether the profile is set. The logging
 * methods use the stored instance without a null check, so calling them before a successful init
 * throws NullPointerException. Most events pass through sendCustomEvent, which turns collection on
 * before logging. updateUserProperties accepts a 36-character cid; otherwise it requests loyalty
 * info, and a successful reply sets forceAuthorized so that a later call takes the authorized
 * branch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import ua.selnezo.api.APIError;
import ua.selnezo.api.EN.OnGetLoyaltyInfo;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;

@SuppressWarnings("WeakerAccess")
public abstract class AnalyticsHelper3 {
    /**
     * When true, updateUserProperties takes the authorized branch even if the cid fails the length
     * check; within this class only the loyalty-info success callback sets it.
     */
    private static boolean forceAuthorized;
    private static FirebaseAnalytics analytics;

    static void setForceAuthorized(boolean forceAuthorized) {
        AnalyticsHelper3.forceAuthorized = forceAuthorized;
    }

    public static void init(Context applicationContext) {
        // Any failure is logged and swallowed, so analytics can still be null for later calls if
        // getInstance itself failed.
        try {
            analytics = FirebaseAnalytics.getInstance(applicationContext);

            analytics.setAnalyticsCollectionEnabled(true);

            analytics.setUserProperty("NPUID", DeviceInfo.getDeviceId());

            UserProfile userProfile = UserProfile.getInstance();
            // A set profile pushes the cid and the card number; otherwise the properties are
            // cleared, which also logs a log_out event during startup.
            if (userProfile.isProfileSet()) {
                updateUserProperties();
            } else {
                clearUserProperties();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.error("FirebaseAnalytics", "GoogleAnalyticsHelper.init(this) failed!");
            ErrorLogger.logException(e);
        }
    }

    public static void logItemSelected(String id, String contentType) {
        analytics.setAnalyticsCollectionEnabled(true);

        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("content_type", contentType);

        analytics.logEvent("select_content", bundle);
    }

    public static void logLocation(double latitude, double longitude) {
        Bundle bundle = new Bundle();

        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);

        sendCustomEvent(bundle, "geolocation", UserProfile.getInstance().loyaltyCardNumber);
    }

    public static void logJoinGroup(String groupId) {
        analytics.setAnalyticsCollectionEnabled(true);

        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);

        analytics.logEvent("join_group", bundle);
    }

    public static void logLogin() {
        analytics.setAnalyticsCollectionEnabled(true);

        Bundle bundle = new Bundle();
        analytics.logEvent("login", bundle);

        // Logs the standard login event and also a custom login_new event with an empty bundle.
        logSimpleEvent("login_new");
    }

    public static void resetSession() {
        // Clearing comes first and logs log_out; collection is then turned back on.
        clearUserProperties();

        analytics.setAnalyticsCollectionEnabled(true);
    }

    public static void updateUserProperties() {
        UserProfile userProfile = UserProfile.getInstance();

        String cid = userProfile.getCid();
        // && binds tighter than ||, so this reads (cid non-empty and exactly 36 chars) or
        // forceAuthorized; with the flag set, even a null or empty cid reaches setUserId.
        if (!TextUtils.isEmpty(cid) && cid.length() == 36 || forceAuthorized) {
            // Update UID
            analytics.setUserId(cid);

            // Update user properties
            analytics.setUserProperty("authorized", Boolean.toString(true));
            analytics.setUserProperty("id", cid);
            analytics.setUserProperty("code", userProfile.loyaltyCardNumber);
        } else {
            ErrorLogger.logMessage("Invalid CID " + cid + " for user " + userProfile.getOnlyDigitsPhoneNumberInInternationalFormat());

            // Only success has an effect, and it just sets the flag; no properties are written
            // during this call, so the authorized branch applies only on the next
            // updateUserProperties call.
            LoyaltyUtils.requestLoyaltyInfo(new OnGetLoyaltyInfo() {
                @Override
                public void onSuccessGetInfo(LoyaltyInfoByApiKey result) {
                    setForceAuthorized(true);
                }

                @Override
                public void onErrorGetInfo(APIError error) {
                }

                @Override
                public void onNeedToLogoutByPhoneChange() {
                }

                @Override
                public void onGotErrorCodes(String[] errorCodes) {
                }
            });
        }
    }

    /**
     * log_out is sent before the reset, so every clear, including resetSession and the one in
     * init, emits that event.
     */
    public static void clearUserProperties() {
        logSimpleEvent("log_out");

        // Clear UID
        analytics.setUserId("n/a");

        // Clear user properties
        analytics.setUserProperty("authorized", Boolean.toString(false));
        // Passing null removes these properties from the Firebase user.
        analytics.setUserProperty("id", null);
        analytics.setUserProperty("code", null);
    }

    public static void logEvent(Bundle bundle, String event) {
        sendCustomEvent(bundle, event, UserProfile.getInstance().loyaltyCardNumber);
    }

    /**
     * userId only goes into the debug log line; it is not added to the event bundle.
     */
    public static void sendCustomEvent(Bundle bundle, String eventName, String userId) {
        analytics.setAnalyticsCollectionEnabled(true);
        analytics.logEvent(eventName, bundle);

        Logger3.debug("FirebaseAnalytics", "sendCustomEvent() eventName: " + eventName + " userId: " + userId + " bundle: " + bundle);
    }

    /** The user property telling that the user has created a parcel ("1"). */
    public static void setParcelCreated(String value) {
        analytics.setUserProperty("parcel_created", value);
    }

    public static void logSimpleEvent(String event) {
        sendCustomEvent(new Bundle(), event, UserProfile.getInstance().loyaltyCardNumber);
    }
}
