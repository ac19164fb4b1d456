/*
 * Wires a menu of fourteen clickable rows to its fragment. Each row's slot number is also the id
 * of its ClickHandler, and onClick maps that id to one fragment action. The rows and their
 * handlers are set up in one loop in the constructor. The listeners are attached in a second loop
 * during a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_debug_menu. Slots 1 to 14 are the rows, each calling one action of the
 * fragment when clicked; the fragment is read at click time.
 */
public class FragmentDebugMenuBinding extends DebugMenuBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, every slot from 1 to 14 comes from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final int ROWS = 14;

    /**
     * Both arrays have one spare cell so that the index equals the slot number. Index 0 stays
     * null.
     */
    private final View[] rows = new View[ROWS + 1];
    private final View.OnClickListener[] callbacks = new View.OnClickListener[ROWS + 1];
    // dirty flag: 0x1 fragment, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentDebugMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 15: the root plus the fourteen rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, ROWS + 1, sIncludes, sViewsWithIds));
    }

    private FragmentDebugMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i <= ROWS; i++) {
            rows[i] = (View) bindings[i];
            // Clears the mapping tag once the row has been captured.
            rows[i].setTag(null);
            // The handler's id is the row's slot, so row i calls case i in onClick.
            callbacks[i] = new ClickHandler(this, i);
        }
        setRootTag(root);
        // The full-rebind flag makes the first binding pass attach all fourteen listeners.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        final DebugMenuFragment fragment = mFragment;
        // Clicks are dropped while no fragment is set.
        if (fragment == null) return;
        // An id outside 1 to 14 matches no case and does nothing.
        switch (sourceId) {
            case 1: fragment.goBack(); break;
            case 2: fragment.openSettingsScreen(); break;
            case 3: fragment.openFormC(); break;
            case 4: fragment.openTertiaryScreen(); break;
            case 5: fragment.openFormB(); break;
            case 6: fragment.openSecondaryScreen(); break;
            case 7: fragment.openDatabaseContent(); break;
            case 8: fragment.showBottomPopup(); break;
            case 9: fragment.clearDatabase(); break;
            case 10: fragment.resetWarehouseData(); break;
            case 11: fragment.showConnectBlePanel(); break;
            case 12: fragment.openClaimForm(); break;
            case 13: fragment.openAboutScreen(); break;
            case 14: fragment.openSupportScreen(); break;
        }
    }

    @Override
    public void setFragment(@Nullable DebugMenuFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // This bit makes a binding pass pending, but that pass changes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setFragment((DebugMenuFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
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
            // Reading and clearing under one lock keeps flags set by another thread for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, because the fragment is looked up at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 1; i <= ROWS; i++) {
                rows[i].setOnClickListener(callbacks[i]);
            }
        }
    }
}
