package unnamed;

import android.view.View;
import android.widget.OverScroller;

public abstract class ScrollController {

    private int position;
    private View targetView;

    /**
     * Created once per controller. Its public fields are mutable, so computeResult implementations
     * can refill it rather than allocate.
     */
    protected ScrollResult result;

    public ScrollController(final int position, final View targetView) {
        this.position = position;
        this.targetView = targetView;
        this.result = new ScrollResult();
    }

    public int getPosition() {
        return position;
    }

    public View getTargetView() {
        return targetView;
    }

    /**
     * @return target view width
     */
    public int getViewWidth() {
        // This is 0 until the target view has been laid out.
        return getTargetView().getWidth();
    }

    /**
     * @param overScroller scroller for flinging
     * @param velocityX    speed by x
     * @param velocityY    speed by y
     */
    public abstract void fling(final OverScroller overScroller, final int velocityX, final int velocityY);

    /**
     * @param overScroller scroller for scrolling
     * @param finalX       final position by x
     * @param finalY       final position by y
     */
    public abstract void scroll(final OverScroller overScroller, final int finalX, final int finalY);

    /**
     * Defines where view should be positioned and if offset is on edge
     *
     * @param finalX final position by x
     * @param finalY final position by y
     * @return scroll position and edge data
     */
    public abstract ScrollResult computeResult(final int finalX, final int finalY);

    /**
     * @param childView target view for scroll touches
     * @param distance  distance by x
     * @return true if the view can be captured, otherwise - false
     */
    public abstract boolean canCaptureView(final View childView, final float distance);

    /**
     * @param edgeFlags edge flags
     * @return true if edge tracked, otherwise - false
     */
    public abstract boolean isEdgeTracked(final int edgeFlags);

    /**
     * @param edgeFlags edge flags
     * @return true if edge locked, otherwise - false
     */
    public abstract boolean isEdgeLocked(final int edgeFlags);

    /**
     * Holds the offsets where the view should sit, and whether that offset is at an edge.
     */
    public static final class ScrollResult {
        public int offsetX;
        public int offsetY;
        public boolean isEdge;
    }
}
