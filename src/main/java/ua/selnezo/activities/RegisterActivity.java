/*
 * Shows a RegisterFragment and closes on back press.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.RegisterFragment;

public class RegisterActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new RegisterFragment());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
