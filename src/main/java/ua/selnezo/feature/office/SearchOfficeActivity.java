package ua.selnezo.feature.office;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.WarehouseListFragment;
import unnamed.WarehouseListFragment2;

public class SearchOfficeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment is already restored, so adding another would duplicate it.
		if (savedInstanceState != null) {
			return;
		}
		// Started for a result, the screen is the office picker (as PopUpActivity on tablets).
		showFragmentWithoutStack(getCallingActivity() != null ? new WarehouseListFragment2() : new WarehouseListFragment());
	}
}
