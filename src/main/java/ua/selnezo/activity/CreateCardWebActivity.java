/*
 * Screen that shows CreateCardWebFragment as its content through showFragmentWithoutStack once
 * base setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.CreateCardWebFragment;

public class CreateCardWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new CreateCardWebFragment());
    }
}
