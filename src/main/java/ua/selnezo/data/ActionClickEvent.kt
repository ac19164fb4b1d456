package ua.selnezo.data

import android.view.View
import androidx.annotation.IdRes

/**
 * Event to indicate "some element was clicked" action
 */
class ActionClickEvent(
    @IdRes val resId: Int,
    var key: String? = null,
    var index: Int? = null
): PublishEvent(){

    var view: View? = null

    /**
     * Takes the id from the view and also keeps the view for handlers.
     */
    constructor(v: View, key: String? = null, index: Int? = null): this(v.id, key, index) {
        view = v
    }
}
