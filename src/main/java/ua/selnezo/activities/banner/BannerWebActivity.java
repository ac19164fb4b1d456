/*
 * Activity that, after the inherited onCreate has run, creates a BannerWebFragment and shows it
 * through setFragment, passing it no intent extras.
 */
package ua.selnezo.activities.banner;

import android.os.Bundle;

import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragments.BannerWebFragment;

public class BannerWebActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BannerWebFragment fragment = new BannerWebFragment();
		setFragment(fragment);
	}
}
