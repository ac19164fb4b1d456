/*
 * Builds the binding for the web_view layout. The public constructor runs mapBindings over the
 * root, which fills an array of five slots by the indexes in sViewsWithIds, and the private
 * constructor hands slots 1 to 4 to WebViewBinding. With no variables to bind, mDirtyFlags only
 * records that a rebind pass is pending, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.R;

/**
 * The web_view layout's binding: it has no variables and only collects its views by id.
 */
public class WebViewBindingImpl extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the bindings array. Slot 0 holds the root, so the four views
        // take 1 to 4, which is why 5 is passed to mapBindings.
        sViewsWithIds.put(R.id.web_view_back, 1);
        sViewsWithIds.put(R.id.web_view_progress, 2);
        sViewsWithIds.put(R.id.web_view_title, 3);
        sViewsWithIds.put(R.id.web_view_page, 4);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (TextView) bindings[3], (WebView) bindings[4]);
        mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has done its job in mapping. It is cleared here, and setRootTag
        // then stores this binding on the root.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since a pending pass is the only thing to record.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so any id and value are accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
