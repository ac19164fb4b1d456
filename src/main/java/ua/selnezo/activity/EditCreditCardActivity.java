/*
 * Displays a new EditCardFragment, via showFragmentWithoutStack, once the base class onCreate has
 * run.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.EditCardFragment;

public class EditCreditCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showFragmentWithoutStack(new EditCardFragment());
	}
}
