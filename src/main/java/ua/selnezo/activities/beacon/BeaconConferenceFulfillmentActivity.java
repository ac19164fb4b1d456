/*
 * Activity that reads a warehouse reference from the "beaconWareHouseRef" intent extra. It then
 * either closes itself or shows a BeaconConferenceFulfillmentFragment, which receives all of the
 * intent's extras as its arguments.
 */
package ua.selnezo.activities.beacon;

import android.os.Bundle;
import android.text.TextUtils;

import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.fragments.beacon.BeaconConferenceFulfillmentFragment;

public class BeaconConferenceFulfillmentActivity extends NovaPoshtaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wareHouseRef = getIntent().getStringExtra("beaconWareHouseRef");
		// Finishes without adding a fragment when the reference is null or empty, or when
		// BeaconWarehouseHelper reports that warehouse as visited recently.
		if (TextUtils.isEmpty(wareHouseRef) || BeaconWarehouseHelper.isWareHouseVisitedRecently(wareHouseRef)) {
			finish();
		} else {
			BeaconConferenceFulfillmentFragment fragment = new BeaconConferenceFulfillmentFragment();
			fragment.setArguments(getIntent().getExtras());
			setFragment(fragment);
		}
	}
}
