/*
 * Keeps the circular image square by letting the parent measure first and then using the larger
 * side for both dimensions.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class SquareCircleImageView extends CircleImageView {

    public SquareCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // For example, a view measured 80 wide by 120 high becomes 120 by 120.
        if (width < height) {
            setMeasuredDimension(height, height);
        } else {
            setMeasuredDimension(width, width);
        }
    }

}
