/*
 * Opens with a ReturnOrderFragment, shown through showFragmentWithoutStack when the activity is
 * created.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.ReturnOrderFragment;

public class ReturnServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new ReturnOrderFragment());
    }
}
