/*
 * Binds the safe service amount form, a layout that declares no variables. The public constructor
 * maps the inflated view tree into a seven-slot array using the id-to-slot table. The private
 * constructor then casts slots 1–6 into the superclass's view fields. Because nothing is bound,
 * setVariable rejects every id and executeBindings only clears the dirty flags. The invalidateAll
 * call at construction still marks a first pass as pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_input_safe_service: the views are found by id, there is nothing to bind.
 */
public class FragmentInputSafeServiceBinding extends FragmentInputSafeServiceTypeBinding {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is always the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.progressDialog, 2);
        sViewsWithIds.put(R.id.tvServicePrice, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(R.id.errorText, 5);
        sViewsWithIds.put(R.id.cardPanText, 6);
    }

    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentInputSafeServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root at 0 plus the six ids in the table, so the highest slot used (6)
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentInputSafeServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException; slot 3 goes to the EditText parameter, which the superclass stores
        // as tvServicePrice.
        super(bindingComponent, root, 0, (View) bindings[1], (NPToolBar) bindings[2], (EditText) bindings[3],
                (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-rebind bit; mDirtyFlags already starts at -1, so a binding is pending
        // either way.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells a caller that the layout has no variable of that
        // id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any earlier bits with the single full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are swapped to zero under the lock, so an invalidation that arrives afterwards
        // sets bits for the next pass instead of being cleared by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
