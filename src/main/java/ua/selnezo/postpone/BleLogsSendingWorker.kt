/*
 * A WorkManager coroutine worker that hands the shared preference store to LogTools for sending
 * BLE logs, and supplies a notification for running in the foreground.
 */
package ua.selnezo.postpone

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import unnamed.LogsSender
import unnamed.LogTools
import unnamed.NotificationsHelper
import unnamed.PreferenceStore

class BleLogsSendingWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object : LogsSender {

        /**
         * The Data argument is ignored, so doWork's inputData has no effect on what is sent.
         */
        override fun send(data: Data) {
            LogTools.sendBleLogs(PreferenceStore.getInstance())
        }

    }

    override suspend fun doWork(): Result {
        if (isStopped) return Result.success()

        send(inputData)

        return Result.success()
    }

    /**
     * The notification uses a fixed id, so repeated foreground runs reuse the same notification
     * slot.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(12481632, NotificationsHelper.createNotificationBuilder().build())
    }
}
