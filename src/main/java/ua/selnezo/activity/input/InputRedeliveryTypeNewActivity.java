/*
 * Hosts InputRedeliveryTypeIE3Fragment, adding it only when the activity is first created rather
 * than restored from saved state.
 */
package ua.selnezo.activity.input;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.fragment.input.InputRedeliveryTypeIE3Fragment;

public class InputRedeliveryTypeNewActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			showFragment(new InputRedeliveryTypeIE3Fragment());
		}

	}

}
