/*
 * A minimal host activity that shows a new phone-update confirmation fragment after base setup,
 * every time onCreate runs.
 */
package ua.selnezo.activity.cabinet;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.ConfirmUpdatePhoneFragment;

public class ConfirmUpdatePhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new ConfirmUpdatePhoneFragment());
    }
}
