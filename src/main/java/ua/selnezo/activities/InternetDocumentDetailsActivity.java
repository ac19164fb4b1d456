/*
 * Screen that hosts the internet-document details fragment, passing the launch extras on to it.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.InternetDocumentDetailsFragment;

public class InternetDocumentDetailsActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InternetDocumentDetailsFragment fragment = new InternetDocumentDetailsFragment();
		Bundle args = getIntent().getExtras();
		// The fragment gets the launching intent's extras as its arguments, so it reads exactly
		// what the caller put in the intent.
		fragment.setArguments(args);
		setFragment(fragment);
	}
}
