/*
 * NestedScrollView that stops growing past a configured height and scrolls its content beyond
 * that. The limit comes from the maxHeight styleable attribute in the constructor, or from
 * setMaxHeight. onMeasure replaces the parent's height spec with an AT_MOST spec of that size
 * whenever the limit is positive; a zero or negative value leaves measuring unchanged.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import ua.selnezo.R;

/**
 * ScrollView has max height.
 */

public class MaxHeightNestedScrollView extends NestedScrollView {



    private int maxHeight = -1;

    /**
     * Ctor.
     */
    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ctor.
     */
    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Read view's attributes
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyle, 0);
        // A missing attribute gives 0, which turns the cap off.
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0);
        // The TypedArray is returned to the framework once its value has been read, and it must
        // not be used after this.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is capped at maxHeight and the parent's height spec is replaced entirely.
        heightMeasureSpec = maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @return - max height of view.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Sets max height of view
     */
    public void setMaxHeight(int maxHeight) {
        // This does not request layout; the new limit applies from the next measure pass.
        this.maxHeight = maxHeight;
    }
}
