/*
 * Holds seven views of a backward delivery type form, typed as custom text and ripple views. A
 * subclass passes each view into the constructor once, and the fields are final afterwards. No
 * variables or binding logic are declared here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;

/**
 * Views of the backward delivery type form (layout fragment_input_redelivery_type), named after
 * their ids.
 */
public abstract class FragmentInputRedeliveryTypeBinding extends ViewDataBinding {
    public final RippleView numberZero;
    public final EditTextMuseo300 tvRuNum;
    public final EditTextMuseo300 tvQwertyTitle;
    public final RippleView btnDone;
    public final RippleView btnDel;
    public final RippleView tvRuSum;
    public final TextViewMuseo500 tvRuTitle;

    protected FragmentInputRedeliveryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView numberZero, EditTextMuseo300 tvRuNum, EditTextMuseo300 tvQwertyTitle, RippleView btnDone,
            RippleView btnDel, RippleView tvRuSum, TextViewMuseo500 tvRuTitle) {
        // The local field count is passed to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the constructor argument of the same name, so callers must pass the
        // views in parameter order.
        this.numberZero = numberZero;
        this.tvRuNum = tvRuNum;
        this.tvQwertyTitle = tvQwertyTitle;
        this.btnDone = btnDone;
        this.btnDel = btnDel;
        this.tvRuSum = tvRuSum;
        this.tvRuTitle = tvRuTitle;
    }
}
