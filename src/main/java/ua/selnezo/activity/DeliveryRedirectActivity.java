/*
 * Shows the delivery redirection flow as two fixed tabs in a pager with swiping turned off: city
 * input first, then the second redirect step. onCreate sets the layout, sets the toolbar title
 * with a back action outside pop-up mode, then builds the pager. After recreation, previously
 * attached fragments are found by tag and reused rather than recreated.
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

import unnamed.CityInputFragment;
import unnamed.PopUpHelper;
import unnamed.RedirectSecondTabFragment;
import unnamed.ResourceUtils;

public class DeliveryRedirectActivity extends BaseActivity {
	private Bundle savedState;
	private CityInputFragment firstFragment;
	private RedirectSecondTabFragment secondFragment;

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
		((NPToolBar) findViewById(R.id.toolbar)).setTitleAndBack(this, ResourceUtils.getString(R.string.main_menu_delivery_redirection), !PopUpHelper.isPopUpMode());
	}

	private void setupPager(Bundle savedInstanceState) {
		CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.view_pager);
		if (savedInstanceState == null) {
			firstFragment = new CityInputFragment();
			secondFragment = new RedirectSecondTabFragment();
		} else {
			// Finds the fragment attached for position 0 under its pager tag, and falls back to a
			// new instance when it was not restored.
			firstFragment = (CityInputFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131363431:0");
			if (firstFragment == null) {
				firstFragment = new CityInputFragment();
			}
			secondFragment = (RedirectSecondTabFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131363431:1");
			if (secondFragment == null) {
				secondFragment = new RedirectSecondTabFragment();
			}
		}
		// Pops the top back stack entry, if any, before the adapter is set.
		getSupportFragmentManager().popBackStackImmediate();
		RedirectPagerAdapter pagerAdapter = new RedirectPagerAdapter(getSupportFragmentManager());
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
	 * Returns the two fragment fields by position. POSITION_NONE makes notifyDataSetChanged treat
	 * every page as removed and rebuild it.
	 */
	private class RedirectPagerAdapter extends FragmentPagerAdapter {

		public RedirectPagerAdapter(FragmentManager fm) {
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
			// Unreachable for valid positions, because getCount returns 2.
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
