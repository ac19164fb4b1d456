/*
 * Hosts the banner welcome screen by building a BannerWelcomeFragment, passing it all the
 * launching intent's extras as arguments, and showing it through BaseActivity.showFragment.
 */
package ua.selnezo.activity.banner;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.BannerWelcomeFragment;

public class BannerWelcomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final BannerWelcomeFragment bannerFragment = new BannerWelcomeFragment();
		bannerFragment.setArguments(getIntent().getExtras());

        showFragment(bannerFragment);
    }
}
