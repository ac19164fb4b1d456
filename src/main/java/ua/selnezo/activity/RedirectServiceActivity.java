/*
 * Hosts RedirectParcelFragment without a back-stack entry, adding it only on a fresh start so a
 * recreated activity keeps the restored fragment rather than gaining a duplicate.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.RedirectParcelFragment;

public class RedirectServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragmentWithoutStack(new RedirectParcelFragment());
        }
    }
}
