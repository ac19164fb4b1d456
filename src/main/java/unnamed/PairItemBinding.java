/*
 * Binding for one key/value row: it keeps the key and value text views handed in by its
 * constructor, beside the root view it passes up to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Binding of a key/value row (layout list_item_remote_config).
 */
public abstract class PairItemBinding extends ViewDataBinding {
    public final TextViewMuseo300 keyText;
    public final TextViewMuseo300 valueText;

    protected PairItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewMuseo300 keyText, TextViewMuseo300 valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyText = keyText;
        this.valueText = valueText;
    }
}
