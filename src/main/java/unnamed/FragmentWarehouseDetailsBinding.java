/*
 * Binds the warehouse details screen, a layout that declares no variables. The public constructor
 * maps a ten-slot array using the id table. The private constructor casts slots 1–9 into
 * WarehouseBinding's view fields. setVariable rejects every id, and executeBindings only clears
 * the dirty flags that invalidateAll set at construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import ua.selnezo.view.bi.BubbleIndicator;
import ua.selnezo.view.np.NPMapOfficeInfoNew;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_warehouse_details: the views are found by id, there is nothing to bind.
 */
public class FragmentWarehouseDetailsBinding extends WarehouseBinding {
    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the nine ids its slot; the order 1–9 matches the superclass constructor
     * parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bubbleIndicator, 1);
        sViewsWithIds.put(R.id.dayTitle, 2);
        sViewsWithIds.put(R.id.hoursContainer, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.loadContainer, 5);
        sViewsWithIds.put(R.id.nextDayButton, 6);
        sViewsWithIds.put(R.id.prevDayButton, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }

    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentWarehouseDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root at 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWarehouseDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type; slots 5–7 are passed as plain View.
        super(bindingComponent, root, 0, (BubbleIndicator) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (NPMapOfficeInfoNew) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (NPToolBar) bindings[8], (ViewPager) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks a full rebind; the flags already start at -1, so a pass is pending in any case.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, dropping any other bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a pass is pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapped to zero under the lock; a later invalidation sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
