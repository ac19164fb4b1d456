/*
 * Holds the eleven views of the parcel movement screen for a concrete binding, assigned once in
 * the constructor and final afterwards. The parameters come in the same order as the fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andexert.library.RippleView;

import ua.selnezo.view.custom.SortImageView;
import ua.selnezo.view.museo.TextViewDocNumber;
import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Views of the parcel movement screen (layout activity_ew_movement).
 */
public abstract class FragmentRouteDetailsBinding2 extends ViewDataBinding {
    /**
     * Container view that hosts a fragment inside this screen.
     */
    public final FragmentContainerView adFragmentHostView;
    public final RippleView backButton;
    /**
     * The sort control comes as two views: this FrameLayout and the SortImageView in sortHeader.
     */
    public final FrameLayout sortButton;
    /**
     * The error view and retryButton are separate fields, so either can be shown or wired
     * independently.
     */
    public final LinearLayout errorView;
    public final SortImageView sortHeader;
    public final LinearLayout headerLayout;
    /**
     * The scrolling list, held inside swipeRefresh.
     */
    public final RecyclerView recyclerView;
    public final TextViewDocNumber docNumberText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RippleView retryButton;
    public final TextViewMuseo300 titleText;

    /**
     * A subclass must pass views in exactly this order; several parameters share a type (two
     * LinearLayouts, two RippleViews), so a swap would not be caught at compile time.
     */
    protected FragmentRouteDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView adFragmentHostView, RippleView backButton, FrameLayout sortButton,
            LinearLayout errorView, SortImageView sortHeader, LinearLayout headerLayout,
            RecyclerView recyclerView, TextViewDocNumber docNumberText, SwipeRefreshLayout swipeRefresh,
            RippleView retryButton, TextViewMuseo300 titleText) {
        // The superclass receives the binding component, the root and the local field count before
        // the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adFragmentHostView = adFragmentHostView;
        this.backButton = backButton;
        this.sortButton = sortButton;
        this.errorView = errorView;
        this.sortHeader = sortHeader;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.docNumberText = docNumberText;
        this.swipeRefresh = swipeRefresh;
        this.retryButton = retryButton;
        this.titleText = titleText;
    }
}
