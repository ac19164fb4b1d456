/*
 * Shows the documents created for sending at a warehouse detected by a beacon. Like its receive
 * counterpart, it runs either standalone, with the warehouse ref in its arguments and an optional
 * loyalty-card wrapper, or as a tab of BeaconWareHouseTabHostFragment, using that class's static
 * mWareHouse. initData must run before inflation because the layout choice depends on
 * isNeedToShowCard. initUI then configures the recycler and adapter and sets up the toolbar. A
 * main-thread UpdateInternetDocumentsCountEvent re-runs the query by warehouse ref and rebinds the
 * list.
 */
package ua.selnezo.fragments.beacon;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import ua.selnezo.adapters.SendDocumentListAdapter;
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

public class BeaconWareHouseSendFragment extends NovaPoshtaFragment implements AddTtnAdapter.IAddTtnAdapterOnRemoveFromList, OnBackPressedListener {

	/**
	 * Read only from the arguments, so it is false whenever the fragment is built as a tab.
	 */
	private boolean isNeedToShowCard;
	/**
	 * Set when the warehouse comes from the tab host; it triggers tablet paddings and hides the
	 * list title.
	 */
	private boolean isTabHostMode;

	private final UserProfile mUserProfile = UserProfile.getInstance();

	private WareHouse mWareHouse;
	private SwipeMenuRecyclerView mDocsToSendListView;
	private SendDocumentListAdapter mSendDocsListAdapter;

	RealmResults mDocsToSend;

	/**
	 * Created with the instance and released in onDestroy.
	 */
	Realm mRealm = DBHelper.getRealmInstance();

	/**
	 * Adapter removal callbacks have no effect on this screen.
	 */
	@Override
	public void onRemoveDocNumber(int detailsDocNumberForRemove) {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		initData();

		// Inflate the layout for this fragment
		View fragmentRootView;

		// The card frame wraps the send layout only when the arguments ask for it and the profile
		// holds a loyalty card; otherwise the send layout is the root.
		if (!mUserProfile.isLoyaltyCardEmpty() && isNeedToShowCard) {
			fragmentRootView = inflater.inflate(R.layout.card_root_layout, container, false);
			View childFragment = inflater.inflate(R.layout.fragment_beacon_warehouse_send, null, false);
			ViewGroup parentIncludeLayout = (ViewGroup) fragmentRootView.findViewById(R.id.card_root_internal_frame);
			parentIncludeLayout.addView(childFragment, 0);
			NewDiscountCardView mDiscountCardView = (NewDiscountCardView) fragmentRootView.findViewById(R.id.discount_card_view_image);
			View stubView = fragmentRootView.findViewById(R.id.card_stub);
			mDiscountCardView.setCard(false, mUserProfile.loyaltyCardNumber, mUserProfile.fullName, mUserProfile.phoneNumber);
			mDiscountCardView.setStub(stubView);
			mDiscountCardView.setParentView(fragmentRootView);
		} else {
			fragmentRootView = inflater.inflate(R.layout.fragment_beacon_warehouse_send, container, false);
		}

		if (isTabHostMode)
			setTabletPaddings(fragmentRootView);

		// Must happen before the user can press back; onBackPressed undoes it.
		getParentActivity().setOnBackPressedListener(this);
		initUI(fragmentRootView);
		return fragmentRootView;
	}

	private void initData() {
		String wareHouseRef = null;
		Bundle bundle = getArguments();

		// A ref argument wins over the tab host's warehouse, and only this branch reads the card
		// flag.
		if (bundle != null && bundle.containsKey("beaconWareHouseRef")) {
			wareHouseRef = bundle.getString("beaconWareHouseRef");
			isNeedToShowCard = bundle.getBoolean("needToShowLoyaltyCard");
		} else if (BeaconWareHouseTabHostFragment.mWareHouse != null) {
			isTabHostMode = true;
			mWareHouse = BeaconWareHouseTabHostFragment.mWareHouse;
			wareHouseRef = mWareHouse.getRef();
		}

		// A missing ref sends the user back and leaves mWareHouse null, which makes initUI skip
		// all list setup.
		if (TextUtils.isEmpty(wareHouseRef)) {
			onBackPressed();
			return;
		}

		// In standalone mode the warehouse object is resolved from the ref through the helper.
		if (mWareHouse == null)
			mWareHouse = BeaconWarehouseHelper.getWareHouse(wareHouseRef);

		mDocsToSend = querySortedDocuments();
	}

	public RealmResults querySortedDocuments() {
		// Unlike the receive list, this query is keyed by the warehouse ref string, and it needs a
		// non-null mWareHouse.
		return BeaconWarehouseHelper.getSendRealmList(mWareHouse.getRef());
	}

	/**
	 * Инициализация UI элементов и слушков
	 */
	private void initUI(View view) {

		// With no warehouse resolved, the view stays inflated but no list or toolbar is
		// configured.
		if (mWareHouse == null)
			return;

		mDocsToSendListView = (SwipeMenuRecyclerView) view.findViewById(R.id.beacon_warehouse_send_list);
		// Fixed size and the default animator are set once, before the first adapter binding.
		mDocsToSendListView.setHasFixedSize(true);
		mDocsToSendListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
		mDocsToSendListView.setItemAnimator(new DefaultItemAnimator());
		mSendDocsListAdapter = new SendDocumentListAdapter(getParentActivity());

		// Needs mSendDocsListAdapter to be assigned above, or it returns without binding.
		updateAdapter();

		// Заголовок над списком ЭН
		View actionTitle = view.findViewById(R.id.send_delivery_document_list_title);
		actionTitle.setVisibility(isTabHostMode ? View.GONE : View.VISIBLE);

		initToolBar(view);
	}

	private void initToolBar(View rooView) {
		// Custom ToolBar
		NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.toolbar);

		// The decision uses the static tab-host field, not isTabHostMode, so the toolbar is hidden
		// whenever a tab host warehouse exists.
		if (BeaconWareHouseTabHostFragment.mWareHouse != null) {
			toolBar.setVisibility(View.GONE);
			return;
		}

		// Title
		boolean isUkrainianLocale = NovaPoshtaApp.isAppLocaleUa();
		String wareHouseTitle = ResHelper.getString(R.string.beacon_warehouse_detected_title, mWareHouse.getNumber());
		// The locale flag picks between the Ukrainian and Russian city descriptions for the
		// subtitle.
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
		// Clears the listener before navigating, so later back presses are not routed to a
		// fragment that is leaving.
		getParentActivity().setOnBackPressedListener(null);
		getParentActivity().navigateToPreviousScreen();
	}

	@Override
	public void onDestroy() {
		// Closes only the Realm this fragment opened at construction.
		super.onDestroy();
		DBHelper.closeRealmInstance(mRealm);
		mRealm = null;
	}

	private void updateAdapter() {
		// Protects both the lifecycle and the case where initUI returned before creating the
		// adapter.
		if (!isAlive() || mSendDocsListAdapter == null) {
			return;
		}
		mSendDocsListAdapter.setCreatedDocumentsRealmResults(mDocsToSend);
		// The adapter is reattached before notifying, so the recycler shows the latest results.
		mDocsToSendListView.setAdapter(mSendDocsListAdapter);
		mSendDocsListAdapter.notifyDataSetChanged();
	}

	/**
	 * Re-queries on every documents-count event, replacing the previous results object.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateInternetDocumentsCountEvent ev) {
		Log.i("UpdateBeaconRealmListEvent");
		mDocsToSend = querySortedDocuments();
		updateAdapter();
	}

}
