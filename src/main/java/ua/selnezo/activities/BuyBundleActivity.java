/*
 * Builds the screen from a freshly created BuyBundleFragment, which it hands to the setFragment
 * helper inherited from NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.BuyBundleFragment;

public class BuyBundleActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BuyBundleFragment fragment = new BuyBundleFragment();
        setFragment(fragment);
    }

}
