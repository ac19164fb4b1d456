/*
 * Shows a fresh PickAddressFragment through setFragment when the activity is created.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.PickAddressFragment;

public class PickAddressActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new PickAddressFragment());
    }
}
