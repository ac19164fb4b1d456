/*
 * Builds the screen by passing a new ChoosePaymentFragment to the setFragment helper inherited
 * from NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.ChoosePaymentFragment;

public class ChoosePaymentActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new ChoosePaymentFragment());
    }

}
