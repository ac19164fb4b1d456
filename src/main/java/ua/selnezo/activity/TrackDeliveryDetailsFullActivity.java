/*
 * Shows the full track delivery details fragment, running DetailsScreenSetup.prepare() in onCreate
 * first.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.DetailsScreenSetup;
import unnamed.TrackDeliveryDetailsFullFragment;

/**
 * Shows full delivery details of a specified delivery.
 *
 * @see TrackDeliveryDetailsFullFragment
 */
public class TrackDeliveryDetailsFullActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DetailsScreenSetup.prepare();
		showFragment(new TrackDeliveryDetailsFullFragment());
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		final TrackDeliveryDetailsFullFragment fragment = new TrackDeliveryDetailsFullFragment();
		// For an intent delivered to the existing instance, a fresh fragment replaces the current
		// one and takes that intent's extras as arguments; the fragment from onCreate is given
		// none here.
		fragment.setArguments(intent.getExtras());
		showFragment(fragment);
	}
}
