/*
 * Hosts the MEN documents fragment, locking the screen to landscape on tablets before the fragment
 * is shown, while phones keep their usual orientation.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import ua.selnezo.app.NovaPoshtaApp;

import unnamed.MENDocumentsFragment;

public class MENDocumentsActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (NovaPoshtaApp.isTablet())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		showFragment(new MENDocumentsFragment());
	}

}
