/*
 * Shows a RedirectTariffWebFragment without a back-stack entry whenever the activity is created,
 * recreation included.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.RedirectTariffWebFragment;

public class RedirectTariffWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new RedirectTariffWebFragment());
    }
}
