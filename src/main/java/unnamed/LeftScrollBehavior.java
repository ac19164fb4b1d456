/*
 * A horizontal scroll controller built with direction -1. It clamps offsets to between zero and
 * the target view's width, and it starts OverScroller moves sized from that width.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

public class LeftScrollBehavior extends ScrollController {

    public LeftScrollBehavior(View target) {
        super(-1, target);
    }

    @Override
    public void fling(OverScroller scroller, int distance, int duration) {
        // The scroll starts at minus the distance and moves right by the same amount, so a
        // distance of 50 or -50 both scroll from -50 to 0.
        scroller.startScroll(-Math.abs(distance), 0, Math.abs(distance), 0, duration);
    }

    @Override
    public void scroll(OverScroller scroller, int distance, int duration) {
        scroller.startScroll(Math.abs(distance), 0, getTargetView().getWidth() - Math.abs(distance), 0, duration);
    }

    @Override
    public ScrollResult computeResult(int dx, int dy) {
        result.offsetX = dx;
        result.offsetY = dy;
        result.isEdge = false;
        // Only a dx of exactly zero counts as an edge; a negative dx is then clamped to 0 and a dx
        // above the width to the width, so with width 300, -20 becomes 0 and 400 becomes 300.
        if (dx == 0) result.isEdge = true;
        if (dx < 0) result.offsetX = 0;
        if (result.offsetX > getTargetView().getWidth()) result.offsetX = getTargetView().getWidth();
        return result;
    }

    @Override
    public boolean canCaptureView(View child, float edge) {
        return edge < child.getWidth() - getTargetView().getWidth();
    }

    @Override
    public boolean isEdgeTracked(int edge) {
        return edge >= -getTargetView().getWidth() * getPosition();
    }

    @Override
    public boolean isEdgeLocked(int edge) {
        return edge > -getTargetView().getWidth() * getPosition();
    }

}
