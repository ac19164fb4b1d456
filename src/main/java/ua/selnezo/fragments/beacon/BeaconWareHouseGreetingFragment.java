/*
 * Greets the user when a beacon reports a warehouse. The warehouse ref comes from the
 * "beaconWareHouseRef" argument; the warehouse it names is looked up, and whether it has parcels
 * to send or receive decides if the actions button works and which screen it opens. Before that,
 * the shared static state of BeaconWareHouseTabHostFragment is reset. A found warehouse has its
 * ref and the visit time saved to shared preferences. An empty or unknown ref makes the fragment
 * navigate back at once.
 */
package ua.selnezo.fragments.beacon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.util.VibratorHelper;
import ua.selnezo.view.np.NPToolBar;

public class BeaconWareHouseGreetingFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    /**
     * Stays null when the ref is empty or unknown; initUI and initToolBar depend on that.
     */
    private WareHouse mWareHouse;
    /**
     * Both flags are set only in initData and stay false when no warehouse is found, which hides
     * the actions button.
     */
    private boolean haveSomethingToSend;
    private boolean haveSomethingToReceive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beacon_warehouse_greeting, container, false);
        setTabletPaddings(rootView.findViewById(R.id.main_layout));

        getParentActivity().setOnBackPressedListener(this);

        // initData must run before initUI, because the button's visibility and the toolbar depend
        // on the flags and warehouse it sets.
        initData();
        initUI(rootView);

        VibratorHelper.vibrate();

        return rootView;
    }

    private void initData() {
        // Clears static fields shared with the tab host screen, so values from an earlier
        // warehouse visit cannot leak into this one.
        BeaconWareHouseTabHostFragment.mWareHouse = null;
        BeaconWareHouseTabHostFragment.haveSomethingToSend = false;
        BeaconWareHouseTabHostFragment.haveSomethingToReceive = false;

        // getArguments must be non-null here. A missing key gives null, which TextUtils.isEmpty
        // treats the same as an empty ref.
        String wareHouseRef = getArguments().getString("beaconWareHouseRef");

        Log.i("initData data is: " + wareHouseRef);

        if (TextUtils.isEmpty(wareHouseRef)) {
            Log.i("No Beacon WareHouseRef -> onBackPressed()");
            onBackPressed();
        } else {
            mWareHouse = BeaconWarehouseHelper.getWareHouse(wareHouseRef);

            if (mWareHouse == null) {
                Log.i("No Beacon WareHouse by Ref -> onBackPressed()");
                onBackPressed();
            } else {
                // The receive check takes the loaded warehouse object, while the send check takes
                // only the ref string.
                haveSomethingToReceive = BeaconWarehouseHelper.hasSomethingToReceive(mWareHouse);
                haveSomethingToSend = BeaconWarehouseHelper.hasSomethingToSend(wareHouseRef);

                Log.i("wareHouseRecipient: " + wareHouseRef
                    + " haveSomethingToReceive: " + haveSomethingToReceive);

                // The ref and timestamp are saved only after the warehouse has been found, so an
                // unknown ref does not count as a visit.
                SharedPrefsHelper.saveLastBeaconWareHouseRef(wareHouseRef);
                SharedPrefsHelper.saveLastBeaconWareHouseVisit(System.currentTimeMillis());
            }
        }
    }

    private void initUI(View rootView) {
        View btnBeaconWarehouseGoToActions = rootView.findViewById(R.id.btnBeaconWarehouseGoToActions);

        // INVISIBLE rather than GONE keeps the button's space in the layout when there is nothing
        // to do.
        if (!haveSomethingToReceive && !haveSomethingToSend) {
            btnBeaconWarehouseGoToActions.setVisibility(View.INVISIBLE);
        } else {
            btnBeaconWarehouseGoToActions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGoToActionsClick();
                }
            });
            // The red background and enabled state are set only when there is something to act on.
            btnBeaconWarehouseGoToActions.setBackgroundColor(ResHelper.getColor(R.color.np_red));
            btnBeaconWarehouseGoToActions.setEnabled(true);
        }

        // the screen is already being left when no warehouse was found
        if (mWareHouse != null) {
            initToolBar(rootView);
        }
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar)rooView.findViewById(R.id.toolBar);

        boolean isUA = NovaPoshtaApp.isAppLocaleUa();
        // The warehouse number goes into the title format, and the second title line shows the
        // city name in the locale's language.
        String wareHouseTitle = ResHelper.getString(R.string.beacon_warehouse_detected_title, mWareHouse.getNumber());

        toolBar.setBackButton(getParentActivity());
        toolBar.setDoubleTitleText(wareHouseTitle,
            isUA ? mWareHouse.getCityDescription() : mWareHouse.getCityDescriptionRu());

        if (NovaPoshtaApp.isTablet()) {
            toolBar.hideLeftButton();
        } else {
            toolBar.setLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getParentActivity().onBackPressed();
                }
            });
        }
    }

    private void onGoToActionsClick() {
        // Navigation is blocked while the user documents sync runs, and a toast is shown instead.
        if (UserDocumentsHelper.isUpdateInProcess()) {
            NovaPoshtaApp.showToast(R.string.user_docs_sync_in_progress);
        } else {
            NovaPoshtaFragment fragment;

            // The same arguments bundle that was received is reused, so "beaconWareHouseRef" and
            // the flags added below travel on to the next screen.
            Bundle args = getArguments();

            // Both flags lead to the tab host. Receive only leads to the receive screen. Because
            // the button is clickable only when at least one flag is true, the last branch means
            // send only.
            if (haveSomethingToReceive && haveSomethingToSend) {
                fragment = new BeaconWareHouseTabHostFragment();
            } else if (haveSomethingToReceive) {
                fragment = new BeaconWareHouseReceiveFragment();

                args.putBoolean("hasSomethingToReceive", haveSomethingToReceive);
            } else {
                fragment = new BeaconWareHouseSendFragment();

                args.putBoolean("hasSomethingToSend", haveSomethingToSend);
            }

            args.putBoolean("needToShowLoyaltyCard", true);

            fragment.setArguments(args);

            // The greeting is replaced rather than stacked on.
            getParentActivity().replaceFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is cleared first so the activity stops sending back presses here once this
        // screen is left.
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }

    @Override
    public void trackToAnalytics() {
        // The event name is built from the Russian city description and the warehouse number, and
        // is filed under the "iBeacon" category.
        GoogleAnalyticsHelper.sendEvent(ResHelper.getString(R.string.ga_beacon_warehouse_detected,
            mWareHouse.getCityDescriptionRu(), mWareHouse.getNumber()),
            "iBeacon",
            GoogleAnalyticsHelper.getFragmentTransitionTrackName(this.getClass().getName()));
    }
}
