/*
 * Resolves boolean feature toggles by combining a config value from AppSettings with overrides
 * kept in a preference store, and backs a screen that lists and edits those toggles. loadToggles
 * first fetches and activates Firebase Remote Config, then builds one entry per described key
 * holding the config value and the value to show as the override. applyOverrides writes an edited
 * list back, and isEnabled and the companion's named accessors re-read the stores on every call,
 * with no caching here. The companion holds the shared state: the preference store, a lazily
 * created remote config handle and the key-to-label map.
 */
package unnamed


import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ua.selnezo.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The private constructor means the only instance is the one the companion's lazy instance
 * creates.
 */
class FeatureFlags private constructor() {

    data class FeatureToggle(
        val key: String,
        val description: String,
        val valueFromConfig: Boolean,
        val valueOverride: Boolean
    )

    /**
     * If the fetch fails or throws, this returns an empty list rather than entries built from
     * stale values. The list follows HashMap iteration order, not the order the keys are written
     * in descriptions.
     */
    suspend fun loadToggles(): List<FeatureToggle> {
        if (!fetchConfig()) return emptyList()
        return descriptions.map { (key, desc) ->
            val defaultFromConfig = isDefaultEnabled(key)
            FeatureToggle(
                key = key,
                description = desc,
                valueFromConfig = defaultFromConfig,
                valueOverride = configStore.getValueOrDefault(key, defaultFromConfig)
            )
        }
    }

    /**
     * Any key can be checked, including keys not listed in descriptions; such keys can still be
     * overridden but never appear in loadToggles.
     */
    fun isEnabled(key: String): Boolean = resolveValue(key)

    // A stored override wins over the value from the remote config.
    private fun resolveValue(key: String): Boolean =
        if (configStore.hasOverride(key)) configStore.getOverride(key) else isDefaultEnabled(key)

    private fun isDefaultEnabled(key: String): Boolean =
        AppSettings.getInstance().isFeatureEnabled(key)

    /**
     * True when at least one key listed in descriptions has a stored override. Overrides stored
     * for other keys are ignored here.
     */
    val hasEnabledOverride: Boolean
        get() {
            val ps = PreferenceStore.getInstance()
            return descriptions.keys.any { key -> ps.hasOverride(key) }
        }

    /**
     * Only keys listed in descriptions are cleared; overrides set directly for other keys remain.
     */
    fun clearOverrides() {
        descriptions.keys.forEach { key ->
            configStore.clearOverride(key)
        }
    }

    /**
     * For example, with a config value of true and an override of true the stored override is
     * removed, so a later config change to false takes effect. With a config value of true and an
     * override of false, false is stored and wins until it is cleared.
     */
    fun applyOverrides(items: List<FeatureToggle>) {
        for (item in items) {
            // An override equal to the config value is removed instead of stored.
            if (item.valueFromConfig == item.valueOverride) {
                configStore.clearOverride(item.key)
            } else {
                configStore.setOverride(item.key, item.valueOverride)
            }
        }
    }

    /**
     * Suspends until the fetch completes and resumes with whether the task succeeded. If
     * fetchAndActivate throws before a listener is attached, the catch resumes with false instead,
     * so the continuation is resumed once on either path.
     */
    private suspend fun fetchConfig(): Boolean = suspendCoroutine { cont ->
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task -> cont.resume(task.isSuccessful) }
        } catch (e: Exception) {
            cont.resume(false)
        }
    }

    companion object FlagAccessors {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        val instance: FeatureFlags by lazy { FeatureFlags() }

        private val configStore = PreferenceStore.getInstance()

        /**
         * FirebaseRemoteConfig.getInstance is deferred until fetchConfig first reads remoteConfig,
         * rather than running when the companion initializes.
         */
        private val remoteConfigLazy: Lazy<FirebaseRemoteConfig> = lazy {
            FirebaseRemoteConfig.getInstance()
        }

        /**
         * Maps toggle keys to display labels. The first three keys are read from string resources
         * when the companion initializes, so resources must be reachable by then. If two entries
         * share a key, the later one replaces the earlier.
         */
        private val descriptions: HashMap<String, String> = hashMapOf(
            ResourceStrings.getString(R.string.frd_firmen) to "Переадресація",
            ResourceStrings.getString(R.string.drop_firmen) to "Зміна даних в ЕН",
            ResourceStrings.getString(R.string.return_firmen) to "Повернення",
            "tracking_check_possibility" to "Відмова від ЕН та Легке повернення",
            "ft_Allow_Screenshots" to "Дозволити скріншоти",
            "ft_Disable_Warehouses_Update" to " Заборонити оновлення словників",
            "fragile_parcel_enabled" to "Крихке",
            "ft_new_archive" to "Новий архів",
            "show_time_for_address_delivery" to "Не показувати час у 'Деталі маршруту'",
            "ft_Advertisement_Banner" to "Банери, реклама",
            "postomat_bg_request" to "Відкладена відправка логів поштоматів",
            "ft_country_code" to "Код країни: US",
            "can_play_game" to "Чи Sandy гра (до ДН НП) доступна",
            "finmon_enabled" to "Виконувати FinMon перевірки",
            "fb_metrics_enabled" to "Збирати FireBase метрики",
            "ft_update_declared_value_limits" to "Нові ліміти Оціночної Вартості",
            "ft_ShowBOXYCK" to "Показувати боксики",
            "ft_update_warehouse_db_sqlite" to "Нова система оновлення відділень (zstd-sqlite/zip-json)",
            "ft_update_warehouse_db_log" to "Логування апдейту нової системи та ініту",
            "ft_update_warehouse_db_emulate_download_fail_zstd" to "Нова система оновлення відділень, емулювати помилку завантаження zstd",
            "ft_update_warehouse_db_emulate_unpack_fail_zstd" to "Нова система оновлення відділень, емулювати помилку розархівації zstd",
            "ft_update_warehouse_db_emulate_update_fail_zstd" to "Нова система оновлення відділень, емулювати помилку парсингу даних з sqlite з zstd",
            "ft_update_warehouse_db_emulate_download_fail_zip" to "Нова система оновлення відділень, емулювати помилку завантаження zip",
            "ft_update_warehouse_db_emulate_unpack_fail_zip" to "Нова система оновлення відділень, емулювати помилку розархівації zip",
            "ft_update_warehouse_db_emulate_update_fail_zip" to "Нова система оновлення відділень, емулювати помилку парсингу даних з json з zip",
            "ft_fast_pm_helper" to "Скорочені ТА при роботі з поштоматом"
        )

        private val remoteConfig: FirebaseRemoteConfig get() = remoteConfigLazy.value

        val isCanPlayGame: Boolean get() = instance.isEnabled("can_play_game")
        @JvmStatic
        val isShowBoxyck: Boolean get() = instance.isEnabled("ft_ShowBOXYCK")
        @JvmStatic
        val isNewArchive: Boolean get() = instance.isEnabled("ft_new_archive")
        @JvmStatic
        val isPostomatBgRequest: Boolean get() = instance.isEnabled("postomat_bg_request")
        val isAllowScreenshots: Boolean get() = instance.isEnabled("ft_Allow_Screenshots")
        @JvmStatic
        val isFastPmHelper: Boolean get() = instance.isEnabled("ft_fast_pm_helper")
        @JvmStatic
        val isEmulateDownloadFailZip: Boolean get() = instance.isEnabled("ft_update_warehouse_db_emulate_download_fail_zip")
        @JvmStatic
        val isEmulateDownloadFailZstd: Boolean
            get() = instance.isEnabled("ft_update_warehouse_db_emulate_download_fail_zstd")
        @JvmStatic
        val isEmulateUnpackFailZip: Boolean get() = instance.isEnabled("ft_update_warehouse_db_emulate_unpack_fail_zip")
        @JvmStatic
        val isEmulateUnpackFailZstd: Boolean get() = instance.isEnabled("ft_update_warehouse_db_emulate_unpack_fail_zstd")
        @JvmStatic
        val isEmulateUpdateFailZip: Boolean get() = instance.isEnabled("ft_update_warehouse_db_emulate_update_fail_zip")
        @JvmStatic
        val isEmulateUpdateFailZstd: Boolean get() = instance.isEnabled("ft_update_warehouse_db_emulate_update_fail_zstd")
        @JvmStatic
        val isDisableWarehousesUpdate: Boolean get() = instance.isEnabled("ft_Disable_Warehouses_Update")

        fun isTrackingCheckPossibility(): Boolean = instance.isEnabled("tracking_check_possibility")
        @JvmStatic
        fun isShowTimeForAddressDelivery(): Boolean = instance.isEnabled("show_time_for_address_delivery")
        fun isFinmonEnabled(): Boolean = instance.isEnabled("finmon_enabled")
        fun isFragileParcelEnabled(): Boolean = instance.isEnabled("fragile_parcel_enabled")
        fun isFbMetricsEnabled(): Boolean = instance.isEnabled("fb_metrics_enabled")
        @JvmStatic
        fun isUpdateWarehouseDbSqlite(): Boolean = instance.isEnabled("ft_update_warehouse_db_sqlite")
        fun isUpdateWarehouseDbLog(): Boolean = instance.isEnabled("ft_update_warehouse_db_log")
        fun isCountryCode(): Boolean = instance.isEnabled("ft_country_code")
        @JvmStatic
        fun isUpdateDeclaredValueLimits(): Boolean = instance.isEnabled("ft_update_declared_value_limits")
    }
}
