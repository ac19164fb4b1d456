/*
 * Binding for an address list screen that exposes its toolbar, recycler view and title view as
 * final fields fixed at construction. Subclasses implement setViewModel, and the protected
 * viewModel field is there for them to keep the ListFragment it receives.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.np.NPToolBar;

public abstract class AddressListBinding extends ViewDataBinding {
    protected ListFragment viewModel;

    public final NPToolBar toolbar;
    public final RecyclerView recyclerView;
    public final TextViewMuseo300 titleView;

    protected AddressListBinding(Object _bindingComponent, View root, int localFieldCount, NPToolBar toolbar, RecyclerView recyclerView, TextViewMuseo300 titleView) {
        super(_bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ListFragment viewModel);
}
