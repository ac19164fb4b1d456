/*
 * Base class for a data binding. The constructor receives the child views already found and passes
 * the binding component, the root and the local field count on to ViewDataBinding. The parcel
 * reaches the views only through setStatusDocuments, which a concrete subclass must implement.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Base of the list_item_db_content_parcel binding: one tracked parcel (StatusDocuments) of the
 * database debug screen.
 */
public abstract class StatusDocumentsBindingBase extends ViewDataBinding {

    public final TextViewMuseo300 recipientNameText;
    public final TextViewMuseo300 senderNameText;
    public final TextViewMuseo300 statusText;
    public final LinearLayout detailsContainer;
    public final TextViewMuseo300 numberText;

    @Bindable
    protected StatusDocuments statusDocuments;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged. The view fields are kept exactly as
     * given.
     */
    protected StatusDocumentsBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextViewMuseo300 recipientNameText, TextViewMuseo300 senderNameText, TextViewMuseo300 statusText,
            LinearLayout detailsContainer, TextViewMuseo300 numberText) {
        super(bindingComponent, root, localFieldCount);
        this.recipientNameText = recipientNameText;
        this.senderNameText = senderNameText;
        this.statusText = statusText;
        this.detailsContainer = detailsContainer;
        this.numberText = numberText;
    }

    public abstract void setStatusDocuments(@Nullable StatusDocuments statusDocuments);
}
