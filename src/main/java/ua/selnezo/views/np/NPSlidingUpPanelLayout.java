package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Extension of SlidingUpPanelLayout that has ability to detect
 * left to right swipe and, vice versa, right to left swipe
 */
public class NPSlidingUpPanelLayout extends SlidingUpPanelLayout {

    /**
     * Listener for left to right and right to left swipes
     */
    public interface OnHorizontalSwipeListener {
        
        public void onLeft2RightSwipe();
        public void onRight2LeftSwipe();
    }

    private OnHorizontalSwipeListener mOnHorizontalSwipeListener;
    
    private final float THRESHOLD                             = 150;
    private float downX                                       = 0;
    
    public NPSlidingUpPanelLayout(Context context) {
        super(context);
    }
    
    public NPSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NPSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only watches the events. The superclass result is always returned, so panel behaviour
        // stays the same.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();

            final float downY = ev.getY();

            Log.d("ACTION_DOWN", downX+" "+downY);

            break;
        case MotionEvent.ACTION_UP:

            final float upX = ev.getX();
            final float upY = ev.getY();

            Log.d("ACTION_UP", upX+" "+upY+" "+downX);

            // A swipe is more than 150 px of horizontal travel between down and up. Vertical
            // travel is ignored. For example, with down at 400, up past 550 is left to right and
            // up below 250 is right to left.
            if (upX > Math.abs(downX) + THRESHOLD) {
                // Left to Right swipe
                if (mOnHorizontalSwipeListener != null) {
                    mOnHorizontalSwipeListener.onLeft2RightSwipe();
                }
            }
            else if (upX < Math.abs(downX) - THRESHOLD) {
                // Right to left swipe
                if (mOnHorizontalSwipeListener != null) {
                    mOnHorizontalSwipeListener.onRight2LeftSwipe();
                }
            }
            break;
        default:
            break;
        }

        // Once the superclass starts intercepting, later events go to onTouchEvent and the
        // ACTION_UP is not seen here.
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * Set this listener if you want to detect horizontal swipes
     */
    public void setOnHorizontalSwipeListener(OnHorizontalSwipeListener l) {
        mOnHorizontalSwipeListener = l;
    }
}
