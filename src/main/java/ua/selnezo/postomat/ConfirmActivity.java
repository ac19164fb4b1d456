/*
 * Shows the feedback dialog over an empty layout, filled from the intent's number and feedback
 * extras, and finishes when the dialog closes.
 */
package ua.selnezo.postomat;

import android.content.DialogInterface;
import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;

public class ConfirmActivity extends BaseActivity {

	static String EXTRA_NUMBER = "NUMBER";
	static String EXTRA_FEEDBACK = "FEEDBACK";
	private boolean enabled = true;

	/**
	 * An empty body ignores Back, so only the dialog's close callback ends the activity.
	 */
	@Override
	public void onBackPressed() {

	}

	private void onDialogClosed(DialogInterface dialog) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);

		FeedbackDialogHelper.showDialog(getIntent().getStringExtra(EXTRA_NUMBER), getIntent().getStringExtra(EXTRA_FEEDBACK), null, this, this::onDialogClosed, null);
	}
}
