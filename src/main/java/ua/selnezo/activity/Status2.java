/*
 * Each getter fetches the AppSettings singleton anew and forwards to it, either by resource id or
 * by string key. The fixed-key helpers read boolean flags. The teaser and international order
 * configs are JSON strings parsed with one shared Gson, and give null instead of failing when the
 * value is absent or malformed.
 */
package ua.selnezo.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ua.selnezo.data.BirthdayGameConfig;
import ua.selnezo.data.BonusDeliveryConfig;
import ua.selnezo.data.CreateInternationalOrder;
import ua.selnezo.data.DonateData;
import ua.selnezo.data.TeaserConfig;
import unnamed.AppSettings;
import unnamed.ErrorLogger;

/**
 * Static access to the remote settings for the screens of this package. A resource id names the
 * key; the value comes from {@link AppSettings}.
 */
final class Status2 {

    /**
     * Shared by every getJson call rather than built once per parse.
     */
    private static final Gson gson = new Gson();

    private Status2() {
    }

    /**
     * Looked up on every call, never cached in this class.
     */
    private static AppSettings settings() {
        return AppSettings.getInstance();
    }

    static String getStringByRes(int keyResId) {
        return settings().getString(keyResId);
    }

    static boolean getBooleanByRes(int keyResId) {
        return settings().getBoolean(keyResId);
    }

    static String getString(String key) {
        return settings().getString(key);
    }

    static boolean getBoolean(String key) {
        return settings().getBoolean(key);
    }

    static long getLong(String key) {
        return settings().getLong(key);
    }

    static String getNestedString(String group, String key, String defaultValue) {
        return settings().getString(group, key, defaultValue);
    }

    static boolean isFeatureEnabled(int keyResId) {
        return settings().isFlagEnabled(keyResId);
    }

    /** Fetches and activates new values (at most hourly). */
    static void refresh() {
        settings().onFragmentChange();
    }

    static boolean isQrScanEnabled() {
        return getBoolean("qr_scan_enabled");
    }

    static boolean isOnlinePaymentEnabled() {
        return getBoolean("online_payment_enabled");
    }

    static boolean isBirthdayGameEnabled() {
        return getBoolean("birthday_game_enabled");
    }

    static boolean isNewAppTeaserEnabled() {
        return getBoolean("new_app_teaser_enabled");
    }

    static BirthdayGameConfig getBirthdayGameConfig() {
        return settings().getGameConfig();
    }

    static DonateData getDonateData() {
        return settings().getDonateData();
    }

    static BonusDeliveryConfig getBonusDeliveryConfig() {
        return settings().getBonusDeliveryConfig();
    }

    static TeaserConfig getTeaserConfig() {
        return getJson("teaser_config", TeaserConfig.class);
    }

    static CreateInternationalOrder getInternationalOrder() {
        return getJson("international_order", CreateInternationalOrder.class);
    }

    /** The JSON value under key read into type, or null when absent or malformed. */
    private static <T> T getJson(String key, Class<T> type) {
        String json = getString(key);
        // An unset key, read as a null or empty string, gives null without any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logException(e);
            return null;
        }
    }
}
