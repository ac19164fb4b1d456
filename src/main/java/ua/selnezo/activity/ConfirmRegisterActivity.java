/*
 * Screen that shows RegistrationCodeFragment. On Lollipop and later it tints the status bar gray,
 * and its empty showAuthDialog override means any base-class call to that method does nothing
 * here.
 */
package ua.selnezo.activity;

import android.os.Build;
import android.os.Bundle;

import ua.selnezo.R;

import unnamed.RegistrationCodeFragment;
import unnamed.ScreenUtils;
import unnamed.ResourceUtils;

public class ConfirmRegisterActivity extends BaseActivity {

    @Override
    void showAuthDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ScreenUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.gray));
        }
        showFragmentWithoutStack(new RegistrationCodeFragment());
    }
}
