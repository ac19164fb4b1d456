/*
 * Shows a PollFragment as its only content, without a back-stack entry, on every creation.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.PollFragment;

public class PollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new PollFragment());
    }
}
