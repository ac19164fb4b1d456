/*
 * Data binding for a list row that shows an InternetDocument, copying its recipient name, cargo
 * description and number into three text views. Setting the document or invalidating sets bits in
 * a dirty mask and requests a rebind. executeBindings later takes and clears that mask under the
 * lock, and rewrites all three texts when either bit is set. A null document pushes null text into
 * all three views.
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

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.view.museo.TextViewMuseo300;

public class DocumentItemBinding extends InternetDocumentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two views with no bound data are still located by id so the base class receives them;
        // they fill slots 4 and 5 of the bindings array.
        sViewsWithIds.put(2131363138, 4);
        sViewsWithIds.put(R.id.item_name_prefix, 5);
    }
    private final FrameLayout mboundView0;

    public DocumentItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root's view tree, using the id table above
        // for views that carry no binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private DocumentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewMuseo300) bindings[2]
            , (TextViewMuseo300) bindings[5]
            , (TextViewMuseo300) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextViewMuseo300) bindings[1]
            );
        // The tags are cleared once mapping is done, so the bound views no longer carry binding
        // markers.
        this.senderName.setTag(null);
        this.statusText.setTag(null);
        // Slot 0 is the root frame, which is kept locally rather than passed to the base class.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass shows the current document.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2 and overwrites any pending bits, but executeBindings
                // tests 0x3, so a pending document change is still applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id leaves the binding unchanged
        // and returns false.
        if (3 == variableId) {
            setDocument((InternetDocument) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocument(InternetDocument Document) {
        this.mDocument = Document;
        synchronized(this) {
            // Bit 0x1 records the document change, and observers of property 3 are notified before
            // the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock, so a change that arrives during binding sets
        // new bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String documentRecipientFullName = null;
        String documentCargoDescriptionString = null;
        String documentNumber = null;
        InternetDocument Document = mDocument;

        // Example: after setDocument the mask is 0x1, and 0x1 & 0x3 is nonzero, so the getters
        // run; with a mask of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Document != null) {
                    // read Document.recipientFullName
                    documentRecipientFullName = Document.getRecipientFullName();
                    // read Document.cargoDescriptionString
                    documentCargoDescriptionString = Document.getCargoDescriptionString();
                    // read Document.number
                    documentNumber = Document.getNumber();
                }
        }
        // Writes use the same test, so a null document with a dirty mask still clears the three
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.senderName, documentRecipientFullName);
            TextViewBindingAdapter.setText(this.statusText, documentCargoDescriptionString);
            TextViewBindingAdapter.setText(this.amountText, documentNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): document
        flag 1 (0x2L): null
    flag mapping end*/
}
