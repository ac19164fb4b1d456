/*
 * Drops any click that comes within clickInterval milliseconds of the previous click and passes
 * the rest to onThrottledClick.
 */
package unnamed

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener(private val clickInterval: Long) : View.OnClickListener {

    @Volatile
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val previousClickTime = lastClickTime
        // Updated before the check, even for dropped clicks, so steady taps closer together than
        // the interval are all dropped after the first.
        lastClickTime = SystemClock.elapsedRealtime()

        if (SystemClock.elapsedRealtime() - previousClickTime < clickInterval) {
            return
        }

        onThrottledClick(v)
    }

    protected abstract fun onThrottledClick(v: View)
}
