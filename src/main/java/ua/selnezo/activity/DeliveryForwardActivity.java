/*
 * Shows the parcel forwarding flow as two fixed tabs in a pager with swiping turned off, labelled
 * for entering data and selecting storage. onCreate sets the layout, sets the toolbar title with a
 * back action outside pop-up mode, then builds the pager. On recreation, fragments the pager
 * adapter already attached are found by tag and reused, so restored tabs aren't created a second
 * time.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ua.selnezo.R;
import ua.selnezo.view.custom.CustomViewPager;
import ua.selnezo.view.np.NPTabStripView;
import ua.selnezo.view.np.NPToolBar;

import unnamed.ForwardFirstTabFragment;
import unnamed.ForwardSecondTabFragment;
import unnamed.PopUpHelper;
import unnamed.ResourceUtils;

public class DeliveryForwardActivity extends BaseActivity {
	private Bundle savedState;
	private ForwardFirstTabFragment firstFragment;
	private ForwardSecondTabFragment secondFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		savedState = savedInstanceState;
		setContentView(R.layout.activity_pager);
		initToolbar();
		setupPager(savedInstanceState);
	}

	private void initToolbar() {
		setupToolbar();
	}

	private void setupToolbar() {
		((NPToolBar) findViewById(R.id.toolbar)).setTitleAndBack(this, ResourceUtils.getString(R.string.main_menu_parcel_forwarding), !PopUpHelper.isPopUpMode());
	}

	private void setupPager(Bundle savedInstanceState) {
		CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.view_pager);
		if (savedInstanceState == null) {
			firstFragment = new ForwardFirstTabFragment();
			secondFragment = new ForwardSecondTabFragment();
		} else {
			// Reuses the fragment attached for position 0 under its pager tag, or makes a new one
			// if none was restored.
			firstFragment = (ForwardFirstTabFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131363431:0");
			if (firstFragment == null) {
				firstFragment = new ForwardFirstTabFragment();
			}
			secondFragment = (ForwardSecondTabFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131363431:1");
			if (secondFragment == null) {
				secondFragment = new ForwardSecondTabFragment();
			}
		}
		// Pops the top back stack entry, if any, before the adapter is attached.
		getSupportFragmentManager().popBackStackImmediate();
		ForwardPagerAdapter pagerAdapter = new ForwardPagerAdapter(getSupportFragmentManager());
		viewPager.removeAllViews();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPagingEnabled(false);
		viewPager.getAdapter().notifyDataSetChanged();
		NPTabStripView tabStripView = (NPTabStripView) findViewById(R.id.tab_strip_view);
		tabStripView.init(
				viewPager,
				this,
				ResourceUtils.getString(R.string.main_tab_enter_data),
				ResourceUtils.getString(R.string.main_tab_select_storage));
	}

	/**
	 * Serves the two fragment fields by position. Because getItemPosition returns POSITION_NONE,
	 * notifyDataSetChanged drops and rebuilds every page.
	 */
	private class ForwardPagerAdapter extends FragmentPagerAdapter {

		public ForwardPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return firstFragment;
				case 1:
					return secondFragment;
			}
			// Only positions 0 and 1 occur, since getCount returns 2.
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
