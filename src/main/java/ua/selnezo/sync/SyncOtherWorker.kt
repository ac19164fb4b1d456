/*
 * A WorkManager worker that calls SyncTasks.syncOther with the stored context on the worker's
 * thread, then reports success.
 */
package ua.selnezo.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.SyncTasks

class SyncOtherWorker(
    private val context: Context,
    workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        SyncTasks.syncOther(context)
        // Success is reported whenever syncOther returns without throwing, so WorkManager never
        // retries this work.
        return Result.success()
    }
}
