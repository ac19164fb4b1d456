/*
 * Hosts the delivery tracking document list and reports its destruction to the app.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;

import unnamed.DocumentListFragment;

/**
 * Shows the track delivery screen.
 *
 * @see DocumentListFragment
 */
public class TrackDeliveryActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only on first creation; on recreation the system restores the earlier fragment.
		if (savedInstanceState == null) {
			showFragment(new DocumentListFragment());
		}
	}

	@Override
	protected void onDestroy() {
		NovaPoshtaApp.onTrackDeliveryDestroyed();
		super.onDestroy();
	}
}
