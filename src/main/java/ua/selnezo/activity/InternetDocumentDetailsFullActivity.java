package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.Logger3;
import unnamed.TrackingDetailsFragment;

/**
 * Activity to show full details of internet document
 */
public class InternetDocumentDetailsFullActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger3.init();
		// As in onNewIntent, this fragment receives the launching intent's extras.
		TrackingDetailsFragment fragment = new TrackingDetailsFragment();
		fragment.setArguments(getIntent().getExtras());
		showFragmentWithoutStack(fragment);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent gets a fresh fragment holding that intent's extras.
		TrackingDetailsFragment fragment = new TrackingDetailsFragment();
		Bundle extras = intent.getExtras();
		fragment.setArguments(extras);
		showFragmentWithoutStack(fragment);
	}
}
