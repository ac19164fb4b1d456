/*
 * Passes every touch event to a GestureDetector. Its fling handler picks the dominant axis, checks
 * the distance and speed thresholds, and calls one of four empty hooks. onTouch returns the
 * detector's result, so the view consumes only the events the detector handles.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports flings in four directions; subclasses override the ones they need.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * The thresholds are raw pixels and pixels per second; they are not scaled by screen density.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event lets the detector follow the gesture and later
                // report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null if the detector never saw the down event. No
                // direction is reported then.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Example: dx=-150, dy=40 at vx=-800 takes the horizontal branch and calls
                // onSwipeLeft. A 90 px drag fails the distance check. When |dx| equals |dy|, only
                // the vertical branch is checked.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    return true;
                }
                // A fling that is too short or too slow is reported as not handled.
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeUp() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeDown() {
    }
}
