/*
 * Shows the office map through a shared WarehouseMapFragment2 instance. If the WareHouse model is
 * excluded, it shows a toast and finishes instead. Each new intent replaces the fragment's
 * arguments and shows it again. The back key goes to that fragment as an OnBackPressedEvent on the
 * event bus.
 */
package ua.selnezo.feature.office;

import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;

import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.WarehouseMapFragment2;
import ua.selnezo.event.OnBackPressedEvent;
import unnamed.ToastHelper;

public class FindOfficeActivity extends BaseActivity {

	@Override
	public void navigateBack() {
		super.navigateBack();
		// Drops the shared fragment instance held by WarehouseMapFragment2 when leaving this
		// screen.
		WarehouseMapFragment2.clearInstance();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the fragment through OnBackPressedEvent instead of closing;
		// defaultBackPressed gives the normal behaviour.
		EventBus2.getDefault().post(new OnBackPressedEvent());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (NovaPoshtaApp.isExcluded(WareHouse.class)) {
			ToastHelper.showTextRes(2131890772);
			finish();
			return;
		}

		// Only a fresh start adds the fragment, because after recreation the fragment manager
		// restores it. An IllegalStateException from the transaction is logged instead of crashing
		// the activity.
		if (savedInstanceState == null) {
			try {
				showFragmentWithoutStack(WarehouseMapFragment2.getInstance());
			} catch (IllegalStateException e) {
				ErrorLogger.log(e);
			}
		}
		// The back handler is set on every creation, including restores, so back presses still
		// reach the fragment.
		setBackPressHandler(WarehouseMapFragment2.getInstance());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		setIntent(intent);

		if (NovaPoshtaApp.isExcluded(WareHouse.class)) {
			ToastHelper.showTextRes(2131890772);
			finish();
			return;
		}

		WarehouseMapFragment2 fragment = WarehouseMapFragment2.getInstance();
		fragment.setArguments(intent.getExtras());
		showFragmentWithoutStack(fragment);

		setBackPressHandler(WarehouseMapFragment2.getInstance());
	}

	public void defaultBackPressed() {
		super.onBackPressed();
	}
}
