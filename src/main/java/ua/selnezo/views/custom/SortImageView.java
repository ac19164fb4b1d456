/*
 * An ImageView that shows a sort-direction icon. It picks among image resources by sort order and
 * by whether it is used as a title; for the non-title icons, it also picks by device type.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import io.realm.Sort;

import ua.selnezo.app.NovaPoshtaApp;

public class SortImageView extends ImageView {

    public static final int ASCENDING_ORDER = NovaPoshtaApp.isTablet() ? 2130837584 : 2130837583;
    public static final int DESCENDING_ORDER = NovaPoshtaApp.isTablet() ? 2130837582 : 2130837581;

    public SortImageView(Context context) {
        this(context, null);
    }

    public SortImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOrderTitle(final Sort order) {
        setOrderTitle(order,false);
    }
    public void setOrderTitle(final Sort order, final boolean asTitle) {
        // Posting runs the change on the UI thread after the current work. Any order other than
        // Sort.ASCENDING, null included, gets the descending image.
        post(new Runnable() {
            @Override
            public void run() {
                setImageResource(order == Sort.ASCENDING
                        ? (asTitle ? 2130837586 : ASCENDING_ORDER)
                        : (asTitle ? 2130837585 : DESCENDING_ORDER));
                setVisibility(View.VISIBLE);
            }
        });

    }
}
