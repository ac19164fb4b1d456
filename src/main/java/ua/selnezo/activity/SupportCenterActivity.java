/*
 * Hosts the support center screen, showing SupportCenterFragment without adding it to the back
 * stack.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.SupportCenterFragment;

public class SupportCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new SupportCenterFragment());
    }
}
