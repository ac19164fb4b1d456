/*
 * Remote settings come from one shared instance that obtain creates under a lock. The constructor
 * either binds Firebase Remote Config or leaves it null. Every read goes through value(), then
 * through getString, getBoolean or getLong, which turn missing or unreadable values into "", false
 * or 0. JSON settings are read as strings, parsed by getJson and, when a type is given, bound by
 * Gson. onFragmentChange starts a background fetch-and-activate at most once an hour. The static
 * local-setting methods bypass remote config and read or write AppPreferences2 or PreferenceStore
 * directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ua.selnezo.api.DeclaredValueConfig;
import ua.selnezo.api.FromPostomatConfig;
import ua.selnezo.api.FromPostomatFeedbackConfig;
import ua.selnezo.data.BirthdayGameConfig;
import ua.selnezo.data.BonusDeliveryConfig;
import ua.selnezo.data.CreateIDDialogConfig;
import ua.selnezo.data.DonateData;
import ua.selnezo.data.FinancialMonitoringConfig;
import ua.selnezo.data.LightReturnConfig;
import ua.selnezo.data.PostomatPackingConfig;
import ua.selnezo.data.UserProfile;

/**
 * The app's remote settings (Firebase Remote Config) and the few local settings read next to
 * them. Values are read by key; structured values are JSON strings read into their classes. The
 * XML defaults apply until a fetch is activated. When Firebase is not set up every value reads as
 * empty, zero or false.
 */
public class AppSettings {

    /**
     * Local preference key under which PreferenceStore keeps the saved city reference.
     */
    private static final String SELECTED_CITY = "Selected_city";
    /**
     * Local preference key read by isFindOfficeHelpShown.
     */
    private static final String FIND_OFFICE_HELP = "findOfficeActivityHelp";
    private static final int DEFAULT_PORTION_SIZE = 100;
    /**
     * 3,600,000 ms: the shortest gap onFragmentChange allows between two fetches.
     */
    private static final long MIN_FETCH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Volatile, so instance() can read it without the lock and still see the object that obtain
     * published.
     */
    private static volatile AppSettings instance;

    /**
     * One Gson instance is reused for every typed JSON read.
     */
    private final Gson gson = new Gson();
    /**
     * Null when there was no context or no Firebase app, or when setup threw; value() checks it
     * before every read.
     */
    private final FirebaseRemoteConfig config;
    /**
     * Time of the last fetch attempt. It starts at 0, so the first call fetches, and it is read
     * and written only under the object's lock.
     */
    private long lastFetchMillis;

    /**
     * Protected: obtain builds the shared object as an AppConfig, so construction runs through
     * that subclass.
     */
    protected AppSettings() {
        FirebaseRemoteConfig remoteConfig = null;
        Context context = AppContextHolder.getContext();
        try {
            // An empty FirebaseApp list means no app was initialized, so
            // FirebaseRemoteConfig.getInstance is not called.
            if (context != null && !FirebaseApp.getApps(context).isEmpty()) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
                // The XML defaults load asynchronously, and this constructor does not wait for
                // them.
                remoteConfig.setDefaultsAsync(ua.selnezo.R.xml.remote_config_defaults);
            }
        } catch (IllegalStateException e) {
            // On failure the error is logged and config stays null, so the app runs with empty
            // values instead of crashing.
            ErrorLogger.logException(e);
        }
        // Assigned exactly once, whether setup worked or not.
        config = remoteConfig;
    }

    public static AppSettings getInstance() {
        return AppConfig.getInstance();
    }

    /** The settings, or null before they exist. */
    public static AppSettings instance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls create only one AppConfig; later calls return that
     * same object.
     */
    static synchronized AppSettings obtain() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static AppSettings prefs() {
        return getInstance();
    }

    public static AppSettings getPreferences() {
        return getInstance();
    }

    /** Fetches and activates new values, at most once an hour. */
    public synchronized void onFragmentChange() {
        if (config == null) {
            return;
        }
        // Wall-clock time. With the last fetch at 10:00, a call at 10:30 gives 1,800,000 <
        // 3,600,000 and is skipped, while a call at 11:00 fetches. If the clock is set back, the
        // difference turns negative, so fetching waits until an hour past the stored time.
        long now = System.currentTimeMillis();
        if (now - lastFetchMillis < MIN_FETCH_INTERVAL_MILLIS) {
            return;
        }
        // The time is stamped before fetching, so a failed fetch still blocks retries for an hour.
        // The returned Task is not observed: new values take effect whenever the background fetch
        // activates them.
        lastFetchMillis = now;
        config.fetchAndActivate();
    }

    public void applyTabletConfig() {
        // Runs the same throttled fetch.
        onFragmentChange();
    }

    // ---- raw values

    private FirebaseRemoteConfigValue value(String key) {
        // A null config or null key gives null, which each caller maps to "", false or 0.
        return config == null || key == null ? null : config.getValue(key);
    }

    private boolean hasValue(String key) {
        FirebaseRemoteConfigValue value = value(key);
        // VALUE_SOURCE_STATIC means the key has neither a fetched value nor an XML default, so a
        // key that exists only in the defaults still counts as present.
        return value != null && value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC;
    }

    private static String keyOf(int resId) {
        // The resource's string text becomes the remote key. This needs AppContextHolder to hold a
        // context.
        return AppContextHolder.getContext().getString(resId);
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = value(key);
        return value == null ? "" : value.asString();
    }

    /** The resource names the key; the value still comes from remote config. */
    public String getString(int keyResId) {
        return getString(keyOf(keyResId));
    }

    /** A string member of the JSON object stored under group, or the default. */
    public String getString(String group, String key, String defaultValue) {
        JsonObject object = getJsonObject(group);
        // The default is returned when the group is missing, malformed or not an object, when the
        // member is absent, or when the member is JSON null.
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        // Primitives give their text: 5 gives "5" and true gives "true". Arrays and objects give
        // their JSON text, so for {"b":{"c":2}}, key b gives {"c":2}.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public String getConfigString(String group, String key, String defaultValue) {
        return getString(group, key, defaultValue);
    }

    public String getRemoteString(String group, String key, String defaultValue) {
        return getString(group, key, defaultValue);
    }

    public String getConfigValue(String group, String key, String defaultValue) {
        return getString(group, key, defaultValue);
    }

    public String getConfigValue(String key) {
        return getString(key);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public String getStringValue(int keyResId) {
        return getString(keyResId);
    }

    public boolean getBoolean(String key) {
        FirebaseRemoteConfigValue value = value(key);
        try {
            // asBoolean throws IllegalArgumentException for text it cannot read as a boolean; that
            // case, like a missing config, gives false.
            return value != null && value.asBoolean();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Unlike getBoolean(key), this returns the default whenever the key has neither a fetched
        // nor an XML value, including when Firebase is absent.
        return hasValue(key) ? getBoolean(key) : defaultValue;
    }

    public boolean getBoolean(int keyResId) {
        return getBoolean(keyOf(keyResId));
    }

    public long getLong(String key) {
        FirebaseRemoteConfigValue value = value(key);
        try {
            // Text that is not a number gives 0 instead of throwing.
            return value == null ? 0 : value.asLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * The key is the integer resource's name and its value the default, for example
     * R.integer.settings_promo_load_interval_seconds.
     */
    public long getLong(int integerResId) {
        Resources res = AppContextHolder.getContext().getResources();
        String key = res.getResourceEntryName(integerResId);
        // If neither the fetched values nor the XML defaults define the key, the resource's own
        // integer is the result. An unknown id makes Resources throw.
        return hasValue(key) ? getLong(key) : res.getInteger(integerResId);
    }

    public int getInt(String key) {
        // The cast keeps the low 32 bits, so 4,294,967,297 becomes 1.
        return (int) getLong(key);
    }

    public long getPeriodSeconds(String key) {
        return getLong(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public boolean isFeatureEnabled(String key) {
        return getBoolean(key);
    }

    public boolean isFlagEnabled(int keyResId) {
        return getBoolean(keyResId);
    }

    public boolean isFlagSet(int keyResId) {
        return getBoolean(keyResId);
    }

    public boolean isFlagSet(String key) {
        return getBoolean(key);
    }

    public boolean isEnabledByRes(int keyResId) {
        return getBoolean(keyResId);
    }

    public boolean getBooleanFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public String getStringFlagByRes(int keyResId) {
        return getString(keyResId);
    }

    /** The bank cards row of the profile menu. */
    public boolean isCardsEnabled() {
        return getBoolean("bankcards_menu_enable");
    }

    private JsonObject getJsonObject(String key) {
        JsonElement element = getJson(key);
        // JSON arrays and primitives give null, the same as a missing value.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private JsonElement getJson(String key) {
        String json = getString(key);
        // An empty string, which is also what a missing config gives, counts as absent and is not
        // parsed.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed text is logged and treated as absent.
            return JsonParser.parseString(json);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /** The JSON value under key read into type, or null when absent or malformed. */
    private <T> T getJson(String key, java.lang.reflect.Type type) {
        JsonElement element = getJson(key);
        // A stored JSON null literal is treated as absent.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            // JSON whose shape does not match the type throws JsonSyntaxException; that is logged
            // and gives null.
            return gson.fromJson(element, type);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    private List<String> getStringList(String key) {
        List<String> list = getJson(key, new TypeToken<List<String>>() { }.getType());
        // The result is not null: absent or unreadable JSON gives an empty list.
        return list == null ? Collections.<String>emptyList() : list;
    }

    // ---- texts

    public String getPhonesJson() {
        return getString("caller_id_phones");
    }

    public String getStorageNotice() {
        return getString("storage_notice");
    }

    public String getImportStatusText() {
        return getString("import_status_text");
    }

    public String getServicesImageUrl() {
        return getString("services_image_url");
    }

    public String getNearbyPermissionMessage() {
        return getString("postomat_nearby_permission_denied");
    }

    public String getNoNearbyMessage() {
        return getString("postomat_no_nearby");
    }

    public String getPhoneHintText() {
        return getString("loyalty_phone_hint_text");
    }

    public String getCityName() {
        return getString("loyalty_city_name");
    }

    public String getContactPhone() {
        return getString("loyalty_contact_phone");
    }

    public String getInfoMessage() {
        return getString("info_message");
    }

    public String getMaxCostMessage() {
        return getString("max_cost_message");
    }

    public String getWeightLimitWarning() {
        return getString("weight_limit_warning");
    }

    public String getCurrencyText() {
        return getString("currency_text");
    }

    public String getOrganizationMessage() {
        return getString("organization_message");
    }

    public String getInternationalDeliveryText() {
        return getString("international_delivery_text");
    }

    public String getTransferMessage() {
        String message = getString("transfer_message");
        // An empty message becomes null, so callers only need to test for null.
        return TextUtils.isEmpty(message) ? null : message;
    }

    public Map<String, String> getTransferInfo() {
        // The result is null when the key is absent or its JSON does not read as a string map.
        return getJson("transfer_info", new TypeToken<Map<String, String>>() { }.getType());
    }

    public Map<String, Object> getDialogTexts() {
        return getJson("dialog_texts", new TypeToken<Map<String, Object>>() { }.getType());
    }

    public JsonObject getMenConfig() {
        return getJsonObject("men_config");
    }

    public String getAccountKey() {
        return getString("account_key");
    }

    public String getAccountSecret() {
        return getString("account_secret");
    }

    public String getVersionBlockedMessage() {
        return getString("version_blocked_message");
    }

    public String getServiceMessage() {
        return getString("service_message");
    }

    public List<String> getDebugMenuPhones() {
        return getStringList("debug_menu_phones");
    }

    public List<String> getAllowedChatWebViewHosts() {
        return getStringList("allowed_chat_webview_hosts");
    }

    // ---- switches

    public boolean isPostomatEnabled() {
        return getBoolean("postomat_enabled");
    }

    public boolean isAlternativeDateFormat() {
        return getBoolean("alternative_date_format");
    }

    public boolean useAlternativeDateFormat() {
        return isAlternativeDateFormat();
    }

    public boolean isDropWarehousesOnUpdate() {
        return getBoolean("drop_warehouses_on_update");
    }

    public boolean isSafeServiceEnabled() {
        return getBoolean("safe_service_enabled");
    }

    public boolean isPromoUrlEnabled() {
        return getBoolean("promo_url_enabled");
    }

    /** Whether the promo code offer may be shown. */
    public boolean clearCourierCallForm() {
        return getBoolean("promo_code_enabled");
    }

    public boolean isDefaultLocaleForced() {
        return getBoolean("default_locale_forced");
    }

    public boolean isCreditEnabled() {
        return getBoolean("credit_enabled");
    }

    public boolean isPayedBadgeEnabled() {
        return getBoolean("payed_badge_enabled");
    }

    public boolean isAddressSearchEnabled() {
        return getBoolean("address_search_enabled");
    }

    public boolean isGlobalOrderEnabled() {
        return getBoolean("global_order_enabled");
    }

    public boolean isSenderPostomatEnabled() {
        return getBoolean("sender_postomat_enabled");
    }

    public boolean isLoggedIn() {
        // Comes from UserProfile's authorization state, not from remote config.
        return UserProfile.isAuthorized();
    }

    public boolean getAdsConfig() {
        return getBoolean("ads_enabled");
    }

    public int getAdsScheduleConfig() {
        // Read as an int, so the cast in getInt applies to large values.
        return getInt("ads_max_history_size");
    }

    // ---- numbers

    public long getWarehousesUpdateInterval() {
        return getLong("warehouses_update_interval");
    }

    public long getShortCodeTtlSeconds() {
        return getLong("short_code_ttl_seconds");
    }

    public long getLongCodeTtlSeconds() {
        return getLong("long_code_ttl_seconds");
    }

    public long getLargeShortCodeTtlSeconds() {
        return getLong("large_short_code_ttl_seconds");
    }

    public long getLargeLongCodeTtlSeconds() {
        return getLong("large_long_code_ttl_seconds");
    }

    public long getRetentionDays() {
        return getLong("retention_days");
    }

    public long getMaxAgeDays() {
        return getLong("max_age_days");
    }

    public long getClosedDocsDays() {
        return getLong("closed_docs_days");
    }

    public long getRemoteUpdateDbPeriod() {
        return getLong("remote_update_db_period");
    }

    public long getJobServiceDelay() {
        return getLong("job_service_delay");
    }

    public long getUpdateDiffLoadTimeout() {
        return getLong("update_diff_load_timeout");
    }

    public long getUpdateListLoadingPeriod() {
        return getLong("update_list_loading_period");
    }

    public long getWarehousesRetryPeriod() {
        return getLong("warehouses_retry_period");
    }

    public int getWarehousesUpdateMaxTries() {
        return getInt("warehouses_update_max_tries");
    }

    public long getPaymentTimeout() {
        return getLong("payment_timeout");
    }

    public long getSessionTimeout() {
        return getLong("session_timeout");
    }

    public int getBranchLimit() {
        return getInt("branch_limit");
    }

    public int getCargoBranchLimit() {
        return getInt("cargo_branch_limit");
    }

    public int getDocumentValueLimit() {
        return getInt("document_value_limit");
    }

    public int getPostomatWeightLimit() {
        return getInt("postomat_weight_limit");
    }

    public int getDefaultDeclaredValue() {
        return getInt("default_declared_value");
    }

    // ---- structured values

    public FromPostomatConfig getFromPostomatConfig() {
        // Like each structured getter here, this returns null when the key is empty, malformed or
        // of the wrong shape, so callers must check for null.
        return getJson("from_postomat_config", FromPostomatConfig.class);
    }

    public FromPostomatConfig getTariffConfig() {
        return getFromPostomatConfig();
    }

    public FromPostomatConfig getPostomatConfig() {
        return getFromPostomatConfig();
    }

    public FromPostomatFeedbackConfig getPostomatFeedbackConfig() {
        return getJson("postomat_upload_feedback_config", FromPostomatFeedbackConfig.class);
    }

    public PostomatPackingConfig getPackingConfig() {
        return getJson("postomat_packing_config", PostomatPackingConfig.class);
    }

    public FinancialMonitoringConfig getFinancialMonitoringConfig() {
        return getJson("financial_monitoring_config", FinancialMonitoringConfig.class);
    }

    public LightReturnConfig getLightReturnConfig() {
        return getJson("light_return_config", LightReturnConfig.class);
    }

    public BirthdayGameConfig getGameConfig() {
        return getJson("birthday_game_config", BirthdayGameConfig.class);
    }

    public DonateData getDonateData() {
        return getJson("donate_data", DonateData.class);
    }

    public BonusDeliveryConfig getBonusDeliveryConfig() {
        return getJson("bonus_delivery_config", BonusDeliveryConfig.class);
    }

    public CreateIDDialogConfig getCreateIdDialogConfig() {
        return getJson("create_id_dialog_config", CreateIDDialogConfig.class);
    }

    public DeclaredValueConfig getDeclaredValueConfig() {
        return getJson("declared_value_config", DeclaredValueConfig.class);
    }

    /** Metric switches; all on when nothing is configured. */
    public MetricsRemoteConfig metricsConfig() {
        MetricsRemoteConfig metrics = getJson("metrics_config", MetricsRemoteConfig.class);
        // The result is not null.
        return metrics == null ? new MetricsRemoteConfig() : metrics;
    }

    // ---- local settings

    public static boolean isCityPromptEnabled() {
        // Defaults to true when the key has no fetched or XML value, or when there is no Firebase.
        return getInstance().getBoolean("city_prompt_enabled", true);
    }

    public static boolean isCityPromptShown() {
        // Stored locally by AppPreferences2, not fetched.
        return AppPreferences2.isNoGpsChooseCityDialogShown();
    }

    public static void setCityPromptShown(boolean shown) {
        AppPreferences2.setNoGpsChooseCityDialogShown(shown);
    }

    public static boolean isFindOfficeHelpShown() {
        // Reads PreferenceStore under FIND_OFFICE_HELP; false when the value was never stored.
        return PreferenceStore.getInstance().getBoolean(FIND_OFFICE_HELP, false);
    }

    public static void setFindOfficeHelpShown(boolean shown) {
        AppPreferences2.setFindOfficeActivityHelp(shown);
    }

    public static String getSavedCityRef() {
        // The city reference saved locally in PreferenceStore.
        return PreferenceStore.getInstance().getString(SELECTED_CITY);
    }

    public static LatLng getLastKnownLocation() {
        return AppPreferences2.getLastKnownLocation();
    }

    public static void setLastKnownLocation(LatLng location) {
        AppPreferences2.setLastKnownLocation(location);
    }

    public static void remove(String key) {
        // Removes any key from PreferenceStore, including the two local keys defined above.
        PreferenceStore.getInstance().remove(key);
    }

    public static int getDisplayWidth() {
        // The width in pixels from the application context's current display metrics.
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** How many documents one status request asks for. */
    public static int getDefaultPortionSize() {
        // A fixed constant, not read from remote config.
        return DEFAULT_PORTION_SIZE;
    }
}
