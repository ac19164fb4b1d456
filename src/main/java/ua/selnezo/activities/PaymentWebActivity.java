/*
 * Hosts a new PaymentWebFragment, placed through the base class setFragment when the activity is
 * created.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.PaymentWebFragment;

public class PaymentWebActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentWebFragment fragment = new PaymentWebFragment();
        setFragment(fragment);
    }
}
