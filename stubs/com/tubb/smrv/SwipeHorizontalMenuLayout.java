// Stand-in for com.tubb.smrv.SwipeHorizontalMenuLayout (tubb's SwipeMenuRecyclerView library,
// served by no registry): a list item that slides its content sideways over its menus.
// Children: the menu with layout_gravity start/left sits before the content, the menu with
// layout_gravity end/right after it; the other child is the content, which fills the width.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {

    private View contentView;
    private View beginMenu;
    private View endMenu;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    // -1 begin menu open, 0 closed, 1 end menu open, as last told to the listener
    private int settledState;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Children are told apart here by their layout_gravity, while the library finds the content
     * and the menus by the view ids smContentView, smMenuViewLeft and smMenuViewRight, so a layout
     * that relies on those ids gets no menus from this stub.
     */
    private void findChildren() {
        contentView = null;
        beginMenu = null;
        endMenu = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == Gravity.LEFT && beginMenu == null) {
                beginMenu = child;
            } else if (gravity == Gravity.RIGHT && endMenu == null) {
                endMenu = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    private int beginWidth() {
        return beginMenu == null || beginMenu.getVisibility() == GONE ? 0 : beginMenu.getMeasuredWidth();
    }

    private int endWidth() {
        return endMenu == null || endMenu.getVisibility() == GONE ? 0 : endMenu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findChildren();
        int width = right - left;
        int childTop = getPaddingTop();
        if (contentView != null) {
            contentView.layout(getPaddingLeft(), childTop,
                    getPaddingLeft() + contentView.getMeasuredWidth(), childTop + contentView.getMeasuredHeight());
        }
        if (beginMenu != null) {
            beginMenu.layout(-beginMenu.getMeasuredWidth(), childTop, 0, childTop + beginMenu.getMeasuredHeight());
        }
        if (endMenu != null) {
            endMenu.layout(width, childTop, width + endMenu.getMeasuredWidth(), childTop + endMenu.getMeasuredHeight());
        }
        int clamped = clamp(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    private int clamp(int scrollX) {
        return Math.max(-beginWidth(), Math.min(endWidth(), scrollX));
    }

    @Override
    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    // Whether x (in this view) falls on the part of the content still shown beside an open menu.
    private boolean isOnContent(float x) {
        int scrollX = getScrollX();
        return scrollX > 0 ? x < getWidth() - scrollX : x > -scrollX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A touch on the content beside an open menu closes the menu instead of reaching
                // the content.
                return isMenuOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                velocityTracker.addMovement(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    scrollTo(clamp(downScrollX - (int) (ev.getX() - downX)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settle(velocityTracker.getXVelocity());
                } else if (isMenuOpen() && isOnContent(ev.getX())) {
                    smoothCloseMenu();
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0);
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        downScrollX = getScrollX();
        dragging = false;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy && (beginWidth() > 0 || endWidth() > 0);
    }

    private void startDrag() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (swipeListener != null) {
            if (isMenuOpen()) {
                swipeListener.onMenuClosing(this);
            } else {
                swipeListener.onMenuOpening(this);
            }
        }
    }

    // Opens the menu that is more than half uncovered or flung open, closes it otherwise.
    private void settle(float velocityX) {
        int scrollX = getScrollX();
        int target = 0;
        if (scrollX > 0) {
            boolean open = velocityX < -minFlingVelocity || (Math.abs(velocityX) < minFlingVelocity && scrollX > endWidth() / 2);
            target = open ? endWidth() : 0;
        } else if (scrollX < 0) {
            boolean open = velocityX > minFlingVelocity || (Math.abs(velocityX) < minFlingVelocity && -scrollX > beginWidth() / 2);
            target = open ? -beginWidth() : 0;
        }
        smoothScrollTo(target, DEFAULT_DURATION);
    }

    private void smoothScrollTo(int target, int duration) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (duration <= 0 || target == getScrollX()) {
            scrollTo(target, 0);
            onSettled();
        } else {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, duration);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                onSettled();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onSettled() {
        int state = Integer.signum(getScrollX());
        if (state != settledState) {
            settledState = state;
            if (swipeListener != null) {
                if (state == 0) {
                    swipeListener.onMenuClosed(this);
                } else {
                    swipeListener.onMenuOpened(this);
                }
            }
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void smoothCloseMenu(int duration) {
        if (isMenuOpen() || !scroller.isFinished()) {
            if (swipeListener != null && isMenuOpen()) {
                swipeListener.onMenuClosing(this);
            }
            smoothScrollTo(0, duration);
        }
    }

    public void smoothOpenBeginMenu() {
        if (beginWidth() > 0) {
            if (swipeListener != null) {
                swipeListener.onMenuOpening(this);
            }
            smoothScrollTo(-beginWidth(), DEFAULT_DURATION);
        }
    }

    public void smoothOpenEndMenu() {
        if (endWidth() > 0) {
            if (swipeListener != null) {
                swipeListener.onMenuOpening(this);
            }
            smoothScrollTo(endWidth(), DEFAULT_DURATION);
        }
    }
}
