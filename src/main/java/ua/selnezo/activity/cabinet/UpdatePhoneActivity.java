/*
 * A minimal host activity that shows a new phone update fragment after base setup, every time
 * onCreate runs.
 */
package ua.selnezo.activity.cabinet;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.UpdatePhoneFragment;

public class UpdatePhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new UpdatePhoneFragment());
    }
}
