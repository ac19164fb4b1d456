/*
 * A vertical LinearLayoutManager whose scrolling can be turned off: it allows vertical scrolling
 * only while isScrollEnabled is true and the base class also permits it.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollControlledLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollControlledLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
