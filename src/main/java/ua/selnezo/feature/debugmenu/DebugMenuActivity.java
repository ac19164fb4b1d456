/*
 * Hosts the debug menu, starting on DebugMenuFragment; Back closes the activity only from that
 * fragment, and otherwise passes the current fragment to replaceTopFragment.
 */
package ua.selnezo.feature.debugmenu;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.BaseFragment;
import unnamed.DebugMenuFragment;

public class DebugMenuActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        Class<?> fragment = getCurrentFragmentClass();
        if (fragment.equals(DebugMenuFragment.class))
            super.onBackPressed();
        else {
            // The fragment is looked up by its class's simple name as tag; if no fragment carries
            // that tag, null is passed on.
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName());
            replaceTopFragment(currentFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment fragmentForStart = new DebugMenuFragment();
        showFragment(fragmentForStart);
    }
}
