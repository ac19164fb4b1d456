/*
 * Screen that shows BarcodeScannerFragment as its content through showFragmentWithoutStack once
 * base setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.BarcodeScannerFragment;

public class ContactlessScanQRActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new BarcodeScannerFragment());
    }

}
