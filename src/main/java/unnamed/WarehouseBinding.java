/*
 * Holds typed references to the views of the office-details layout, so screen code reads them as
 * fields instead of finding them by id. A subclass locates the views and passes them to the
 * protected constructor, which stores each one once; the fields are final and never change
 * afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ua.selnezo.view.bi.BubbleIndicator;
import ua.selnezo.view.np.NPMapOfficeInfoNew;
import ua.selnezo.view.np.NPToolBar;

/**
 * Views of the office details with its load by hour (layout fragment_warehouse_details).
 */
public abstract class WarehouseBinding extends ViewDataBinding {
    public final BubbleIndicator bubbleIndicator;
    public final TextView dayTitle;
    public final LinearLayout hoursContainer;
    public final NPMapOfficeInfoNew info;
    public final View loadContainer;
    /**
     * Typed only as View, like prevDayButton, so any kind of view can serve as a day button, and
     * callers get only View methods such as click listeners.
     */
    public final View nextDayButton;
    public final View prevDayButton;
    public final NPToolBar toolbar;
    public final ViewPager viewPager;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the rest fill the fields of
     * the same names in this order. Two neighbouring View arguments swapped by a subclass would
     * still compile.
     */
    protected WarehouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BubbleIndicator bubbleIndicator, TextView dayTitle, LinearLayout hoursContainer, NPMapOfficeInfoNew info,
            View loadContainer, View nextDayButton, View prevDayButton, NPToolBar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleIndicator = bubbleIndicator;
        this.dayTitle = dayTitle;
        this.hoursContainer = hoursContainer;
        this.info = info;
        this.loadContainer = loadContainer;
        this.nextDayButton = nextDayButton;
        this.prevDayButton = prevDayButton;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
