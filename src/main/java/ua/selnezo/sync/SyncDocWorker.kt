/*
 * Worker that runs DocumentUpdater.updateIfNeeded and reports success; SyncScheduler enqueues it
 * alone or as the first step of restartSync.
 */
package ua.selnezo.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.DocumentUpdater

class SyncDocWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        DocumentUpdater.updateIfNeeded()

        return Result.success()
    }
}
