/*
 * Hosts InputNameFragment as its only content, added without a back stack on every onCreate.
 */
package ua.selnezo.feature.cabinet;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.InputNameFragment;

public class UpdateFioActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new InputNameFragment());
    }
}
