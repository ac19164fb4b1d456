package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores taps arriving within intervalMs of the last handled one.
 */
fun View.setDebouncedClick(intervalMs: Long = 1000L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(view)
        }
    }
}
