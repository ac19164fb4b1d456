/*
 * Resolves which API host and host base the app talks to. Overrides are stored in PreferenceStore
 * under the PREFS_ keys, and the code falls back to production constants when a key is missing or
 * empty. The setters remove the key instead of storing a production value. That way the getters,
 * endpointOptions, isDevApi and isProdApi all read one store, and setEndpoint routes a chosen
 * option back to the matching setter by its title.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils

abstract class ApiEndpoints {
    companion object EndpointSettings {
        const val PRODUCTION_URL = "https://api.parcel.example/v2.0/json/"
        const val PREFS_API_HOST = "API_HOST"
        const val PREFS_HOST_BASE = "HOST_BASE"
        const val PREFS_HOST_PROFILE = "HOST_PROFILE"
        const val PREFS_HOST_SHIPMENT_FRAME = "HOST_SHIPMENT_FRAME"
        const val PREFS_AUTH_TYPE = "AUTH_TYPE"

        /**
         * Storing the production URL removes the key instead, so apiHost reads the fallback and
         * the key no longer counts toward hasCustomHost.
         */
        private fun setApiHost(host: String) {
            if (host == PRODUCTION_URL) {
                PreferenceStore.getInstance().remove("API_HOST")
            } else {
                PreferenceStore.getInstance().put("API_HOST", host)
            }
        }

        @JvmStatic
        val apiHost: String
            get() = PreferenceStore.getInstance().getString("API_HOST").isNullOrEmpty()
                .let { if (it) PRODUCTION_URL else PreferenceStore.getInstance().getString("API_HOST") ?: "" }

        private fun setHostBase(host: String) {
            val prodOrigin = extractOrigin(PRODUCTION_URL)
            val isCustom = host != "https://api.parcel.example" && host != prodOrigin
            if (isCustom) {
                PreferenceStore.getInstance().put("HOST_BASE", host)
            } else {
                PreferenceStore.getInstance().remove("HOST_BASE")
            }
        }

        /**
         * A missing or empty stored value reads as the production origin.
         */
        val hostBase: String
            get() = PreferenceStore.getInstance().getString("HOST_BASE").isNullOrEmpty()
                .let { if (it) "https://api.parcel.example" else PreferenceStore.getInstance().getString("HOST_BASE") ?: "" }

        fun extractOrigin(url: String?): String? {
            return if (url == null || url.isBlank()) {
                null
            } else {
                try {
                    val parsedUri = Uri.parse(url)
                    "${parsedUri.scheme}://${parsedUri.host}" // Приклад: "https://example.com"
                } catch (e: Exception) {
                    null // Повертаємо null, якщо сталася помилка парсингу
                }
            }
        }

        /**
         * One selectable setting: title is the PREFS key that setEndpoint switches on, endpoints
         * maps option names to URLs, and selected is the value currently in effect.
         */
        data class EndpointInfo(
            val title: String,
            val endpoints: HashMap<String, String>,
            val selected: String,
        )

        /**
         * Rebuilt from the store on every read. The "custom" entry is empty when the current value
         * matches a preset; otherwise it holds the stored value, which then appears both as custom
         * and as selected.
         */
        val endpointOptions: List<EndpointInfo>
            get() = listOf(
                EndpointInfo(
                    title = "API_HOST",
                    endpoints = hashMapOf(
                        "dev" to "https://api1.dev.parcel.example/v2.0/json/",
                        "stage" to "https://api2-stage.parcel.example/v2.0/json/",
                        "prod" to PRODUCTION_URL,
                        "custom" to (apiHost.let { host ->
                            when (host) {
                                "https://api1.dev.parcel.example/v2.0/json/",
                                "https://api2-stage.parcel.example/v2.0/json/",
                                PRODUCTION_URL -> ""
                                else -> host
                            }
                        }),
                    ),
                    selected = apiHost
                ),
                EndpointInfo(
                    title = "HOST_BASE",
                    endpoints = hashMapOf(
                        "dev" to "https://api1.dev.parcel.example",
                        "stage" to "https://api2-stage.parcel.example",
                        "prod" to "https://api.parcel.example",
                        "custom" to (hostBase.let { hostBase ->
                            when (hostBase) {
                                "https://api1.dev.parcel.example",
                                "https://api2-stage.parcel.example",
                                "https://api.parcel.example" -> ""
                                else -> hostBase
                            }
                        }),
                    ),
                    selected = hostBase
                ),
            )

        /**
         * True when any of the five keys holds a non-empty value. The checks run from API_HOST to
         * AUTH_TYPE and stop at the first non-empty one.
         */
        val hasCustomHost: Boolean
            get() {
                val preferenceStore = PreferenceStore.getInstance()
                return preferenceStore.getString(PREFS_API_HOST).isNullOrEmpty()
                    .let {
                        if (it) {
                            preferenceStore.getString(PREFS_HOST_BASE).isNullOrEmpty()
                                .let {
                                    if (it) {
                                        preferenceStore.getString(PREFS_HOST_PROFILE).isNullOrEmpty()
                                            .let {
                                                if (it) {
                                                    preferenceStore.getString(PREFS_HOST_SHIPMENT_FRAME).isNullOrEmpty()
                                                        .let {
                                                            if (it) {
                                                                !preferenceStore.getString(PREFS_AUTH_TYPE).isNullOrEmpty()
                                                            } else true
                                                        }
                                                } else true
                                            }
                                    } else true
                                }
                        } else true
                    }
            }

        /**
         * Compares the raw stored value, so an empty store, which apiHost reads as production,
         * gives false here.
         */
        @JvmStatic
        val isDevApi: Boolean
            get() = PreferenceStore.getInstance().getString(PREFS_API_HOST) == "https://api1.dev.parcel.example/v2.0/json/"

        /**
         * True when the stored value is PRODUCTION_URL, or is null or empty, since the second term
         * reduces to isEmpty.
         */
        @JvmStatic
        val isProdApi: Boolean
            get() = PreferenceStore.getInstance().getString(PREFS_API_HOST).let {
                val isEmpty = TextUtils.isEmpty(it)
                (it == PRODUCTION_URL) || (isEmpty && TextUtils.equals(PRODUCTION_URL, PRODUCTION_URL))
            }

        /**
         * After this, apiHost falls back to PRODUCTION_URL, hostBase to the production origin, and hasCustomHost is false.
         */
        fun clearHosts() {
            val preferenceStore = PreferenceStore.getInstance()
            preferenceStore.remove(PREFS_API_HOST)
            preferenceStore.remove(PREFS_HOST_BASE)
            preferenceStore.remove(PREFS_HOST_PROFILE)
            preferenceStore.remove(PREFS_HOST_SHIPMENT_FRAME)
            preferenceStore.remove(PREFS_AUTH_TYPE)
        }

        /**
         * Titles other than API_HOST and HOST_BASE are ignored, so HOST_PROFILE,
         * HOST_SHIPMENT_FRAME and AUTH_TYPE are not set through this method.
         */
        fun setEndpoint(title: String, endpoint: String) {
            when (title) {
                PREFS_API_HOST -> setApiHost(endpoint)
                PREFS_HOST_BASE -> setHostBase(endpoint)
            }
        }
    }
}
