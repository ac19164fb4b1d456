/*
 * Activity that hosts a BannerWelcomeFragment. Before handing the fragment to the inherited
 * setFragment, it passes the launching intent's extras on as the fragment's arguments.
 */
package ua.selnezo.activities.banner;

import android.os.Bundle;

import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragments.BannerWelcomeFragment;

public class BannerWelcomeActivity extends NovaPoshtaActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BannerWelcomeFragment fragment = new BannerWelcomeFragment();
		fragment.setArguments(getIntent().getExtras());
		setFragment(fragment);
	}
}
