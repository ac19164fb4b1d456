/*
 * Stores app settings, timestamps, flags and small saved objects under fixed string keys, reaching
 * storage through PreferenceStore.getInstance() in every accessor. Most members are getter/setter
 * pairs that pass a default for absent keys. A few build keys at run time, cast stored values, or
 * try several stored formats in turn, as the two coordinate readers do. Some readers depend on
 * another key: the location readers need a *_SET flag, and the sender office description needs a
 * sender office ref. resetAll and the clear* helpers remove or zero groups of keys, and the class
 * keeps no state of its own.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;

import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.PollRequest;
import ua.selnezo.db.model.StatusDocuments;

/**
 * Declared abstract with only static members, so it is used through its static calls and never as
 * an instance.
 */
public abstract class AppPreferences2 {

    /**
     * Each string below is the name the value is saved under. Renaming a constant is harmless, but
     * changing its string leaves values saved earlier under the old name unread. More keys are
     * declared beside their accessors further down, and three methods use literal keys instead:
     * "notificationsMode", "appLocale" and one read in clearDocsHash.
     */
    private static final String LOCATION_PERMISSION_REQUESTED = "locationPermissionRequest";
    private static final String SUBSCRIBE_TIME = "subscribeTime";
    private static final String UNSUBSCRIBE_TIME = "unsubscribeTime";
    private static final String CONNECTION_TIMEOUT = "connectionTimeOut";
    private static final String TTN_SUBSCRIBE = "ttnSUBSCRIBE";
    private static final String TTN_UNSUBSCRIBE = "ttnUNSUBSCRIBE";
    private static final String SUBSCRIBE_PHONE = "subscribePhone";
    private static final String UNSUBSCRIBE_PHONE = "unsubscribePhone";
    private static final String TTN_KEY = "ttnKey";
    private static final String DOCS_LIST_TO_ADD = "docsListToAdd";
    private static final String PUSH_TOKEN = "pushToken";
    private static final String LAST_UPDATE_NOTIFICATION_TIME = "last_update_notification_time";
    private static final String LAST_UPDATE_TTN_SESSION_TIME = "lastUpdateTtnSession";
    private static final String LAST_USER_UPDATE_TTN_SESSION_TIME = "lastUserUpdateTtnSession";
    private static final String CARGO_AMOUNT_MESSAGE_IS_SHOWN = "CargoAmountMessage";
    private static final String FORCE_SMARTPHONE_VERSION = "forceSmartPhoneVersion";
    private static final String WELCOME2OAUTH_LAST_TIME = "welcome2oauth_last_time";
    private static final String WELCOME2OAUTH_REPEAT_COUNT = "welcome2oauth_repeat_count";
    private static final String LAST_KNOWN_LOCATION_LAT = "lastKnownLocationLat";
    private static final String LAST_KNOWN_LOCATION_LON = "lastKnownLocationLon";
    private static final String LAST_KNOWN_LOCATION_SET = "lastKnownLocationSet";
    private static final String CITY_LOCATION_LAT = "cityLocationLat";
    private static final String CITY_LOCATION_LON = "cityLocationLon";
    private static final String CITY_LOCATION_SET = "cityLocationSet";
    private static final String CURRENT_LANG = "currentLang";
    private static final String LAST_GEOCODE_CITY_REF = "lastGeocodeCityRef";
    private static final String MONEY_TRANSFER_SEEN = "NP_SP_KEY_MONEY_TRANSFER_SEEN";
    private static final String GET_O_AUTH_TYPE_LAST_TIME = "getOAuthTypeLastTime";
    private static final String LAST_UPDATE_LOYALTY_INFO_TIME = "lastUpdateLoyaltyInfo";
    private static final String DOC_LANG = "docLang";
    private static final String NOTIFICATIONS_ENABLED = "isNotificationsEnabled";
    private static final String LAST_UPDATE_SYNC_DATA_OTHER = "lastUpdateSyncDataOther";
    private static final String LAST_UPDATE_ARCHIVE_TTN_SESSION_TIME = "lastUpdateArchiveTtnSession";
    private static final String LAST_AUTH_UPDATE_TTN_SESSION_TIME = "lastAuthUpdateTtnSession";
    private static final String NP_NETWORK_NEWS_PAGE = "NP_NETWORK_NEWS_PAGE";
    private static final String NP_PRODUCT_NEWS_PAGE = "NP_PRODUCT_NEWS_PAGE";
    private static final String NP_COMPANY_NEWS_PAGE = "NP_COMPANY_NEWS_PAGE";
    private static final String LAST_NEWS_LOAD_SESSION = "lastNewsLoadSession";
    private static final String EW_MOVEMENTS_SORT_WAY = "EWMovementsSortWay";
    private static final String POLL_REQUEST = "PollRequest";
    private static final String CREDIT_CARD_NUMBER = "creditCardNumber";
    private static final String USER_SEGMENT_DOCS_COUNT = "UserSegmentDocsCount";
    private static final String COURIER_CALL_FORM_ADDRESS = "courierCallFormAddress";
    private static final String COURIER_CALL_FORM_NAME = "courierCallFormName";
    private static final String COURIER_CALL_FORM_NAME_PHONE = "courierCallFormNamePhone";
    private static final String COURIER_CALL_FORM_PHONE = "courierCallFormPhone";
    private static final String COURIER_CALL_FORM_CARGO_TYPE = "courierCallFormCargoType";
    private static final String COURIER_CALL_FORM_PACKAGING = "courierCallPackaging";
    private static final String COURIER_CALL_FORM_COMMENT = "courierCallFormComment";
    private static final String DEV_CODEZ = "DevCodez";
    private static final String BEACON_SCAN_ALL_PERMISSIONS_KEY = "BeaconScanAllPermissionsKey";
    private static final String TRACK_DELIVERY_ACTIVITY_HELP = "trackDeliveryActivityHelp";
    private static final String FIND_OFFICE_ACTIVITY_HELP = "findOfficeActivityHelp";
    private static final String MAIN_ACTIVITY_HELP = "mainActivityHelp";
    private static final String SCAN_NOTICE_ACCEPTED = "scanNoticeAccepted";
    private static final String CAMERA_PERMISSION_REQUESTED = "cameraPermissionRequested";
    private static final String COOKIE_DOMAIN = "CookieDomain";
    private static final String NO_GPS_CHOOSE_CITY_DIALOG_SHOWN = "noGPSChooseCityDialogIsShown";
    private static final String CUSTOM_API_URL = "customApiUrl";
    private static final String PUSH_LANG = "pushLang";
    private static final String LAST_IAD_TUTORIAL_VERSION = "LastIadTutorialVersion";
    private static final String DO_SORT_TRACKED_DOCS_BY_LAST_ADDED = "doSortTrackedDocsByLastAdded";
    private static final String TRACK_DELIVERY_LIST_LAST_POSITION_INDEX = "trackDeliveryListLastPositionIndex";
    private static final String TRACK_DELIVERY_LIST_LAST_POSITION_TOP = "trackDeliveryListLastPositionTop";
    private static final String UPDATE_WAREHOUSES_TUTORIAL_SHOWN = "updateWarehousesTutorialShown";
    private static final String SETTINGS_TUTORIAL_SHOWN = "settingsTutorialShown";
    private static final String REPORT_QUEUE_TUTORIAL_SHOWN = "reportQueueTutorialShown";
    private static final String LAST_WAREHOUSES_UPDATE_SESSION = "lastWarehousesUpdateSession";
    private static final String WAREHOUSES_UPDATE_TRY = "WarehousesUpdateTry";
    private static final String WAREHOUSES_UPDATE_TRY_DATE = "WarehousesUpdateTryDate";
    private static final String FIREBASE_REMOTE_CONTROL_HELPER_VERSION = "FireBaseRemoteControlHelperVersion";
    private static final String TABLET_CONTAINER_WIDTH = "NP_SP_KEY_TABLET_CONTAINER_WIDTH";
    private static final String TABLET_MENU_WIDTH = "NP_SP_KEY_TABLET_MENU_WIDTH";
    private static final String LAST_DOCS_HASH = "lastDocsHash";
    private static final String IS_DB_RESTORED_FROM_ASSETS = "isDBRestoredFromAssetsFiles";
    private static final String ARE_GOOGLE_PLAY_SERVICES_AVAILABLE = "areGooglePlayServicesAvailable";

    /**
     * Reads the flag without a default argument, so the answer for a never-written key comes from
     * PreferenceStore.getBoolean(String).
     */
    public static boolean wasLocationPermissionRequested() {
        return PreferenceStore.getInstance().getBoolean(LOCATION_PERMISSION_REQUESTED);
    }

    public static void setLocationPermissionRequested(boolean isRequested) {
        PreferenceStore.getInstance().putBoolean(LOCATION_PERMISSION_REQUESTED, isRequested);
    }

    /**
     * Returns a boxed Long, but 0 is passed as the default, so a never-set subscribe time reads as
     * 0 rather than null.
     */
    public static Long getSubscribeTime() {
        return PreferenceStore.getInstance().getLong(SUBSCRIBE_TIME, 0);
    }

    public static void setSubscribeTime(Long subscribeTime) {
        PreferenceStore.getInstance().putLong(SUBSCRIBE_TIME, subscribeTime);
    }

    public static Long getUnsubscribeTime() {
        return PreferenceStore.getInstance().getLong(UNSUBSCRIBE_TIME, 0);
    }

    public static void setUnsubscribeTime(Long unsubscribeTime) {
        PreferenceStore.getInstance().putLong(UNSUBSCRIBE_TIME, unsubscribeTime);
    }

    /**
     * 0 is both the default and what callers see before any timeout has been saved, so a stored 0
     * cannot be told apart from an absent one.
     */
    public static long getConnectionTimeOut() {
        return PreferenceStore.getInstance().getLong(CONNECTION_TIMEOUT, 0);
    }

    public static void setConnectionTimeOut(long connectionTimeOut) {
        PreferenceStore.getInstance().putLong(CONNECTION_TIMEOUT, connectionTimeOut);
    }

    public static void setTtnSubscribed(boolean isSubscribed) {
        PreferenceStore.getInstance().putBoolean(TTN_SUBSCRIBE, isSubscribed);
    }

    public static void setTtnUnsubscribed(boolean isUnsubscribed) {
        PreferenceStore.getInstance().putBoolean(TTN_UNSUBSCRIBE, isUnsubscribed);
    }

    /**
     * Shorthand that always writes true. The isTtnSubscribed check only looks at key presence, so
     * any write of TTN_SUBSCRIBE has the same effect on it.
     */
    public static void markTtnSubscribed() {
        setTtnSubscribed(true);
    }

    public static void markTtnUnsubscribed() {
        setTtnUnsubscribed(true);
    }

    /**
     * Answers with contains on the key and does not read the stored boolean, so the value given to
     * setTtnSubscribed does not enter the result. Only removing TTN_SUBSCRIBE, for example via
     * removePref, turns this back to false.
     */
    public static boolean isTtnSubscribed() {
        return PreferenceStore.getInstance().contains(TTN_SUBSCRIBE);
    }

    /**
     * Same presence rule as isTtnSubscribed, applied to TTN_UNSUBSCRIBE.
     */
    public static boolean isTtnUnsubscribed() {
        return PreferenceStore.getInstance().contains(TTN_UNSUBSCRIBE);
    }

    public static String getSubscribePhone() {
        return PreferenceStore.getInstance().getString(SUBSCRIBE_PHONE);
    }

    public static void setSubscribePhone(String phoneNumber) {
        PreferenceStore.getInstance().putString(SUBSCRIBE_PHONE, phoneNumber);
    }

    /**
     * True as soon as SUBSCRIBE_PHONE is present, whatever phone string was written.
     * clearSubscribePhone is the call that makes it false again.
     */
    public static boolean isPhoneSubscribed() {
        return PreferenceStore.getInstance().contains(SUBSCRIBE_PHONE);
    }

    /**
     * Both keys must be present. Clearing either phone with its clear* helper makes this false.
     */
    public static boolean isPhoneSubscribedAndUnsubscribed() {
        return PreferenceStore.getInstance().contains(SUBSCRIBE_PHONE)
                && PreferenceStore.getInstance().contains(UNSUBSCRIBE_PHONE);
    }

    public static void clearSubscribePhone() {
        removePref(SUBSCRIBE_PHONE);
    }

    public static String getUnsubscribePhone() {
        return PreferenceStore.getInstance().getString(UNSUBSCRIBE_PHONE);
    }

    public static void setUnsubscribePhone(String phoneNumber) {
        PreferenceStore.getInstance().putString(UNSUBSCRIBE_PHONE, phoneNumber);
    }

    public static boolean isPhoneUnsubscribed() {
        return PreferenceStore.getInstance().contains(UNSUBSCRIBE_PHONE);
    }

    public static void clearUnsubscribePhone() {
        removePref(UNSUBSCRIBE_PHONE);
    }

    /**
     * Answers by presence of TTN_KEY only. The boolean passed to setTtnKey is written but does not
     * enter this answer.
     */
    public static boolean isTtnKey() {
        return PreferenceStore.getInstance().contains(TTN_KEY);
    }

    /**
     * Saves the whole raw ArrayList under one key, so each call replaces the previous list rather
     * than appending. clearDocsListToAdd and resetAll remove it.
     */
    public static void setDocsListToAdd(ArrayList docsList) {
        PreferenceStore.getInstance().putArrayList(DOCS_LIST_TO_ADD, docsList);
    }

    public static ArrayList getDocsListToAdd() {
        return PreferenceStore.getInstance().getArrayList(DOCS_LIST_TO_ADD);
    }

    public static void clearDocsListToAdd() {
        removePref(DOCS_LIST_TO_ADD);
    }

    public static void setPushToken(String pushToken) {
        PreferenceStore.getInstance().putString(PUSH_TOKEN, pushToken);
    }

    public static String getPushToken() {
        return PreferenceStore.getInstance().getString(PUSH_TOKEN);
    }

    /**
     * Public, so code outside this class can delete any key by name. The clear* helpers and
     * resetAll all go through it.
     */
    public static void removePref(String key) {
        PreferenceStore.getInstance().remove(key);
    }

    /**
     * The value is stored as given, but isTtnKey only tests presence, so true and false have the
     * same effect there.
     */
    public static void setTtnKey(boolean noKey) {
        PreferenceStore.getInstance().putBoolean(TTN_KEY, noKey);
    }

    /**
     * Uses the literal key "notificationsMode". resetAll writes 0x3 here, and this class has no
     * reader for the key.
     */
    public static void setNotificationsMode(int mode) {
        PreferenceStore.getInstance().putInt("notificationsMode", mode);
    }

    /**
     * Stored time readers in this class pass 0 as the default, so 0 means never set. resetAll
     * writes 0 to several of them instead of removing them, which reads the same way.
     */
    public static long getLastUpdateNotificationTime() {
        return PreferenceStore.getInstance().getLong(LAST_UPDATE_NOTIFICATION_TIME, 0);
    }

    public static void setLastUpdateNotificationTime(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_UPDATE_NOTIFICATION_TIME, update_time);
    }

    public static long getLastUpdateTtnSession() {
        return PreferenceStore.getInstance().getLong(LAST_UPDATE_TTN_SESSION_TIME, 0);
    }

    public static void setLastUpdateTtnSession(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_UPDATE_TTN_SESSION_TIME, update_time);
    }

    public static long getLastUserUpdateTtnSession() {
        return PreferenceStore.getInstance().getLong(LAST_USER_UPDATE_TTN_SESSION_TIME, 0);
    }

    public static void setLastUserUpdateTtnSession(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_USER_UPDATE_TTN_SESSION_TIME, update_time);
    }

    /**
     * Declared next to its accessors rather than in the block above. As a static final String, its
     * position in the class makes no difference to the methods that use it.
     */
    private static final String RECENT_PUSH_RECEIVE_TIME = "RecentPushReceiveTime";

    public static long getRecentPushReceiveTime() {
        return PreferenceStore.getInstance().getLong(RECENT_PUSH_RECEIVE_TIME, 0);
    }

    public static void setRecentPushReceiveTime(long millis) {
        PreferenceStore.getInstance().putLong(RECENT_PUSH_RECEIVE_TIME, millis);
    }

    private static final String RECENT_SECURITY_QUESTION_TIME = "recentSecurityQuestionTime";

    public static long getRecentSecurityQuestionTime() {
        return PreferenceStore.getInstance().getLong(RECENT_SECURITY_QUESTION_TIME, 0);
    }

    public static void setRecentSecurityQuestionTime(long millis) {
        PreferenceStore.getInstance().putLong(RECENT_SECURITY_QUESTION_TIME, millis);
    }

    private static final String RECENT_LOGIN = "recentLogin";

    public static String getRecentLogin() {
        return PreferenceStore.getInstance().getString(RECENT_LOGIN);
    }

    public static void setRecentLogin(String login) {
        PreferenceStore.getInstance().putString(RECENT_LOGIN, login);
    }

    private static final String BOXY_RECENT_REQUEST = "BoxyRecentRequest";

    /**
     * BOXY_RECENT_REQUEST is removed by resetAll, after which this returns the default 0.
     */
    public static long getBoxyRecentRequest() {
        return PreferenceStore.getInstance().getLong(BOXY_RECENT_REQUEST, 0);
    }

    public static void setBoxyRecentRequest(long millis) {
        PreferenceStore.getInstance().putLong(BOXY_RECENT_REQUEST, millis);
    }

    /**
     * The trailing blank line is inside the method body and has no effect.
     */
    public static void setCargoAmountMessageShown(boolean isShown) {
        PreferenceStore.getInstance().putBoolean(CARGO_AMOUNT_MESSAGE_IS_SHOWN, isShown);

    }

    public static boolean isCargoAmountMessageShown() {
        return PreferenceStore.getInstance().getBoolean(CARGO_AMOUNT_MESSAGE_IS_SHOWN);
    }

    public static void setForceSmartPhoneVersion(boolean forceSmartPhoneVersion) {
        PreferenceStore.getInstance().putBoolean(FORCE_SMARTPHONE_VERSION, forceSmartPhoneVersion);
    }

    public static boolean isForceSmartPhoneVersion() {
        return PreferenceStore.getInstance().getBoolean(FORCE_SMARTPHONE_VERSION);
    }

    /**
     * Paired with the repeat count below. Both are plain stored values, and this class does not
     * link them or reset them.
     */
    public static void setWelcomeOAuthLastTime(long val) {
        PreferenceStore.getInstance().putLong(WELCOME2OAUTH_LAST_TIME, val);
    }

    public static long getWelcomeOAuthLastTime() {
        return PreferenceStore.getInstance().getLong(WELCOME2OAUTH_LAST_TIME, 0);
    }

    /**
     * The int is widened and written with putLong, so the value must be read back through getLong,
     * which the getter does.
     */
    public static void setWelcomeOAuthRepeatCount(int val) {
        PreferenceStore.getInstance().putLong(WELCOME2OAUTH_REPEAT_COUNT, val);
    }

    /**
     * Narrows the stored long back to int. Since setWelcomeOAuthRepeatCount only ever writes int
     * values, the cast cannot lose digits for values it wrote.
     */
    public static int getWelcomeOAuthRepeatCount() {
        return (int) PreferenceStore.getInstance().getLong(WELCOME2OAUTH_REPEAT_COUNT, 0);
    }

    /**
     * Puts user-related state back to a start condition. Notifications are switched on and the
     * mode set to 0x3, five update timestamps are zeroed, location, city, language, geocode ref
     * and money-transfer keys are removed, and the docs list, courier form and box keys are
     * cleared. Push token, subscription phones, sender refs, news pages and tutorial flags are not
     * touched.
     */
    public static void resetAll() {
        setNotificationsEnabled(true);
        setNotificationsMode(0x3);
        // Timestamps are zeroed rather than removed. Their getters default to 0, so a later read
        // gives 0 either way.
        setLastUpdateTtnSession(0);
        setLastUpdateLoyaltyInfo(0);
        setLastUserUpdateTtnSession(0);
        setLastUpdateArchiveTtnSession(0);
        setLastAuthUpdateTtnSession(0);
        removePref(LAST_KNOWN_LOCATION_LAT);
        removePref(LAST_KNOWN_LOCATION_LON);
        removePref(LAST_KNOWN_LOCATION_SET);
        removePref(CITY_LOCATION_LAT);
        removePref(CITY_LOCATION_LON);
        removePref(CITY_LOCATION_SET);
        removePref(CURRENT_LANG);
        removePref(LAST_GEOCODE_CITY_REF);
        removePref(MONEY_TRANSFER_SEEN);
        clearDocsListToAdd();
        clearCourierCallForm();
        // The key is the simple name of the StatusDocuments class, so renaming that class changes
        // which key is cleared here.
        removePref(StatusDocuments.class.getSimpleName());
        // BOXY_COUNT is declared further down. A static constant can be referenced before its
        // declaration in a method body.
        removePref(BOXY_COUNT);
        removePref(BOXY_RECENT_REQUEST);
    }

    public static long getOAuthTypeLastTime() {
        return PreferenceStore.getInstance().getLong(GET_O_AUTH_TYPE_LAST_TIME, 0);
    }

    public static void setOAuthTypeLastTime(long val) {
        PreferenceStore.getInstance().putLong(GET_O_AUTH_TYPE_LAST_TIME, val);
    }

    public static long getLastUpdateLoyaltyInfo() {
        return PreferenceStore.getInstance().getLong(LAST_UPDATE_LOYALTY_INFO_TIME, 0);
    }

    public static void setLastUpdateLoyaltyInfo(long time) {
        PreferenceStore.getInstance().putLong(LAST_UPDATE_LOYALTY_INFO_TIME, time);
    }

    public static String getDocLang() {
        return PreferenceStore.getInstance().getString(DOC_LANG);
    }

    public static void setDocLang(String doc_lang) {
        PreferenceStore.getInstance().putString(DOC_LANG, doc_lang);
    }

    /**
     * Uses the literal key "appLocale". The caller chooses the fallback, so different callers may
     * see different values while nothing is stored.
     */
    public static String getAppLocale(String defaultValue) {
        return PreferenceStore.getInstance().getString("appLocale", defaultValue);
    }

    public static void setAppLocale(String locale) {
        PreferenceStore.getInstance().putString("appLocale", locale);
    }

    /**
     * Returns the saved location, or null when the set flag is off or neither coordinate pair can
     * be read as non-zero. It tries three stored forms in order: double, then a long holding raw
     * double bits, then float. A ClassCastException moves the read on to the next form. Either
     * coordinate being exactly 0 counts as missing, so (50.45, 0.0) comes back as null.
     */
    public static LatLng getLastKnownLocation() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The flag is checked first. setLastKnownLocation writes false here when it clears, so
        // cleared coordinates return null without any coordinate being read.
        if (!preferenceStore.getBoolean(LAST_KNOWN_LOCATION_SET))
            return null;
        // The coordinates may be stored as doubles, raw long bits or floats
        boolean isNotDouble = true;

        // First attempt: read both keys as doubles. If a key holds another type the store throws
        // ClassCastException, the catch swallows it, and isNotDouble stays true.
        try {
            double lat = preferenceStore.getDouble(LAST_KNOWN_LOCATION_LAT, 0);
            double lon = preferenceStore.getDouble(LAST_KNOWN_LOCATION_LON, 0);
            // When the double reads succeed but a coordinate is 0, isNotDouble is set to false.
            // The method then skips the fallbacks and returns null below, so fallbacks run only
            // after a type mismatch.
            if (lat != 0 && lon != 0)
                return new LatLng(lat, lon);
            isNotDouble = false;
        } catch (ClassCastException ex) {
        }
        // Fallbacks for values saved in an older form. They are reached only when the double read
        // threw.
        if (isNotDouble) {
            try {
                // Double.longBitsToDouble treats the stored long as the IEEE 754 bit pattern of a
                // double and does not convert a number. For example, the bits written by
                // Double.doubleToRawLongBits(50.45) come back as exactly 50.45.
                double lat = Double.longBitsToDouble(preferenceStore.getLong(LAST_KNOWN_LOCATION_LAT, 0));
                double lon = Double.longBitsToDouble(preferenceStore.getLong(LAST_KNOWN_LOCATION_LON, 0));
                if (lat != 0 && lon != 0)
                    return new LatLng(lat, lon);
            } catch (ClassCastException ex) {
            }
            // Last form, read as floats and widened to double. This read is outside any try, so a
            // ClassCastException here reaches the caller.
            float lat = preferenceStore.getFloat(LAST_KNOWN_LOCATION_LAT);
            float lon = preferenceStore.getFloat(LAST_KNOWN_LOCATION_LON);
            if (lat != 0 && lon != 0)
                return new LatLng(lat, lon);
        }
        return null;
    }

    /**
     * A null location or exactly (0, 0) clears the saved location. Any other value is saved as two
     * doubles and the flag is set to true.
     */
    public static void setLastKnownLocation(LatLng latLng) {
        if (latLng == null || (latLng.latitude == 0 && latLng.longitude == 0)) {
            removePref(LAST_KNOWN_LOCATION_LAT);
            removePref(LAST_KNOWN_LOCATION_LON);
            // The flag is written as false, not removed. The getter's first check therefore
            // returns null after a clear.
            PreferenceStore.getInstance().putBoolean(LAST_KNOWN_LOCATION_SET, false);
            return;
        }
        // Always writes doubles, so a location saved by this method is picked up by the first
        // branch of getLastKnownLocation.
        PreferenceStore.getInstance().putDouble(LAST_KNOWN_LOCATION_LAT, latLng.latitude);
        PreferenceStore.getInstance().putDouble(LAST_KNOWN_LOCATION_LON, latLng.longitude);

        PreferenceStore.getInstance().putBoolean(LAST_KNOWN_LOCATION_SET, true);
    }

    /**
     * Like getLastKnownLocation, but it looks at the runtime type of the raw stored latitude to
     * choose how to read both keys, and does not rely on exceptions. A missing latitude, a type
     * other than String, Long or Float, or a 0 on either axis returns null.
     */
    public static LatLng getCityLocation() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        if (!preferenceStore.getBoolean(CITY_LOCATION_SET))
            return null;
        double lat = 0;
        double lon = 0;
        // get returns the raw stored object. Its class, not a caught exception, decides the
        // branch, and the longitude is assumed to be stored in the same form as the latitude.
        Object storedLat = preferenceStore.get(CITY_LOCATION_LAT);
        if (storedLat == null)
            return null;
        else if (storedLat instanceof String) {
            // A String latitude is read back through getDouble, which is the form used for values
            // written by putDouble in setCityLocation.
            lat = preferenceStore.getDouble(CITY_LOCATION_LAT, 0);
            lon = preferenceStore.getDouble(CITY_LOCATION_LON, 0);
            if (lat == 0 || lon == 0)
                return null;
        } else if (storedLat instanceof Long) {
            // A Long latitude holds raw double bits. For example, the bits of 30.52 decode back to
            // 30.52 through longBitsToDouble.
            lat = Double.longBitsToDouble(preferenceStore.getLong(CITY_LOCATION_LAT, 0L));
            lon = Double.longBitsToDouble(preferenceStore.getLong(CITY_LOCATION_LON, 0));
            if (lat == 0 || lon == 0)
                return null;
        } else if (storedLat instanceof Float) {
            // A Float latitude is widened to double, so a saved 50.45f comes back with float
            // precision rather than as exactly 50.45.
            lat = preferenceStore.getFloat(CITY_LOCATION_LAT);
            lon = preferenceStore.getFloat(CITY_LOCATION_LON);
            if (lat == 0 || lon == 0)
                return null;
        } else
            return null;
        return new LatLng(lat, lon);
    }

    /**
     * latLng must be non-null, since its fields are read straight away. Unlike
     * setLastKnownLocation, there is no clearing path here: resetAll is what removes the city
     * keys.
     */
    public static void setCityLocation(LatLng latLng) {
        PreferenceStore.getInstance().putDouble(CITY_LOCATION_LAT, latLng.latitude);
        PreferenceStore.getInstance().putDouble(CITY_LOCATION_LON, latLng.longitude);
        PreferenceStore.getInstance().putBoolean(CITY_LOCATION_SET, true);
    }

    public static String getCurrentLang(String defaultVal) {
        return PreferenceStore.getInstance().getString(CURRENT_LANG, defaultVal);
    }

    public static void setCurrentLang(String lang) {
        PreferenceStore.getInstance().putString(CURRENT_LANG, lang);
    }

    public static boolean isNotificationsEnabled() {
        // Defaults to true, so notifications count as on until something writes false.
        return PreferenceStore.getInstance().getBoolean(NOTIFICATIONS_ENABLED, true);
    }

    public static void setNotificationsEnabled(boolean isEnabled) {
        PreferenceStore.getInstance().putBoolean(NOTIFICATIONS_ENABLED, isEnabled);
    }

    public static String getLastGeocodeCityRef() {
        return PreferenceStore.getInstance().getString(LAST_GEOCODE_CITY_REF);
    }

    public static void setLastGeocodeCityRef(String lastGeocodeCityRef) {
        PreferenceStore.getInstance().putString(LAST_GEOCODE_CITY_REF, lastGeocodeCityRef);
    }

    /**
     * Returns a constant and reads no stored value. The same holds for the two methods below.
     */
    public static boolean isAlwaysAvailable() {
        return true;
    }

    public static boolean isAlwaysSupported() {
        return true;
    }

    public static boolean isEnabledByDefault() {
        return true;
    }

    public static void setLastUpdateSyncDataOther(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_UPDATE_SYNC_DATA_OTHER, update_time);
    }

    public static long getLastUpdateSyncDataOther() {
        return PreferenceStore.getInstance().getLong(LAST_UPDATE_SYNC_DATA_OTHER, 0);
    }

    public static void setLastUpdateArchiveTtnSession(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_UPDATE_ARCHIVE_TTN_SESSION_TIME, update_time);
    }

    public static long getLastUpdateArchiveTtnSession() {
        return PreferenceStore.getInstance().getLong(LAST_UPDATE_ARCHIVE_TTN_SESSION_TIME, 0);
    }

    public static void setLastAuthUpdateTtnSession(long update_time) {
        PreferenceStore.getInstance().putLong(LAST_AUTH_UPDATE_TTN_SESSION_TIME, update_time);
    }

    public static long getLastAuthUpdateTtnSession() {
        return PreferenceStore.getInstance().getLong(LAST_AUTH_UPDATE_TTN_SESSION_TIME, 0);
    }

    public static int getNetworkNewsPage() {
        return PreferenceStore.getInstance().getInt(NP_NETWORK_NEWS_PAGE);
    }

    public static void setNetworkNewsPage(int value) {
        PreferenceStore.getInstance().putInt(NP_NETWORK_NEWS_PAGE, value);
    }

    public static int getProductNewsPage() {
        return PreferenceStore.getInstance().getInt(NP_PRODUCT_NEWS_PAGE);
    }

    public static void setProductNewsPage(int value) {
        PreferenceStore.getInstance().putInt(NP_PRODUCT_NEWS_PAGE, value);
    }

    public static int getCompanyNewsPage() {
        return PreferenceStore.getInstance().getInt(NP_COMPANY_NEWS_PAGE);
    }

    public static void setCompanyNewsPage(int value) {
        PreferenceStore.getInstance().putInt(NP_COMPANY_NEWS_PAGE, value);
    }

    /**
     * Sets all three news page counters to 0. resetAll does not call this.
     */
    public static void resetNewsPages() {
        setNetworkNewsPage(0);
        setProductNewsPage(0);
        setCompanyNewsPage(0);
    }

    /**
     * The key is built per class and per language: clazz.getSimpleName() + "lastNewsLoadSession" +
     * language. For a class named NewsFragment and language 2 the key is
     * "NewsFragmentlastNewsLoadSession2". The setter below must be given the same class and
     * language to update the same entry, and renaming the class starts a new, empty entry that
     * reads 0.
     */
    public static long getLastNewsLoadSession(Class clazz, int language) {
        return PreferenceStore.getInstance().getLong(clazz.getSimpleName() + LAST_NEWS_LOAD_SESSION + language, 0);
    }

    public static void setLastNewsLoadSession(Class clazz, int language, long millis) {
        PreferenceStore.getInstance().putLong(clazz.getSimpleName() + LAST_NEWS_LOAD_SESSION + language, millis);
    }

    public static void setEwMovementsSortWay(boolean isSortWay) {
        PreferenceStore.getInstance().putBoolean(EW_MOVEMENTS_SORT_WAY, isSortWay);
    }

    public static boolean isEwMovementsSortWay() {
        // Defaults to true when nothing has been saved.
        return PreferenceStore.getInstance().getBoolean(EW_MOVEMENTS_SORT_WAY, true);
    }

    /**
     * Returns the stored JSON text and does not parse it back into a PollRequest, so the caller
     * decodes it.
     */
    public static String getPollRequestJson() {
        return PreferenceStore.getInstance().getString(POLL_REQUEST);
    }

    /**
     * The poll request is stored as JSON produced by JsonMapper.toJson under a single key,
     * replacing any earlier one.
     */
    public static void setPollRequest(PollRequest pollRequest) {
        PreferenceStore.getInstance().putString(POLL_REQUEST, JsonMapper.toJson(pollRequest));
    }

    public static void clearPollRequest() {
        PreferenceStore.getInstance().remove(POLL_REQUEST);
    }

    private static final String RECENT_REMOTE_DB_VERSION = "RecentRemoteDbVersion";

    public static long getRecentRemoteDbVersion() {
        return PreferenceStore.getInstance().getLong(RECENT_REMOTE_DB_VERSION, 0L);
    }

    public static void setRecentRemoteDbVersion(long version) {
        PreferenceStore.getInstance().putLong(RECENT_REMOTE_DB_VERSION, version);
    }

    private static final String RECENT_REMOTE_DB_UPDATE = "RecentRemoteDbUpdate";

    public static long getRecentRemoteDbUpdate() {
        return PreferenceStore.getInstance().getLong(RECENT_REMOTE_DB_UPDATE, 0L);
    }

    public static void setRecentRemoteDbUpdate(long time) {
        PreferenceStore.getInstance().putLong(RECENT_REMOTE_DB_UPDATE, time);
    }

    private static final String SENDER_CITY_REF = "NP_SP_KEY_SENDER_CITY_REF";

    public static String getSenderCityRef() {
        return PreferenceStore.getInstance().getString(SENDER_CITY_REF);
    }

    public static void setSenderCityRef(String cityRef) {
        PreferenceStore.getInstance().putString(SENDER_CITY_REF, cityRef);
    }

    private static final String SENDER_OFFICE_REF = "NP_SP_KEY_SENDER_OFFICE_REF";

    public static String getSenderOfficeRef() {
        return PreferenceStore.getInstance().getString(SENDER_OFFICE_REF);
    }

    public static void setSenderOfficeRef(String officeRef) {
        PreferenceStore.getInstance().putString(SENDER_OFFICE_REF, officeRef);
    }

    private static final String SENDER_POSTOMAT_REF = "NP_SP_KEY_SENDER_POSTOMAT_REF";

    public static String getSenderPostomatRef() {
        return PreferenceStore.getInstance().getString(SENDER_POSTOMAT_REF);
    }

    public static void setSenderPostomatRef(String postomatRef) {
        PreferenceStore.getInstance().putString(SENDER_POSTOMAT_REF, postomatRef);
    }

    private static final String SENDER_ADDRESS = "NP_SP_KEY_SENDER_ADDRESS";

    public static String getSenderAddress() {
        return PreferenceStore.getInstance().getString(SENDER_ADDRESS);
    }

    public static void setSenderAddress(String senderAddress) {
        PreferenceStore.getInstance().putString(SENDER_ADDRESS, senderAddress);
    }

    private static final String SENDER_OFFICE_DESCRIPTION = "NP_SP_KEY_SENDER_OFFICE_DESCRIPTION";

    /**
     * An empty or null sender office ref makes this return "" even if a description is still
     * stored. Clearing the office ref therefore hides the description without removing it.
     */
    public static String getSenderOfficeDescription() {
        if (TextUtils.isEmpty(getSenderOfficeRef()))
            return "";
        return PreferenceStore.getInstance().getString(SENDER_OFFICE_DESCRIPTION);
    }

    public static void setSenderOfficeDescription(String senderOfficeDescription) {
        PreferenceStore.getInstance().putString(SENDER_OFFICE_DESCRIPTION, senderOfficeDescription);
    }

    private static final String SENDER_POSTOMAT_DESCRIPTION = "NP_SP_KEY_SENDER_POSTOMAT_DESCRIPTION";

    public static String getSenderPostomatDescription() {
        return PreferenceStore.getInstance().getString(SENDER_POSTOMAT_DESCRIPTION);
    }

    public static void setSenderPostomatDescription(String senderPostomatDescription) {
        PreferenceStore.getInstance().putString(SENDER_POSTOMAT_DESCRIPTION, senderPostomatDescription);
    }

    private static final String CLEAR_INVALID_DATA = "NP_SP_KEY_CLEAR_INVALID_DATA";

    public static boolean isClearInvalidData() {
        return PreferenceStore.getInstance().getBoolean(CLEAR_INVALID_DATA, false);
    }

    public static void setClearInvalidData(boolean clearInvalidData) {
        PreferenceStore.getInstance().putBoolean(CLEAR_INVALID_DATA, clearInvalidData);
    }

    public static void clearSenderCityRef() {
        removePref(SENDER_CITY_REF);
    }

    public static void clearSenderOfficeRef() {
        removePref(SENDER_OFFICE_REF);
    }

    public static void clearSenderPostomatRef() {
        removePref(SENDER_POSTOMAT_REF);
    }

    public static void clearSenderAddress() {
        removePref(SENDER_ADDRESS);
    }

    public static void clearSenderOfficeDescription() {
        removePref(SENDER_OFFICE_DESCRIPTION);
    }

    public static void clearSenderPostomatDescription() {
        removePref(SENDER_POSTOMAT_DESCRIPTION);
    }

    public static void clearCreditCardNumber() {
        removePref(CREDIT_CARD_NUMBER);
    }

    private static final String SORT_DELIVERIES_WAY = "sortDeliveriesWay";

    /**
     * Realm's Sort holds a boolean value, true for ASCENDING. Passing Sort.ASCENDING.getValue() as
     * the default makes a never-set preference read as ascending, and the stored boolean is mapped
     * back to the enum.
     */
    public static Sort getSortDeliveriesWay() {
        boolean ascending = PreferenceStore.getInstance().getBoolean(SORT_DELIVERIES_WAY, Sort.ASCENDING.getValue());
        return ascending ? Sort.ASCENDING : Sort.DESCENDING;
    }

    /**
     * Despite the parameter name, this takes a Sort and stores its boolean value: true for
     * ASCENDING, false for DESCENDING.
     */
    public static void setSortDeliveriesWay(Sort isAscending) {
        PreferenceStore.getInstance().putBoolean(SORT_DELIVERIES_WAY, isAscending.getValue());
    }

    private static final String SORT_DELIVERIES_FIELD = "sortDeliveriesField";

    public static String getSortDeliveriesField() {
        return PreferenceStore.getInstance().getString(SORT_DELIVERIES_FIELD);
    }

    public static void setSortDeliveriesField(String fieldName) {
        PreferenceStore.getInstance().putString(SORT_DELIVERIES_FIELD, fieldName);
    }

    public static void setUserSegmentDocsCount(int count) {
        PreferenceStore.getInstance().putInt(USER_SEGMENT_DOCS_COUNT, count);
    }

    public static int getUserSegmentDocsCount() {
        // Defaults to 0 when no count has been saved.
        return PreferenceStore.getInstance().getInt(USER_SEGMENT_DOCS_COUNT, 0);
    }

    private static final String START_LOGO_ANIMATION_ENABLED =
            "settingsStartLogoAnimation";

    public static boolean isStartLogoAnimationEnabled() {
        // Defaults to true, so the start animation counts as enabled until something writes false.
        return PreferenceStore.getInstance().getBoolean(START_LOGO_ANIMATION_ENABLED, true);
    }

    public static void setStartLogoAnimationEnabled(
            boolean isStartLogoAnimationEnabled) {
        PreferenceStore.getInstance().putBoolean(START_LOGO_ANIMATION_ENABLED,
                isStartLogoAnimationEnabled);
    }

    private static final String LOYALTY_CARD_COLLAPSED =
            "settingsLoyaltyCardExpand";

    public static boolean isLoyaltyCardExpanded() {
        // Reads and writes the key held in LOYALTY_CARD_COLLAPSED and defaults to true when
        // nothing has been saved.
        return PreferenceStore.getInstance().getBoolean(LOYALTY_CARD_COLLAPSED, true);
    }

    public static void setLoyaltyCardExpanded(
            boolean isLoyaltyCardCollapsed) {
        PreferenceStore.getInstance().putBoolean(LOYALTY_CARD_COLLAPSED,
                isLoyaltyCardCollapsed);
    }

    private static final String DOCS_LANG_CHANGE_FAILED = "docsLangChangeFailed";

    public static void clearDocsLangChangeFailed() {
        removePref(DOCS_LANG_CHANGE_FAILED);
    }

    /**
     * This class only reads and removes this flag. After clearDocsLangChangeFailed the default
     * false is returned.
     */
    public static boolean isDocsLangChangeFailed() {
        return PreferenceStore.getInstance().getBoolean(DOCS_LANG_CHANGE_FAILED, false);
    }

    private static final String CARD_RENAME_DIALOG = "lastShownCardRenameDialog";

    public static boolean wasCardRenameDialogShown() {
        return PreferenceStore.getInstance().getBoolean(CARD_RENAME_DIALOG);
    }

    public static void setCardRenameDialogShown(boolean isDialogShown) {
        PreferenceStore.getInstance().putBoolean(CARD_RENAME_DIALOG, isDialogShown);
    }

    /**
     * Removes the key rather than writing false, so wasCardRenameDialogShown falls back to the
     * store's default for a missing key.
     */
    public static void clearCardRenameDialog() {
        removePref(CARD_RENAME_DIALOG);
    }

    private static final String CARD_EXPIRING_DIALOG =
            "lastShownCardExpiringDialog";

    /**
     * Only a remover for this key is defined in this class.
     */
    public static void clearCardExpiringDialog() {
        removePref(CARD_EXPIRING_DIALOG);
    }

    private static final String HAD_DM = "HadDM";

    public static boolean hadDm() {
        return PreferenceStore.getInstance().getBoolean(HAD_DM, false);
    }

    public static void setHadDm(boolean hadDm) {
        PreferenceStore.getInstance().putBoolean(HAD_DM, hadDm);
    }

    private static final String BOXY_COUNT = "BoxyCount";

    public static int getBoxyCount() {
        // resetAll removes this key, after which the default 0 is returned.
        return PreferenceStore.getInstance().getInt(BOXY_COUNT, 0);
    }

    public static void setBoxyCount(int count) {
        PreferenceStore.getInstance().putInt(BOXY_COUNT, count);
    }

    private static final String TOKEN_REFRESH_ALARM_TIME =
            "token_refresh_alarm_time";

    public static long getTokenRefreshAlarmTime() {
        return PreferenceStore.getInstance().getLong(TOKEN_REFRESH_ALARM_TIME, 0);
    }

    public static void setTokenRefreshAlarmTime(long time) {
        PreferenceStore.getInstance().putLong(TOKEN_REFRESH_ALARM_TIME, time);
    }

    /**
     * Removing the key makes getTokenRefreshAlarmTime return its default 0.
     */
    public static void clearTokenRefreshAlarmTime() {
        removePref(TOKEN_REFRESH_ALARM_TIME);
    }

    private static final String TOKEN_EXPIRED_TIME = "token_expired_time";

    public static long getTokenExpiredTime() {
        return PreferenceStore.getInstance().getLong(TOKEN_EXPIRED_TIME, 0);
    }

    public static void setTokenExpiredTime(long time) {
        PreferenceStore.getInstance().putLong(TOKEN_EXPIRED_TIME, time);
    }

    public static void clearTokenExpiredTime() {
        removePref(TOKEN_EXPIRED_TIME);
    }

    /**
     * A null address or namePhone, or an empty callTime, leaves the previously saved value in
     * place rather than clearing it. cargoType is always written, even when null. A null
     * packaging removes the saved one.
     */
    public static void saveCourierCallForm(InputAddressHolder address, InputNamePhoneHolder namePhone, String callTime, String cargoType,
                                           AdditionalPackagingFragment.SerializableBase cargoTypeObj, String comment) {
        // Holder objects are saved with putObject and read back by class in
        // getCourierCallFormAddress and getCourierCallNamePhone.
        if (address != null)
            PreferenceStore.getInstance().putObject(COURIER_CALL_FORM_ADDRESS, address);
        if (namePhone != null)
            PreferenceStore.getInstance().putObject(COURIER_CALL_FORM_NAME_PHONE, namePhone);
        // The call time is written under the COURIER_CALL_FORM_PHONE key, and this class has no
        // reader for that key.
        if (!TextUtils.isEmpty(callTime))
            PreferenceStore.getInstance().putString(COURIER_CALL_FORM_PHONE, callTime);
        PreferenceStore.getInstance().putString(COURIER_CALL_FORM_CARGO_TYPE, cargoType);
        // Packaging is either replaced or removed on every save, so it never keeps a value from an
        // earlier save.
        if (cargoTypeObj != null)
            PreferenceStore.getInstance().putObject(COURIER_CALL_FORM_PACKAGING, cargoTypeObj);
        else
            removePref(COURIER_CALL_FORM_PACKAGING);
        // The comment must be non-null, since replaceAll is called on it. All whitespace is
        // stripped before the emptiness test, so "  \n " removes the stored comment, while " hi "
        // is saved unchanged with its spaces.
        if (!TextUtils.isEmpty(comment.replaceAll("\\s", "")))
            PreferenceStore.getInstance().putString(COURIER_CALL_FORM_COMMENT, comment);
        else
            removePref(COURIER_CALL_FORM_COMMENT);
    }

    /**
     * Removes six keys. COURIER_CALL_FORM_NAME_PHONE, where saveCourierCallForm writes the name
     * and phone holder, is not among them, and clearCourierCallNamePhone removes it.
     */
    public static void clearCourierCallForm() {
        removePref(COURIER_CALL_FORM_ADDRESS);
        removePref(COURIER_CALL_FORM_NAME);
        removePref(COURIER_CALL_FORM_PHONE);
        removePref(COURIER_CALL_FORM_CARGO_TYPE);
        removePref(COURIER_CALL_FORM_PACKAGING);
        removePref(COURIER_CALL_FORM_COMMENT);
    }

    /**
     * Keeps the name, phone and call time keys, and drops the address, cargo type, packaging and
     * comment.
     */
    public static void clearCourierCallFormPartial() {
        removePref(COURIER_CALL_FORM_ADDRESS);
        removePref(COURIER_CALL_FORM_CARGO_TYPE);
        removePref(COURIER_CALL_FORM_PACKAGING);
        removePref(COURIER_CALL_FORM_COMMENT);
    }

    /**
     * getObject is given the target class and its result is cast. This method has no null check,
     * so it returns whatever the store yields for an absent key.
     */
    public static InputAddressHolder getCourierCallFormAddress() {
        return (InputAddressHolder) PreferenceStore.getInstance().getObject(COURIER_CALL_FORM_ADDRESS, InputAddressHolder.class);
    }

    public static InputNamePhoneHolder getCourierCallNamePhone() {
        return (InputNamePhoneHolder) PreferenceStore.getInstance().getObject(COURIER_CALL_FORM_NAME_PHONE, InputNamePhoneHolder.class);
    }

    public static void clearCourierCallNamePhone() {
        removePref(COURIER_CALL_FORM_NAME_PHONE);
    }

    public static String getCourierCallCargoType() {
        return PreferenceStore.getInstance().getString(AppPreferences2.COURIER_CALL_FORM_CARGO_TYPE);
    }

    public static String getCourierCallComment() {
        return PreferenceStore.getInstance().getString(AppPreferences2.COURIER_CALL_FORM_COMMENT);
    }

    /**
     * Keeps every code in one map stored under DEV_CODEZ. Each call loads the map, or starts an
     * empty one if none is stored, adds or overwrites the entry, and writes the whole map back. A
     * repeated key replaces its old value.
     */
    public static void putDevCode(String key, String val) {
        // Because of type erasure this is HashMap.class. The store is asked for a raw HashMap, and
        // the String typing is only assumed by the callers.
        Class mapClass = (new HashMap<String, String>()).getClass();
        HashMap hashMap = (HashMap) PreferenceStore.getInstance().getObject(DEV_CODEZ, mapClass);
        if (hashMap == null)
            hashMap = new HashMap();
        hashMap.put(key, val);
        PreferenceStore.getInstance().putObject(DEV_CODEZ, hashMap);
    }

    /**
     * Loads the same map as putDevCode. With nothing stored it falls back to an empty map, so a
     * missing map and a missing key both return null.
     */
    public static String getDevCode(String key) {
        Class mapClass = (new HashMap<String, String>()).getClass();
        HashMap<String,String> hashMap =
                (HashMap<String,String>) PreferenceStore.getInstance().getObject(DEV_CODEZ, mapClass);
        if (hashMap == null)
            hashMap = new HashMap<>();
        return hashMap.get(key);
    }

    public static void setBeaconScanAllPermissionsKey(String val) {
        PreferenceStore.getInstance().putString(BEACON_SCAN_ALL_PERMISSIONS_KEY, val);
    }

    /**
     * The same key is read by isTrackListHintShown, so this setter controls that hint.
     */
    public static void setTrackDeliveryActivityHelp(boolean value) {
        PreferenceStore.getInstance().putBoolean(TRACK_DELIVERY_ACTIVITY_HELP, value);

    }

    public static void setFindOfficeActivityHelp(boolean value) {
        PreferenceStore.getInstance().putBoolean(FIND_OFFICE_ACTIVITY_HELP, value);

    }

    /**
     * Read back by isMainActivityHelp, which defaults to false.
     */
    public static void setMainActivityHelp(boolean value) {
        PreferenceStore.getInstance().putBoolean(MAIN_ACTIVITY_HELP, value);

    }

    /** Whether the parcels list's first-run hint overlay has been seen (the list stays empty while it shows). */
    public static boolean isTrackListHintShown() {
        return PreferenceStore.getInstance().getBoolean(TRACK_DELIVERY_ACTIVITY_HELP, false);
    }

    public static boolean isMainActivityHelp() {
        return PreferenceStore.getInstance().getBoolean(MAIN_ACTIVITY_HELP, false);
    }

    public static int getLastIadTutorialVersion() {
        // Defaults to 0 when no tutorial version has been saved.
        return PreferenceStore.getInstance().getInt(LAST_IAD_TUTORIAL_VERSION, 0);
    }

    public static boolean isScanNoticeAccepted() {
        return PreferenceStore.getInstance().getBoolean(SCAN_NOTICE_ACCEPTED, false);
    }

    public static void setScanNoticeAccepted(boolean value) {
        PreferenceStore.getInstance().putBoolean(SCAN_NOTICE_ACCEPTED, value);
    }

    public static boolean isCameraPermissionRequested() {
        return PreferenceStore.getInstance().getBoolean(CAMERA_PERMISSION_REQUESTED, false);
    }

    public static void setCookieDomain(String value) {
        PreferenceStore.getInstance().putString(COOKIE_DOMAIN, value);
    }

    public static void setNoGpsChooseCityDialogShown(boolean value) {
        PreferenceStore.getInstance().putBoolean(NO_GPS_CHOOSE_CITY_DIALOG_SHOWN, value);
    }

    public static String getCustomApiUrl() {
        return PreferenceStore.getInstance().getString(CUSTOM_API_URL);
    }

    public static void setPushLang(String value) {
        PreferenceStore.getInstance().putString(PUSH_LANG, value);
    }

    public static void setLastIadTutorialVersion(int value) {
        PreferenceStore.getInstance().putInt(LAST_IAD_TUTORIAL_VERSION, value);
    }

    public static void setDoSortTrackedDocsByLastAdded(boolean value) {
        PreferenceStore.getInstance().putBoolean(DO_SORT_TRACKED_DOCS_BY_LAST_ADDED, value);
    }

    public static boolean shouldSortTrackedDocsByLastAdded() {
        // No default is passed, so the result for a never-set key comes from
        // PreferenceStore.getBoolean(String).
        return PreferenceStore.getInstance().getBoolean(DO_SORT_TRACKED_DOCS_BY_LAST_ADDED);
    }

    public static void setTrackDeliveryListLastPositionIndex(int value) {
        PreferenceStore.getInstance().putInt(TRACK_DELIVERY_LIST_LAST_POSITION_INDEX, value);
    }

    public static void setTrackDeliveryListLastPositionTop(int value) {
        PreferenceStore.getInstance().putInt(TRACK_DELIVERY_LIST_LAST_POSITION_TOP, value);
    }

    public static int getTrackDeliveryListLastPositionIndex() {
        // Index and top offset are saved and read separately, each defaulting to 0, so a
        // never-saved position reads as index 0, offset 0.
        return PreferenceStore.getInstance().getInt(TRACK_DELIVERY_LIST_LAST_POSITION_INDEX, 0);
    }

    public static int getTrackDeliveryListLastPositionTop() {
        return PreferenceStore.getInstance().getInt(TRACK_DELIVERY_LIST_LAST_POSITION_TOP, 0);
    }

    public static void setMoneyTransferSeen(boolean value) {
        PreferenceStore.getInstance().putBoolean(MONEY_TRANSFER_SEEN, value);
    }

    public static boolean isMoneyTransferSeen() {
        return PreferenceStore.getInstance().getBoolean(MONEY_TRANSFER_SEEN);
    }

    public static boolean isNoGpsChooseCityDialogShown() {
        return PreferenceStore.getInstance().getBoolean(AppPreferences2.NO_GPS_CHOOSE_CITY_DIALOG_SHOWN);
    }

    public static void setUpdateWarehousesTutorialShown(boolean value) {
        PreferenceStore.getInstance().putBoolean(UPDATE_WAREHOUSES_TUTORIAL_SHOWN, value);
    }

    public static boolean isUpdateWarehousesTutorialShown() {
        return PreferenceStore.getInstance().getBoolean(UPDATE_WAREHOUSES_TUTORIAL_SHOWN);
    }

    public static void setSettingsTutorialShown(boolean value) {
        PreferenceStore.getInstance().putBoolean(SETTINGS_TUTORIAL_SHOWN, value);
    }

    public static boolean isSettingsTutorialShown() {
        // Defaults to true, unlike the other tutorial flags here, so this tutorial counts as
        // already shown until false is written.
        return PreferenceStore.getInstance().getBoolean(SETTINGS_TUTORIAL_SHOWN, true);
    }

    public static void setReportQueueTutorialShown(boolean value) {
        PreferenceStore.getInstance().putBoolean(REPORT_QUEUE_TUTORIAL_SHOWN, value);
    }

    public static boolean isReportQueueTutorialShown() {
        return PreferenceStore.getInstance().getBoolean(REPORT_QUEUE_TUTORIAL_SHOWN);
    }

    public static long getLastWarehousesUpdateSession() {
        return PreferenceStore.getInstance().getLong(LAST_WAREHOUSES_UPDATE_SESSION, 0L);
    }

    public static void setLastWarehousesUpdateSession(long value) {
        PreferenceStore.getInstance().putLong(LAST_WAREHOUSES_UPDATE_SESSION, value);
    }

    public static int getWarehousesUpdateTry() {
        // Attempt count and attempt date are independent keys, and this class never resets them
        // together.
        return PreferenceStore.getInstance().getInt(WAREHOUSES_UPDATE_TRY, 0);
    }

    public static void setWarehousesUpdateTry(int value) {
        PreferenceStore.getInstance().putInt(WAREHOUSES_UPDATE_TRY, value);
    }

    public static long getWarehousesUpdateTryDate() {
        return PreferenceStore.getInstance().getLong(WAREHOUSES_UPDATE_TRY_DATE, 0L);
    }

    public static void setWarehousesUpdateTryDate(long value) {
        PreferenceStore.getInstance().putLong(WAREHOUSES_UPDATE_TRY_DATE, value);
    }

    /**
     * Compares the running app version with the one last saved by updateRemoteControlVersion. With
     * nothing saved, equals(null) is false, so a first run counts as not current.
     */
    public static boolean isRemoteControlVersionCurrent() {
        String current = DeviceInfo.getAppVersion();
        String fetched = PreferenceStore.getInstance().getString(FIREBASE_REMOTE_CONTROL_HELPER_VERSION);
        return current.equals(fetched);
    }

    public static void updateRemoteControlVersion() {
        // Saves the running app version. After this, isRemoteControlVersionCurrent returns true
        // until the app version changes.
        PreferenceStore.getInstance().putString(FIREBASE_REMOTE_CONTROL_HELPER_VERSION, DeviceInfo.getAppVersion());
    }

    public static String getRemoteControlVersion() {
        return PreferenceStore.getInstance().getString(FIREBASE_REMOTE_CONTROL_HELPER_VERSION);
    }

    public static void setTabletContainerWidth(int tabletContainerWidth) {
        PreferenceStore.getInstance().putInt(TABLET_CONTAINER_WIDTH, tabletContainerWidth);
    }

    public static int getTabletContainerWidth() {
        // No default is passed, so an unsaved width comes from PreferenceStore.getInt(String).
        return PreferenceStore.getInstance().getInt(TABLET_CONTAINER_WIDTH);
    }

    public static void setTabletMenuWidth(int tabletMenuWidth) {
        PreferenceStore.getInstance().putInt(TABLET_MENU_WIDTH, tabletMenuWidth);
    }

    public static int getTabletMenuWidth() {
        return PreferenceStore.getInstance().getInt(TABLET_MENU_WIDTH);
    }

    /**
     * Logs the caller, removes the hash, then reads the key back and logs what remains, so the
     * second log line shows the state after removal.
     */
    public static void clearDocsHash() {
        Logger3.debug("removeDocsHash() called from: " + Logger3.getCaller());
        removePref(LAST_DOCS_HASH);
        // The literal "lastDocsHash" is the same string as LAST_DOCS_HASH, so this reads the key
        // just removed.
        String hash = PreferenceStore.getInstance().getString("lastDocsHash");
        Logger3.debug("getDocsHash() called from: " + Logger3.getCaller() + " hash: " + hash);
    }

    public static String getDocsHash() {
        // Logs the caller and the stored hash each time it is read.
        String hash = PreferenceStore.getInstance().getString(LAST_DOCS_HASH);
        Logger3.debug("getDocsHash() called from: " + Logger3.getCaller() + " hash: " + hash);
        return hash;
    }

    public static void saveDocsHash(String docsHash) {
        // Logs before writing, so the log shows the value about to be stored.
        Logger3.debug("saveDocsHash() called from: " + Logger3.getCaller() + " hash: " + docsHash);
        PreferenceStore.getInstance().putString(LAST_DOCS_HASH, docsHash);
    }

    public static void setDbRestoredFromAssets(boolean value) {
        PreferenceStore.getInstance().putBoolean(IS_DB_RESTORED_FROM_ASSETS, value);
    }

    public static boolean isDbRestoredFromAssets() {
        return PreferenceStore.getInstance().getBoolean(IS_DB_RESTORED_FROM_ASSETS);
    }

    public static boolean isGooglePlayServicesAvailable() {
        // No default is passed, so a never-saved flag comes from
        // PreferenceStore.getBoolean(String).
        return PreferenceStore.getInstance().getBoolean(ARE_GOOGLE_PLAY_SERVICES_AVAILABLE);
    }

    public static void setGooglePlayServicesAvailable(boolean value) {
        PreferenceStore.getInstance().putBoolean(ARE_GOOGLE_PLAY_SERVICES_AVAILABLE, value);
    }
}
