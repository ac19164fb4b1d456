/*
 * Item decoration that paints the divider below the visible rows. It spans from the list's left
 * padding plus the inset to the list's right padding.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable under every row but the last, indented on the left by insetDp and
 * heightDp tall.
 */
class DividerDecoration(context: Context, drawableRes: Int, insetDp: Int, heightDp: Float) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)
    private val inset = (insetDp * context.resources.displayMetrics.density).toInt()
    /**
     * At least one pixel: 0.3dp at density 2 is 0.6, which truncates to 0 and is raised to 1.
     */
    private val height = (heightDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight
        // Only attached children are counted, so the last visible row gets no divider, not the
        // last adapter item.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            drawable.setBounds(left, top, right, top + height)
            drawable.draw(canvas)
        }
    }
}
