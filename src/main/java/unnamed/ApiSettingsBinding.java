/*
 * Abstract data-binding class for the API host settings layout. It holds the layout's views as
 * public final fields and keeps the fragment variable, whose setter a generated subclass supplies.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the API host settings (layout fragment_endpoints): hosts, their branches and a custom
 * URL.
 */
public abstract class ApiSettingsBinding extends ViewDataBinding {
    public final View cvBranches;
    public final View cvCustomBranch;
    public final EditText etCustom;
    public final RadioButton rbCustom;
    public final RadioButton rbDev;
    public final RadioButton rbProd;
    public final RadioButton rbStage;
    public final RadioGroup rgBranch;
    public final RadioGroup rgHost;
    public final View vCustomDivider;

    /**
     * The layout's fragment variable; setFragment in the subclass sets it, and getFragment returns
     * null until it is set.
     */
    @Bindable
    protected ApiHostSettingsFragment mFragment;

    /**
     * Receives views already looked up in the inflated root; the binding component, root and
     * _localFieldCount go to ViewDataBinding unchanged.
     */
    protected ApiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View cvBranches, View cvCustomBranch, EditText etCustom, RadioButton rbCustom, RadioButton rbDev,
            RadioButton rbProd, RadioButton rbStage, RadioGroup rgBranch, RadioGroup rgHost, View vCustomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBranches = cvBranches;
        this.cvCustomBranch = cvCustomBranch;
        this.etCustom = etCustom;
        this.rbCustom = rbCustom;
        this.rbDev = rbDev;
        this.rbProd = rbProd;
        this.rbStage = rbStage;
        this.rgBranch = rgBranch;
        this.rgHost = rgHost;
        this.vCustomDivider = vCustomDivider;
    }

    public abstract void setFragment(@Nullable ApiHostSettingsFragment fragment);

    @Nullable
    public ApiHostSettingsFragment getFragment() {
        return mFragment;
    }
}
