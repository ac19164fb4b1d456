/*
 * Draws a horizontal row of dot images that mirrors a ViewPager's current page and lets a tap on a
 * dot select that page. setViewPager registers the indicator as the pager's single page-change
 * listener, sizes the row to the adapter count capped at maxCount, and marks the current page.
 * Later page selections fold the page index by maxCount before marking it. Each dot carries its
 * index as a tag, which onClick reads to move the pager.
 */
package ua.selnezo.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ua.selnezo.R;

public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    private int count;

    private int selectedPosition;

    /**
     * Caps the number of dots and serves as the divisor for page indexes, so it must be positive.
     * The default Integer.MAX_VALUE leaves indexes unchanged.
     */
    private int maxCount;

    private int dotPadding;

    private Drawable indicatorDrawable;

    private Drawable selectedDrawable;

    private final List indicators;

    private ViewPager viewPager;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxCount = Integer.MAX_VALUE;
        this.indicators = new ArrayList();
        this.readAttributes(attrs);
    }

    private ImageView createDot(int index) {
        ImageView dot = new ImageView(this.getContext());
        dot.setPadding(this.dotPadding, this.dotPadding, this.dotPadding, this.dotPadding);
        dot.setTag(index);
        dot.setOnClickListener(this);
        // Inserting at the index keeps the child order the same as the tag order.
        this.addView(dot, index, indicatorParams);
        return dot;
    }

    private void refreshDots() {
        Iterator iterator = this.indicators.iterator();

        while (iterator.hasNext()) {
            ImageView indicator = (ImageView) iterator.next();
            indicator.setImageDrawable(this.indicatorDrawable);
        }

        // An out-of-range selection, such as -1 or an index past a shrunk list, leaves every dot
        // unselected.
        if (this.selectedPosition >= 0 && this.selectedPosition < this.indicators.size()) {
            ((ImageView) this.indicators.get(this.selectedPosition)).setImageDrawable(this.selectedDrawable);
        }

        this.postInvalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.PageIndicator, 0, 0);
        // The count attribute is only stored, and dots exist only after setCount runs.
        this.count = a.getInt(R.styleable.PageIndicator_dotCount, 1);
        // The XML position is 1-based and is stored 0-based, so the default of 1 becomes 0.
        this.selectedPosition = a.getInt(R.styleable.PageIndicator_dotSelectedPosition, 1) - 1;
        this.dotPadding = (int) a.getDimension(R.styleable.PageIndicator_dotPadding, 0.0F);
        this.indicatorDrawable = a.getDrawable(R.styleable.PageIndicator_dotDrawable);
        this.selectedDrawable = a.getDrawable(R.styleable.PageIndicator_dotSelectedDrawable);
        a.recycle();
    }

    public int getCount() {
        return this.count;
    }

    public Drawable getIndicatorDrawable() {
        return this.indicatorDrawable;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void onClick(View v) {
        if (this.viewPager != null) {
            int position = (Integer) v.getTag();
            this.viewPager.setCurrentItem(position);
        }

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // For example, with maxCount 3, page 4 marks dot 4 % 3 = 1.
        this.setSelectedPosition(position % this.maxCount);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void setCount(int count) {
        this.count = count;
        this.removeAllViews();
        this.indicators.clear();

        // Every call rebuilds all dots from scratch.
        for (int i = 0; i < count; ++i) {
            this.indicators.add(this.createDot(i));
        }

        this.refreshDots();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        this.refreshDots();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSelectedPosition(int position) {
        // An equal position skips the redraw. setCount has already refreshed the dots itself.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            this.refreshDots();
        }

    }

    public void setViewPager(ViewPager pager) {
        if (pager == null) {
            // Clearing removes all dots and resets the selection to the first index.
            this.setCount(0);
            this.viewPager = null;
            this.selectedPosition = 0;
        } else if (pager.getAdapter() != null) {
            this.viewPager = pager;
            // Uses the pager's single listener slot, replacing whatever was set there before.
            pager.setOnPageChangeListener(this);
            this.setCount(Math.min(pager.getAdapter().getCount(), this.maxCount));
            this.setSelectedPosition(pager.getCurrentItem() >= 0 ? pager.getCurrentItem() % this.maxCount : 0);
        }
    }
}
