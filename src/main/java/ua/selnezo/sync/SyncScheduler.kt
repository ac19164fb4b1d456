/*
 * Enqueues the app's WorkManager jobs: document sync, push, add-parcel and the chained full
 * restart, all needing a connected network. One shared instance holds the last Operation of each
 * kind and pendingDocs, the track numbers still waiting on add-parcel work. addTrackNumber adds a
 * number, sends the whole pending list to a new SyncAddParcelWorker and drops the number once that
 * work finishes. restartSync puts the current list into its chain, so numbers not yet confirmed
 * are fetched again.
 */
package ua.selnezo.sync

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.db.DBHelper
import unnamed.ErrorLogger

class SyncScheduler {

    private val appContext = NovaPoshtaApp.getAppContext()

    /**
     * Only syncOperation is read back, in restartSync; the other three are just assigned.
     */
    private var syncOperation: Operation? = null
    private var docOperation: Operation? = null
    private var pushOperation: Operation? = null
    private var addParcelOperation: Operation? = null

    /**
     * Guarded by synchronized on itself, because addTrackNumber's coroutine removes numbers off
     * the calling thread.
     */
    private val pendingDocs = SyncDocInputData(ArrayList())

    fun enqueueDocWorker() {
        val workManager = WorkManager.getInstance(appContext)

        docOperation = workManager.enqueue(OneTimeWorkRequest.Builder(SyncDocWorker::class.java)
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).build()
        )
    }

    /**
     * A null or empty number returns at once; action may be null.
     */
    fun addTrackNumber(trackNumber: String?, action: Runnable?) {
        if (trackNumber.isNullOrEmpty()) {
            // nothing to add
            return
        }

        synchronized(pendingDocs) { pendingDocs.trackNumbers.add(trackNumber) }

        val builder = OneTimeWorkRequest.Builder(SyncAddParcelWorker::class.java)
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            )

        val data = Data.Builder().apply {
            // Snapshot of every pending number, not just this one: with A pending and B added, the
            // request carries [A, B].
            this.putStringArray("INPUT_DATA", synchronized(pendingDocs) { pendingDocs.trackNumbers.toTypedArray() })
        }.build()

        builder.setInputData(data)

        val workManager = WorkManager.getInstance(appContext)
        val request = builder.build()
        addParcelOperation = workManager.enqueue(request)

        // Once the add-parcel work has finished the number is dropped; the action runs only when
        // the work succeeded, so the document is stored by then.
        CoroutineScope(Dispatchers.IO).launch {
            // Suspends on IO until the request is SUCCEEDED, FAILED or CANCELLED; a retried
            // request goes back to a state that is not finished, so the wait spans retries.
            val workInfo = workManager.getWorkInfoByIdFlow(request.id).first { it?.state?.isFinished == true }
            // remove drops one occurrence, so a number added twice stays pending until both works
            // finish.
            synchronized(pendingDocs) { pendingDocs.trackNumbers.remove(trackNumber) }
            // On failure or cancellation the action is skipped but the number is still removed.
            if (workInfo?.state == WorkInfo.State.SUCCEEDED) action?.run()
        }
    }

    fun enqueuePushWorker() {
        val workManager = WorkManager.getInstance(appContext)

        pushOperation = workManager.enqueue(OneTimeWorkRequest.Builder(PushWorker::class.java)
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).build()
        )
    }

    fun restartSync() {
        // Without a restored DB nothing is scheduled, not even the warehouse work; only an error
        // is logged.
        if (!DBHelper.isDBRestored()) {
            ErrorLogger.log()
            return
        }

        SyncWarehousesWorker.schedule(appContext)

        val workManager = WorkManager.getInstance(appContext)

        // WorkManager tags each request with its worker class name by default, so this cancels
        // every doc and push request.
        workManager.cancelAllWorkByTag(SyncDocWorker::class.java.name)
        workManager.cancelAllWorkByTag(PushWorker::class.java.name)

        // Cancels only the future for the previous enqueue result, not the chained work itself.
        syncOperation?.result?.cancel(false)

        val docSync = OneTimeWorkRequest.Builder(SyncDocWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        val builder = OneTimeWorkRequest.Builder(SyncAddParcelWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )

        val data = Data.Builder().apply {
            this.putStringArray("INPUT_DATA", synchronized(pendingDocs) { pendingDocs.trackNumbers.toTypedArray() })
        }.build()

        builder.setInputData(data)

        val push = OneTimeWorkRequest.Builder(PushWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        // Chain order is docs, add-parcel, push; each step starts only after the previous one
        // succeeds, and a failure fails the steps after it.
        val workContinuation = workManager.beginWith(docSync)
            .then(builder.build())
            .then(push)

        syncOperation = workContinuation.enqueue()
    }

    /**
     * Every caller of obtain shares this one instance, its pendingDocs and its operations.
     */
    companion object {
        @JvmStatic
        val INSTANCE = SyncScheduler()

        @JvmStatic
        fun obtain(): SyncScheduler = INSTANCE
    }
}
