/*
 * Holds the network log list's views plus one bindable variable, the MetricsListFragment. The
 * concrete subclass implements setFragment, and its click handler reads mFragment at click time.
 * That lets a fragment set after the first rebind still receive clicks.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.np.NPToolBar;

/**
 * Binding of the network log list (layout fragment_network_logs).
 */
public abstract class FragmentMetricsBinding extends ViewDataBinding {
    public final NPToolBar button;
    public final ContentLoadingProgressBar loader;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final TextViewMuseo300 tvEmpty;

    /**
     * Written only through setFragment, and may be null; the subclass's onClick ignores clicks
     * while it is null.
     */
    @Bindable
    protected MetricsListFragment mFragment;

    /**
     * The subclass passes its bindings slots 1–5 in this parameter order.
     */
    protected FragmentMetricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NPToolBar button, ContentLoadingProgressBar loader, RecyclerView recyclerView, SearchView searchView,
            TextViewMuseo300 tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.tvEmpty = tvEmpty;
    }

    /**
     * The implementation stores the fragment, sets dirty bit 0x1, notifies property 2 and then
     * requests a rebind.
     */
    public abstract void setFragment(@Nullable MetricsListFragment fragment);

    @Nullable
    public MetricsListFragment getFragment() {
        // Returns null until setFragment has been called with a fragment.
        return mFragment;
    }
}
