/*
 * Data-binding base for the token settings layout. The constructor receives the already inflated
 * child views and keeps them in final fields. setFragment is left to a subclass, and getFragment
 * reads mFragment, which is null until something stores a fragment there.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the token settings screen (layout fragment_change_token): the stored tokens, the
 * phone, and their copy and save buttons.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final EditText authTokenInput;
    public final View authTokenSaveButton;
    public final TextView fcmTokenText;
    public final EditText idTokenInput;
    public final View idTokenSaveButton;
    public final EditText phoneInput;
    public final EditText refreshTokenInput;
    public final View refreshTokenSaveButton;
    public final View resetTokensButton;
    public final View validStateView;

    /**
     * Read by getFragment; nothing in this class assigns it, so it stays null until a subclass
     * does.
     */
    @Bindable
    protected ProfileSettingsFragment mFragment;

    /**
     * The views are stored once in the order of the parameter list, and the first three arguments
     * go straight to ViewDataBinding.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText authTokenInput, View authTokenSaveButton, TextView fcmTokenText, EditText idTokenInput,
            View idTokenSaveButton, EditText phoneInput, EditText refreshTokenInput, View refreshTokenSaveButton,
            View resetTokensButton, View validStateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authTokenInput = authTokenInput;
        this.authTokenSaveButton = authTokenSaveButton;
        this.fcmTokenText = fcmTokenText;
        this.idTokenInput = idTokenInput;
        this.idTokenSaveButton = idTokenSaveButton;
        this.phoneInput = phoneInput;
        this.refreshTokenInput = refreshTokenInput;
        this.refreshTokenSaveButton = refreshTokenSaveButton;
        this.resetTokensButton = resetTokensButton;
        this.validStateView = validStateView;
    }

    public abstract void setFragment(@Nullable ProfileSettingsFragment fragment);

    @Nullable
    public ProfileSettingsFragment getFragment() {
        return mFragment;
    }
}
