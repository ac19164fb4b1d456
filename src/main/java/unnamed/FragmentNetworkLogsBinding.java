/*
 * Maps a six-slot array and passes slots 1–5 to the superclass. It creates one click callback with
 * source id 1. The first executeBindings after invalidateAll installs that callback on the button
 * field. A click reaches onClick and calls registerFragment on whichever fragment is set at that
 * moment. setVariable with id 2 routes to setFragment.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_network_logs: the toolbar closes the screen; the other views are found by id.
 */
public class FragmentNetworkLogsBinding extends FragmentMetricsBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1–5 in this table are handed to the superclass in the same order as its
        // constructor parameters.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressbar, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.root_toloader, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    /**
     * Created once in the constructor and reused on every full rebind.
     */
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentNetworkLogsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are the root at 0 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNetworkLogsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NPToolBar) bindings[1], (ContentLoadingProgressBar) bindings[2], (RecyclerView) bindings[3], (SearchView) bindings[4], (TextViewMuseo300) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Created after the superclass constructor so this binding can be the listener; it reports
        // clicks back to onClick with source id 1.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Reads the field once so the null check and the call use the same fragment; with no
        // fragment set, the click is dropped.
        final MetricsListFragment fragment = this.mFragment;
        if (fragment == null) return;
        switch (sourceId) {
            // Only source id 1 exists; any other id does nothing.
            case 1: fragment.registerFragment(); break;
        }
    }

    @Override
    public void setFragment(@Nullable MetricsListFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // ORs the variable bit in, so a pending full-rebind bit (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the fragment variable's id; a value of another type throws ClassCastException from
        // the cast.
        if (2 == variableId) {
            setFragment((MetricsListFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit, which is the bit that executeBindings
            // checks.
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
            mDirtyFlags = 0;
        }
        // The listener is set only on a full rebind; a later setFragment sets only 0x1 and needs
        // no new listener, because onClick reads mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            button.setOnClickListener(mCallback1);
        }
    }
}
