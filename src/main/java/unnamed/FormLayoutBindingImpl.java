/*
 * Data binding for a layout whose root LinearLayout holds ripple buttons, text fields and a title.
 * It maps view IDs to slots in a binding array and passes those views to the superclass in the
 * order its constructor expects. Pending work is tracked in one dirty-flag word. No variables are
 * declared, so executeBindings only clears the flags.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.selnezo.R;

public class FormLayoutBindingImpl extends FragmentInputRedeliveryTypeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings. Slot 0 is the root, which
     * is not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_done, 1);
        sViewsWithIds.put(R.id.btn_del, 2);
        sViewsWithIds.put(R.id.tv_ru_title, 3);
        sViewsWithIds.put(R.id.tv_ru_num, 4);
        sViewsWithIds.put(R.id.tv_ru_sum, 5);
        sViewsWithIds.put(R.id.tv_qwerty_title, 6);
        sViewsWithIds.put(R.id.number_zero, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FormLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at slot 0 plus the seven IDs above at slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable local fields. The casts pick slots
        // in the superclass parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[7]
            , (ua.selnezo.view.museo.EditTextMuseo300) bindings[4]
            , (ua.selnezo.view.museo.EditTextMuseo300) bindings[6]
            , (com.andexert.library.RippleView) bindings[1]
            , (com.andexert.library.RippleView) bindings[2]
            , (com.andexert.library.RippleView) bindings[5]
            , (ua.selnezo.view.museo.TextViewMuseo500) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks that a rebind is due, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID, ignores the value and always reports success.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
