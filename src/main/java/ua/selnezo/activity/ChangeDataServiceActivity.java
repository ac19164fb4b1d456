/*
 * Screen that shows ChangeEwServiceFragment as its content through showFragmentWithoutStack once
 * base setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.ChangeEwServiceFragment;

public class ChangeDataServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new ChangeEwServiceFragment());
    }

}
