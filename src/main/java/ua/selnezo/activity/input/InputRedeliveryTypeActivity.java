/*
 * Hosts the redelivery type input fragment.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.InputRedeliveryTypeFragment;

/**
 * Shows the redelivery type input.
 *
 * @see InputRedeliveryTypeFragment
 */
public class InputRedeliveryTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; on recreation the system restores the previously added
        // fragment itself.
        if (savedInstanceState == null) {
            showFragment(new InputRedeliveryTypeFragment());
        }
    }
}
