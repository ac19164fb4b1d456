/*
 * Screen that shows RegisterFragment2 as its content through showFragmentWithoutStack once base
 * setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.RegisterFragment2;

public class CompleteRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new RegisterFragment2());
    }
}
