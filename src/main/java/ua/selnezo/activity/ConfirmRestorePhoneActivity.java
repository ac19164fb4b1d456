/*
 * Screen that shows SmsConfirmFragment as its content through showFragmentWithoutStack once base
 * setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.SmsConfirmFragment;

public class ConfirmRestorePhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new SmsConfirmFragment());
    }
}
