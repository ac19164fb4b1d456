/*
 * Hosts RedeliveryInputFragment, adding it only on first creation so that recreation keeps the
 * restored fragment.
 */
package ua.selnezo.feature.consignment.parcelconfigure.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.RedeliveryInputFragment;

public class InputRedeliveryTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) showFragmentWithoutStack(new RedeliveryInputFragment());
    }
}
