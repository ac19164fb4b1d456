package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.beacon.BeaconWarehouseHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.VibratorHelper;
import ua.selnezo.view.np.NPToolBar;

/**
 * Greeting shown when an office beacon is detected (BeaconWareHouseGreetingActivity, whose
 * "beaconWareHouseRef" extra arrives as the argument). The office's number and city are in the
 * toolbar; when the user has parcels to send from or receive at that office, the button opens the
 * parcels screen. An unknown office leaves the screen at once. The visit is stored, so the
 * conference screens know the office was visited recently.
 */
public class BeaconWareHouseGreetingFragment extends BaseFragment implements BackPressHandler {

    private WareHouse wareHouse;
    private boolean haveSomethingToSend;
    private boolean haveSomethingToReceive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_beacon_warehouse_greeting, container, false);
        applyTabletPadding(rootView.findViewById(R.id.main_layout));
        getParentActivity2().setBackPressHandler(this);

        readWareHouse();
        final View goToActions = rootView.findViewById(R.id.btnBeaconWarehouseGoToActions);
        // With nothing to send or receive the button stays invisible but keeps its space.
        if (!haveSomethingToReceive && !haveSomethingToSend) {
            goToActions.setVisibility(View.INVISIBLE);
        } else {
            goToActions.setEnabled(true);
            goToActions.setOnClickListener(v -> onGoToActionsClick());
        }
        if (wareHouse != null) {
            setupToolbar(rootView.findViewById(R.id.toolBar));
        }
        VibratorHelper.vibrate();
        return rootView;
    }

    private void readWareHouse() {
        final Bundle args = getArguments();
        final String wareHouseRef = args != null ? args.getString("beaconWareHouseRef") : null;
        AppLogger.d("wareHouseRef: " + wareHouseRef);
        if (TextUtils.isEmpty(wareHouseRef)) {
            onBackPressed();
            return;
        }
        wareHouse = BeaconWarehouseHelper.getWareHouse(wareHouseRef);
        if (wareHouse == null) {
            onBackPressed();
            return;
        }
        haveSomethingToReceive = BeaconWarehouseHelper.hasSomethingToReceive(wareHouse);
        haveSomethingToSend = BeaconWarehouseHelper.hasSomethingToSend(wareHouseRef);
        SharedPrefsHelper.saveLastBeaconWareHouseRef(wareHouseRef);
        SharedPrefsHelper.saveLastBeaconWareHouseVisit(System.currentTimeMillis());
    }

    private void setupToolbar(NPToolBar toolBar) {
        toolBar.setBackButton(getParentActivity2());
        toolBar.setDoubleTitleText(ResourceStrings.getString(R.string.beacon_warehouse_detected_title, wareHouse.getNumber()),
                NovaPoshtaApp.isAppLocaleUa() ? wareHouse.getCityDescription() : wareHouse.getCityDescriptionRu());
        if (DeviceUtils.isTablet()) {
            toolBar.hideLeftButton();
        } else {
            toolBar.setLeftButton(v -> getParentActivity2().onBackPressed());
        }
    }

    /**
     * The parcels screen holds both lists: the tracked parcels to receive and the internet
     * documents to send. It is not opened while the user's documents are still syncing.
     */
    private void onGoToActionsClick() {
        if (DocumentUpdater.isUpdateRunning()) {
            ToastUtils.showToast(R.string.user_docs_sync_in_progress);
            return;
        }
        navigateToNextScreen(TrackDeliveryActivity.class, new DocumentListFragment());
    }

    @Override
    public void onBackPressed() {
        getParentActivity2().setBackPressHandler(null);
        navigateBack();
    }
}
