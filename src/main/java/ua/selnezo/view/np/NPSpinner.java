/*
 * Wraps one ExpandableLayout child and toggles it with animation, reporting progress to an outside
 * listener and to an internal listener that drives an optional dimming view. toggle() fires the
 * start callbacks, chosen by the state before the toggle. The expansion update listener fires the
 * end callbacks and sets the dimming view's alpha in step with the expansion fraction. Clicking
 * the dimming view toggles again. Nothing works until inflation finishes with exactly one
 * ExpandableLayout child.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.ExpandListener;

public class NPSpinner extends FrameLayout {

    private ExpandableLayout expandableLayout;
    private ExpandListener expandListener;
    private ExpandListener blockingListener;
    private View blockingView;
    /**
     * Alpha of the dimming view when fully expanded; at fraction 0.5 it is 0.2.
     */
    private final float dimAlpha = 0.4f;

    public NPSpinner(Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onBlockingClick(View view) {
        toggle();
    }

    /**
     * With any other child count, or a child of another type, expandableLayout and
     * blockingListener stay null and toggle() does nothing.
     */
    private void initExpandableLayout() {
        if (getChildCount() == 1) {
            View view = getChildAt(0);
            if (!(view instanceof ExpandableLayout)) return;
            expandableLayout = (ExpandableLayout) view;
            setupExpandableLayout(expandableLayout);
            blockingListener = new ExpandListener() {
                @Override
                public void onCollapsed() {
                    // After collapse the dimming view is made GONE, not just transparent, so it
                    // stops taking clicks.
                    if (blockingView != null) {
                        ViewCompat.setAlpha(blockingView, 0);
                        blockingView.setVisibility(GONE);
                    }
                }

                @Override
                public void onCollapseStarted() {

                }

                @Override
                public void onProgress(float value) {

                }

                @Override
                public void onExpanded() {

                }

                @Override
                public void onExpandStarted() {
                    // Made visible at alpha 0; the update listener then raises alpha as the
                    // fraction grows.
                    if (blockingView != null) {
                        ViewCompat.setAlpha(blockingView, 0);
                        blockingView.setVisibility(VISIBLE);
                    }
                }
            };
        }
    }

    private void setupExpandableLayout(ExpandableLayout expandableLayout) {
        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                new StringBuilder().append(expansionFraction).append(" ").append(expandableLayout.isExpanded());
                if (expandableLayout != null) {
                    // End callbacks fire only at exactly 1.0 while expanded or exactly 0.0 while
                    // collapsed; fractions in between only change the alpha.
                    if (expandableLayout.isExpanded() && expansionFraction == 1.0f) {
                        if (expandListener != null) {
                            expandListener.onExpanded();
                        }
                        if (blockingListener != null) {
                            blockingListener.onExpanded();
                        }
                    } else if (!expandableLayout.isExpanded() && expansionFraction == 0.0f) {
                        if (expandListener != null) {
                            expandListener.onCollapsed();
                        }
                        if (blockingListener != null) {
                            blockingListener.onCollapsed();
                        }
                    }
                }

                if (blockingView != null) {
                    // Alpha is 0.4 times the fraction, applied on every update, including the
                    // ends.
                    ViewCompat.setAlpha(blockingView, dimAlpha * expansionFraction);
                }
            }
        });
    }

    public void toggle() {
        if (expandableLayout != null) {
            // The start callback is chosen from the state before the toggle, with the outside
            // listener told first and then the dimming listener.
            if (expandableLayout.isExpanded()) {
                if (expandListener != null) {
                    expandListener.onCollapseStarted();
                }
                if (blockingListener != null) {
                    blockingListener.onCollapseStarted();
                }
            } else {
                if (expandListener != null) {
                    expandListener.onExpandStarted();
                }
                if (blockingListener != null) {
                    blockingListener.onExpandStarted();
                }
            }
            expandableLayout.toggle(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the child lookup runs here.
        initExpandableLayout();
    }

    public void setBlockingView(View blockingView) {
        this.blockingView = blockingView;
        if (blockingView != null) {
            // Clicks on the dimming view toggle the layout, so tapping outside collapses an
            // expanded one.
            blockingView.setClickable(true);
            blockingView.setEnabled(true);
            blockingView.setOnClickListener(v -> onBlockingClick(v));
        }
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }
}
