/*
 * Wires the host settings screen to its fragment. It maps thirteen slots: the root, two clickable
 * views at slots 1 and 2, and ten views found by id at slots 3 to 12, which go to the base class.
 * Clicking slot 1 or 2 calls the matching fragment method through onClick, using the fragment as
 * it is at click time. Listeners are attached once on a full rebind. Setting the fragment only
 * flags a pending pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.R;

/**
 * Binding for fragment_endpoints: slot 1 closes the screen, slot 2 saves the chosen hosts.
 */
public class FragmentEndpointsBinding extends ApiSettingsBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 3 to 12. Slots 1 and 2 are the clickable views kept in this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cvBranches, 3);
        sViewsWithIds.put(R.id.cvCustomBranch, 4);
        sViewsWithIds.put(R.id.etCustom, 5);
        sViewsWithIds.put(R.id.rbCustom, 6);
        sViewsWithIds.put(R.id.rbDev, 7);
        sViewsWithIds.put(R.id.rbProd, 8);
        sViewsWithIds.put(R.id.rbStage, 9);
        sViewsWithIds.put(R.id.rgBranch, 10);
        sViewsWithIds.put(R.id.rgHost, 11);
        sViewsWithIds.put(R.id.vCustomDivider, 12);
    }

    private final View mboundView1;
    private final View mboundView2;
    /**
     * Handler ids 1 and 2 match the cases in onClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentEndpointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, two clickable views and ten views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentEndpointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ten views go to the base class in the order of its parameters, and local field count
        // 0 means nothing is observed.
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[4], (EditText) bindings[5], (RadioButton) bindings[6], (RadioButton) bindings[7], (RadioButton) bindings[8], (RadioButton) bindings[9], (RadioGroup) bindings[10], (RadioGroup) bindings[11], (View) bindings[12]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clears the view's mapping tag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // The full-rebind flag set here leads the first pass to attach both listeners.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        final ApiHostSettingsFragment fragment = this.mFragment;
        // Clicks are ignored while no fragment is set.
        if (fragment == null) return;
        switch (sourceId) {
            case 1: fragment.registerWithActivity(); break;
            case 2: fragment.saveSettings(); break;
        }
    }

    @Override
    public void setFragment(@Nullable ApiHostSettingsFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // This bit marks a pass as pending but does not attach anything.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is accepted. The cast fails if the value is not an ApiHostSettingsFragment.
        if (2 == variableId) {
            setFragment((ApiHostSettingsFragment) variable);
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
            // True while any flag is set, including the fragment bit.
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
            // Clearing under the lock keeps flags set during the pass for the next one.
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners, because onClick reads mFragment on each
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
            mboundView2.setOnClickListener(mCallback2);
        }
    }
}
