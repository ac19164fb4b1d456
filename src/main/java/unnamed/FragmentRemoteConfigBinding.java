/*
 * Binds the remote config screen on top of ToolbarListBinding, which owns the toolBar and model
 * fields. The constructor passes slots 2–6 to the superclass and keeps slot 1 privately as
 * mboundView1. Two click callbacks are created: source 4 for toolBar and source 1 for mboundView1.
 * Both listeners are installed on a full rebind. onClick forwards source 4 to attachToActivity and
 * source 1 to refresh on the current model. bindModel and setVariable id 2 set that model.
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
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.R;

/**
 * Binding for fragment_remote_config: the toolbar closes the screen, slot 1 reloads the remote config.
 */
public class FragmentRemoteConfigBinding extends ToolbarListBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is left out of this table; it is the view stored in mboundView1.
        sViewsWithIds.put(R.id.etFilter, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.toolBar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }

    /**
     * Receives the source-1 callback, whose click calls model.refresh().
     */
    private final View mboundView1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentRemoteConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root at 0, mboundView1 at 1, and the five ids at 2–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRemoteConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (ContentLoadingProgressBar) bindings[3], (NPToolBar) bindings[4], (RecyclerView) bindings[5], (TextViewMuseo500) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clears the tag used for mapping, as is also done for the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The source ids 4 and 1 must match the case labels in onClick.
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // A single read keeps the check and the call on one model; clicks are ignored while no
        // model is bound.
        final FilterFragment model = this.model;
        if (model == null) return;
        switch (sourceId) {
            // Source 4 belongs to the toolbar listener.
            case 4: model.attachToActivity(); break;
            // Source 1 belongs to mboundView1.
            case 1: model.refresh(); break;
        }
    }

    @Override
    public void bindModel(@Nullable FilterFragment model) {
        this.model = model;
        synchronized (this) {
            // ORs in the variable bit so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 matches the id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            // A value that is not a FilterFragment throws ClassCastException here.
            bindModel((FilterFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that executeBindings requires before installing listeners.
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
        // Listeners are only set on a full rebind; bindModel sets 0x1 alone, which is enough
        // because onClick reads the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            toolBar.setOnClickListener(mCallback4);
            mboundView1.setOnClickListener(mCallback1);
        }
    }
}
