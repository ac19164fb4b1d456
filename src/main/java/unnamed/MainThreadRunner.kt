package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Hands work of the office screens back to the main thread: the office card of a tapped marker,
 * the list redraw once the offices' cities are known (the offices carry their city names, so
 * nothing else has to be fetched first).
 */
object MainThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs the action on the main thread after the current work; key names the office it is for. */
    @JvmStatic
    fun runOnMainThread(key: String?, action: () -> Unit) {
        handler.post { action() }
    }

    /** Runs the action on the main thread once the cities of the given refs are available. */
    @JvmStatic
    fun execute(cityRefs: Collection<String?>, action: () -> Unit) {
        handler.post { action() }
    }
}
