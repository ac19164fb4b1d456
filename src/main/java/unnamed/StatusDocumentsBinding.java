/*
 * Generated data binding that shows a StatusDocuments record's recipient name, sender full name
 * and number in three text views. Setting the record, directly or through setVariable with id 3,
 * sets bit 0x1 of dirtyFlags and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and rewrites the texts when either bit
 * is set, using null text when no record is set.
 */
package unnamed;

import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.museo.TextViewMuseo300;

public class StatusDocumentsBinding extends StatusDocumentsBindingBase
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private long dirtyFlags;
    
    public StatusDocumentsBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills a six-slot array: slot 0 holds the root FrameLayout, and slots 1 to 5
        // hold the child views passed to the base constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, StatusDocumentsBinding.sIncludes, StatusDocumentsBinding.sViewsWithIds));
    }
    
    @Override
    public void setStatusDocuments(final StatusDocuments statusDocuments) {
        this.statusDocuments = statusDocuments;
        synchronized (this) {
            // Flag updates happen under the instance lock because executeBindings reads and clears
            // the flags under the same lock.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StatusDocuments statusDocuments = this.statusDocuments;
        // The mask 0x3 covers both the record-changed bit (0x1) and the invalidate-all bit (0x2);
        // for example, flags of 0x2 with a record set still fill all three texts.
        final long n = dirtyFlags & 0x3L;
        String senderFullName;
        String number;
        String recipientName;
        // With no record set, the texts are cleared to null rather than left showing stale values.
        if (n == 0L || statusDocuments == null) {
            senderFullName = null;
            number = null;
            recipientName = null;
        }
        else {
            senderFullName = statusDocuments.getSenderFullName();
            number = statusDocuments.getNumber();
            recipientName = statusDocuments.getRecipientName();
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.recipientNameText, recipientName);
            TextViewBindingAdapter.setText(this.senderNameText, senderFullName);
            TextViewBindingAdapter.setText(this.numberText, number);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which still passes the 0x3 mask in
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Only variable id 3 is handled; any other id returns false, so the caller knows it was
        // not accepted.
        if (3 == n) {
            this.setStatusDocuments((StatusDocuments)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    private StatusDocumentsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (TextViewMuseo300)array[3], (TextViewMuseo300)array[2], (TextViewMuseo300)array[5], (LinearLayout)array[4], (TextViewMuseo300)array[1]);
        // -1 sets every bit until invalidateAll below replaces it with 0x2, so the first
        // executeBindings writes all the texts.
        this.dirtyFlags = -1L;
        this.recipientNameText.setTag(null);
        this.senderNameText.setTag(null);
        final FrameLayout frameLayout = (FrameLayout)array[0];
        (this.rootLayout = frameLayout).setTag(null);
        this.numberText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131363138, 4);
        StatusDocumentsBinding.sViewsWithIds.put(R.id.item_status, 5);
    }
}
