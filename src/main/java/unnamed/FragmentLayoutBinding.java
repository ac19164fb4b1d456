/*
 * Data-binding class for a fragment layout whose root is a FrameLayout. The public constructor
 * maps the inflated hierarchy into twelve slots in one pass. It gives slots 1 to 11 to the
 * superclass as typed views and keeps slot 0 as its own root. The binding has no variables or
 * observed fields, so a rebind only clears the dirty flags that invalidateAll sets.
 */
package unnamed;

import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andexert.library.RippleView;

import ua.selnezo.view.custom.SortImageView;
import ua.selnezo.view.museo.TextViewDocNumber;
import ua.selnezo.view.museo.TextViewMuseo300;

public class FragmentLayoutBinding extends FragmentRouteDetailsBinding2 {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indices
     * cast in the private constructor; for example, R.id.back goes to slot 7, which is passed on
     * as a RippleView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_fragment_host_view, 1);
        sViewsWithIds.put(2131363372, 2);
        sViewsWithIds.put(2131363538, 3);
        sViewsWithIds.put(2131363169, 4);
        sViewsWithIds.put(R.id.error_view, 5);
        sViewsWithIds.put(2131363679, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.btn_movements_sort, 8);
        sViewsWithIds.put(2131363111, 9);
        sViewsWithIds.put(2131364293, 10);
        sViewsWithIds.put(R.id.img_ew_movement_sort, 11);
    }
    /**
     * Starts with all bits set (-1), becomes 1 in invalidateAll and 0 after executeBindings;
     * hasPendingBindings reports any non-zero value.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public FragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 12 covers the root at slot 0 plus the eleven id-mapped views, since the count
        // must exceed the highest slot index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter at that position expects. If the
        // layout puts a different view type in a slot, this throws ClassCastException.
        super(bindingComponent
            , root
            , 0
            , (FragmentContainerView) bindings[1]
            , (RippleView) bindings[7]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (SortImageView) bindings[11]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[4]
            , (TextViewDocNumber) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (RippleView) bindings[6]
            , (TextViewMuseo300) bindings[10]
            );
        // Slot 0 is the root view itself; its tag is cleared before setRootTag records this
        // binding on the root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind as soon as it is built.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
