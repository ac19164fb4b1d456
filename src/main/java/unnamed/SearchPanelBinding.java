/*
 * A data-binding class for a search panel layout that has no bound variables. It maps the layout's
 * views into the base binding's fields and tracks only a dirty flag. The constructor collects five
 * views, tags the root and marks everything dirty. executeBindings just clears the flag, so a
 * rebind sets no view data.
 */
package unnamed;


import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;

public class SearchPanelBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root layout, which needs no id
     * entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 1);
        sViewsWithIds.put(R.id.searchResults, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.pb, 4);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so bindings count as pending before the first execute;
     * invalidateAll sets it to 1, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public SearchPanelBinding(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }
    private SearchPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ContentLoadingProgressBar) bindings[4]
                , (RecyclerView) bindings[2]
                , (SearchView) bindings[1]
                , (TextViewMuseo300) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
