/*
 * Holds the views of the safe service amount form for a concrete binding. The subclass constructor
 * passes in views taken from its mapped slots, and they are final from then on.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import ua.selnezo.view.np.NPToolBar;

/**
 * Views of the safe service amount form (layout fragment_input_safe_service).
 */
public abstract class FragmentInputSafeServiceTypeBinding extends ViewDataBinding {
    public final View confirmButton;
    public final NPToolBar progressDialog;
    public final View nextButton;
    public final TextView errorText;
    public final TextView cardPanText;
    public final EditText tvServicePrice;

    /**
     * Parameter order differs from field order: the EditText comes third, and the concrete
     * subclass passes its slot 3 here.
     */
    protected FragmentInputSafeServiceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View confirmButton, NPToolBar progressDialog, EditText tvServicePrice, View nextButton,
            TextView errorText, TextView cardPanText) {
        // A local field count of 0 from the subclass means the base class tracks no observable
        // fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.progressDialog = progressDialog;
        this.tvServicePrice = tvServicePrice;
        this.nextButton = nextButton;
        this.errorText = errorText;
        this.cardPanText = cardPanText;
    }
}
