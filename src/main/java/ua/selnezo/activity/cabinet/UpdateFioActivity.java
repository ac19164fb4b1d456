/*
 * A minimal host activity that shows a new FIO update fragment after base setup, every time
 * onCreate runs.
 */
package ua.selnezo.activity.cabinet;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.UpdateFioFragment;

public class UpdateFioActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new UpdateFioFragment());
    }
}
