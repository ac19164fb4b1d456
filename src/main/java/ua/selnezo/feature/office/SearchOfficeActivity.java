package ua.selnezo.feature.office;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.WarehouseListFragment;

public class SearchOfficeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment is already restored, so adding another would duplicate it.
		if (savedInstanceState != null) {
			return;
		}
		showFragmentWithoutStack(new WarehouseListFragment());
	}
}
