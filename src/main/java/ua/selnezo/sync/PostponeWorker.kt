/*
 * WorkManager worker that runs `AppLog.processPostponed` synchronously and always reports success.
 */
package ua.selnezo.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.AppLog

class PostponeWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        AppLog.processPostponed()

        return Result.success()
    }
    
}
