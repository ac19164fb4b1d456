package ua.selnezo.postpone

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import unnamed.LogsSender
import unnamed.Logs
import unnamed.Notifications

class BleLogsSendingWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Companion implements LogsSender, so send works without a worker instance; doWork's send call
     * resolves to it and ignores the data.
     */
    companion object : LogsSender {

        override fun send(data: Data) {
            Logs.sendBleLogs()
        }

    }

    override suspend fun doWork(): Result {
        if (isStopped) Result.success()

        send(inputData)

        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        super.getForegroundInfo()
        // Notification shown while this work runs in the foreground.
        return ForegroundInfo(12481632, Notifications.foregroundNotification())
    }
}
