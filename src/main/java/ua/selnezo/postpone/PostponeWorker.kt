/*
 * Coroutine worker that calls LogTools.checkPostponedQueue once per run and then reports success.
 */
package ua.selnezo.postpone

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.LogTools

class PostponeWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A stopped worker skips the check but still returns success.
        if (isStopped) return Result.success()

        LogTools.checkPostponedQueue()

        return Result.success()
    }
}
