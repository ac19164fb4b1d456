/*
 * Static helpers for the loyalty flow: loading loyalty data by API key or by phone, confirming a
 * verification code, logging the user out, and filling the phone hint and help page. Two static
 * fields carry state between calls: loyaltyPhone is written by loadLoyaltyInfoByPhone and reused
 * by reloadLoyaltyInfo, and verificationCode is written by extractVerificationCode.
 * confirmLoyaltyVerification sends both, so it depends on those calls having run first. Server
 * results arrive in anonymous APICallback classes, which forward to the caller's listener only
 * when it is non-null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.OnGetLoyaltyInfo;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.oauth.refresh.TokenStorage;
import com.google.gson.JsonArray;

public abstract class LoyaltyUtils {

    /**
     * Last phone passed to loadLoyaltyInfoByPhone; while it is null or empty, reloadLoyaltyInfo
     * does nothing.
     */
    public static String loyaltyPhone;
    /**
     * Code taken from the last message passed to extractVerificationCode.
     */
    public static String verificationCode;

    // Takes the trailing four-digit code from the message text
    public static void extractVerificationCode(String message) {
        // Matches four digits followed only by optional whitespace at the end of the text: "code
        // 1234 " gives "1234 ", and "123456" gives "3456", the last four digits.
        Pattern pattern = Pattern.compile("\\d{4}\\s*?$");
        Matcher matcher = pattern.matcher(message);
        // With the end anchor there can be at most one match, so the body runs once or not at all,
        // and verificationCode keeps its old value when nothing matches.
        while (matcher.find()) {
            String s = matcher.group();
            // Trimming removes the trailing whitespace the pattern allowed.
            String code = matcher.group().trim();
            verificationCode = code.replace(" ", "");
            // Posts the trimmed code on the default EventBus, so any subscriber for StringHolder
            // receives it.
            EventBus.getDefault().post(new StringHolder(code));
        }
    }

    public static void getLoyaltyInfo(String pData, OnGetLoyaltyInfo listener) {
        requestLoyaltyInfo(listener);
    }

    /**
     * The listener may be null; the user profile is still updated on success, but nobody is
     * notified.
     */
    public static void requestLoyaltyInfo(OnGetLoyaltyInfo listener) {
        APIHelper.getLoyaltyInfoByApiKey(new APICallback() {
            @Override
            public void onFailure(@Nullable ua.selnezo.api.APIError error) {
                if (listener != null) {
                    listener.onErrorGetInfo(error);
                }
            }

            @Override
            public void onSuccess(@NonNull ua.selnezo.api.APIResponse response) {
                // Missing or empty data is treated as a server error: the listener receives the
                // response's error codes, and neither the update time nor the profile is touched.
                if (response.data == null || response.data.isEmpty()) {
                    if (listener != null) {
                        listener.onGotErrorCodes(response.getErrorCodes());
                    }
                    return;
                }
                // The update time is recorded only for a response that has data.
                AppPreferences.setLastUpdateLoyaltyInfo(System.currentTimeMillis());
                // Only the first element of the data array is used.
                LoyaltyInfoByApiKey loyaltyInfoByApiKey = JsonMapper.fromJsonElement(response.data.get(0), LoyaltyInfoByApiKey.class);
                // The profile is updated before onSuccessGetInfo, so the listener already sees the
                // new values.
                loyaltyInfoByApiKey.setToUserProfile(UserProfile.getInstance(), listener);
                if (listener != null) {
                    listener.onSuccessGetInfo(loyaltyInfoByApiKey);
                }
            }
        }, null);
    }

    /**
     * Sends loyaltyPhone and verificationCode as they currently stand; the callback may be null.
     */
    public static void confirmLoyaltyVerification(ApiCallback ApiCallback) {
        APIHelper.checkVerificationCodeForLoyaltyInfo(new ua.selnezo.api.APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (ApiCallback != null) {
                    ApiCallback.onFailure(error);
                }
                AnalyticsHelper.sendEvent("error", "event", ResourceStrings.getString(R.string.event_popup_response_params));
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (response.data == null || response.data.isEmpty()) {
                    // Empty data and an unmappable first element both end in the String overload
                    // of onFailure with the same label, so the caller's success callback is not
                    // run.
                    onFailure("confirmLoginWithPhone()");
                    return;
                }
                LoyaltyInfoByApiKey loyaltyInfoByApiKey = JsonMapper.fromJsonElement(response.data.get(0), LoyaltyInfoByApiKey.class);
                if (loyaltyInfoByApiKey == null) {
                    onFailure("confirmLoginWithPhone()");
                    return;
                }
                // Writes to the profile with the true flag and no listener, unlike
                // requestLoyaltyInfo.
                loyaltyInfoByApiKey.setToUserProfile(UserProfile.getInstance(), true, null);
                if (ApiCallback != null) {
                    ApiCallback.onSuccess();
                }

                // The success analytics event is sent only after the caller's callback has run.
                AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.event_enter_verification_code));
            }
        }, loyaltyPhone, verificationCode);
    }

    /**
     * Tears down an authorised session in a fixed order and records the reason on analytics
     * traces; it does nothing when no user is authorised.
     */
    public static void logout(BaseActivity activity, NotificationAction action) {
        if (!UserProfile.isAuthorized()) return;

        // Saves hasDM while the profile still holds user data, before clearUserData runs.
        AppPreferences.setHadDM(UserProfile.hasDM());

        // The trace starts before teardown, so it covers the whole logout.
        AnalyticsEvent2 logoutFlow = BannerRegistry.getUserLeaveTrace();
        logoutFlow.start();

        UserProfile userProfile = UserProfile.getInstance();
        // The phone is read before the profile is cleared, because token revocation and the
        // messaging unsubscribe below both need it.
        String preLogoutPhone = userProfile.getOnlyDigitsPhoneNumberInInternationalFormat();
        final String recentLogin = AppPreferences.getRecentLogin();
        // Token revocation is skipped when the recent login is "dbg".
        if (!"dbg".equals(recentLogin)) {
            OAuthConfig.revokeUserToken(preLogoutPhone);
        }

        // The logout event carries the action's key as its only parameter.
        JsonArray logoutParams = new JsonArray();
        logoutParams.add(action.getKey());
        APIHelper.logEvent("logout", logoutParams);

        TokenStore.clear();

        userProfile.clearUserData();
        DBHelper.clearAuthorizedUserData();

        NotificationsHelper.cancelAll();
        AuthUtils.clearSuspiciousActivitiesNotices();
        CloudMessagingHelper.unsubscribe(preLogoutPhone);
        CloudMessagingHelper.refreshToken();

        AppPreferences.clearDocsHash();
        EventBus.getDefault().post(new SensorToggleEvent(false));

        NovaPoshtaApp.resetTrackDeliveryFlags();

        AppPreferences.resetAll();

        ProfileFragment2.resetPromoCache();
        SessionCache.reset();
        ModernTrackDetailsActivity.resetCache();

        // The activity is finished only on non-tablet devices, and only when one was passed.
        if (!DeviceUtils.isTablet()) {
            if (activity != null) {
                activity.finish();
            }
        }

        // LogoutEvent is posted after local data, notifications and preferences are cleared, so
        // subscribers see the logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
        AnalyticsHelper.onLogout();
        AnalyticsHelper3.clearUserProperties();
        AnalyticsHelper3.resetSession();
        TokenStorage.cancelRefresh();

        final String initialAction;
        // Maps each listed action to its leave-reason key; any other action leaves the reason
        // attribute null.
        switch (action) {
            case DeletedProfile:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.Deleted.getKey();
                break;
            case OAuthMigrate:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.OAuthMigrate.getKey();
                break;
            case RevokePush:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.RevokePush.getKey();
                break;
            case UserLogout:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.UserAction.getKey();
                break;
            case TokenExpired:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.TokenExpired.getKey();
                break;
            case PhoneChanged:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.PhoneChanged.getKey();
                break;
            case EndpointChanged:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.EndpointChanged.getKey();
                break;
            case RefreshFailed:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.RefreshFailed.getKey();
                break;
            case DismissRestorePhone:
                initialAction = AnalyticsEvent.UserLeaveTrace.UserLeaveReason.DismissRestorePhone.getKey();
                break;
            default:
                initialAction = null;
                break;
        }

        logoutFlow.putAttribute(AnalyticsEvent.UserLeaveTrace.UserLeaveParam.Reason.getKey(), initialAction);
        // The refresh-streak and token-alive stats are added to the trace as key/value pairs
        // before it stops.
        final AnalyticsEvent.UserLeaveTrace.UserLeaveTracker tracker = AnalyticsEvent.UserLeaveTrace.UserLeaveTracker;
        final Pair<String, String> refreshStreakStat = tracker.getRefreshStreakStat();
        logoutFlow.putAttribute(refreshStreakStat.getFirst(), refreshStreakStat.getSecond());
        final Pair<String, String> sessionAliveStat = tracker.getTokenAliveStat();
        logoutFlow.putAttribute(sessionAliveStat.getFirst(), sessionAliveStat.getSecond());
        logoutFlow.stop();

        // Any pending session-refresh trace is closed as skipped, with Logout as the reason.
        AnalyticsEvent2 refreshFlow = BannerRegistry.getUserSessionRefreshTrace();
        refreshFlow.putAttribute(AnalyticsEvent.UserSessionRefreshTrace.RefreshResult.Skipped.getKey(), AnalyticsEvent.UserSessionRefreshTrace.RefreshFailureReason.Logout.getKey());
        refreshFlow.stop();
        AnalyticsEvent.UserSessionRefreshTrace.Companion.resetSession();

        // Session stats are reset only after their values have been put on the trace above;
        // resetting earlier would report empty stats.
        tracker.resetSessionStats();
    }

    public static void reloadLoyaltyInfo(LoyaltyPhoneCallback callback) {

        // A null or empty stored phone returns without calling the callback at all.
        if (android.text.TextUtils.isEmpty(loyaltyPhone)) return;

        // Reuses the stored phone exactly as it was last sent.
        final String phone = loyaltyPhone;

        loadLoyaltyInfoByPhone(phone, callback);
    }


    /**
     * Hands the raw response to the callback without parsing it; the callback may be null.
     */
    public static void loadLoyaltyInfoByPhone(String phone, LoyaltyPhoneCallback callback) {

        // Stored before the request, so reloadLoyaltyInfo resends the same value.
        loyaltyPhone = phone;

        APIHelper.getLoyaltyInfoByPhone(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (callback != null) {
                    callback.onError(error);
                }
                AnalyticsHelper.sendEvent("error", "event", ResourceStrings.getString(R.string.event_popup_response_params));
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.event_confirmation_loyalty_code));
            }
        }, loyaltyPhone);
    }


    /**
     * A hint text from app settings, when non-empty, replaces the default, which is built from the
     * contact phone and city name.
     */
    public static void bindPhoneHint(TextView hintText) {

        AppSettings appSettings = AppSettings.getInstance();
        String linksString = appSettings.getPhoneHintText();
        String cityName = appSettings.getCityName();
        String defaultText = ResourceStrings.getFormattedString(R.string.loyalty_enter_phone_hint_template, appSettings.getContactPhone(), cityName);

        // The text is parsed as HTML in legacy mode, and LinkMovementMethod makes its links
        // clickable.
        hintText.setText(HtmlCompat.fromHtml(TextUtils.isEmpty(linksString)
                ? defaultText
                : linksString, HtmlCompat.FROM_HTML_MODE_LEGACY));
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens a web view with the profile URL and the loyalty_info title, passed under the "url" and
     * "title" bundle keys.
     */
    public static void openHelpPage(BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("url", OAuthConfig.getProfileUrl());
        bundle.putString("title", activity.getString(R.string.loyalty_info));
        activity.openActivityWithBundle(WebViewActivity.class, new WebViewFragment(), bundle);
    }

}
