// Stand-in for com.tubb.smrv.SwipeMenuLayout (tubb's SwipeMenuRecyclerView library, served by no
// registry): the base of a list item whose menus are uncovered by swiping the content aside.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public abstract class SwipeMenuLayout extends FrameLayout {

    /** Told when a menu starts to open or close and when it has opened or closed. */
    public interface SwipeListener {
        void onMenuOpening(SwipeMenuLayout swipeMenuLayout);

        void onMenuClosing(SwipeMenuLayout swipeMenuLayout);

        void onMenuOpened(SwipeMenuLayout swipeMenuLayout);

        void onMenuClosed(SwipeMenuLayout swipeMenuLayout);
    }

    static final int DEFAULT_DURATION = 250;

    final OverScroller scroller;
    SwipeListener swipeListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void smoothCloseMenu() {
        smoothCloseMenu(DEFAULT_DURATION);
    }

    /** Closes an open menu in the given time in ms; 0 closes it at once. */
    public abstract void smoothCloseMenu(int duration);

    abstract boolean isMenuOpen();
}
