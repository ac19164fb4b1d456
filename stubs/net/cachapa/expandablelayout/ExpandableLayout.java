// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served): a FrameLayout whose
// height is its content's height times the expansion (0 collapsed .. 1 expanded), animated on
// toggle.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Scales a FrameLayout's measured height by an expansion fraction from 0 to 1; setExpanded sets it
 * at once or animates it over 300 ms, each step going through setExpansion, which hides the view
 * at full collapse, relayouts and notifies the listener.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int DURATION = 300;

    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its own expanded and duration attributes, this stub
        // passes attributes only to FrameLayout.
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isExpanded()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            final int targetState = expand ? EXPANDED : COLLAPSED;
            animator = ValueAnimator.ofFloat(expansion, target);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(DURATION);
            animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), state));
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        setExpansion(expansion, targetState);
                    }
                }
            });
            state = expand ? EXPANDING : COLLAPSING;
            animator.start();
        } else {
            setExpansion(target, expand ? EXPANDED : COLLAPSED);
        }
    }

    private void setExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        setVisibility(state == COLLAPSED && expansion == 0f ? View.GONE : View.VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }
}
