/*
 * Screen that shows PriceCalculatorFragment as its content through showFragmentWithoutStack once
 * base setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.PriceCalculatorFragment;

public class CalculateCargoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new PriceCalculatorFragment());
    }
}
