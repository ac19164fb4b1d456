/*
 * Holds the four views a data binding generates for a screen with a search field, a list, an
 * empty-state text and a progress loader. Subclasses pass them in through the constructor, and the
 * fields stay final afterwards.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Views of a searchable debug list (layout fragment_warehouses_content): the query field, the list, the empty text and the
 * loader.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progress;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final TextViewMuseo300 tvEmpty;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentLoadingProgressBar progress, RecyclerView recyclerView, SearchView searchView,
            TextViewMuseo300 tvEmpty) {
        // The binding component, root view and local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.tvEmpty = tvEmpty;
    }
}
