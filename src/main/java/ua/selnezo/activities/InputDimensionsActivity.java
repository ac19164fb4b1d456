/*
 * Screen that only hosts the dimensions-entry fragment.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.InputDimensionsFragment;

public class InputDimensionsActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InputDimensionsFragment fragment = new InputDimensionsFragment();
		setFragment(fragment);
	}
}
