/*
 * Screen that shows AboutCompanyFragment as its content through showFragmentWithoutStack once base
 * setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.AboutCompanyFragment;

public class AboutCompanyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new AboutCompanyFragment());
    }
}
