package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.MainPagerFragment;

/**
 * Registration screen whose only content is the registration pager, MainPagerFragment.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new MainPagerFragment());
    }

    /**
     * Finishes directly instead of the default back handling, so no fragment back stack is popped
     * first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
