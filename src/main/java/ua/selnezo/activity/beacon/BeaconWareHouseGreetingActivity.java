/*
 * Shows the warehouse greeting screen only when the launching intent carries a non-empty
 * "beaconWareHouseRef" extra, and finishes otherwise. The reference is only logged and checked
 * here; the fragment gets no arguments.
 */
package ua.selnezo.activity.beacon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ua.selnezo.activity.BaseActivity;

import unnamed.AppLogger;
import unnamed.BeaconWareHouseGreetingFragment;

public class BeaconWareHouseGreetingActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String wareHouseRef = getIntent().getStringExtra("beaconWareHouseRef");
		AppLogger.d("wareHouseRef: " + wareHouseRef);

		if (TextUtils.isEmpty(wareHouseRef))
		{
			finish();
		}
		else
		{
			BeaconWareHouseGreetingFragment wareHouseGreetingFragment = new BeaconWareHouseGreetingFragment();
			showFragment(wareHouseGreetingFragment);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLogger.logCaller();
	}
}
