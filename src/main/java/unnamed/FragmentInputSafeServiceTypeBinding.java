package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.np.NPInfoView;

/**
 * Views of the safe service amount form (layout fragment_input_safe_service).
 */
public abstract class FragmentInputSafeServiceTypeBinding extends ViewDataBinding {
    public final View confirmButton;
    public final NPInfoView progressDialog;
    public final EditText tvServicePrice;

    protected FragmentInputSafeServiceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View confirmButton, NPInfoView progressDialog, EditText tvServicePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.progressDialog = progressDialog;
        this.tvServicePrice = tvServicePrice;
    }
}
