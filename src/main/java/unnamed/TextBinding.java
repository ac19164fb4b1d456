/*
 * Data-binding base class for a layout whose one bound view is a TextViewMuseo300. The constructor
 * passes the binding component, root and field count to ViewDataBinding and keeps the text view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo300;

public abstract class TextBinding extends ViewDataBinding {
    
    @NonNull
    public final TextViewMuseo300 textView;
    
    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewMuseo300 textView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;

    }
    
}
