/*
 * Activity that shows a BeaconConferenceWebFragment on creation. Unlike the fulfillment screen, it
 * checks nothing and forwards no intent extras to the fragment.
 */
package ua.selnezo.activities.beacon;

import android.os.Bundle;

import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragments.beacon.BeaconConferenceWebFragment;

public class BeaconConferenceWebActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BeaconConferenceWebFragment fragment = new BeaconConferenceWebFragment();
		setFragment(fragment);
	}
}
