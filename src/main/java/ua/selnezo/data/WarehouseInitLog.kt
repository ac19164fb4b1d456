/*
 * Records one warehouse-data initialization attempt and renders it as a hand-built JSON string.
 * openFailed holds ready-quoted JSON text, so setOpenError must quote and escape before toJson
 * inserts it verbatim.
 */
package ua.selnezo.data

import android.content.Context
import android.content.pm.PackageManager

import unnamed.Logger3
import com.google.gson.annotations.SerializedName

data class WarehouseInitLog(
    @SerializedName("timestamp") var timestamp: Long = 0,
    @SerializedName("init_version") var initVersion: String = "",
    @SerializedName("use_bundle_db") var useBundleDb: Long = 0,
    @SerializedName("use_remote_db") var useRemoteDb: Long = 0,
    @SerializedName("open_failed") var openFailed: String = "\"skipped\"",
    @SerializedName("realm_conversion") var realmConversion: Boolean = true
) {

    /**
     * If the package lookup throws NameNotFoundException, the exception is logged and initVersion
     * keeps its previous value.
     */
    fun setAppVersion(context: Context) {
        try {
            initVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger3.logException(e)
        }
    }

    fun setOpenError(error: String) {
        // Backslashes are escaped before quotes so the escape backslashes added for quotes aren't
        // doubled; a"b is stored as "a\"b" with its surrounding quotes.
        val escaped = error.replace("\\", "\\\\").replace("\"", "\\\"")
        openFailed = "\"${escaped}\""
        realmConversion = false
    }

    private fun quoteChoice(value: Boolean?, trueStr: String, falseStr: String): String {
        return if (value != null)
            if (value)
                "\"$trueStr\"" else "\"$falseStr\"" else
            "\"skipped\""
    }

    /**
     * realmConversion is a non-null Boolean, so this call always yields "success" or "error",
     * never "skipped"; the result is also logged.
     */
    fun toJson(): String {
        val result = "{\"timestamp\":${this.timestamp}" +
                ",\"init_version\":\"${this.initVersion}\"" +
                ",\"use_bundle_db\":${this.useBundleDb}" +
                ",\"use_remote_db\":${this.useRemoteDb}" +
                ",\"open_failed\":${this.openFailed}" +
                ",\"realm_conversion\":${quoteChoice(realmConversion, "success", "error")}" +
                "}"

        Logger3.log("WarehouseUpdateLog", "json: $result")
        return result
    }
}
