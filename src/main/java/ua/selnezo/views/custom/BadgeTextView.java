/*
 * A badge label that always uses the primary colour, the main text size and the badge background,
 * whatever the attributes or style set. It either shows a positive count or shows a sort-direction
 * glyph.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.stanko.tools.ResHelper;

import io.realm.Sort;

import ua.selnezo.R;
import ua.selnezo.view.museo.TextViewMuseo300;

public class BadgeTextView extends TextViewMuseo300 {

    public BadgeTextView(final Context context) {
        this(context, null);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (getCurrentTextColor() == ResHelper.getColor(R.color.colorPrimary)) {
            //do nothing
        }
        setTextColor(ResHelper.getColor(R.color.colorPrimary));
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX and truncated
        // to an int.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.main_text_size));
        setBackgroundResource(R.drawable.badge_ic);
    }

    /**
     * Resets the quarter-margin padding on every measure. It then adds twice that padding to the
     * raw MeasureSpec values, which raises their size part while keeping their mode. For example,
     * a 100 px spec with 8 px horizontal padding is measured as 116 px.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int valHorizontal = (int) getContext().getResources().getDimension(R.dimen.activity_horizontal_margin_quarter);
        int valVertical = (int) getContext().getResources().getDimension(R.dimen.activity_vertical_margin_quarter);
        this.setPadding(valHorizontal, valVertical, valHorizontal, valVertical);
        super.onMeasure(widthMeasureSpec + (2 * valHorizontal), heightMeasureSpec + (2 * valVertical));
    }

    public void setCount(int count) {
        // Zero or negative counts hide the badge and leave the old text in place.
        if (count > 0) {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOrderTitle(final Sort order) {
        // Posted to the view's queue, so the text and visibility change on a later main-thread
        // pass. Ascending shows one arrow glyph; any other order shows the other.
        post(new Runnable() {
            @Override
            public void run() {
                setText(order == Sort.ASCENDING ? "\u25B2" : "\u25BC");
                setVisibility(VISIBLE);
            }
        });
    }
}
