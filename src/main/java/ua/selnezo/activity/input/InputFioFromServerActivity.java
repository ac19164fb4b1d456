/*
 * Shows a counterparty input fragment without a back-stack entry on first creation only; when
 * recreated with saved state, no new fragment is added.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.CounterpartyInputFragment;

public class InputFioFromServerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            CounterpartyInputFragment fragment = new CounterpartyInputFragment();
            showFragmentWithoutStack(fragment);
        }
    }

}
