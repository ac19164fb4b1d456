// Stand-in for com.tubb.smrv.SwipeMenuRecyclerView (tubb's SwipeMenuRecyclerView library, served
// by no registry): a RecyclerView of swipe-menu items that keeps at most the touched item's menu
// open and whose vertical scrolling can be switched off.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    private boolean verticalScrollEnabled = true;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void closeOpenedItems() {
        closeOpenedItemsExcept(null);
    }

    public void enableVerticalScroll(boolean enabled) {
        verticalScrollEnabled = enabled;
        if (!enabled) {
            stopScroll();
        }
    }

    private void closeOpenedItemsExcept(View keep) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == keep) {
                continue;
            }
            SwipeMenuLayout layout = findSwipeMenuLayout(child);
            if (layout != null && layout.isMenuOpen()) {
                layout.smoothCloseMenu();
            }
        }
    }

    private static SwipeMenuLayout findSwipeMenuLayout(View view) {
        if (view instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeMenuLayout found = findSwipeMenuLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Touching another item closes the open menus.
            closeOpenedItemsExcept(findChildViewUnder(e.getX(), e.getY()));
        }
        return verticalScrollEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return verticalScrollEnabled && super.onTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return verticalScrollEnabled && super.fling(velocityX, velocityY);
    }
}
