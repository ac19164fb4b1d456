/*
 * Installs ThrottledClickListener on views with a default interval of 600, wrapping plain actions
 * or view-receiving actions.
 */
package unnamed

import android.view.View

fun View.setThrottledOnClick(interval: Long = 600L, action: (() -> Unit)?) {
    if (action == null) {
        // A null action still installs a throttled listener that does nothing, so the view stays
        // clickable.
        setThrottledOnClickListener(interval) { }
    } else {
        setThrottledOnClickListener(interval) { action() }
    }
}

fun View.setThrottledOnClickListener(interval: Long = 600L, action: ((View) -> Unit)?) {
    if (action == null) {
        // A null action removes any click listener instead.
        setOnClickListener(null)
        return
    }
    setOnClickListener(object : ThrottledClickListener(interval) {
        override fun onThrottledClick(v: View) {
            action(v)
        }
    })
}
