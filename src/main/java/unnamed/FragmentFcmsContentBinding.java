/*
 * Maps a five-slot layout of found views into the four fields of FragmentFcmBinding. It accepts no
 * variables and observes nothing, so a binding pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.R;

/**
 * Binding for fragment_fcms_content: the views are found by id, there is nothing to bind.
 */
public class FragmentFcmsContentBinding extends FragmentFcmBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids take slots 1 to 4, and the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_toloader, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
    }

    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentFcmsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFcmsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 4, 2, 1 and 3 in that order to the base class, so the order of the
        // arguments decides which field gets which view.
        super(bindingComponent, root, 0, (ContentLoadingProgressBar) bindings[4], (RecyclerView) bindings[2], (SearchView) bindings[1], (TextViewMuseo300) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This only makes a pass pending, because there is nothing to bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is only true between invalidateAll and the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared, but no view is changed.
            mDirtyFlags = 0;
        }
    }
}
