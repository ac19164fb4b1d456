/*
 * A vertical container whose first child is a header and whose second child is an ExpandableLayout
 * that a tap on the header opens or closes. bindViews runs after inflation, and only with exactly
 * two children and the right content type; otherwise no click handler is attached and
 * expandableLayout stays null. Each expansion update is forwarded to an optional ExpandListener,
 * rotates an optional chevron and shrinks and fades an optional header description.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.LayoutChangeListener;
import unnamed.ExpandListener;

@SuppressWarnings("FieldCanBeLocal")
public class NPExpandableLayout extends LinearLayout {

    private View         headerView;
    private View         chevronView;
    private View         dividerToHide;
    private View         headerDescriptionView;
    private OnClickListener headerClickListener;
    private ExpandableLayout expandableLayout;

    private ExpandListener expandListener;

    private int collapsedHeight;

    private boolean enabled = true;

    public NPExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPExpandableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The external listener runs first. The start callback is chosen from the state before the
     * toggle, so a currently expanded layout reports a collapse starting. The toggle itself
     * happens only while enabled.
     */
    private void onHeaderClick(View v) {
        final OnClickListener l = headerClickListener;
        if (l != null) {
            l.onClick(v);
        }
        if (expandListener != null) {
            if (expandableLayout.isExpanded()) {
                expandListener.onCollapseStarted();
            } else {
                expandListener.onExpandStarted();
            }
        }
        if (enabled) {
            expandableLayout.toggle();
        }
    }

    private void bindViews() {
        // Any other child count, or a second child that is not an ExpandableLayout, leaves the
        // header without a click handler.
        if (getChildCount() == 2) {
            headerView = getChildAt(0);
            View contentView = getChildAt(1);
            if (contentView instanceof ExpandableLayout) {
                expandableLayout = (ExpandableLayout) contentView;
                setupExpandableLayout(expandableLayout);
                headerView.setOnClickListener((l) -> onHeaderClick(l));
            }
        }
    }

    private void setupExpandableLayout(final ExpandableLayout expandableLayout) {
        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansion, int state) {
                new StringBuilder().append(expansion).append(" ").append(expandableLayout.isExpanded());
                if (expandListener != null) {
                    // The end callbacks fire only at the fully open (1) or fully closed (0)
                    // extreme, while onExpansionChanged runs on every update.
                    if (expandableLayout.isExpanded() && expansion == 1.0f) {
                        expandListener.onExpanded();
                    } else if (!expandableLayout.isExpanded() && expansion == 0f) {
                        expandListener.onCollapsed();
                    }
                    expandListener.onExpansionChanged(expansion);
                }
                if (chevronView != null) {
                    // The chevron's rotation follows the progress: an expansion of 0.5 rotates it
                    // 90 degrees.
                    ViewCompat.setRotation(chevronView, 180f * expansion);
                }
                // Example: collapsedHeight 40 and expansion 0.25 give a height of 30 and an alpha
                // of 0.75. Nothing is resized while collapsedHeight is still 0.
                if (collapsedHeight > 0 && headerDescriptionView != null) {
                    ViewGroup.LayoutParams params = headerDescriptionView.getLayoutParams();
                    params.height = (int) (collapsedHeight * (1f - expansion));
                    headerDescriptionView.requestLayout();
                    headerDescriptionView.setAlpha(1f - expansion);
                }
            }
        });
    }

    public void collapse() {
        if (expandableLayout != null) {
            expandableLayout.collapse();
        }
    }

    public boolean isExpanded() {
        if (expandableLayout != null) {
            return expandableLayout.isExpanded();
        }
        return false;
    }

    public void performHeaderClick() {
        if (enabled) {
            // headerView is set only by bindViews after inflation.
            headerView.performClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setChevronId(int id) {
        // findViewById searches this layout's subtree; if no view matches, the result is null and
        // the rotation step is skipped.
        chevronView = findViewById(id);
    }

    public void setDividerToHide(View dividerToHide) {
        this.dividerToHide = dividerToHide;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept in a separate field, which onHeaderClick and performHeaderClick check before
        // toggling.
        this.enabled = enabled;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setHeaderClickListener(OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setHeaderDescriptionIdToCollapse(int id) {
        headerDescriptionView = findViewById(id);
        if (headerDescriptionView != null) {
            // The view is made visible so that it can be measured and its size reported to the
            // listener below.
            headerDescriptionView.setVisibility(VISIBLE);
            LayoutChangeListener.observe(headerDescriptionView, new LayoutChangeListener.SizeChangeListener() {
                @Override
                public void onSizeChanged(int width, int height) {
                    collapsedHeight = width;
                }
            });
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (dividerToHide != null) {
            // The divider, which may sit outside this layout, is given the same visibility.
            dividerToHide.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }
}
