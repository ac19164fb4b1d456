/*
 * Records how each step of a warehouse database update ended and renders the record as one JSON
 * object string. Each setter stores a ready-made JSON fragment in its field: a quoted marker such
 * as "skipped" or "success", an escaped and quoted "error: ..." text, or a bare number for the
 * remote version. The nullable Boolean steps stay null until set and are turned into a positive
 * key, a negative key or "skipped" only when toJson runs. toJson appends the string fields without
 * adding quotes, so anything assigned to them must already be a valid JSON value.
 */
package ua.selnezo.data

import android.content.Context
import android.content.pm.PackageManager
import unnamed.Logger3
import com.google.gson.annotations.SerializedName

/**
 * Used to wrap markers so stored values are already quoted JSON strings; WUL_SKIPPED holds skipped
 * with both quote marks included.
 */
const val QTE = "\""
const val WUL_SKIPPED = QTE + "skipped" + QTE
const val WUL_SUCCESS = QTE + "success" + QTE

data class WarehouseUpdateLog(
    @SerializedName("timestamp")
    var timestamp: Long = 0,

    @SerializedName("init_version")
    var initVersion: String = "",

    @SerializedName("trigger")
    var trigger: WarehouseUpdateTrigger = WarehouseUpdateTrigger.Init,

    @SerializedName("storage_space_check")
    var storageSpaceCheck: Boolean = true,

    @SerializedName("fetch_remote_version")
    var fetchRemoteVersion: String = WUL_SKIPPED,

    @SerializedName("fetch_remote_version_location")
    var fetchRemoteVersionLocation: String = QTE + "default" + QTE,

    @SerializedName("load_remote_sqlite")
    var loadRemoteSqlite: String = WUL_SKIPPED,

    @SerializedName("load_remote_zip")
    var loadRemoteZip: String = WUL_SKIPPED,

    @SerializedName("convert_zip_json")
    var convertZipJson: String? = WUL_SKIPPED,

    @SerializedName("new_remote_db_valid")
    var isNewRemoteDbValid: Boolean? = null,

    @SerializedName("active_connection_changed")
    var activeConnectionChanged: Boolean? = null,

    @SerializedName("old_connection_closed")
    var oldConnectionCosed: Boolean? = null,

    @SerializedName("old_db_sqlite_removed")
    var oldSqliteRemoved: Boolean? = null,

    ) {

    /**
     * Returns a complete quoted JSON string; a null message becomes "error: null" because string
     * concatenation renders null as null.
     */
    private fun errKey(errorMessage: String?): String = QTE + escapeJson("error: " + errorMessage) + QTE

    private fun escapeJson(s: String): String = buildString {
        for (c in s) when {
            c == '"' -> append("\\\"")
            c == '\\' -> append("\\\\")
            c < ' ' -> append(String.format("\\u%04x", c.code))
            else -> append(c)
        }
    }

    // Quoted positive/negative key, or the "skipped" marker when the status is unknown
    private fun formatStatus(status: Boolean?, statusKeyPositive: String, statusKeyNegative: String): String {
        // A null status fails the type check and falls through to the skipped marker.
        return if (status is Boolean){
            if (status) QTE + statusKeyPositive + QTE else QTE + statusKeyNegative + QTE
        } else {
            WUL_SKIPPED
        }
    }

    /**
     * A null versionName becomes an empty string; if the package lookup throws, initVersion keeps
     * its previous value and the exception is only reported.
     */
    fun addVersion(context: Context){
        try {
            initVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger3.reportThrowable(e)
        }
    }

    fun setRemoteVersionError(errorMessage: String){
        fetchRemoteVersion = errKey(errorMessage)
    }

    fun setRemoteVersion(remoteVersion: Long){
        // Stored without quotes, so it appears as a JSON number, e.g. 42 gives
        // "fetch_remote_version":42.
        fetchRemoteVersion = remoteVersion.toString()
    }

    fun setZipError(errorMessage: String) {
        loadRemoteZip = errKey(errorMessage)
    }

    fun setZipSkip(){
        loadRemoteZip = WUL_SKIPPED
    }


    fun setZstdSuccess() {
        loadRemoteSqlite = WUL_SUCCESS
    }

    fun setZstdError(errorMessage: String) {
        loadRemoteSqlite = errKey(errorMessage)
    }

    fun setZstdError(e: Exception){
        // Falls back to localizedMessage, then to the exception class name when neither is set.
        setZstdError(e.message ?: e.localizedMessage ?: e.javaClass.name)
    }

    fun setSqliteSkip(){
        loadRemoteSqlite = WUL_SKIPPED
    }

    /**
     * When isSuccess is false and error is null, the stored text reads "error: null".
     */
    fun setParseJsonResult(isSuccess: Boolean, error: String?){
        convertZipJson = if (isSuccess) {
            WUL_SUCCESS
        } else {
            errKey(error)
        }
    }

    /**
     * Built by hand: string fields are appended as they are, because they already hold quoted or
     * numeric JSON, while the nullable flags are formatted here.
     */
    fun toJson(): String {
        val sb = StringBuilder().apply {
            val ok = "ok"
            val error = "error"
            val success = "success"

            append("{")
            append("\"timestamp\":$timestamp,")
            append("\"init_version\":\"$initVersion\",")
            append("\"trigger\":\"${trigger.key}\",")
            append("\"storage_space_check\":$storageSpaceCheck,")
            append("\"fetch_remote_version\":$fetchRemoteVersion,")
            append("\"fetch_remote_version_location\":${fetchRemoteVersionLocation},")
            append("\"loadRemoteSqlite\":$loadRemoteSqlite,")
            append("\"load_remote_zip\":$loadRemoteZip,")
            append("\"convert_zip_json\":${convertZipJson},")
            // true gives "ok", false gives "error" and null gives "skipped"; the three fields
            // after this one use "success" in place of "ok".
            append("\"new_remote_db_valid\":${(formatStatus(isNewRemoteDbValid, ok , error))},")
            append("\"active_connection_changed\":${(formatStatus(activeConnectionChanged, success , error))},")
            append("\"old_connection_closed\":${(formatStatus(oldConnectionCosed, success , error))},")
            // As the last field it has no trailing comma, which keeps the object valid JSON.
            append("\"oldBbSqliteRemoved\":${(formatStatus(oldSqliteRemoved, success , error))}")
            append("}")
        }

        Logger3.e("WarehouseUpdateLog", "json: ${sb}")
        return sb.toString()
    }
}
