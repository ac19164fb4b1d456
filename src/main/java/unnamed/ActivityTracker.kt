/*
 * Tracks the activity in the foreground through lifecycle callbacks: resume stores it, pause
 * clears it, and the other callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null

    override fun onActivityPaused(activity: Activity) {
        // Any pause clears it, whichever activity pauses, so it stays null until the next resume.
        currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
}
