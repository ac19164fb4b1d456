/*
 * Hosts the screen shown when a beacon detects a warehouse. It loads that warehouse from Realm by
 * the ref in its arguments and keeps a detached copy in the static mWareHouse, which the receive
 * and send tab fragments read because they are added with no arguments. If the ref is empty or the
 * warehouse was visited recently, it clears the static warehouse and navigates back instead of
 * building the UI. On success it saves the ref and visit time to shared preferences. On tablets,
 * onDestroy removes any receive and send fragments left in the activity's fragment manager.
 */
package ua.selnezo.fragments.beacon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.OnBackPressedEvent;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.discount_card.NewDiscountCardView;
import ua.selnezo.view.np.NPTabStripForMapsView;
import ua.selnezo.view.np.NPToolBar;

public class BeaconWareHouseTabHostFragment extends NovaPoshtaFragment implements OnBackPressedListener, OnFinishListener {

	/**
	 * Localized strings resolved once when the class loads; the same values name the tab specs and
	 * are passed to the tab strip.
	 */
	static final String tab1Id = ResHelper.getString(R.string.beacon_warehouse_title_receive);
	static final String tab2Id = ResHelper.getString(R.string.beacon_warehouse_title_send);

	private final UserProfile mUserProfile = UserProfile.getInstance();

	private View fragmentRootView;
	private FragmentManager mFragmentManager;

	private FragmentTabHost mTabHost;
	private NPTabStripForMapsView mTabStripView;

	/**
	 * Static so state outlives this instance; initData overwrites the warehouse or sets it to null
	 * on each run.
	 */
	static boolean haveSomethingToReceive, haveSomethingToSend;
	static WareHouse mWareHouse;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A cached root view is returned as is, so inflation, tab setup and initData run only once
		// per instance.
		if (fragmentRootView != null)
			return fragmentRootView;

		// Inflate the layout for this fragment
		if (!mUserProfile.isLoyaltyCardEmpty()) {
			fragmentRootView = inflater.inflate(R.layout.card_root_layout, container, false);
			View childFragment = inflater.inflate(R.layout.fragment_beacon_warehouse_tab_host, null, false);
			ViewGroup parentIncludeLayout = (ViewGroup) fragmentRootView.findViewById(R.id.card_root_internal_frame);
			parentIncludeLayout.addView(childFragment, 0);
			NewDiscountCardView mDiscountCardView = (NewDiscountCardView) fragmentRootView.findViewById(R.id.discount_card_view_image);
			View stubView = fragmentRootView.findViewById(R.id.card_stub);
			mDiscountCardView.setCard(false, mUserProfile.loyaltyCardNumber, mUserProfile.fullName, mUserProfile.phoneNumber);
			mDiscountCardView.setStub(stubView);
			mDiscountCardView.setParentView(fragmentRootView);
		} else {
			fragmentRootView = inflater.inflate(R.layout.fragment_beacon_warehouse_tab_host, container, false);
		}

		getParentActivity().setOnBackPressedListener(this);

		// Tabs live in the child fragment manager, with content placed in the frame inside this
		// layout.
		mFragmentManager = getChildFragmentManager();
		mTabHost = (FragmentTabHost) fragmentRootView.findViewById(android.R.id.tabhost);
		mTabHost.setup(getContext(), mFragmentManager, R.id.beacon_package_track_content_frame);
		// Tabs get blank indicators and null arguments, so each child takes its tab-host branch
		// and reads the static warehouse in its own onCreateView.
		mTabHost.addTab(mTabHost.newTabSpec(tab1Id).setIndicator(""), BeaconWareHouseReceiveFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec(tab2Id).setIndicator(""), BeaconWareHouseSendFragment.class, null);

		// Runs after the tabs are added; the UI is built only if a warehouse was loaded.
		initData();
		if (mWareHouse != null)
			initUI(fragmentRootView);

		return fragmentRootView;
	}

	private void initData() {

		Bundle bundle = getArguments();
		// Requires arguments; getString returns null when the key is absent, which the emptiness
		// test below catches.
		String wareHouseRef = bundle.getString("beaconWareHouseRef");

		// Example: a non-empty ref that was not visited recently loads the warehouse; an empty ref
		// or a recent visit takes the else branch.
		if (!TextUtils.isEmpty(wareHouseRef) && !BeaconWarehouseHelper.isWareHouseVisitedRecently(wareHouseRef)) {
			haveSomethingToReceive = bundle.getBoolean("hasSomethingToReceive");
			haveSomethingToSend = bundle.getBoolean("hasSomethingToSend");

			Realm realm = DBHelper.getRealmInstance();
			WareHouse detectedWareHouse = realm.where(WareHouse.class).equalTo("ref", wareHouseRef).findFirst();
			// copyFromRealm gives an unmanaged object, so it stays usable after the Realm is
			// closed on the next line.
			mWareHouse = realm.copyFromRealm(detectedWareHouse);
			DBHelper.closeRealmInstance(realm);

			Log.i("getDigitNumber: " + mWareHouse.getNumber());

			// Records the ref and the current time after a successful load.
			SharedPrefsHelper.saveLastBeaconWareHouseRef(wareHouseRef);
			SharedPrefsHelper.saveLastBeaconWareHouseVisit(System.currentTimeMillis());

		} else {
			// Nulls the static field so tabs and toolbars never use a warehouse left over from an
			// earlier detection.
			mWareHouse = null;
			onBackPressed();
		}
	}

	/**
	 * Обрабатываем нажатие кнопки "Назад"
	 */
	@Override
	public void onBackPressed() {
		// The listener is removed before navigating, so this fragment no longer handles back
		// presses.
		getParentActivity().setOnBackPressedListener(null);
		getParentActivity().navigateToPreviousScreen();
	}

	/**
	 * Инициализация UI элементов, табов и слушков
	 */
	private void initUI(View view) {
		initToolBar(view);
		// Runs after the toolbar; it wires the tab strip to the host created in onCreateView.
		initNavigators(view);
	}

	private void initToolBar(View rooView) {
		// Custom ToolBar
		NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.toolbar);

		// Title
		boolean isUkrainianLocale = NovaPoshtaApp.isAppLocaleUa();
		String wareHouseTitle = ResHelper.getString(R.string.beacon_warehouse_detected_title, mWareHouse.getNumber());
		String cityName = isUkrainianLocale ? mWareHouse.getCityDescription() : mWareHouse.getCityDescriptionRu();
		toolBar.setBackButton(getParentActivity());
		toolBar.setDoubleTitleText(wareHouseTitle, cityName);

		// Back click
		toolBar.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getParentActivity().onBackPressed();
			}
		});
	}

	private void initNavigators(View view) {
		// Skips wiring the tab strip when the fragment is no longer alive.
		if (!isAlive())
			return;

		// Навигаторы-табы
		mTabStripView = (NPTabStripForMapsView) view.findViewById(R.id.send_delivery_tab_strip);
		mTabStripView.setTabStrip(mTabHost, getParentActivity(), tab1Id, tab2Id);
	}

	@Override
	public void onDestroy() {
		// On tablets, removes all receive and send fragments from the activity's fragment manager
		// in one transaction, committed allowing state loss because onDestroy can run after state
		// is saved; any exception is printed and ignored.
		if (NovaPoshtaApp.isTablet()) {
			FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
			List<Fragment> fragments = fragmentManager.getFragments();
			if (fragments != null) {
				try {
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					for (Fragment fragment : fragments) {
						if (fragment instanceof BeaconWareHouseReceiveFragment || fragment instanceof BeaconWareHouseSendFragment) {
							transaction.remove(fragment);
						}
					}
					transaction.commitAllowingStateLoss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onDestroy();
	}

	/**
	 * A posted OnBackPressedEvent triggers the same back navigation as the back key.
	 */
	@Subscribe
	public void onEvent(OnBackPressedEvent event) {
		onBackPressed();
	}

}
