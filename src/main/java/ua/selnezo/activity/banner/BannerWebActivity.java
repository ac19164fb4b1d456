/*
 * Shows a banner web fragment without a back-stack entry on every creation; unlike the promo
 * activity, it gives the fragment no arguments.
 */
package ua.selnezo.activity.banner;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.BannerWebFragment;

public class BannerWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new BannerWebFragment());
    }
}
