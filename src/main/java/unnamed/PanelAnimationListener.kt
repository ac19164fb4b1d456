/*
 * Disables the fragment's bottom sheet view while an animation runs, then re-enables it and hides
 * the shadow view when the animation ends.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

class PanelAnimationListener(private val fragment: WarehouseMapFragment2) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.bottomSheetView!!.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animation) {
        fragment.bottomSheetView!!.isEnabled = true
        fragment.shadowView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
