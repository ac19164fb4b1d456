/*
 * Data-binding class for a layout whose root is a ConstraintLayout. The static table assigns eight
 * view ids to binding slots 1 to 8, and the constructor collects those views once and passes them
 * to the base class. No variables or observable fields are bound, so mDirtyFlags only records
 * whether a rebind is pending, and executeBindings just clears it. All reads and writes of
 * mDirtyFlags happen while holding this object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import ua.selnezo.R;

public class TrackDetailsBinding extends BaseTrackDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The slot numbers here are the indexes into the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressRing, 1);
        sViewsWithIds.put(R.id.timelineWebView, 2);
        sViewsWithIds.put(R.id.footerContainer, 3);
        sViewsWithIds.put(R.id.footerLogoFrame, 4);
        sViewsWithIds.put(R.id.footerLogo, 5);
        sViewsWithIds.put(R.id.footerNumberText, 6);
        sViewsWithIds.put(R.id.footerNumberTextTwo, 7);
        sViewsWithIds.put(R.id.footerLogoText, 8);
    }

    public TrackDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: index 0 holds the root, read below as a ConstraintLayout, and
        // indexes 1 to 8 come from sViewsWithIds. There are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TrackDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressWheel) bindings[2], (AppCompatTextView) bindings[8], (FrameLayout) bindings[3], (LinearLayout) bindings[4], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (WebView) bindings[1]);
        // Starts with every bit set. invalidateAll at the end narrows this to the single bit and
        // requests a rebind.
        mDirtyFlags = -1L;
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's own tag, then setRootTag records this binding on the root view.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is copied into views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
