/*
 * Shows a dimensions input fragment without a back-stack entry on first creation only; a non-null
 * saved state skips adding another.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.DimensionsInputFragment;

public class InputDimensionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            DimensionsInputFragment fragment = new DimensionsInputFragment();
            showFragmentWithoutStack(fragment);
        }
    }

}
