/*
 * Periodic worker that runs WarehouseUpdater.startUpdate2 with the Worker trigger and reports
 * success. schedule registers it as unique periodic work named after the class's simple name with
 * the KEEP policy, so later calls, one per restartSync, leave the existing schedule and its
 * interval unchanged.
 */
package ua.selnezo.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ua.selnezo.data.WarehouseUpdateTrigger
import unnamed.AppSettings
import unnamed.WarehouseUpdater

class SyncWarehousesWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        @JvmStatic
        fun schedule(context: Context) {
            enqueuePeriodicWork(context)
        }

        private fun enqueuePeriodicWork(context: Context) {
            // The interval is in hours; the flex window is half of it and the first run waits one
            // full interval. For example, 24 gives one run per 24 hours inside the last 12, the
            // first no sooner than 24 hours after enqueue.
            val updateInterval = AppSettings.getInstance().getWarehousesUpdateInterval()

            val syncPeriodicWorkRequest =
                PeriodicWorkRequest.Builder(
                    SyncWarehousesWorker::class.java,
                    updateInterval, TimeUnit.HOURS,
                    updateInterval / 2, TimeUnit.HOURS
                )
                    .setInitialDelay(updateInterval, TimeUnit.HOURS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(true)
                            .build()
                    )
                    .build()

            // The unique name ties every schedule call to the same periodic work.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                SyncWarehousesWorker::class.java.simpleName,
                ExistingPeriodicWorkPolicy.KEEP, syncPeriodicWorkRequest
            )
        }
    }

    override fun doWork(): Result {
        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.Worker)

        return Result.success()
    }
}
