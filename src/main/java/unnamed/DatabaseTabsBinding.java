/*
 * Data-binding class for a debug screen with a toolbar, a tabs view and a pager, bound to a
 * DatabaseDebugFragment as its viewModel. Setting the variable flags bit 0 and requests a rebind.
 * A full rebind (bit 1) attaches a single click listener to the toolbar. onClick calls
 * registerWithActivity on whatever viewModel is set at that moment.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.feature.debugmenu.database_content.DatabaseDebugFragment;
import ua.selnezo.feature.debugmenu.database_content.DatabaseTabsView;
import ua.selnezo.view.custom.CustomViewPager;
import ua.selnezo.view.np.NPToolBar;

public class DatabaseTabsBinding extends DatabaseDebugBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 2 and 3 are filled by id. The root and the toolbar, in slots 0 and 1, are not
        // listed here.
        sViewsWithIds.put(2131364045, 2);
        sViewsWithIds.put(2131364796, 3);
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    // dirty flag: bit 0 (0x1L) viewModel, bit 1 (0x2L) full rebind
    private long dirtyFlags = -1L;

    public DatabaseTabsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: root, toolbar, tabs view and pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private DatabaseTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NPToolBar) bindings[1]
                                                        , (DatabaseTabsView) bindings[2]
                                                        , (CustomViewPager) bindings[3]
                                                       );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the toolbar listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId  , Object variable ) {
        boolean variableSet = true;
        // Id 2 is the viewModel variable, and any other id is refused with false.
        if (2 == variableId) {
            setViewModel((DatabaseDebugFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DatabaseDebugFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 2, matching setVariable, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A new viewModel (bit 0) needs no work here
        // because onClick reads the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean dViewModelJavaLangObjectNull = false;
        // viewModel
        DatabaseDebugFragment dViewModel = viewModel;



        // A click made while no viewModel is set does nothing.
        dViewModelJavaLangObjectNull = (dViewModel) != (null);
        if (dViewModelJavaLangObjectNull) {




            dViewModel.registerWithActivity();
        }
    }

}
