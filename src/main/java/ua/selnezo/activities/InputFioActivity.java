/*
 * Screen that only hosts the full-name entry fragment.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.InputFioFragment;

public class InputFioActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InputFioFragment fragment = new InputFioFragment();
		setFragment(fragment);
	}
}
