/*
 * Binds a layout that has only a root view. It accepts no variables and watches nothing, so a
 * binding pass only clears the dirty flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_dm_pmc_content: the layout binds no views and declares no variables.
 */
public class FragmentDmPmcContentBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public FragmentDmPmcContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is allocated, for the root. There is no include or id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentDmPmcContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag here is 0x1, which marks a pass as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Clearing the flag is all a pass does. After it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
