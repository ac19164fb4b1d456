/*
 * Abstract data-binding holder for a layout with a toolbar, search field, loading bar, list and
 * title, all exposed as final fields set by the constructor; a concrete subclass supplies
 * bindModel, which accepts a FilterFragment or null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.np.NPToolBar;

public abstract class ToolbarListBinding extends ViewDataBinding {
    /**
     * Protected and nullable, matching the nullable argument of bindModel.
     */
    @Nullable
    protected FilterFragment model;

    public final EditText searchField;

    public final ContentLoadingProgressBar progressBar;

    public final NPToolBar toolBar;

    public final RecyclerView recyclerView;

    public final TextViewMuseo500 titleView;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 EditText searchField,
                                 ContentLoadingProgressBar progressBar,
                                 NPToolBar toolBar,
                                 RecyclerView recyclerView,
                                 TextViewMuseo500 titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchField = searchField;
        this.progressBar = progressBar;
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Abstract, so each concrete subclass decides how a model, or null, is applied.
     */
    public abstract void bindModel(@Nullable FilterFragment model);
}
