/*
 * Wires the record details screen to its fragment: it maps the inflated layout into nine view
 * slots, passes slots 4 to 8 to the base class and keeps the three unnamed clickable views itself.
 * Four ClickHandler objects carry the ids 8, 1, 2 and 3, which onClick turns into calls on the
 * current fragment. A full rebind sets the click listeners once. Changing the fragment only marks
 * a flag, because each click reads mFragment at the moment it happens.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_database_content_details: the toolbar closes the screen, slots 1 to 3 open, edit and save the record.
 */
public class FragmentDatabaseContentDetailsBinding extends FragmentDocumentDetailsBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, and slots 1 to 3
     * are not in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentContainer, 4);
        sViewsWithIds.put(R.id.jsonEditText, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    /**
     * These are the clickable views in slots 1 to 3, held only so executeBindings can give them
     * listeners.
     */
    private final View mboundView1;
    private final View mboundView2;
    private final View mboundView3;
    /**
     * The number in each callback's name is the id that its ClickHandler is built with, and
     * onClick switches on that id.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentDatabaseContentDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are the root, three clickable views and the five views named in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDatabaseContentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (EditText) bindings[5], (View) bindings[6], (ScrollView) bindings[7], (NPToolBar) bindings[8]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so the data binding library can look it up from the
        // view.
        setRootTag(root);
        mCallback8 = new ClickHandler(this, 8);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        // Sets the full-rebind flag so that the first executeBindings attaches every listener.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        final DocumentDetailsFragment fragment = this.mFragment;
        // Until setFragment is called with a non-null fragment, clicks are ignored.
        if (fragment == null) return;
        switch (sourceId) {
            // The id 8 comes from the toolbar's listener.
            case 8: fragment.registerWithActivity(); break;
            case 1: fragment.onOpenDetails(); break;
            case 2: fragment.onEditDetails(); break;
            case 3: fragment.onPrepareSave(); break;
        }
    }

    @Override
    public void setFragment(@Nullable DocumentDetailsFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id, 2, that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setFragment((DocumentDetailsFragment) variable);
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
            // Stays true after setFragment sets 0x1 until the next executeBindings clears it, even
            // though that bit binds nothing.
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
            // The flags are copied and cleared under the lock, so a flag set while binding is
            // running is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners. A change of fragment needs nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbar.setOnClickListener(mCallback8);
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
            mboundView3.setOnClickListener(mCallback3);
        }
    }
}
