/*
 * A sliding-up panel layout that also reports horizontal swipes. It watches touch events as they
 * pass through interception and compares the lift-off x with the touch-down x. It then calls the
 * listener, while always returning the panel's own intercept decision so panel dragging works as
 * before.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NPSlidingUpPanelLayout extends SlidingUpPanelLayout {
    /**
     * The minimum horizontal travel, in pixels, that counts as a swipe.
     */
    private final float swipeThreshold = 150;

    private HorizontalSwipeListener swipeListener;
    private float touchStartX = 0;

    public NPSlidingUpPanelLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                float touchStartY = ev.getY();
                new StringBuilder().append(touchStartX).append(" ").append(touchStartY);
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getX();
                float endY = ev.getY();
                new StringBuilder().append(endX).append(" ").append(endY).append(" ").append(touchStartX);
                // For example, down at 100 and up at 300 gives 300 > 250, a right swipe. Up at 0
                // gives 0 < -50, which is false, so no swipe is reported.
                if (endX > Math.abs(touchStartX) + swipeThreshold) {
                    if (swipeListener != null) swipeListener.onSwipeRight();
                } else if (endX < Math.abs(touchStartX) - swipeThreshold) {
                    if (swipeListener != null) swipeListener.onSwipeLeft();
                }
                break;
        }
        // Once the panel starts intercepting, later events go to onTouchEvent instead, so an up
        // event after such a drag does not reach this method.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnHorizontalSwipeListener(final HorizontalSwipeListener listener) {
        swipeListener = listener;
    }

    public interface HorizontalSwipeListener {
        void onSwipeRight();

        void onSwipeLeft();
    }
}
