/*
 * Wires the feature list screen to its fragment. It maps six slots: the root, two clickable views
 * and three views found by id, which go to the base class. The clickable views get ClickHandler
 * ids 1 and 2, which onClick turns into a call on the fragment it finds at click time. Listeners
 * are attached only on a full rebind. Setting the fragment only marks a flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.R;

/**
 * Binding for fragment_feature_toggles: slot 1 is the back row, slot 2 the save row; the filter,
 * the loader and the list are found by id.
 */
public class FragmentFeatureTogglesBinding extends FeatureToggleBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids take slots 3 to 5. Slots 1 and 2 are the clickable views kept here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.etFilter, 3);
        sViewsWithIds.put(R.id.loader, 4);
        sViewsWithIds.put(R.id.rvToggles, 5);
    }

    private final View mboundView1;
    private final View mboundView2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag: 0x1 fragment, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentFeatureTogglesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two clickable views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFeatureTogglesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 3, 4 and 5 in order. Local field count 0 means no
        // observable fields.
        super(bindingComponent, root, 0, (EditText) bindings[3], (ContentLoadingProgressBar) bindings[4],
                (RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (View) bindings[1];
        // Clears the view's mapping tag.
        mboundView1.setTag(null);
        mboundView2 = (View) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        // Handler ids 1 and 2 are the ids that onClick tests.
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        final FeatureToggleFragment fragment = mFragment;
        // No fragment means the click does nothing.
        if (fragment == null) return;
        if (sourceId == 1) {
            fragment.registerWithActivity();
        } else if (sourceId == 2) {
            fragment.saveFeatures();
        }
    }

    @Override
    public void setFragment(@Nullable FeatureToggleFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // This bit only marks a pass as pending, and the listeners are not touched.
            mDirtyFlags |= 0x1L;
        }
        // This is the variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setFragment((FeatureToggleFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with the full-rebind bit.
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
            // Reading and clearing under the lock keeps later flags for the next pass.
            mDirtyFlags = 0;
        }
        // Listeners are attached only once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
        }
    }
}
