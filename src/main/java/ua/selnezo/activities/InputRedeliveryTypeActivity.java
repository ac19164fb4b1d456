/*
 * Screen that only hosts the redelivery-type entry fragment.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.InputRedeliveryTypeFragment;

public class InputRedeliveryTypeActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InputRedeliveryTypeFragment fragment = new InputRedeliveryTypeFragment();
		setFragment(fragment);
	}
}
