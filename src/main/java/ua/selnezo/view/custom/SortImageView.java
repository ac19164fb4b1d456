/*
 * Shows a sort-direction arrow for a Realm Sort order. showSortIcon chooses between highlighted
 * blue icons and the default ascending or descending drawables held in the static fields, then
 * makes the view visible. setOrderTitle is the unhighlighted shortcut.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import io.realm.Sort;

import ua.selnezo.R;

import unnamed.DeviceUtils;

public class SortImageView extends ImageView {

    // Drawable resource ids of the default sort icons
    public static final int ascendingIcon;
    public static final int descendingIcon;

    static {
        DeviceUtils.isTablet();
        ascendingIcon = R.drawable.arrows_filter_sort_up;
        DeviceUtils.isTablet();
        descendingIcon = R.drawable.arrows_filter_sort_down;
    }

    public SortImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Posts the change to the view's message queue, so it applies on the UI thread after the
     * current work. Any order other than ASCENDING takes a descending icon.
     */
    public void showSortIcon(final Sort order, final boolean highlightIcon) {
        post(new Runnable() {
            @Override
            public void run() {

                setImageResource(
                        order == Sort.ASCENDING
                            ? highlightIcon
                                ? R.drawable.ic_sort_ascending_normal_24_blue
                                : ascendingIcon
                            : highlightIcon
                                ? R.drawable.ic_sort_descending_normal_24_blue
                                : descendingIcon
                );

                setVisibility(View.VISIBLE);
            }
        });
    }

    public void setOrderTitle(final Sort order) {
        showSortIcon(order, false);
    }

    public SortImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
