package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import ua.selnezo.R

/**
 * Pages of the office load chart, one per weekday (0 = Monday): a bar per hour whose height is
 * that hour's load in percent.
 */
class DayLoadPagerAdapter : PagerAdapter() {

    private var data: Map<Int, Map<Int, Int>> = emptyMap()

    fun setData(data: Map<Int, Map<Int, Int>>) {
        this.data = data
    }

    override fun getCount(): Int = if (data.isEmpty()) 0 else 7

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val density = context.resources.displayMetrics.density
        val chartHeight = (80 * density).toInt()
        val page = LinearLayout(context)
        page.orientation = LinearLayout.HORIZONTAL
        page.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
        val hours = data[position] ?: emptyMap()
        for ((_, load) in hours) {
            val bar = View(context)
            val height = (chartHeight * load.coerceIn(0, 100) / 100).coerceAtLeast(1)
            val params = LinearLayout.LayoutParams((15 * density).toInt(), height)
            params.leftMargin = density.toInt()
            params.rightMargin = density.toInt()
            bar.layoutParams = params
            bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            page.addView(bar)
        }
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, chartHeight))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
