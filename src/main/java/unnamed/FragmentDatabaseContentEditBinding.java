/*
 * Wires the record edit screen to its fragment. It maps nine slots, gives slots 4 to 8 to the base
 * class and keeps the clickable views in slots 1 to 3. Each of those views gets a ClickHandler
 * whose id, 1, 2 or 3, onClick turns into a call on the fragment it finds at click time. Listeners
 * are attached only on a full rebind, which the constructor triggers through invalidateAll.
 * Setting the fragment just marks a flag and asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.R;

/**
 * Binding for fragment_database_content_edit: slot 1 closes the screen, slots 2 and 3 open the record and start the edit.
 */
public class FragmentDatabaseContentEditBinding extends EditDocumentBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the slots for views found by id, numbered 4 to 8. Slots 1 to 3 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llEditContent, 4);
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    /**
     * Slots 1 to 3 are kept here and not in the base class. They exist only to receive click
     * listeners.
     */
    private final View mboundView1;
    private final View mboundView2;
    private final View mboundView3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentDatabaseContentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, three clickable views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDatabaseContentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 4 to 8 in the order of its parameters, and local field
        // count 0 means nothing is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (View) bindings[5], (View) bindings[6], (ScrollView) bindings[7], (TextViewMuseo500) bindings[8]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clears the view's binding tag once it has been mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The ids 1 to 3 must match the cases in onClick. If a case has no matching id, its view's
        // clicks do nothing.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        // Sets the full-rebind flag, so listeners are attached on the first pending binding pass.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        final DocumentEditFragment fragment = this.mFragment;
        // A click before a fragment is set, or after it is set to null, does nothing.
        if (fragment == null) return;
        switch (sourceId) {
            case 1: fragment.attachToActivity(); break;
            case 2: fragment.openDetails(); break;
            case 3: fragment.requestEdit(); break;
        }
    }

    @Override
    public void setFragment(@Nullable DocumentEditFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // This bit only makes hasPendingBindings true. executeBindings does not act on it.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id as setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused by returning false.
        if (2 == variableId) {
            setFragment((DocumentEditFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with the full-rebind bit. It does not OR it in.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock leaves later changes pending for the next pass.
            mDirtyFlags = 0;
        }
        // Listeners only need attaching once, because onClick reads the fragment on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
            mboundView3.setOnClickListener(mCallback3);
        }
    }
}
