/*
 * JobService that runs `AppLog.processPostponed` on a new thread and reports no ongoing work.
 */
package ua.selnezo.postpone

import android.app.job.JobParameters
import android.app.job.JobService
import unnamed.AppLog

class PostponeJobSevice : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        Thread(Runnable { runBackgroundTask() }).start()
        // Returning false while the thread still runs tells the system that the job needs no
        // further tracking.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    private fun runBackgroundTask() {
        AppLog.processPostponed()
    }
}
