package unnamed

import android.view.View

/**
 * Makes a form row inert (no clicks, no ripple) when the document is only viewed.
 */
object ViewLocker {
    @JvmStatic
    fun setLocked(view: View, locked: Boolean) {
        view.isEnabled = !locked
        view.isClickable = !locked
        view.isLongClickable = !locked
    }
}

fun View.setLocked(locked: Boolean) = ViewLocker.setLocked(this, locked)
