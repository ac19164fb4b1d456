/*
 * Displays the beacon conference web screen with a new BeaconConferenceWebFragment; it reads no
 * intent extras and gives the fragment no arguments.
 */
package ua.selnezo.activity.beacon;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.BeaconConferenceWebFragment;

public class BeaconConferenceWebActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BeaconConferenceWebFragment conferenceWebFragment = new BeaconConferenceWebFragment();

		showFragment(conferenceWebFragment);
	}
}
