/*
 * Holds, as final fields, the views of the backward delivery type form: the check boxes that
 * choose money or parcel shop and cash or card, the amount field, its texts, the toolbar and the
 * buttons. A subclass hands each view to the constructor once, and the class adds nothing beyond
 * ViewDataBinding. Code that drives the form reads the views through these fields.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.np.NPToolBar;

/**
 * Views of the backward delivery type form (layout fragment_input_redelivery_ie3): money or
 * parcel shop, cash or card, and the amount.
 */
public abstract class InputRedeliveryTypeBinding extends ViewDataBinding {
    /**
     * Fields are final and assigned only in the constructor, so each one refers to a single view
     * for the binding's whole life.
     */
    public final CompoundButton cardCheckBox;
    public final TextView cardText;
    public final CompoundButton cashCheckBox;
    public final View confirmButton;
    public final TextView currencyText;
    public final NPToolBar infoPopup;
    public final TextView infoText;
    public final View moneyBlock;
    public final CompoundButton moneyCheckBox;
    public final CompoundButton parcelShopCheckBox;
    public final View toggleButton;
    /**
     * Despite its name, this field is an EditText, so the amount can be typed into it.
     */
    public final EditText tvServicePrice;

    /**
     * The first three arguments go straight to ViewDataBinding; _localFieldCount is the number of
     * observable fields the binding watches.
     */
    protected InputRedeliveryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CompoundButton cardCheckBox, TextView cardText, CompoundButton cashCheckBox, View confirmButton,
            TextView currencyText, NPToolBar infoPopup, TextView infoText, View moneyBlock,
            CompoundButton moneyCheckBox, CompoundButton parcelShopCheckBox, View toggleButton,
            EditText tvServicePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCheckBox = cardCheckBox;
        this.cardText = cardText;
        this.cashCheckBox = cashCheckBox;
        this.confirmButton = confirmButton;
        this.currencyText = currencyText;
        this.infoPopup = infoPopup;
        this.infoText = infoText;
        this.moneyBlock = moneyBlock;
        this.moneyCheckBox = moneyCheckBox;
        this.parcelShopCheckBox = parcelShopCheckBox;
        this.toggleButton = toggleButton;
        this.tvServicePrice = tvServicePrice;
    }
}
