/*
 * Activity that logs the "beaconWareHouseRef" intent extra and shows a
 * BeaconWareHouseGreetingFragment only when that reference is non-empty. The fragment gets no
 * arguments from the activity.
 */
package ua.selnezo.activities.beacon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.stanko.tools.Log;

import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragments.beacon.BeaconWareHouseGreetingFragment;

public class BeaconWareHouseGreetingActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wareHouseRef = getIntent().getStringExtra("beaconWareHouseRef");
		Log.i("wareHouseRef: " + wareHouseRef);
		// A null or empty reference closes the screen straight away.
		if (TextUtils.isEmpty(wareHouseRef)) {
			finish();
		}
		else {
			BeaconWareHouseGreetingFragment fragment = new BeaconWareHouseGreetingFragment();
			setFragment(fragment);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to a running instance is only logged; the fragment and
		// getIntent() stay as they were.
		Log.i();
	}
}
