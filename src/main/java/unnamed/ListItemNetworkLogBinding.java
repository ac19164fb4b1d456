/*
 * Data binding for list_item_network_log. mapBindings fills a four-slot array: the root at index
 * 0, then the first, second and third text views at indexes 1 to 3. These three views are passed
 * to ThreeTextBinding, which holds them. No variables or expressions exist, so the dirty flags
 * only show whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.R;

/**
 * Binding for list_item_network_log: three texts of one log entry, found by id.
 */
public class ListItemNetworkLogBinding extends ThreeTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each text view's id to its slot in the bindings array; the constructor reads those same
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstTextView, 1);
        sViewsWithIds.put(R.id.secondTextView, 2);
        sViewsWithIds.put(R.id.thirdTextView, 3);
    }

    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ListItemNetworkLogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the root plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemNetworkLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the layout observes nothing. The casts require each mapped
        // view to be a TextViewMuseo300.
        super(bindingComponent, root, 0, (TextViewMuseo300) bindings[1], (TextViewMuseo300) bindings[2], (TextViewMuseo300) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind once the views are in place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted, so this always returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit named in the flag comment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock matches the one around the writes in invalidateAll and executeBindings.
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
        // Taking and clearing the flags inside the lock keeps an invalidation made after this
        // point pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
