/*
 * Data binding for list_item_db_content_fcm, the row of one stored push message. mapBindings puts
 * the root at index 0 and the message id, type and body texts at indexes 1 to 3. The constructor
 * copies those three views into its fields. With no variables or expressions, binding only moves
 * mDirtyFlags between pending and clear. The row's texts must be set through the public fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.R;
import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Binding for list_item_db_content_fcm: one stored push message (id, type, body), found by id.
 */
public class ListItemDbContentFcmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id is mapped to its index in the bindings array; these indexes are the ones the
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.messageIdText, 1);
        sViewsWithIds.put(R.id.typeText, 2);
        sViewsWithIds.put(R.id.bodyText, 3);
    }

    public final TextViewMuseo300 messageIdText;
    public final TextViewMuseo300 typeText;
    public final TextViewMuseo300 bodyText;
    private long mDirtyFlags = -1L;

    public ListItemDbContentFcmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemDbContentFcmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in the layout is observed for changes.
        super(bindingComponent, root, 0);
        messageIdText = (TextViewMuseo300) bindings[1];
        typeText = (TextViewMuseo300) bindings[2];
        bodyText = (TextViewMuseo300) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind once construction is complete.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is known to this binding, so every setVariable call returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used here, and it means that a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock keeps this in step with invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no expression writes to the views.
            mDirtyFlags = 0;
        }
    }
}
