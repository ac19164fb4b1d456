/*
 * Data-binding class for a form layout that only locates its views. It maps the inflated tree into
 * a 28-slot array, hands the typed views to the base class, and marks itself dirty. The layout
 * declares no variables or observed fields, so setting a variable stores nothing and executing
 * bindings only clears the dirty flag. Callers go through the public constructor, which maps the
 * views before the private one reads the array.
 */
package unnamed;


import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo700;
import ua.selnezo.view.np.NPExpandableLayout;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.view.np.NpPinCodeView;

public class ContentFormBinding extends ContentFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is the root and has no
     * entry here, so slots 1 to 27 come from these ids.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFirstLayout, 1);
        sViewsWithIds.put(R.id.npReceiverType, 2);
        sViewsWithIds.put(R.id.senderArrow, 3);
        sViewsWithIds.put(R.id.cargoTypeContainer, 4);
        sViewsWithIds.put(R.id.cargoDescriptionContainer, 5);
        sViewsWithIds.put(R.id.volumeLayout, 6);
        sViewsWithIds.put(R.id.packArrow, 7);
        sViewsWithIds.put(R.id.packType, 8);
        sViewsWithIds.put(R.id.packError, 9);
        sViewsWithIds.put(R.id.packErrorClose, 10);
        sViewsWithIds.put(R.id.volumeError, 11);
        sViewsWithIds.put(R.id.packMainContainer, 12);
        sViewsWithIds.put(R.id.packTypeTextView, 13);
        sViewsWithIds.put(R.id.packErrorContainer, 14);
        sViewsWithIds.put(R.id.packErrorClose2, 15);
        sViewsWithIds.put(R.id.tvWidth, 16);
        sViewsWithIds.put(R.id.etWidth, 17);
        sViewsWithIds.put(R.id.tvVolume, 18);
        sViewsWithIds.put(R.id.etVolume, 19);
        sViewsWithIds.put(R.id.perimeterView, 20);
        sViewsWithIds.put(R.id.line, 21);
        sViewsWithIds.put(R.id.pinCodeTo, 22);
        sViewsWithIds.put(R.id.verifyPinToSender, 23);
        sViewsWithIds.put(R.id.verifyPinTo, 24);
        sViewsWithIds.put(R.id.senderName, 25);
        sViewsWithIds.put(R.id.description, 26);
        sViewsWithIds.put(R.id.perimeter, 27);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public ContentFormBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 28 covers the root plus the 27 ids above, and no included layouts are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28,
                sIncludes, sViewsWithIds));
    }
    private ContentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index. The argument order must match the base constructor's
        // parameters and the indices must match sViewsWithIds, or a view lands in the wrong field
        // or the cast fails.
        super(bindingComponent, root, 0
                , (RippleView) bindings[26]
                                                        , (RippleView) bindings[18]
                                                        , (RippleView) bindings[16]
                                                        , (TextViewMuseo300) bindings[27]
                                                        , (TextViewMuseo300) bindings[25]
                                                        , (LinearLayout) bindings[4]
                                                        , (LinearLayout) bindings[5]
                                                        , (EditTextMuseo300) bindings[17]
                                                        , (EditTextMuseo300) bindings[19]
                                                        , (ImageView) bindings[9]
                                                        , (ImageView) bindings[14]
                                                        , (NPToolBar) bindings[1]
                                                        , (LinearLayout) bindings[21]
                                                        , (RippleView) bindings[24]
                                                        , (TextViewMuseo300) bindings[22]
                                                        , (TextViewMuseo300) bindings[8]
                                                        , (TextViewMuseo300) bindings[13]
                                                        , (TextViewMuseo300) bindings[12]
                                                        , (TextViewMuseo300) bindings[20]
                                                        , (TextViewMuseo700) bindings[2]
                                                        , (TextViewMuseo300) bindings[3]
                                                        , (TextViewMuseo300) bindings[7]
                                                        , (NpPinCodeView) bindings[23]
                                                        , (NPExpandableLayout) bindings[6]
                                                        , (NPExpandableLayout) bindings[11]
                                                        , (LinearLayout) bindings[15]
                                                        , (LinearLayout) bindings[10]
                                                       );
        // The root's layout tag has done its job during mapping and is cleared. setRootTag then
        // ties this binding to the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs even though there is nothing to
        // bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables, and any nonzero value
                // means a rebind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so this reports pending work until the first executeBindings
            // clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId  , Object variable ) {
        // Returns true for every id without storing anything, since this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a concurrent invalidateAll is applied
        // after the reset instead of being lost. There are no expressions, so nothing else
        // follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
