/*
 * Shows the track delivery details fragment, with onCreate running DetailsScreenSetup.prepare()
 * before showing it.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.DetailsScreenSetup;
import unnamed.TrackDeliveryDetailsFragment;

/**
 * Shows delivery details of a specified delivery.
 *
 * @see TrackDeliveryDetailsFragment
 */
public class TrackDeliveryDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DetailsScreenSetup.prepare();
		showFragment(new TrackDeliveryDetailsFragment());
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		final TrackDeliveryDetailsFragment fragment = new TrackDeliveryDetailsFragment();
		// A new intent delivered to the running activity swaps in a fresh fragment whose arguments
		// are that intent's extras; the fragment from onCreate gets no arguments here.
		fragment.setArguments(intent.getExtras());
		showFragment(fragment);
	}
}
