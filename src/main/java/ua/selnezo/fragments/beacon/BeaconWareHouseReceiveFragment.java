/*
 * Shows the documents waiting to be received at a warehouse detected by a beacon. It works either
 * as a standalone screen, taking the warehouse ref from its arguments with an optional
 * loyalty-card wrapper and its own toolbar, or as a tab inside BeaconWareHouseTabHostFragment,
 * reading that class's static mWareHouse. onCreateView calls initData first to resolve the
 * warehouse and query the Realm results, then inflates the layout, registers itself as the back
 * listener and builds the list and toolbar. An UpdateInternetDocumentsCountEvent delivered on the
 * main thread re-queries the results and rebinds the adapter.
 */
package ua.selnezo.fragments.beacon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.tubb.smrv.SwipeMenuRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.adapters.AddTtnAdapter;
import ua.selnezo.adapters.ReceiveDeliveryListAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.UpdateInternetDocumentsCountEvent;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.discount_card.NewDiscountCardView;
import ua.selnezo.view.np.NPToolBar;

public class BeaconWareHouseReceiveFragment extends NovaPoshtaFragment implements AddTtnAdapter.IAddTtnAdapterOnRemoveFromList, OnBackPressedListener {

	/**
	 * Set only from the arguments, so in tab-host mode it stays false and the card wrapper is
	 * never inflated.
	 */
	private boolean isNeedToShowCard;
	/**
	 * True only when there is no warehouse ref argument but the tab host holds a warehouse; it
	 * adds tablet paddings and hides the list title.
	 */
	private boolean isTabHostMode;

	private final UserProfile mUserProfile = UserProfile.getInstance();

	private WareHouse mWareHouse;
	private SwipeMenuRecyclerView mDocsToReceiveListView;
	ReceiveDeliveryListAdapter mReceiveDeliveryListAdapter;

	RealmResults mDocsToReceive;

	/**
	 * Opened when the fragment instance is constructed, and closed and nulled in onDestroy.
	 */
	Realm mRealm = DBHelper.getRealmInstance();

	/**
	 * Removal callbacks from the adapter are ignored; the list changes only by re-querying.
	 */
	@Override
	public void onRemoveDocNumber(int detailsDocNumberForRemove) {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		initData();

		// Inflate the layout for this fragment
		View fragmentRootView;

		// The receive layout is inflated without a parent and inserted as child 0 of the card
		// frame, so it sits inside the card layout instead of replacing it.
		if (!mUserProfile.isLoyaltyCardEmpty() && isNeedToShowCard) {
			fragmentRootView = inflater.inflate(R.layout.card_root_layout, container, false);
			View childFragment = inflater.inflate(R.layout.fragment_beacon_warehouse_receive, null, false);
			ViewGroup parentIncludeLayout = (ViewGroup) fragmentRootView.findViewById(R.id.card_root_internal_frame);
			parentIncludeLayout.addView(childFragment, 0);
			NewDiscountCardView mDiscountCardView = (NewDiscountCardView) fragmentRootView.findViewById(R.id.discount_card_view_image);
			View stubView = fragmentRootView.findViewById(R.id.card_stub);
			mDiscountCardView.setCard(false, mUserProfile.loyaltyCardNumber, mUserProfile.fullName, mUserProfile.phoneNumber);
			mDiscountCardView.setStub(stubView);
			mDiscountCardView.setParentView(fragmentRootView);
		} else {
			fragmentRootView = inflater.inflate(R.layout.fragment_beacon_warehouse_receive, container, false);
		}

		if (isTabHostMode)
			setTabletPaddings(fragmentRootView);

		// Registered before the UI is built; onBackPressed clears it again.
		getParentActivity().setOnBackPressedListener(this);
		initUI(fragmentRootView);
		return fragmentRootView;
	}

	private void initData() {
		String wareHouseRef = null;
		Bundle bundle = getArguments();

		// Arguments take precedence: with a ref argument present, the fragment runs standalone
		// even if the tab host also holds a warehouse.
		if (bundle != null && bundle.containsKey("beaconWareHouseRef")) {
			wareHouseRef = bundle.getString("beaconWareHouseRef");
			isNeedToShowCard = bundle.getBoolean("needToShowLoyaltyCard");
		} else if (BeaconWareHouseTabHostFragment.mWareHouse != null) {
			isTabHostMode = true;
			mWareHouse = BeaconWareHouseTabHostFragment.mWareHouse;
			wareHouseRef = mWareHouse.getRef();
		}

		// For a null or empty ref it navigates back and skips the query, so mWareHouse and
		// mDocsToReceive stay null and initUI returns early.
		if (TextUtils.isEmpty(wareHouseRef)) {
			onBackPressed();
			return;
		}

		// In tab-host mode the warehouse is already set; otherwise it is looked up by ref.
		if (mWareHouse == null)
			mWareHouse = BeaconWarehouseHelper.getWareHouse(wareHouseRef);

		mDocsToReceive = querySortedDocuments();
	}

	public RealmResults querySortedDocuments() {
		return BeaconWarehouseHelper.getReceiveRealmList(mWareHouse);
	}

	/**
	 * Инициализация UI элементов и слушков
	 */
	private void initUI(View view) {

		// Guards against initData having bailed out, or the lookup returning null.
		if (mWareHouse == null)
			return;

		mDocsToReceiveListView = (SwipeMenuRecyclerView) view.findViewById(R.id.beacon_warehouse_receive_list);
		mDocsToReceiveListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
		mReceiveDeliveryListAdapter = new ReceiveDeliveryListAdapter(getParentActivity(), this);

		// The adapter must be assigned first, because updateAdapter returns early while it is
		// null.
		updateAdapter();

		// Заголовок над списком ЭН
		View actionTitle = view.findViewById(R.id.send_delivery_ewn_list_title);
		actionTitle.setVisibility(isTabHostMode ? View.GONE : View.VISIBLE);

		initToolBar(view);
	}

	private void initToolBar(View rooView) {
		// Custom ToolBar
		NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.toolbar);

		// Tests the tab host's static field rather than isTabHostMode, so a standalone instance
		// also hides its toolbar while the tab host holds a warehouse.
		if (BeaconWareHouseTabHostFragment.mWareHouse != null) {
			toolBar.setVisibility(View.GONE);
			return;
		}

		// Title
		boolean isUkrainianLocale = NovaPoshtaApp.isAppLocaleUa();
		String wareHouseTitle = ResHelper.getString(R.string.beacon_warehouse_detected_title, mWareHouse.getNumber());
		// Uses the Ukrainian city description when the app locale is Ukrainian, and the Russian
		// one otherwise.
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

	/**
	 * Обрабатываем нажатие кнопки "Назад"
	 */
	@Override
	public void onBackPressed() {
		// Unregisters first, so the activity stops routing back presses to this fragment before it
		// navigates away.
		getParentActivity().setOnBackPressedListener(null);
		getParentActivity().navigateToPreviousScreen();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DBHelper.closeRealmInstance(mRealm);
		mRealm = null;
	}

	private void updateAdapter() {
		// Skips when the fragment is no longer alive or initUI never created the adapter, for
		// example when an event arrives after initData bailed out.
		if (!isAlive() || mReceiveDeliveryListAdapter == null) {
			return;
		}
		mReceiveDeliveryListAdapter.setDocumentsTrackingRealmResults(mDocsToReceive);
		// Sets the adapter again on every update and then notifies it, so the fresh results are
		// always shown.
		mDocsToReceiveListView.setAdapter(mReceiveDeliveryListAdapter);
		mReceiveDeliveryListAdapter.notifyDataSetChanged();
	}

	/**
	 * Each event replaces the results with a new query against the current mWareHouse.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateInternetDocumentsCountEvent ev) {
		Log.i("UpdateBeaconRealmListEvent");
		mDocsToReceive = querySortedDocuments();
		updateAdapter();
	}


}
