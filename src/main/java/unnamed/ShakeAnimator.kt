package unnamed

import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * Shakes a view to point at a field that needs input: the view swings three times between the
 * given offsets (in dp) in 500 ms and ends where it started, as FormValidator's shake does.
 */
object ShakeAnimator {
    private var density = 1f

    @JvmStatic
    fun init(context: Context?) {
        context?.let { density = it.resources.displayMetrics.density }
    }

    @JvmStatic
    fun shake(view: View, fromXDp: Float, toXDp: Float, fromYDp: Float, toYDp: Float) {
        val animation = TranslateAnimation(fromXDp * density, toXDp * density, fromYDp * density, toYDp * density)
        animation.interpolator = CycleInterpolator(3f)
        animation.duration = 500
        view.startAnimation(animation)
    }
}
