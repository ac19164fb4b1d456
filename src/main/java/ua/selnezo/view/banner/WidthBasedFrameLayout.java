/*
 * Frame layout whose height follows its width. The measured height is forced to width times
 * aspectRatio, which comes from the aspectRatio XML attribute and defaults to 0.75.
 */
package ua.selnezo.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ua.selnezo.R;

public class WidthBasedFrameLayout extends FrameLayout {

    private float aspectRatio = 0.75F;

    public WidthBasedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidthBasedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WidthBasedFrameLayout);
        this.aspectRatio = array.getFloat(R.styleable.WidthBasedFrameLayout_aspectRatio, 0.75F);
        array.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero width size leaves the parent's height spec unchanged.
        if (width != 0) {
            // The cast truncates: a width of 401 at ratio 0.75 gives 300.75, so the height is 300.
            int expectedHeight = (int) ((float) width * this.aspectRatio);
            if (height != expectedHeight) {
                this.setMeasuredDimension(width, expectedHeight);
                // The exact spec is what fixes the height, because super.onMeasure replaces the
                // dimension set just above.
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(expectedHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public boolean hasOverlappingRendering() {
        // Reporting no overlapping rendering lets the framework apply alpha to the children
        // directly, without an offscreen layer.
        return false;
    }

    /**
     * No layout is requested, so a new ratio takes effect at the next measure pass.
     */
    public void setAspectsRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
