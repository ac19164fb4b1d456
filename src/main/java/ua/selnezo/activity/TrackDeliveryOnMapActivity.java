/*
 * Shows the delivery on a map by hosting TrackDeliveryOnMapFragment and handing it the launch
 * intent's extras as arguments.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.TrackDeliveryOnMapFragment;

/**
 * Shows delivery location.
 *
 * @see TrackDeliveryOnMapFragment
 */
public class TrackDeliveryOnMapActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TrackDeliveryOnMapFragment fragment = new TrackDeliveryOnMapFragment();
		// getExtras() returns null when the intent carries no extras.
		fragment.setArguments(getIntent().getExtras());
		showFragment(fragment);
	}
}
