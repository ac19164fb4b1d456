/*
 * Fetches UA status documents for the track numbers passed under INPUT_DATA, stores them, then
 * posts one SyncRequestEvent and one DocumentSyncedEvent per number. SyncScheduler enqueues it
 * alone from addTrackNumber and as the middle step of restartSync's chain.
 */
package ua.selnezo.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ua.selnezo.api.APIHelper
import ua.selnezo.data.StatusDocResponseWrapper
import unnamed.DocumentSyncedEvent
import unnamed.EventBus2
import unnamed.SyncRequestEvent

class SyncAddParcelWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // Missing input counts as success, so an empty request is not retried.
        val inputArray = inputData.getStringArray("INPUT_DATA") ?: return Result.success()

        val storedDocs = StatusDocResponseWrapper()
        val trackNumbers = ArrayList<String>(1)
        trackNumbers.addAll(inputArray)
        // An empty array also ends here, before any network call.
        if (trackNumbers.isEmpty()) {
            return Result.success()
        }

        // This is a blocking call on the worker thread, and an exception thrown here fails the
        // work instead of retrying it.
        val statusDocumentsSync = APIHelper.getStatusDocumentsSync(trackNumbers, "UA", null)
        storedDocs.docsUA = statusDocumentsSync.data

        // A storing failure ends the work with a retry; the sync events below are posted only after a successful store.
        try {
            storedDocs.storeDocs(false)
        } catch (e: Throwable) {
            // storing failures are retried later
            return Result.retry()
        }

        EventBus2.getDefault().post(SyncRequestEvent())
        for (trackNumber in trackNumbers) {
            EventBus2.getDefault().post(DocumentSyncedEvent(trackNumber))
        }

        return Result.success()
    }

}
