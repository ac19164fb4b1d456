/*
 * A ViewPager whose height wraps its tallest page plus the vertical padding, instead of taking the
 * height it is given.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // With no pages, the original height spec is passed through unchanged.
        if (childCount > 0) {
            ViewGroup currentChild;
            int height = 0;
            for (int i = 0; i < childCount; i++) {
                // Every page must be a ViewGroup, or this cast throws.
                currentChild = (ViewGroup) getChildAt(i);
                // An UNSPECIFIED height lets each page report its natural height.
                currentChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childPadding = getPaddingTop() + getPaddingBottom();
                int h = currentChild.getMeasuredHeight() + childPadding;
                if (h > height) {
                    height = h;
                }
            }
            // Example: pages of 200 and 350 with 8 padding above and below give an exact height of
            // 366.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
