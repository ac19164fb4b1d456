/*
 * Drives the expanding animation: at start, it disables the bottom sheet view and shows the
 * shadow; at the end, it sets the sliding panel to EXPANDED. Nothing here re-enables
 * bottomSheetView.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class PanelExpandedAnimationListener(private val fragment: WarehouseMapFragment2) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.bottomSheetView!!.isEnabled = false
        fragment.shadowView?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        fragment.slidingPanel!!.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
