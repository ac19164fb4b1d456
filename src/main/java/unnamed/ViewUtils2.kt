/*
 * View helpers that post a close event to the event bus or set a view's height or width.
 */
package unnamed

import android.view.View

import ua.selnezo.data.ActionCloseEvent
import ua.selnezo.data.EventBus

fun postCloseEvent() {
    EventBus.post(ActionCloseEvent())
}

fun setHeight(
    view: View,
    height: Int
) {
    // Assigning the params back through the layoutParams setter makes the view lay itself out
    // again; changing the fields alone does not.
    val layoutParams = view.layoutParams.apply {
        this.height = height
    }
    view.layoutParams = layoutParams
}

fun setWidth(
    view: View,
    width: Int
) {
    val layoutParams = view.layoutParams.apply {
        this.width = width
    }
    view.layoutParams = layoutParams
}
