/*
 * Sets per-item offsets for a grid RecyclerView so that outer columns and rows get edge margins
 * and the gaps between neighbours are split in half on each side. Column and row come from the
 * adapter position taken modulo and divided by the span count, and the last row from the adapter's
 * item count. All sizes are given in dp and converted to pixels on every call, using the view's
 * context density, or the system display metrics when no context is passed.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingDecoration(private val spanCount: Int,
                            private val verticalSpacing: Float,
                            private val horizontalSpacing: Float,
                            private val horizontalEdge: Float,
                            private val verticalEdge: Float) : RecyclerView.ItemDecoration() {

    /**
     * Scales by densityDpi over the 160 dpi baseline and rounds, so 8f at 480 dpi gives 24 px.
     */
    fun Float.dpToPx(context: Context?): Int {
        return if (context != null) {
            val metrics = context.resources.displayMetrics
            (this * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        } else {
            val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
            (this * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Integer division: 7 items in 3 spans give lastRow 2, and the row is found the same way.
        val lastRow = (itemCount - 1) / spanCount
        val column = itemPosition % spanCount
        val row = itemPosition / spanCount

        val context = view.context

        when {
            // Column 0 is checked first, so with spanCount 1 every item gets the edge margin on
            // the left but only half spacing on the right.
            column == 0 -> { // first column
                outRect.left = horizontalEdge.dpToPx(context)
                outRect.right = (horizontalSpacing / 2).dpToPx(context)
            }

            column == spanCount - 1 -> { // last column
                outRect.left = (horizontalSpacing / 2).dpToPx(context)
                outRect.right = horizontalEdge.dpToPx(context)
            }

            else -> {
                outRect.left = (horizontalSpacing / 2).dpToPx(context)
                outRect.right = (horizontalSpacing / 2).dpToPx(context)
            }
        }

        when {
            // Row 0 wins over the last-row case, so a single-row grid gets the vertical edge on
            // top but only half spacing at the bottom.
            row == 0 -> { // first row
                outRect.top = verticalEdge.dpToPx(context)
                outRect.bottom = (verticalSpacing / 2).dpToPx(context)
            }

            row == lastRow -> { // last row
                outRect.top = (verticalSpacing / 2).dpToPx(context)
                outRect.bottom = verticalEdge.dpToPx(context)
            }

            else -> {
                outRect.top = (verticalSpacing / 2).dpToPx(context)
                outRect.bottom = (verticalSpacing / 2).dpToPx(context)
            }
        }
    }
}
