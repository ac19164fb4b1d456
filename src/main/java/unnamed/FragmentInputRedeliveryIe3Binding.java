/*
 * Maps the redelivery form layout into thirteen slots and passes slots 1 to 12, in slot order, to
 * InputRedeliveryTypeBinding. Slot 0 is the root. The layout has no variables and no observed
 * fields, so invalidateAll only marks a pass as pending and executeBindings only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_input_redelivery_ie3: the views are found by id, there is nothing to bind.
 */
public class FragmentInputRedeliveryIe3Binding extends InputRedeliveryTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids take slots 1 to 12, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardCheckBox, 1);
        sViewsWithIds.put(R.id.cardText, 2);
        sViewsWithIds.put(R.id.cashCheckBox, 3);
        sViewsWithIds.put(R.id.confirmButton, 4);
        sViewsWithIds.put(R.id.currencyText, 5);
        sViewsWithIds.put(R.id.infoPopup, 6);
        sViewsWithIds.put(R.id.infoText, 7);
        sViewsWithIds.put(R.id.moneyBlock, 8);
        sViewsWithIds.put(R.id.moneyCheckBox, 9);
        sViewsWithIds.put(R.id.parcelShopCheckBox, 10);
        sViewsWithIds.put(R.id.toggleButton, 11);
        sViewsWithIds.put(R.id.tvServicePrice, 12);
    }

    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentInputRedeliveryIe3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentInputRedeliveryIe3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments must match the parent's parameters, because each slot is cast
        // to the type the parent expects.
        super(bindingComponent, root, 0, (CompoundButton) bindings[1], (TextView) bindings[2], (CompoundButton) bindings[3], (View) bindings[4], (TextView) bindings[5], (NPToolBar) bindings[6], (TextView) bindings[7], (View) bindings[8], (CompoundButton) bindings[9], (CompoundButton) bindings[10], (View) bindings[11], (EditText) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, even though a pass will bind nothing.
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
            // The pass ends after the flags are cleared, because nothing here is bound.
            mDirtyFlags = 0;
        }
    }
}
