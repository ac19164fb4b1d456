/*
 * Captures a view's paddings and margins as an immutable pair of values.
 */
package unnamed

import android.view.View

data class ViewState(
    val paddings: ViewSpacing,
    val margins: ViewSpacing,
) {
    constructor(view: View) : this(
        view.readPaddings(),
        view.readMargins()
    )
}
