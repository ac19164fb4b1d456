/*
 * Shows a name input fragment without a back-stack entry on every creation, including recreation
 * from saved state.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.InputNameFragment;

public class InputFioActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new InputNameFragment());
    }

}
