/*
 * Screen that shows PaymentFragment as its content through showFragmentWithoutStack once base
 * setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.PaymentFragment;

public class ChoosePaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new PaymentFragment());
    }
}
