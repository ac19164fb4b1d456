/*
 * Buffers diagnostic logs and postponed parcel-locker API calls in PreferenceStore, then uploads
 * them to the server in one fixed-order pass. Each append method rewrites a whole stored string by
 * adding a timestamped line. Postponed calls are saved as CommandSpec JSON strings in the
 * "BLE_EVENTS" list, and the matching send or clear methods remove them again.
 * sendAllPostponedLogs drains every log and then the event queue; a failed step re-enters
 * schedulePostponedLogsSync, which enqueues an hourly WorkManager job and, after a delay, either a
 * JobScheduler job or a direct retry.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.UserProfile
import ua.selnezo.data.WarehouseInitLog
import ua.selnezo.data.WarehouseUpdateLog
import ua.selnezo.postpone.PostponeJobService
import ua.selnezo.postpone.PostponeWorker
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.Response

@Suppress("SpellCheckingInspection")
object LogTools {
    /**
     * Shared by every method here to write CommandSpec and DebugLogEntry lists to JSON strings and
     * read them back.
     */
    private val gson = Gson()
    /**
     * Timestamp prefix for every appended log line: date, then time to milliseconds, separated by
     * " | ", so a line's fields can be split on pipes.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd | HH:mm:ss.SSS",
        Locale.US
    )

    /**
     * Does not call the API: it only drops the latest queued "postmachineFeedback" entry whose
     * params contain both the document and the msg value.
     */
    @JvmStatic
    fun sendPostmachineFeedback(document: String, msg: String) {
        removePostponedPostmachineFeedback("postmachineFeedback", document, msg)
    }

    /**
     * Same as sendPostmachineFeedback, but it matches queued entries named
     * "postmachineFeedbackByInternetDocument".
     */
    @JvmStatic
    fun sendPostmachineFeedbackByInternetDocument(document: String, msg: String) {
        removePostponedPostmachineFeedback(
            "postmachineFeedbackByInternetDocument",
            document,
            msg
        )
    }

    /**
     * A null barcode does nothing; otherwise it removes the latest queued "recipientConfirmation"
     * entry that has this barcode among its params.
     */
    @JvmStatic
    fun clearRecipientConfirmation(barcode: String?) {
        barcode?.let { removePostponedEvent("recipientConfirmation", it) }
    }

    /**
     * A null barcode does nothing; otherwise it removes the latest queued
     * "uploadConfirmationByInternetDocument" entry for the barcode.
     */
    @JvmStatic
    fun clearUploadConfirmation(barcode: String?) {
        barcode?.let { removePostponedEvent("uploadConfirmationByInternetDocument", it) }
    }

    /**
     * Queues the call under a single param, which sendPostponedEvent later reads back as the
     * barcode argument.
     */
    @JvmStatic
    fun postponeCreateDocumentServiceNotOpen(id: String?) {
        if (id != null) {
            val commandSpec = CommandSpec("createDocumentServiceNotOpen", id)
            savePostponedEvent(commandSpec)
        }
    }

    /**
     * Both values are needed, because sendPostponedEvent reads params[0] as the barcode and
     * params[1] as the locker number; if either is null, nothing is queued.
     */
    @JvmStatic
    fun postponePostmachineFeedback(barcode: String?, postomatNum: String?) {
        if (barcode != null && postomatNum != null) {
            val commandSpec = CommandSpec("postmachineFeedback", barcode, postomatNum)
            savePostponedEvent(commandSpec)
        }
    }

    /**
     * Queued under the "ByInternetDocument" name, which sendPostponedEvent maps to a different API
     * call than plain postmachineFeedback.
     */
    @JvmStatic
    fun postponePostmachineFeedbackByInternetDocument(barcode: String?, postomatNum: String?) {
        if (barcode != null && postomatNum != null) {
            val commandSpec =
                CommandSpec(
                    "postmachineFeedbackByInternetDocument",
                    barcode,
                    postomatNum
                )
            savePostponedEvent(commandSpec)
        }
    }

    /**
     * Logs a push only when its "product" value appears in the JSON string list stored in the
     * "push_products_for_log" setting; other pushes are ignored.
     */
    @JvmStatic
    fun logPushNotification(fcmData: Bundle) {
        // Any failure here, such as an unparsable setting, is caught and passed to ErrorLogger, so
        // a push is never blocked by logging.
        try {
            val listType = object : TypeToken<List<String>>() {
            }.type
            val pushProductsForLog: List<String> =
                gson.fromJson(AppSettings.getInstance().getString("push_products_for_log"), listType)
            val pushNotificationProduct = fcmData.getString("product")
            if (pushNotificationProduct != null && pushNotificationProduct.isNotEmpty() &&
                pushProductsForLog.contains(pushNotificationProduct)
            ) {
                val currentTimestamp = dateFormat.format(Date())
                // Lines pile up under "PUSH_LOG" until sendPushLog uploads them and clears the
                // key.
                val PushlogCurrentContent = PreferenceStore.getInstance().getString("PUSH_LOG", "")
                PreferenceStore.getInstance().putString(
                    "PUSH_LOG", PushlogCurrentContent + "\r\n" + currentTimestamp + " | " +
                            JsonBundles.bundleToString(fcmData)
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e.message!!)
        }
    }

    @JvmStatic
    fun postponeRecipientConfirmation(barcode: String?) {
        if (barcode != null) {
            val commandSpec = CommandSpec("recipientConfirmation", barcode)
            savePostponedEvent(commandSpec)
        }
    }

    @JvmStatic
    fun postponeUploadConfirmation(barcode: String?) {
        if (barcode != null) {
            val commandSpec = CommandSpec("uploadConfirmationByInternetDocument", barcode)
            savePostponedEvent(commandSpec)
        }
    }

    /**
     * Returns false only when the request gave no response at all, which makes
     * sendAllPostponedLogs stop and reschedule; a server-side failure still returns true and
     * leaves the log stored.
     */
    fun sendBleLogs(tinyDb: PreferenceStore): Boolean {
        val bleLog = tinyDb.getString("BLE_LOG", "")
        if (TextUtils.isEmpty(bleLog)) {
            return true
        }

        // Extra context saved by other code alongside the BLE log; it is sent with the log and
        // cleared together with it.
        val postName = tinyDb.getString("BLE_LOG_POST_NAME", "")
        val postFeedback = tinyDb.getString("BLE_LOG_POST_FEEDBACK", "")
        val params = JsonObject()
        params.addProperty("message", bleLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)
        // The "BLE_LOG_EW" list goes to the server as its toString() text, in square-bracket list
        // form, not as JSON.
        val response = APIHelper.logEventSync(
            "BLE_log",
            paramsArray,
            PreferenceStore.getInstance().getListString("BLE_LOG_EW").toString(),
            postName,
            postFeedback
        )
        return if (response != null) {
            if (response.success) {
                // After a successful upload all four BLE keys are reset, so the next session
                // starts a new log and new context.
                tinyDb.putString("BLE_LOG", "")
                tinyDb.remove("BLE_LOG_EW")
                tinyDb.remove("BLE_LOG_POST_NAME")
                tinyDb.remove("BLE_LOG_POST_FEEDBACK")
            } else {
                logSendError("BLE_LOG", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * Fire-and-forget: unlike the *Sync calls it returns nothing, and every exception is
     * swallowed.
     */
    @JvmStatic
    fun sendLogEvent(event: String?, message: String?) {
        try {
            val jsonParams = JsonObject()
            jsonParams.addProperty("message", message)
            val jsonArray = JsonArray()
            jsonArray.add(jsonParams)
            APIHelper.logEvent(event, jsonArray)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * The entry is appended at the tail, while sendQueuedEvents always takes the head, so queued
     * calls are sent first in, first out.
     */
    private fun savePostponedEvent(commandSpec: CommandSpec) {
        val eventsWrapper = PreferenceStore.getInstance().getListString("BLE_EVENTS")
        // Each queued call is also written to the BLE log, which lets the queue history be traced
        // in the uploaded text.
        appendBleLog("\uD83D\uDDAB | postpone | save | $commandSpec")
        val json = gson.toJson(commandSpec)
        eventsWrapper.add(json)
        PreferenceStore.getInstance().putListString("BLE_EVENTS", eventsWrapper)
    }

    @JvmStatic
    fun appendBleLog(message: String) {
        val currentLog = PreferenceStore.getInstance().getString("BLE_LOG", "")
        PreferenceStore.getInstance().putString(
            "BLE_LOG", currentLog + "\r\n" + dateFormat.format(Date()) + " | " + message
        )
    }

    /**
     * Keeps at most 50 entries, newest first: with 50 stored, take(49) drops the oldest and the
     * new entry goes to index 0, leaving 50.
     */
    @JvmStatic
    fun addDebugMenuLog(logType: String, message: String) {
        val debugMenuLogs = getDebugMenuLogs()
        val item = debugMenuLogs.take(49).toMutableList()
        val date = dateFormat.format(Date())
        item.add(0, DebugLogEntry(date, logType, message))
        PreferenceStore.getInstance().putString("DEBUG_MENU_LOGS", gson.toJson(item))
    }

    /**
     * Also the target of logSendError; this line format has no space before the pipe after the
     * timestamp.
     */
    @JvmStatic
    fun appendErrorLog(message: String) {
        val currentLog = PreferenceStore.getInstance().getString("ERRORS_LOG", "")
        PreferenceStore.getInstance().putString(
            "ERRORS_LOG", currentLog + "\r\n" + dateFormat.format(Date()) + "| " + message
        )
    }

    /**
     * When the warehouse DB log flag is off nothing is stored, and sendRemoteDbInitLog skips the
     * upload as well.
     */
    @JvmStatic
    fun appendRemoteDbInitLog(updateLog: WarehouseInitLog) {
        if (!FeatureFlags.isUpdateWarehouseDbLog()) {
            return
        }
        val localDBInitLogCurrentContent = PreferenceStore.getInstance().getString("RemoteDBInitLog", "")
        PreferenceStore.getInstance().putString(
            "RemoteDBInitLog",
            localDBInitLogCurrentContent + "\r\n" + dateFormat.format(Date()) + " | " + updateLog.toJson()
        )
        // Also echoed through Logger3 so the entry shows in the device log right away, not only
        // after upload.
        Logger3.e("LogTools", "appendLocalDBInitLog: " + updateLog.toJson())
    }

    @JvmStatic
    fun appendOauthLog(message: String) {
        val currentLog = PreferenceStore.getInstance().getString("OAUTH_LOG", "")
        PreferenceStore.getInstance().putString(
            "OAUTH_LOG", currentLog + "\r\n" + dateFormat.format(Date()) + " | " + message
        )
    }

    /**
     * Unless the "ouath_extended_log" setting is on, only the first 30 characters are kept and
     * "***" is added, e.g. a 100-character token message is stored as 30 characters plus "***"; a
     * message under 30 characters still gets "***" appended.
     */
    fun appendOauthLogMasked(message: String) {
        if (AppSettings.getInstance().getBoolean("ouath_extended_log")) {
            appendOauthLog(message)
        } else {
            val maskedMessage = message.take(30) + "***"
            appendOauthLog(maskedMessage)
        }
    }

    @JvmStatic
    fun appendPostomatBgLog(message: String) {
        val currentLog = PreferenceStore.getInstance().getString("postomat_bg_request", "")
        PreferenceStore.getInstance().putString(
            "postomat_bg_request", currentLog + "\r\n" + dateFormat.format(Date()) + " | " + message
        )
    }

    /**
     * A null postomatNum logs only the barcode, so single-param events read "name barcode" and
     * locker events read "name barcode, num".
     */
    private fun logPostponedSendError(
        eventType: String,
        barcode: String?,
        postomatNum: String?,
        e: Exception
    ) {
        val identifier = if (postomatNum != null) "$barcode, $postomatNum" else "$barcode"
        appendBleLog(
            "postponed event | $eventType $identifier send error: ${e.message ?: "Unknown Exception"}"
        )
    }

    /**
     * The returned value decides whether sendQueuedEvents drops the event (true) or stops with it
     * still at the head (false).
     */
    private fun logPostponedSendResult(
        eventType: String,
        barcode: String?,
        postomatNum: String?,
        response: Response<*>?
    ): Boolean {
        val identifier = if (postomatNum != null) "$barcode, $postomatNum" else "$barcode"
        // This check can block the thread for the retry timeout when the server answers with a 5xx
        // code.
        val success = response.isResponseSuccessful()
        val status = if (success) "succeed" else "failed"
        appendBleLog(
            "postponed event | $eventType $identifier send $status: " + describeResponse(response)
        )
        return success
    }

    /**
     * Writes the "sending..." line before the call, so a crash during the request still leaves a
     * trace in the BLE log.
     */
    private fun logPostponedSending(eventType: String, barcode: String?, postomatNum: String?) {
        val identifier = if (postomatNum != null) "$barcode, $postomatNum" else "$barcode"
        appendBleLog(
            "postponed event | $eventType $identifier sending... has Internet: ${NovaPoshtaApp.isStateLoaded()}"
        )
    }

    /**
     * Mirrors appendRemoteDbInitLog, but writes to the "RemoteDBUpdateLog" key, which
     * sendRemoteDbUpdateLog uploads.
     */
    @JvmStatic
    fun appendRemoteDbUpdateLog(updateLog: WarehouseUpdateLog) {
        if (!FeatureFlags.isUpdateWarehouseDbLog()) {
            return
        }
        val localDBUpdateLogCurrentContent = PreferenceStore.getInstance().getString("RemoteDBUpdateLog", "")
        PreferenceStore.getInstance().putString(
            "RemoteDBUpdateLog",
            localDBUpdateLogCurrentContent + "\r\n" + dateFormat.format(Date()) + " | " + updateLog.toJson()
        )
        Logger3.e("LogTools", "appendRemoteDBUpdateLog: " + updateLog.toJson())
    }

    @JvmStatic
    fun appendWebviewLog(message: String) {
        val currentLog = PreferenceStore.getInstance().getString("WEBVIEW", "")
        PreferenceStore.getInstance().putString(
            "WEBVIEW", currentLog + "\r\n" + dateFormat.format(Date()) + " | " + message
        )
    }

    /**
     * Returns false for no response, for a 5xx code, and for a null body with a null error body;
     * any other response returns true, including one whose null body comes with an error body, so
     * the queue treats that event as handled and drops it.
     */
    private fun Response<*>?.isResponseSuccessful(): Boolean {
        if (this == null) {
            return false
        }

        when {
            // The sleep slows the queue before a false result is returned, e.g. a
            // "postomatRequestRepeatTimeout" of 0 or less gives the 10 000 ms default.
            this.code() >= 500 -> {
                // Server is down: wait before the next attempt
                val timeoutMs: Long? =
                    AppSettings.getInstance().getLong("postomatRequestRepeatTimeout").takeIf { it > 0 }
                val waitDuration = timeoutMs ?: 10_000L

                try {
                    Thread.sleep(waitDuration)
                } catch (e: Exception) {
                    // ignored
                }

                return false

            }

            // When body() is null, the cast yields null as well, so only the error body decides
            // the result in this branch.
            this.body() == null -> {
                val responseBody = this.body() as APIResponse?
                if (responseBody == null || !responseBody.success) {
                    if (this.errorBody() == null) {
                        // Response failed without HTTP error body and without `success = true`
                        return false
                    }
                }
            }

        }

        return true
    }

    /**
     * Builds the text that goes into the BLE log line: a null response, then a 5xx code, then the
     * parsed body and the error body, checked in that order.
     */
    private fun describeResponse(response: Response<*>?): String {
        when {
            response == null -> {
                return "response == null"
            }

            response.code() >= 500 -> {
                return "Server is down! code: " + response.code()
            }

            else -> {
                val parsedResponse = response.body() as APIResponse?

                val parsedErrorsMessage = parsedResponse?.errors
                    ?.let { errors -> Arrays.toString(errors) }
                    ?: "none"

                // errorBody().string() reads the response stream; an IOException there is caught
                // and logged as "unparsable/IOE" instead of being thrown.
                val errorResponseBodyMessage = response.errorBody()
                    ?.let { errorBody ->
                        try {
                            "response.errorBody: ${errorBody.string()}, APIResponse.errors: $parsedErrorsMessage"
                        } catch (e: IOException) {
                            "response.errorBody: unparsable/IOE, APIResponse.errors: $parsedErrorsMessage"
                        }
                    }
                    ?: "response.errorBody: null, APIResponse.errors: $parsedErrorsMessage"

                return when {
                    // A successful body logs only its data; a failed body also logs the HTTP code,
                    // the error body and the parsed errors.
                    parsedResponse != null -> {
                        if (parsedResponse.success) {
                            "data: ${parsedResponse.data}"
                        } else {
                            "HTTP: ${response.code()}, data: ${parsedResponse.data}, $errorResponseBodyMessage"
                        }
                    }

                    response.errorBody() != null -> "HTTP: ${response.code()}, $errorResponseBodyMessage"
                    else -> "Undefined response"
                }
            }
        }
    }

    /**
     * Matches only on the event name and the first param, so other params of a stored entry are
     * not compared.
     */
    @JvmStatic
    fun hasPendingRecipientConfirmation(docNumber: String): Boolean {
        val events = PreferenceStore.getInstance().getListString("BLE_EVENTS")
        if (events != null && events.isNotEmpty()) {
            for (eventStr in events) {
                // Every queued entry is parsed again on each call, so the cost grows with the
                // length of the queue.
                val event: CommandSpec? = gson.fromJson(
                    eventStr,
                    CommandSpec::class.java
                )
                if (event != null && event.params.isNotEmpty() &&
                    (event.name == "recipientConfirmation") &&
                    (docNumber == event.params.getOrNull(0))
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same scan as hasPendingRecipientConfirmation, but for the
     * "uploadConfirmationByInternetDocument" name.
     */
    @JvmStatic
    fun hasPendingUploadConfirmation(docNumber: String): Boolean {
        val events = PreferenceStore.getInstance().getListString("BLE_EVENTS")
        if (events != null && events.isNotEmpty()) {
            for (eventStr in events) {
                val event: CommandSpec? = gson.fromJson(
                    eventStr,
                    CommandSpec::class.java
                )
                if (event != null && event.params.isNotEmpty() &&
                    (event.name == "uploadConfirmationByInternetDocument") &&
                    (docNumber == event.params.getOrNull(0))
                ) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun schedulePostponedLogsSync() {
        // One-hour period, and it runs only while a network connection is available.
        val request = PeriodicWorkRequest.Builder(
            PostponeWorker::class.java,
            1L, TimeUnit.HOURS
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // The unique name with the UPDATE policy keeps a single periodic job; calling this again
        // updates that job instead of adding another one.
        WorkManager.getInstance(NovaPoshtaApp.getAppContext())
            .enqueueUniquePeriodicWork(
                "postponed_logs_sync_job",
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )

        // The JobScheduler path runs after the delay from getJobServiceDelay, on the main handler.
        NovaPoshtaApp.mainHandler.postDelayed(
            { this.scheduleJobService() },
            AppSettings.getInstance().getJobServiceDelay()
        )
    }

    /**
     * On API 23 and higher it schedules a JobScheduler job; on older releases it runs the whole
     * upload directly, and a failure there calls schedulePostponedLogsSync again, so it retries
     * after each delay.
     */
    @JvmStatic
    private fun scheduleJobService() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val schedule: JobScheduler =
                NovaPoshtaApp.getAppContext().getSystemService("jobscheduler") as JobScheduler
            // A fixed job id means that scheduling again replaces the pending job with that id
            // rather than queueing a second one.
            val builder: JobInfo.Builder = JobInfo.Builder(26485766,
                ComponentName(NovaPoshtaApp.getAppContext(), PostponeJobService::class.java))

            schedule.schedule(
                builder
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(1)
                    .setPersisted(true)
                    .build()
            )
        } else {
            this.sendAllPostponedLogs()
        }
    }

    // Sends the queued events one by one, dropping each one once it has been handled
    private fun sendQueuedEvents(): Boolean {
        // The list is read again on each recursive call, so entries added or removed by other
        // methods meanwhile are picked up.
        val events =
            PreferenceStore.getInstance().getListString("BLE_EVENTS")
        if (events != null && events.isNotEmpty()) {
            val event: CommandSpec? = gson.fromJson(
                events[0],
                CommandSpec::class.java
            )
            // An entry that parses to null or has no params is dropped without being sent; a
            // failed send returns false and leaves the entry at the head for the next run.
            if (event != null && event.params.isNotEmpty() && !sendPostponedEvent(event)) {
                return false
            }
            // The list is written back after each event, so events already sent are not sent again
            // if a later one fails.
            events.removeAt(0)
            PreferenceStore.getInstance().putListString("BLE_EVENTS", events)
            try {
                // Waits one second between calls; the recursion goes one level deeper per event,
                // so a queue of N events takes about N seconds plus the request time.
                Thread.sleep(1000)
            } catch (e: Exception) { /* ignored */
            }
            // Returns true once the queue is empty.
            return sendQueuedEvents()
        }
        return true
    }

    /**
     * First tries the tail, where the most recent savePostponedEvent put its entry, so the common
     * case needs only one parse.
     */
    private fun removePostponedEvent(eventName: String, barcode: String) {
        val events = PreferenceStore.getInstance().getListString("BLE_EVENTS")
            ?: return

        if (events.isEmpty()) {
            return
        }

        val lastEvent = gson.fromJson(events.last(), CommandSpec::class.java)
        if (lastEvent.name == eventName && lastEvent.params.any { it == barcode }) {
            // subList drops just the tail entry, e.g. a list of 4 is written back with indices 0
            // to 2.
            PreferenceStore.getInstance().putListString("BLE_EVENTS", events.subList(0, events.size - 1))
            return
        }

        val commandSpecs: List<CommandSpec> = events.map { s ->
            gson.fromJson(s, CommandSpec::class.java)
        }

        // If there are duplicates, only the latest matching entry is removed; earlier ones stay
        // queued.
        val eventToRemoveIndex: Int = commandSpecs.indexOfLast { spec ->
            spec.name == eventName && spec.params.contains(barcode)
        }

        if (eventToRemoveIndex >= 0) {
            val eventsMutableList = events.toMutableList()
            eventsMutableList.removeAt(eventToRemoveIndex)
            PreferenceStore.getInstance().putListString("BLE_EVENTS", eventsMutableList)
        }
    }

    /**
     * Same strategy as removePostponedEvent, but an entry matches only if its params contain both
     * the barcode and the locker number, in any order.
     */
    private fun removePostponedPostmachineFeedback(
        eventName: String,
        barcode: String,
        postomatNum: String
    ) {
        // The pair to match, in the same order that postponePostmachineFeedback stores it.
        val params = listOf(barcode, postomatNum)

        val events = PreferenceStore.getInstance().getListString("BLE_EVENTS")
            ?: return

        if (events.isEmpty()) {
            return
        }

        val lastEvent = gson.fromJson(events.last(), CommandSpec::class.java)
        if (lastEvent.name == eventName && lastEvent.params.containsAll(params)) {
            PreferenceStore.getInstance().putListString("BLE_EVENTS", events.subList(0, events.size - 1))
            return
        }

        val commandSpecs: List<CommandSpec> = events.map { s ->
            gson.fromJson(s, CommandSpec::class.java)
        }

        val eventToRemoveIndex: Int = commandSpecs.indexOfLast { spec ->
            spec.name == eventName && spec.params.containsAll(params)
        }

        if (eventToRemoveIndex >= 0) {
            val eventsMutableList = events.toMutableList()
            eventsMutableList.removeAt(eventToRemoveIndex)
            PreferenceStore.getInstance().putListString("BLE_EVENTS", eventsMutableList)
        }
    }

    /**
     * Runs the steps in a fixed order and stops at the first one that returns false, rescheduling
     * through schedulePostponedLogsSync; later steps wait for the next run.
     */
    fun sendAllPostponedLogs() {
        val tinyDb =
            PreferenceStore.getInstance()
        // Errors go first; logSendError in later steps adds lines to ERRORS_LOG, so those lines
        // are sent on the next run.
        if (!sendErrorsLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendBleLogs(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendOauthLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendPushLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        // The queued API calls go after the error, BLE, OAuth and push logs, so a failed log
        // upload also holds back the queue.
        if (!sendQueuedEvents()) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendWebviewLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendPostomatBgRequestLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        if (!sendRemoteDbUpdateLog(tinyDb)) {
            schedulePostponedLogsSync()
            return
        }
        // This is the last step, so there is no early return.
        if (!sendRemoteDbInitLog(tinyDb)) {
            schedulePostponedLogsSync()
        }
    }

    /**
     * Only acts when at least one call is queued: it writes a status line to the postomat log and,
     * if FeatureFlags.isPostomatBgRequest is on, runs a full upload.
     */
    fun checkPostponedQueue() {
        val eventsWrapper = PreferenceStore.getInstance().getListString("BLE_EVENTS")
        val requestCount = if (eventsWrapper == null || eventsWrapper.isEmpty()) 0 else eventsWrapper.size


        if (requestCount > 0) {
            val userProfile = UserProfile.getInstance()
            if (UserProfile.isAuthorized()) {
                // The stored expiry time is compared with the current time in milliseconds, so a
                // later expiry gives true.
                val tokenStillValid = userProfile.getTokenExpireTime().toLong() > System.currentTimeMillis()
                appendPostomatBgLog("Token expired: ${tokenStillValid} | Postomat API requests queued: $requestCount")
            } else {
                appendPostomatBgLog("Token expired: N/A | Postomat API requests queued: $requestCount")
            }
            if (FeatureFlags.isPostomatBgRequest) {
                this.sendAllPostponedLogs()
            }
        }
    }

    /**
     * Same result rule as sendBleLogs; a successful upload also triggers sendDeviceInfo.
     */
    private fun sendOauthLog(tinyDb: PreferenceStore): Boolean {
        val oauthLog = tinyDb.getString("OAUTH_LOG", "")
        if (TextUtils.isEmpty(oauthLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("message", oauthLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("oauth_log", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDb.putString("OAUTH_LOG", "")
                sendDeviceInfo()
            } else {
                logSendError("OAUTH_LOG", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * The push log goes under a "push" key instead of the "message" key used by most other
     * uploads.
     */
    private fun sendPushLog(tinyDb: PreferenceStore): Boolean {
        val pushLog = tinyDb.getString("PUSH_LOG", "")
        if (TextUtils.isEmpty(pushLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("push", pushLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("PUSH_log", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDb.putString("PUSH_LOG", "")
            } else {
                logSendError("PUSH_LOG", response)
            }

            true
        } else {
            false
        }
    }

    private fun sendWebviewLog(tinyDb: PreferenceStore): Boolean {
        val webviewLog = tinyDb.getString("WEBVIEW", "")
        if (TextUtils.isEmpty(webviewLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("message", webviewLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("WEBVIEW", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDb.putString("WEBVIEW", "")
            } else {
                logSendError("WEBVIEW", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * Only a "type" property is placed in the payload; the stored text is used to decide whether
     * to send and is cleared after a successful upload.
     */
    private fun sendPostomatBgRequestLog(tinyDb: PreferenceStore): Boolean {
        val postomatLog = tinyDb.getString("postomat_bg_request", "")
        if (TextUtils.isEmpty(postomatLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("type", "postomat_bg_request")
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("postomat_bg_request", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDb.putString("postomat_bg_request", "")
            } else {
                logSendError("postomat_bg_request", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * With the flag off it returns true without sending, so the chain goes on and any stored text
     * stays in place.
     */
    @JvmStatic
    fun sendRemoteDbUpdateLog(tinyDB: PreferenceStore): Boolean {
        if (!FeatureFlags.isUpdateWarehouseDbLog()) {
            return true
        }
        val updateLog = tinyDB.getString("RemoteDBUpdateLog", "")
        if (TextUtils.isEmpty(updateLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("OldApp_Warehouse_DB_Update", updateLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("OldApp_Warehouse_DB_Update", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDB.putString("RemoteDBUpdateLog", "")
            } else {
                logSendError("RemoteDBUpdateLog", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * Same flow as sendRemoteDbUpdateLog, for the "RemoteDBInitLog" key and the
     * "OldApp_Warehouse_DB_instantiate" event.
     */
    @JvmStatic
    fun sendRemoteDbInitLog(tinyDB: PreferenceStore): Boolean {
        if (!FeatureFlags.isUpdateWarehouseDbLog()) {
            return true
        }
        val initLog = tinyDB.getString("RemoteDBInitLog", "")
        if (TextUtils.isEmpty(initLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("OldApp_Warehouse_DB_instantiate", initLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("OldApp_Warehouse_DB_instantiate", paramsArray, "")
        return if (response != null) {
            if (response.success) {
                tinyDB.putString("RemoteDBInitLog", "")
            } else {
                logSendError("RemoteDBInitLog", response)
            }

            true
        } else {
            false
        }
    }

    /**
     * Unlike the other upload methods, a response without success also returns false here, so a
     * rejected error log stops the chain and is kept for retry.
     */
    @JvmStatic
    fun sendErrorsLog(tinyDB: PreferenceStore): Boolean {
        val errorsLog = tinyDB.getString("ERRORS_LOG", "")
        if (TextUtils.isEmpty(errorsLog)) {
            return true
        }

        val params = JsonObject()
        params.addProperty("message", errorsLog)
        val paramsArray = JsonArray()
        paramsArray.add(params)

        val response = APIHelper.logEventSync("ERRORS_LOG", paramsArray, "")
        return if (response != null && response.success) {
            tinyDB.putString("ERRORS_LOG", "")
            // Device info is sent after each successful error log upload and after each OAuth log
            // upload.
            this.sendDeviceInfo()
            true
        } else {
            false
        }
    }

    /**
     * The result of the call is ignored, so a failed device info upload is not retried.
     */
    @JvmStatic
    fun sendDeviceInfo() {
        val params = JsonObject()
        params.addProperty("Info", DeviceInfo.buildDebugReport(NovaPoshtaApp.getAppContext()))
        val paramsArray = JsonArray()
        paramsArray.add(params)
        APIHelper.logEventSync("deviceInfo", paramsArray, "")
    }

    /**
     * Maps the stored name to a synchronous API call; params[0] is the barcode and params[1] the
     * locker number, either of which may be null.
     */
    private fun sendPostponedEvent(event: CommandSpec): Boolean {
        val barcode = event.params.getOrNull(0)
        val postomatNum = event.params.getOrNull(1)
        var eventType = ""
        // An unknown name keeps this default, so the response is null, the result is false, and
        // the queue stays blocked on that entry.
        var makeCall: () -> Response<*>? = { null }

        if (event.name == "postmachineFeedback") {
            makeCall = { APIHelper.postmachineFeedbackSync(barcode, postomatNum) }
            eventType = "postmachineFeedback_EN"
        } else if (event.name == "postmachineFeedbackByInternetDocument") {
            makeCall = { APIHelper.postmachineFeedbackByInternetDocumentSync(barcode, postomatNum) }
            eventType = "postmachineFeedback_ID"
        } else if (event.name == "createDocumentServiceNotOpen") {
            makeCall = { APIHelper.createDocumentServiceNotOpenSync(barcode) }
            eventType = "createDocumentServiceNotOpen"
        } else if (event.name == "recipientConfirmation") {
            makeCall = { APIHelper.recipientConfirmationSync(barcode) }
            eventType = "recipient\u0421onfirmation"
        } else if (event.name == "uploadConfirmationByInternetDocument") {
            makeCall = { APIHelper.uploadConfirmationByInternetDocumentSync(barcode) }
            eventType = "uploadConfirmation"
        }

        logPostponedSending(eventType, barcode, postomatNum)

        // An exception from the call is logged to the BLE log and counts as a failed send, so the
        // event is kept for the next run.
        try {
            val response = makeCall()
            return logPostponedSendResult(eventType, barcode, postomatNum, response)
        } catch (e: Exception) {
            logPostponedSendError(eventType, barcode, postomatNum, e)
            return false
        }
    }

    /**
     * Writes the server error codes to ERRORS_LOG, e.g. "PUSH_LOG send error: [...]"; with no
     * codes, nothing follows the colon.
     */
    private fun logSendError(
        prefix: String,
        response: APIResponse
    ) {
        val errorCodes = response.errorCodes

        val errorCodesString: String? = errorCodes?.contentToString()

        appendErrorLog(
            prefix + " send error: " + (errorCodesString ?: "")
        )
    }

    /**
     * Returns the current BLE log, if it is not empty, followed by each "BLE_LOG_EW" entry.
     */
    fun getBleLogs(): List<String> {
        val logs = arrayListOf<String>()

        val bleLog = PreferenceStore.getInstance().getString("BLE_LOG", "")
        if (!TextUtils.isEmpty(bleLog)) logs.add(bleLog)
        val bleLogEw = PreferenceStore.getInstance().getListString("BLE_LOG_EW")

        logs.addAll(bleLogEw)
        return logs
    }

    /**
     * A missing key gives an empty list, so addDebugMenuLog can start from nothing.
     */
    fun getDebugMenuLogs(): ArrayList<DebugLogEntry> {
        val json = PreferenceStore.getInstance().getString("DEBUG_MENU_LOGS", null)
        val type = object : TypeToken<ArrayList<DebugLogEntry>>() {}.type
        val logs: ArrayList<DebugLogEntry>? = if (json != null) gson.fromJson(json, type) else null
        return logs ?: ArrayList()
    }

}
