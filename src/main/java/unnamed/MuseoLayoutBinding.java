/*
 * Binds a layout's views to a BluetoothCommandSheet held in the inherited sheet field. The
 * constructor maps the views into slots, creates three click handlers and marks all bindings
 * dirty. The first executeBindings then attaches those handlers to the three buttons. A click
 * returns through onClick with its handler number and goes to whichever sheet is set at that
 * moment, so replacing the sheet needs no rebinding. mDirtyFlags, guarded by the instance lock,
 * records which bindings must run again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;

public class MuseoLayoutBinding extends BluetoothCommandBinding implements ClickHandler.Listener{

    /**
     * No included layouts, hence null; sViewsWithIds maps view ids to slots 4 to 9 of the bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ua.selnezo.R.id.clRoot, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(ua.selnezo.R.id.ed_name, 6);
        sViewsWithIds.put(ua.selnezo.R.id.ed_command, 7);
        sViewsWithIds.put(2131364192, 8);
        sViewsWithIds.put(2131363516, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener callback3;
    @NonNull
    private final View.OnClickListener callback1;
    @NonNull
    private final View.OnClickListener callback2;

    private long mDirtyFlags = -1L;

    public MuseoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots, indices 0 to 9, before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MuseoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view in that slot has that type; a layout change that moves a view
        // to another slot fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (TextViewMuseo500) bindings[3]
                , (TextViewMuseo500) bindings[2]
                , (LinearLayout) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (EditTextMuseo300) bindings[7]
                , (EditTextMuseo300) bindings[6]
                , (ContentLoadingProgressBar) bindings[9]
                , (TextViewMuseo500) bindings[5]
                , (TextViewMuseo300) bindings[8]
        );
        this.btnManualInput.setTag(null);
        this.btnQrCode.setTag(null);
        this.btnSend.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback3 = new ClickHandler(this, 3);
        callback1 = new ClickHandler(this, 1);
        callback2 = new ClickHandler(this, 2);
        // Sets flag 0x2 and requests a rebind, so the first executeBindings attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x2 is the flag that makes executeBindings set the
            // listeners.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false, so the caller can tell
        // nothing was set.
        if (2 == variableId) {
            setViewModel((BluetoothCommandSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BluetoothCommandSheet ViewModel) {
        this.sheet = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same id that setVariable accepts for the sheet.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setViewModel call during binding
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only flag 0x2 does work here; flag 0x1 from setViewModel changes nothing, because the
        // click code reads the sheet at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // callback3 goes to btnManualInput, callback2 to btnQrCode and callback1 to btnSend.
            this.btnManualInput.setOnClickListener(callback3);
            this.btnQrCode.setOnClickListener(callback2);
            this.btnSend.setOnClickListener(callback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 comes from btnSend and case 3 from btnManualInput, and both call closeDialog;
            // case 2 comes from btnQrCode and calls sendCommand. With no sheet set, a click does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // sheet
                BluetoothCommandSheet sheet = this.sheet;
                // sheet != null
                boolean sheetJavaLangObjectNull = false;



                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {



                    sheet.closeDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // sheet
                BluetoothCommandSheet sheet = this.sheet;
                // sheet != null
                boolean sheetJavaLangObjectNull = false;



                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {



                    sheet.sendCommand();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // sheet
                BluetoothCommandSheet sheet = this.sheet;
                // sheet != null
                boolean sheetJavaLangObjectNull = false;



                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {



                    sheet.closeDialog();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
