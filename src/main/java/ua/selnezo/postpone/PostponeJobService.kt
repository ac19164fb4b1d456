/*
 * Runs LogTools.sendAllPostponedLogs on a fresh thread whenever the system starts this job.
 */
package ua.selnezo.postpone

import android.app.job.JobParameters
import android.app.job.JobService
import unnamed.LogTools

class PostponeJobService : JobService() {
    private fun runPostpone() {
        LogTools.sendAllPostponedLogs()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        val thread = Thread { runPostpone() }
        thread.start()
        // Returning false reports the job as already finished, so the system does not wait for the
        // thread.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }
}
