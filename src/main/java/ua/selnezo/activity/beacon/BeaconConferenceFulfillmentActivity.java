/*
 * Shows the conference fulfillment screen for a beacon warehouse. It finishes at once if the
 * launching intent lacks a "beaconWareHouseRef" extra or if BeaconWarehouseHelper reports that
 * warehouse as visited recently.
 */
package ua.selnezo.activity.beacon;

import android.os.Bundle;
import android.text.TextUtils;

import ua.selnezo.activity.BaseActivity;

import unnamed.BeaconConferenceFulfillmentFragment;
import ua.selnezo.beacon.BeaconWarehouseHelper;

public class BeaconConferenceFulfillmentActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String beaconWareHouseRef = getIntent().getStringExtra("beaconWareHouseRef");
		// TextUtils.isEmpty treats null and "" alike, so both finish the activity; the
		// recent-visit check runs only for a non-empty reference.
		if (TextUtils.isEmpty(beaconWareHouseRef) || BeaconWarehouseHelper.isWareHouseVisitedRecently(beaconWareHouseRef))
		{
			finish();
		}
		else
		{
			BeaconConferenceFulfillmentFragment conferenceFulfillmentFragment = new BeaconConferenceFulfillmentFragment();
			// The fragment receives every extra, including the warehouse reference.
			conferenceFulfillmentFragment.setArguments(getIntent().getExtras());

			showFragment(conferenceFulfillmentFragment);
		}
	}
}
