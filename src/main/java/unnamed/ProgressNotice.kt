/*
 * Shows a cancelable, indeterminate progress dialog with a title and message and schedules its own
 * dismissal on the main thread after the timeout; the returned handle lets the caller close it
 * earlier.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog

/**
 * A progress message over the screen (e.g. while the offices are synchronised); it closes by
 * itself once the timeout has passed.
 */
class ProgressNotice private constructor(private val dialog: MaterialDialog) {
    private val handler = Handler(Looper.getMainLooper())

    fun dismiss() {
        // Clears the pending timeout so it cannot fire after a manual dismiss, and the isShowing
        // check covers a dialog the user already cancelled.
        handler.removeCallbacksAndMessages(null)
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity?, title: String, message: String, timeoutMillis: Long): ProgressNotice? {
            // Returns null instead of showing anything on a missing or finishing activity, so
            // callers must allow a null handle.
            if (activity == null || activity.isFinishing) return null
            val dialog = MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .progress(true, 0)
                .cancelable(true)
                .build()
            val notice = ProgressNotice(dialog)
            dialog.show()
            notice.handler.postDelayed({ notice.dismiss() }, timeoutMillis)
            return notice
        }
    }
}
