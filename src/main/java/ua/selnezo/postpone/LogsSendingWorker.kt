/*
 * A WorkManager coroutine worker that triggers sending of postponed logs through LogTools,
 * returning success both when stopped early and after sending.
 */
package ua.selnezo.postpone

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import unnamed.LogsSender
import unnamed.LogTools

class LogsSendingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object : LogsSender {

        /**
         * The Data argument is unused because the send call takes no parameters.
         */
        override fun send(data: Data) {
            LogTools.sendAllPostponedLogs()
        }

    }

    override suspend fun doWork(): Result {
        if (isStopped) return Result.success()

        send(inputData)

        return Result.success()
    }

}
