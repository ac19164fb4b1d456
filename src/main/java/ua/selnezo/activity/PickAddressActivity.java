/*
 * Shows a NearbyAddressFragment without a back-stack entry each time the activity is created,
 * recreation included.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.NearbyAddressFragment;

public class PickAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new NearbyAddressFragment());
    }
}
