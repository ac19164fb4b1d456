/*
 * Opens with a ScanQrFragment, shown through showFragmentWithoutStack when the activity is
 * created.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.ScanQrFragment;

public class ScanQRCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new ScanQrFragment());
    }
}
