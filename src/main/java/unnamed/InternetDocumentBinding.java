/*
 * Data-binding base for a layout that shows an InternetDocument. It holds the five views taken
 * from the layout and a bindable mDocument, and subclasses implement setDocument to supply the
 * document for the bound layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.view.museo.TextViewMuseo300;

public abstract class InternetDocumentBinding extends ViewDataBinding {

    @Nullable
    public final TextViewMuseo300 senderName;
    @Nullable
    public final TextViewMuseo300 recipientName;
    @Nullable
    public final TextViewMuseo300 statusText;
    @Nullable
    public final LinearLayout detailsContainer;
    @Nullable
    public final TextViewMuseo300 amountText;

    @Bindable
    protected InternetDocument mDocument;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
     * the views as given.
     */
    protected InternetDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewMuseo300 senderName, TextViewMuseo300 recipientName, TextViewMuseo300 statusText, LinearLayout detailsContainer, TextViewMuseo300 amountText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.senderName = senderName;
        this.recipientName = recipientName;
        this.statusText = statusText;
        this.detailsContainer = detailsContainer;
        this.amountText = amountText;
    }

    public abstract void setDocument(@Nullable InternetDocument document);
}
