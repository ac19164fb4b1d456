/*
 * Displays a new FeedbackFragment, via showFragmentWithoutStack, once the base class onCreate has
 * run.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showFragmentWithoutStack(new FeedbackFragment());
	}
}
