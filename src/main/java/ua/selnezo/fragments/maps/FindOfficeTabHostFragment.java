/*
 * Runs a two-tab office finder, with a map tab and a list tab, and acts as the shared data and
 * location hub that feeds both child fragments through EventBus. Warehouse records are loaded from
 * Realm into one full list and three type groups. Each accepted location rebuilds a distance map
 * of offices within 10 km, is saved to preferences and drives camera moves. A sliding panel of
 * type buttons and service checkboxes calls filterMarkers, which posts FilterMarkersEvent and
 * WareHousesDistanceUpdatedEvent. Dialogs cover missing signal, disabled GPS, no network and city
 * choice, and activity results return as OnActivityResultEvent, retried until the map has loaded.
 */
package ua.selnezo.fragments.maps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.feature.office.SearchOfficeActivity;
import ua.selnezo.activity.SupportCenterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WareHouseWrapper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WareHouseType;
import ua.selnezo.event.AllOfficeOpenedEvent;
import ua.selnezo.event.FilterMarkersEvent;
import ua.selnezo.event.MapLoadedEvent;
import ua.selnezo.event.MapLocationEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.OnBackPressedEvent;
import ua.selnezo.event.OnBackPressedForInfoWindow;
import ua.selnezo.event.OpenOfficeOnMapEvent;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.event.SendLatLngToMoveCameraEvent;
import ua.selnezo.event.UpdateWareHousesPromoEvent;
import ua.selnezo.event.WareHousesDistanceUpdatedEvent;
import ua.selnezo.event.WareHousesInitEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import unnamed.FeedbackFragment;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.location.LocationServiceHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GeocodeUtils;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.custom.FindOfficeActivityHelpLayout;
import ua.selnezo.view.np.NPMapOfficeInfo;
import ua.selnezo.view.np.NPTabStripForMapsView;
import ua.selnezo.view.np.NPToolBar;
import unnamed.CacheCleaner;

public class FindOfficeTabHostFragment extends NovaPoshtaFragment implements View.OnClickListener, SlidingUpPanelLayout.PanelSlideListener, OnBackPressedListener, OnFinishListener {
    public static final int PHONE_SELECTED_COLOR = ResHelper.getColor(2131624075);
    public static final int UNSELECTED_COLOR = ResHelper.getColor(2131623967);
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static final String tab1Id = ResHelper.getString(R.string.map_title);
    static final String tab2Id = ResHelper.getString(R.string.list_title);
    /**
     * Request code of the activity most recently started for a result, or 0 once its result has
     * been handled. Because it is static it outlives a single instance.
     * showAskingForEnableGPSDialog checks it for 601 so the enable-GPS prompt is not stacked over
     * an open city picker.
     */
    static int sLastActivityStartedForResultRequestCode;
    public static String mCustomPromoTitle;
    /**
     * Static so other classes can ask through isInfoWindowVisible(). onCreate resets it to false,
     * and after that only showInfoWindow and hideInfoWindow change it, which keeps it matched to
     * the visibility of the two info-window frames.
     */
    private static boolean isInfoWindowVisible;
    /**
     * Process-wide instance returned by getInstance. It starts as an unattached object, is
     * replaced by the framework-created instance in onCreate, and is nulled by clearInstance
     * during onDestroy, so a later getInstance call builds a fresh unattached one.
     */
    private static FindOfficeTabHostFragment mFindOfficeTabHostFragment = new FindOfficeTabHostFragment();
    /**
     * mWareHousesAll holds every warehouse with a location. The blue, red and green lists are
     * subsets filled by initWarehouses according to the type key, and filterMarkers picks one of
     * the four by mMarkersFilterType 0 to 3.
     */
    public final ArrayList<WareHouse> mWareHousesAll = new ArrayList<>();
    public final ArrayList<WareHouse> mWareHousesBlue = new ArrayList<>();
    public final ArrayList<WareHouse> mWareHousesRed = new ArrayList<>();
    public final ArrayList<WareHouse> mWareHousesGreen = new ArrayList<>();
    /**
     * Maps distance in metres, measured from the last accepted location, to each warehouse closer
     * than 10000 m. Because the distance is the key, two warehouses at exactly the same distance
     * share one entry, and the one later in mWareHousesAll wins.
     */
    public final HashMap<Double, WareHouse> nearestOfficesAll = new HashMap<>();
    /**
     * Holds the view ids of the service checkboxes that are currently checked. The filter methods
     * test membership by id, and its size is compared with mAdditionalFilterSize to tell whether
     * filterMarkers has work to do.
     */
    public final ArrayList<Integer> mAdditionalServicesFilter = new ArrayList<>();
    final Realm mRealm = DBHelper.getRealmInstance();
    private final float mSelectedOfficeAlpha = 1f;
    private final float mUnselectedOfficeAlpha = 0.6f;
    private final Context mAppContext = NovaPoshtaApp.getAppContext();
    /**
     * Counts down the three view-size callbacks (toolbar button, support-center view and tab
     * strip), each of which sets one pin point on the help overlay. The callback that brings it to
     * 0 marks the help as ready and shows it.
     */
    private final AtomicInteger showHelpCount = new AtomicInteger(3);
    private final Handler mHandler = new Handler();
    public LatLng mChoosenWareHouse;
    public boolean isReturnFromListOfOffices;
    public boolean isAskedForEnablingGPS;
    public boolean isGPSSettingsRequested;
    public boolean isFromTrackDeliveryActivity;
    public boolean isNoGPSChooseDialogIsShown;
    public FragmentTabHost mTabHost;
    /**
     * mMarkersFilterType is the office type last applied to the markers; mChosenFilterType below
     * is the type just tapped, and filterMarkers copies it here only when something changed.
     */
    public int mMarkersFilterType = 0;
    public LatLng mLastKnownLocation;
    public LatLng mNearestlocation;
    public boolean mIBeaconEnabled;
    public boolean mCustomPromoEnabled;
    public SlidingUpPanelLayout mSlidingUpPanelLayout;
    public int mHalfShapeViewHeight;
    public RealmResults wareHouseTypes;
    /**
     * True when the current location came from saved preferences or a chosen city rather than a
     * live fix. In that case onGotLocation clears mIsCameraMovedOnceToUserLocation, so a later
     * real fix may move the camera again.
     */
    boolean mIsLastKnownLocationFromSharedPrefsOrCity;
    FragmentManager mFragmentManager;
    FindOfficeMapFragment mMapFragment;
    MaterialDialog mGpsSignalDialog;
    /**
     * Set to -1 while a type tap is being handled, and left at -1 for an unknown view, which makes
     * filterMarkers skip. mAdditionalFilterSize is the service-filter count last applied; setting
     * it to -1 forces the next filterMarkers call to run.
     */
    int mChosenFilterType = 0;
    int mAdditionalFilterSize = 0;
    private FindOfficeActivityHelpLayout mFindOfficeActivityHelpLayout;
    private NPToolBar mToolBar;
    private NPTabStripForMapsView mTabStripView;
    private View callback;
    private View mIBeaconWrapper;
    private View mClickBlockingView;
    private View mResultTypeWrapper;
    private TextView mResultType;
    private View mOfficeTypeToggler;
    private Class mOnFinishReturnTo;
    private Bundle mOnFinishReturnExtras;
    private View mTypeTitle;
    private View mOfficesTypeSlide;
    private GestureDetector callbackDetector;
    private ImageView mResultTypeImg;
    private View fragmentRootView;
    /**
     * Counts deliveries of OnActivityResultEvent that arrived before the map fragment had loaded.
     * A non-zero value makes the next ready delivery go through one delayed replay that also
     * forces a marker refresh.
     */
    private int onActivityResultRerunCount;
    private int mHalfShapeViewWrapperOriginalRight;
    /**
     * -1 means Play Services availability has not been checked yet. checkPlayServices stores the
     * first result here and reuses it on every later resume.
     */
    private int mGooglePlayServicesConnectionResult = -1;
    private MaterialDialog mGetSignalFailureDialog;
    private MaterialDialog mAskingForEnableGPSDialog;
    private View mCocaColaPromoWrapper;
    private View mCustomPromoWrapper;
    private TextView mCustomPromo;
    private boolean isHelpReadyToShow;
    private boolean isMapLoaded;
    private boolean mIsCameraMovedOnceToUserLocation;

    private LatLng mMapLocation;
    private View view;
    private boolean isIBeaconCallToActionEnabled;
    private FrameLayout infoWindowContainer;
    private FrameLayout infoWindowArea;

    /**
     * Incremented by each setLocationByCity call and read by moveCameraToSelectedCity, which
     * retries after a closed-Realm failure only while this value is below 4.
     */
    private int mMethodCallCounter = 0;

    public FindOfficeTabHostFragment() {
    }

    /**
     * Returns the static instance, creating an unattached fragment when it has been cleared.
     * Callers that need views must be sure the returned instance has gone through onCreateView.
     */
    public static FindOfficeTabHostFragment getInstance() {
        return mFindOfficeTabHostFragment != null ? mFindOfficeTabHostFragment : (mFindOfficeTabHostFragment = new FindOfficeTabHostFragment());
    }

    /**
     * Drops the tab-host reference and the static instance, then asks CacheCleaner to clear. A
     * second call does nothing because the instance is already null.
     */
    public static void clearInstance() {
        if (mFindOfficeTabHostFragment != null) {
            mFindOfficeTabHostFragment.mTabHost = null;
            mFindOfficeTabHostFragment = null;
            CacheCleaner.clear();
        }
    }

    public static boolean isInfoWindowVisible() {
        return isInfoWindowVisible;
    }

    /**
     * Resets the map-loaded and info-window flags before the superclass runs. It then registers
     * this framework-created object as the static instance, so getInstance returns the live
     * fragment rather than the placeholder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isMapLoaded = false;
        isInfoWindowVisible = false;
        super.onCreate(savedInstanceState);
        mFindOfficeTabHostFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. Returning it early skips re-inflation, tab
        // setup and listener registration, so all of that runs once per fragment instance.
        if (fragmentRootView != null) {
            return fragmentRootView;
        }

        view = inflater.inflate(2130903143, container, false);
        setTabletPaddings(view.findViewById(R.id.content_wrapper));
        getParentActivity().setOnBackPressedListener(this);

        initWarehouses();

        Bundle args = getArguments();

        if (args != null && args.containsKey("onIBeaconCallToAction")) {
            isIBeaconCallToActionEnabled = args.getBoolean("onIBeaconCallToAction");
        }

        mFragmentManager = getChildFragmentManager();

        mTabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        mTabHost.setup(getContext(), mFragmentManager, R.id.find_office_fragment_container);

        mTabHost.addTab(mTabHost.newTabSpec(tab1Id).setIndicator(""), FindOfficeMapFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(tab2Id).setIndicator(""), FindOfficeListFragment.class, null);

        // The map fragment is looked up lazily as child fragment 0, the first tab added. Switching
        // back to the map sets mAdditionalFilterSize to -1, so the next filterMarkers call re-runs
        // even with unchanged filters, and asks the map to redraw. Opening the list only records
        // isReturnFromListOfOffices, which later stops onGotLocation from moving the camera to the
        // user.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (mMapFragment == null) {
                    mMapFragment = (FindOfficeMapFragment) mFragmentManager.getFragments().get(0);
                }
                if (tabId.equals(tab1Id)) {
                    mAdditionalFilterSize = -1;
                    mMapFragment.updateRenderer();
                }

                if (tabId.equals(tab2Id)) {
                    isReturnFromListOfOffices = true;
                }
            }
        });

        // True only when the arguments carry both warehouse coordinates. The same call also reads
        // the return class and extras that onBackPressed uses on tablets.
        isFromTrackDeliveryActivity = getResultFromTrackDeliveryFragment(getArguments());

        initUI(view);
        // mLastKnownLocation lives only as long as this instance, so on a first creation it is
        // null and the distance map is filled later by onGotLocation.
        if (mLastKnownLocation != null) {
            initNearestWarehouses(mLastKnownLocation);
        }

        fragmentRootView = view;
        return fragmentRootView;
    }

    /**
     * Marks the camera as already moved when any component asks to move it to the user's location,
     * so onGotLocation will not move it a second time.
     */
    @Subscribe
    public void onEvent(SendLatLngToMoveCameraEvent event) {
        Log.i("SendLatLngToMoveCameraEvent: " + event.point + " MoveTo: " + event.moveTo);
        if (event.moveTo != null) {
            if (event.moveTo.equals(SendLatLngToMoveCameraEvent.MoveTo.Location)) {
                mIsCameraMovedOnceToUserLocation = true;
            }
        }
    }

    /**
     * Central sink for every location source: the platform listener, the map, saved preferences
     * and city selection. It is synchronized because both listener callbacks and dialog code reach
     * it. A null location is ignored completely, leaving any pending no-signal timer and open
     * dialogs in place.
     */
    public synchronized void onGotLocation(LatLng location) {
        if (location != null) {
            // remove "no signal" dialog runnable
            mHandler.removeCallbacks(mShowGpsSignalFailureDialogRunnable);

            // The block runs whenever the point differs from the stored one, including the very
            // first fix, when mLastKnownLocation is null and equals(null) is false. The distance
            // map is rebuilt from the new point and broadcast after filtering by the checked
            // services, and only then is the point stored.
            if (!location.equals(mLastKnownLocation) || (mLastKnownLocation != null && SphericalUtil.computeDistanceBetween(mLastKnownLocation, location) > 100)) {

                if (mIsLastKnownLocationFromSharedPrefsOrCity) {
                    mIsCameraMovedOnceToUserLocation = false;
                }

                initNearestWarehouses(location);

                EventBus.getDefault().post(new WareHousesDistanceUpdatedEvent(filterNearestByAdditionalServices(nearestOfficesAll)));

                mLastKnownLocation = location;

                // The camera is moved to the user at most once, and only under all of these
                // conditions: the map has loaded, the screen was not opened to show a tracked
                // warehouse, the call-to-action argument was set, and the list tab has not been
                // visited. The flag is set before posting so a second fix does not post again.
                if (!isFromTrackDeliveryActivity && isMapLoaded && !mIsCameraMovedOnceToUserLocation && isIBeaconCallToActionEnabled && !isReturnFromListOfOffices) {
                    mIsCameraMovedOnceToUserLocation = true;
                    EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(location, SendLatLngToMoveCameraEvent.MoveTo.CurrentUserLocation, nearestOfficesAll));
                }

                // save last known location to SP
                SharedPrefsHelper.saveLastKnownLocation(location);

                // if connected to network, get user city using location
                if (NovaPoshtaApp.isNetworkAvailable()) {
                    GeocodeUtils.setUserCityUsingLocation(location.latitude, location.longitude);
                }

            }

            // Runs for every non-null location, even an unchanged one, and closes all four
            // location-related dialogs that may still be on screen.
            if (isAlive()) {
                if (mGpsSignalDialog != null && mGpsSignalDialog.isShowing()) mGpsSignalDialog.dismiss();
                if (mAskingForEnableGPSDialog != null && mAskingForEnableGPSDialog.isShowing()) mAskingForEnableGPSDialog.dismiss();
                if (mGetSignalFailureDialog != null && mGetSignalFailureDialog.isShowing()) mGetSignalFailureDialog.dismiss();
                if (mWarningDialogSetCity != null && mWarningDialogSetCity.isShowing()) mWarningDialogSetCity.dismiss();
            }

        }
    }


    /**
     * Tries sources in order. A known location is used at once. Otherwise, with location service
     * and permission, a wait dialog is shown and live updates are requested. Otherwise the saved
     * profile city is used. Failing all that, the user gets a no-support alert (a warning on
     * repeat) or a prompt to enable GPS.
     */
    public synchronized void determineLocation() {
        if (isAlive()) {
            LocationServiceHelper mLocationServiceHelper = LocationServiceHelper.getUpdatedInstance();

            LatLng lastKnownLatLng = getLastKnownLocation();

            if (lastKnownLatLng != null) {
                onGotLocation(lastKnownLatLng);
            } else if (mLocationServiceHelper.isServiceAvailable && NovaPoshtaApp.hasAnyLocationPermission()) {

                showWaitForGPSSignalDialog();

                // Removing the listener first keeps it from being registered twice when
                // determineLocation is called again from a dialog. Minimum time 0 and distance 0
                // ask for every update.
                LocationServiceHelper.removeListener(mLocationListener);
                LocationServiceHelper.requestLocationUpdates(mAppContext, 0, 0.0f, mLocationListener);

            } else {

                String cityRef = UserProfile.getInstance().cityRef;

                if (!TextUtils.isEmpty(cityRef)) {
                    setLocationByCity(cityRef, false);
                } else {
                    if (mLocationServiceHelper.hasNoSupport) {
                        if (!isNoGPSSupportAlertShown) {
                            showNoGPSSupportAlert();
                        } else {
                            showWarningGPSDialog();
                        }
                    } else {
                        showAskingForEnableGPSDialog();
                    }
                }

            }
        }
    }
    /**
     * Each platform fix counts as a live location, so the source flag is cleared before the fix is
     * passed to onGotLocation. The three provider callbacks do nothing.
     */
    final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mIsLastKnownLocationFromSharedPrefsOrCity = false;
                onGotLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }

        public void onStatusChanged(String s, int i, Bundle bundle) {}

        public void onProviderEnabled(String s) {}

        public void onProviderDisabled(String s) {}
    };

	/**
	 * get last known location
	 * order of retrieving - MAP location -> GPS last known location ->
	 * SP last known location
	 */
    private LatLng getLastKnownLocation() {
        // Also records in mIsLastKnownLocationFromSharedPrefsOrCity whether the result is only a
        // stored value. A map or platform location clears the flag and a preferences location sets
        // it. When all three are missing, the flag is left unchanged and null is returned.
        LatLng latLng;
        if (mMapLocation != null) {
            mIsLastKnownLocationFromSharedPrefsOrCity = false;
            latLng = mMapLocation;
        } else {
            Location location = LocationServiceHelper.getInstance().getLastKnownLocation();
            if (location != null) {
                mIsLastKnownLocationFromSharedPrefsOrCity = false;
                latLng = LocationServiceHelper.getLatLngFromLocation(location);
            } else {
                latLng = SharedPrefsHelper.getLastKnownLocation();

                if (latLng != null) {
                    mIsLastKnownLocationFromSharedPrefsOrCity = true;
                } else {
                    latLng = null;
                }
            }
        }
        return latLng;
    }

    /**
     * Shown only when the fragment is alive, the dialog is not already on screen and fine location
     * is granted; cancelling leaves the screen via onFinish. Once shown, a 7777 ms timer is armed.
     * onGotLocation removes that timer, so the failure dialog appears only if no location arrives
     * in that time.
     */
    public synchronized void showWaitForGPSSignalDialog() {
        if (isAlive() && (mGpsSignalDialog == null || !mGpsSignalDialog.isShowing()) && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mGpsSignalDialog = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).title(R.string.please_wait).content(R.string.app_trying_to_get_gps_signal).titleColorRes(2131623965).contentColorRes(2131623991).backgroundColorRes(2131624120).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onFinish();
                }
            }).build();
            if (isAlive()) {
                mGpsSignalDialog.show();

                // show the signal failure dialog after a delay unless a location arrives first
                mHandler.postDelayed(mShowGpsSignalFailureDialogRunnable, 7777);
            }
        }
    }

    /**
     * Fires when the wait times out. It closes the wait dialog and, if the fragment is still
     * alive, offers city choice or another try.
     */
    private final Runnable mShowGpsSignalFailureDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGpsSignalDialog != null) mGpsSignalDialog.dismiss();
            if (isAlive()) showGetSignalFailureDialog();
        }
    };

    /**
     * The second block is skipped while the city picker is open or permission is missing. The
     * positive button opens city choice. The negative button restarts determineLocation, which may
     * show the wait dialog and arm the timer again.
     */
    public synchronized void showGetSignalFailureDialog() {
        if (isAlive() || mGpsSignalDialog != null && mGpsSignalDialog.isShowing()) {
            mGpsSignalDialog.dismiss();
        }

        if (isAlive() && (mGetSignalFailureDialog == null || !mGetSignalFailureDialog.isShowing()) && !isNoGPSChooseDialogIsShown && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mGetSignalFailureDialog = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).title(R.string.warning).content(R.string.attempt_to_get_signal_failed).titleColorRes(2131623965).positiveColorRes(2131624075).negativeColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_keep_going).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onFinish();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    chooseUserCity();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    determineLocation();
                }
            }).build();
            if (isAlive()) {
                mGetSignalFailureDialog.show();
            }
        }
    }

    /**
     * Rebuilds nearestOfficesAll from scratch for the given point. Example: an office 2500.4 m
     * away is kept under key 2500.4, while one 12000 m away is dropped by the 10000 m limit. A
     * null point leaves the previous map untouched.
     */
    public void initNearestWarehouses(LatLng location) {
        if (location != null) {
            nearestOfficesAll.clear();
            for (WareHouse wh : mWareHousesAll) {
                if (wh != null) {
                    Double distance = SphericalUtil.computeDistanceBetween(location, wh.getLocation());
                    if (distance < 10000) {
                        nearestOfficesAll.put(distance, wh);
                    }
                }
            }
        }
    }

    /**
     * Refills the four warehouse lists from Realm, clearing them first so repeated calls do not
     * duplicate entries. Does nothing when the fragment is not alive.
     */
    public void initWarehouses() {
        if (isAlive()) {
            mWareHousesAll.clear();
            mWareHousesBlue.clear();
            mWareHousesRed.clear();
            mWareHousesGreen.clear();

            RealmResults<WareHouse> result = null;

            // A closed Realm throws IllegalStateException here. The failure is logged and result
            // stays null, so all four lists remain empty.
            try {
                wareHouseTypes = DBHelper.findAllOf(mRealm, WareHouseType.class);
                result = DBHelper.findWarehousesWithLocation(mRealm);
            } catch (IllegalStateException e) {
                Crashlytics.log("initWarehouses() Realm IllegalStateException: This Realm instance has already been closed, making it unusable. isAlive(): " + isAlive());
            }

            if (result != null && result.size() != 0) {
                mWareHousesAll.addAll(result);
                for (WareHouse wareHouse : mWareHousesAll) {
                    String wareHouseType = wareHouse.getTypeOfWarehouse();
                    // Sorts each warehouse into a colour group by its type key. A type key not
                    // listed here appears only in mWareHousesAll, so such an office is shown with
                    // the all-offices filter and hidden by the three type filters.
                    switch (wareHouseType) {
                        case "6f8c7162-4b72-4b0a-88e5-906948c6a92f":
                        case "841339c7-591a-42e2-8233-7a0a00f0ed6f":
                            mWareHousesBlue.add(wareHouse);
                            break;
                        case "9a68df70-0267-42a8-bb5c-37f427e36ee4":
                            mWareHousesRed.add(wareHouse);
                            break;
                        case "f9316480-5f2d-425d-bc2c-ac7cd29decf0":
                        case "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc":
                        case "cab18137-df1b-472d-8737-22dd1d18b51d":
                            mWareHousesGreen.add(wareHouse);
                            break;
                    }
                }
            }
        }
    }

    private MaterialDialog mNoGPSSupportAlert;
    private boolean isNoGPSSupportAlertShown;
    /**
     * isNoGPSSupportAlertShown is set before the dialog is built, so the alert appears at most
     * once per instance, and determineLocation shows showWarningGPSDialog on later attempts. Every
     * button except city choice, and cancelling, leaves through onFinish.
     */
    private synchronized void showNoGPSSupportAlert() {
        if (isAlive()) {
            if (!isNoGPSSupportAlertShown && (mNoGPSSupportAlert == null || !mNoGPSSupportAlert.isShowing()) && !isNoGPSChooseDialogIsShown && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                isNoGPSSupportAlertShown = true;

                mNoGPSSupportAlert = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).title(R.string.warning).content(R.string.no_gps_support_dialog_text).titleColorRes(2131623965).positiveColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_cancel_button).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onFinish();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        chooseUserCity();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        onFinish();
                    }
                }).build();
                if (isAlive()) {
                    mNoGPSSupportAlert.show();
                }
            }
        }
    }

    /**
     * Sets isAskedForEnablingGPS even when a previous dialog is still showing. Yes opens the
     * system location settings with request code 10 and records that settings were requested.
     */
    private synchronized void showAskingForEnableGPSDialog() {
        if (isAlive() && sLastActivityStartedForResultRequestCode != 601 && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            isAskedForEnablingGPS = true;
            if (mAskingForEnableGPSDialog == null || !mAskingForEnableGPSDialog.isShowing()) {
                mAskingForEnableGPSDialog = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).title(R.string.warning).content(R.string.enable_gps_dialog_text).titleColorRes(2131623965).positiveColorRes(2131624075).negativeColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_yes_button).negativeText(R.string.dialog_no_button).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onFinish();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        Intent GPSOptionsIntent = LocationServiceHelper.getGPSOptionsIntent();
                        sLastActivityStartedForResultRequestCode = 10;
                        startActivityForResult(GPSOptionsIntent, 10);
                        isGPSSettingsRequested = true;
                        Log.d("isGPSSettingsRequested = true");
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Falls back to the profile city, then to the city saved in preferences, and
                    // only when both are empty shows the still-disabled warning.
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        String cityRef = UserProfile.getInstance().cityRef;
                        if (!TextUtils.isEmpty(cityRef)) {
                            setLocationByCity(cityRef, false);
                        } else {
                            cityRef = SharedPrefsHelper.getSelectedAddressCity();
                            if (!TextUtils.isEmpty(cityRef)) {
                                setLocationByCity(cityRef, false);
                            } else {
                                showWarningGPSDialog();
                            }
                        }
                    }
                }).build();
                if (isAlive()) {
                    // Any exception from show() is reported to Crashlytics instead of propagating.
                    try {
                        mAskingForEnableGPSDialog.show();
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        }
    }

    private MaterialDialog mWarningGPSDialog;
    /**
     * Last-resort notice when no location can be obtained. Its only button opens city choice, and
     * cancelling leaves through onFinish.
     */
    synchronized void showWarningGPSDialog() {
        if (isAlive() && (mWarningGPSDialog == null || !mWarningGPSDialog.isShowing()) && !isNoGPSChooseDialogIsShown && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mWarningGPSDialog = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).title(R.string.warning).content(R.string.gps_still_disabled_dialog_text).titleColorRes(2131623965).positiveColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_ok_button).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onFinish();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    chooseUserCity();
                }
            }).build();
            if (isAlive()) {
                mWarningGPSDialog.show();
            }
        }
    }

    public void resetBackPressedListener() {
        getParentActivity().setOnBackPressedListener(this);
    }

    /**
     * Handles back in priority order: an open help overlay is dismissed and marked seen, an
     * expanded panel is collapsed, an open info window is hidden, and otherwise the screen is
     * left. The saved Selected_city preference is removed on every back press, whichever branch
     * runs.
     */
    @Override
    public void onBackPressed() {
        SharedPrefsHelper.remove("Selected_city");
        if (mFindOfficeActivityHelpLayout.getVisibility() == View.VISIBLE) {
            setGuideIsSeen();
        } else {
            NovaPoshtaActivity parentActivity = getParentActivity();
            if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !isInfoWindowVisible) {
                // tablet support only
                if (mOnFinishReturnTo != null) {
                    // On tablets with a return class from the arguments, a new instance of that
                    // class is created by reflection, given the saved extras and made the root
                    // fragment of MainTabletActivity. On phones with a return class, the back
                    // press does nothing further.
                    if (NovaPoshtaApp.isTablet()) {
                        try {
                            NovaPoshtaFragment fragment = (NovaPoshtaFragment) mOnFinishReturnTo.newInstance();
                            if (mOnFinishReturnExtras != null) {
                                fragment.setArguments(mOnFinishReturnExtras);
                            }
                            // always return to main activity as parent activity
                            ((MainTabletActivity) getParentActivity()).setRootFragment(fragment);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The listener is cleared for the duration of navigateToPreviousScreen and
                    // registered again afterwards, so this fragment keeps handling back presses if
                    // it stays on screen.
                    if (parentActivity != null) {
                        parentActivity.setOnBackPressedListener(null);
                        parentActivity.navigateToPreviousScreen();
                        parentActivity.setOnBackPressedListener(this);
                    }
                }
            } else if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if (isInfoWindowVisible) {
                hideInfoWindow();
            }
        }
    }

    /**
     * Handles results of activities this fragment started. Until the map fragment exists and has
     * loaded, the event is re-posted to this method every 777 ms and each attempt is counted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OnActivityResultEvent event) {
        if (mMapFragment != null && isMapLoaded) {
            // On the first ready delivery after such waiting, the count is reset and the event is
            // replayed once more after 333 ms on the UI thread. The replay sets
            // mAdditionalFilterSize to -1 and updates the renderer, so the markers are refreshed
            // once the map has caught up.
            if (onActivityResultRerunCount > 0) {
                onActivityResultRerunCount = 0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            getParentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdditionalFilterSize = -1;
                                    onEventMainThread(event);
                                    mMapFragment.updateRenderer();
                                }
                            });
                        }
                    }
                }, 333);
            } else {
                int requestCode = event.requestCode;
                int resultCode = event.resultCode;
                Intent data = event.intent;

                // The pending request code is cleared before dispatch, so a finished city picker
                // no longer blocks showAskingForEnableGPSDialog.
                sLastActivityStartedForResultRequestCode = 0;
                switch (requestCode) {
                    // City picker result. OK moves to the chosen city, or only checks it when the
                    // extra says not to move the camera, and closes any info window; data must be
                    // non-null here. Cancelling while no location exists yet shows the
                    // set-default-city warning.
                    case 601:
                        if (resultCode == Activity.RESULT_OK) {
                            String cityRef = data.getExtras().getString("Selected_city");
                            boolean isNoNeedToMoveCamera = data.getExtras().getBoolean("is_no_need_to_move_camera");
                            setLocationByCity(cityRef, isNoNeedToMoveCamera);
                            if (isInfoWindowVisible) {
                                hideInfoWindow();
                            }
                        } else {
                            if (mLastKnownLocation == null) showWarningDialogSetCity();
                        }
                        break;
                    // Search screen result. The action extra picks the camera move to a city
                    // (9810) or to a warehouse (9811); any other or missing action does nothing.
                    case 981:
                        if (data != null && data.hasExtra("onActivityEndActionKey")) {
                            int action = data.getIntExtra("onActivityEndActionKey", -1);
                            switch (action) {
                                case 9810:
                                    moveCameraToSelectedCity(data);
                                    break;
                                case 9811:
                                    moveCameraToSelectedWarehouse(data);
                                    break;
                            }
                        }
                        break;

                    // These two request codes route straight to the city and warehouse camera
                    // moves, without an action extra.
                    case 567875674:
                        moveCameraToSelectedCity(data);
                        break;

                    case 668965576:
                        moveCameraToSelectedWarehouse(data);
                        break;
                }
            }
        } else {
            // Not ready yet: the attempt is counted, the map fragment is looked up again if the
            // tab host exists, and the same event is retried after 777 ms. Retries stop only once
            // the map reports it has loaded.
            ++onActivityResultRerunCount;
            if (mFragmentManager != null && mTabHost != null)
                mMapFragment = (FindOfficeMapFragment) mFragmentManager.getFragments().get(0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEventMainThread(event);
                }
            }, 777);
        }
    }

    /**
     * Switches the tab strip to the map, closes any info window and moves the camera to warehouse
     * number 1 of the city ref carried in the Selected_city extra.
     */
    private void moveCameraToSelectedCity(Intent data) {
        mTabStripView.setLeftItem();
        if (isInfoWindowVisible) {
            hideInfoWindow();
        }
        String searchCityRef = data.getStringExtra("Selected_city");
        moveCameraToSelectedCity(searchCityRef);
    }

    /**
     * Sets the map fragment's shared zoom to 18 before the move is requested, then posts the move
     * 100 ms later through the tab host's message queue.
     */
    private void moveCameraToSelectedWarehouse(Intent data) {
        mTabStripView.setLeftItem();
        if (isInfoWindowVisible) {
            hideInfoWindow();
        }
        final LatLng point = data.getExtras().getParcelable("selected_office");
        FindOfficeMapFragment.mUserZoom = 18f;
        mTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(point));
            }
        }, 100);
    }

    /**
     * Picks the city's representative point: its warehouses sorted by number ascending, taking the
     * first whose latitude and longitude are both above 0. With isNoNeedToUpdate true only the
     * checks run, with no change to profile, location or camera. A city with no warehouses, or
     * none with usable coordinates, shows a toast and reopens the city picker.
     */
    private void setLocationByCity(String cityRef, boolean isNoNeedToUpdate) {
        if (isAlive()) {
            mMethodCallCounter++;
            RealmResults<WareHouse> wareHouseRealmResults = mRealm.where(WareHouse.class).equalTo("cityRef", cityRef).findAll();
            if (!wareHouseRealmResults.isEmpty()) { // city have warehouses
                wareHouseRealmResults = wareHouseRealmResults.sort("number"); // sort by warehouse number ASC, so wh1 will be the first

                // find the first warehouse with positive latitude and longitude
                double latitude = 0;
                double longitude = 0;

                int wareHouseCount = wareHouseRealmResults.size();

                // Example: warehouses numbered 1, 2 and 3 with coordinates (0,0), (50.4,30.5) and
                // (50.5,30.6) stop at number 2. If none qualifies, the loop ends holding the last
                // warehouse's values, which the check below then rejects.
                for (int i = 0; i < wareHouseCount; i++) {
                    WareHouse wareHouse = wareHouseRealmResults.get(i);
                    // break at first found warehouse with lat/lng
                    latitude = wareHouse.getLatitude();
                    longitude = wareHouse.getLongitude();
                    if (latitude > 0 && longitude > 0) break;
                }

                if (latitude > 0 && longitude > 0) {
                    // The city point is sent into onGotLocation only when no location is known
                    // yet, and it is flagged as city-based. A camera move to the city is posted in
                    // either case.
                    if (!isNoNeedToUpdate) {
                        UserProfile.getInstance().setCityRef(cityRef);
                        LatLng location = new LatLng(latitude, longitude);
                        if (mLastKnownLocation == null) {
                            mIsLastKnownLocationFromSharedPrefsOrCity = true; // location comes from the city
                            onGotLocation(location);
                        }
                        EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(location));
                    }
                } else {
                    NovaPoshtaApp.showToast(R.string.toast_no_warehose_with_lat_lng_in_city);
                    chooseUserCity();
                }
            } else {
                NovaPoshtaApp.showToast(R.string.toast_no_warehose_in_city);
                chooseUserCity();
            }
        }
    }

    /**
     * Scans the in-memory list for the city's warehouse number 1 and posts a camera move to it,
     * skipping a number 1 that has a zero coordinate. No match posts nothing. Reading a warehouse
     * from a closed Realm throws IllegalStateException, handled below.
     */
    private void moveCameraToSelectedCity(String cityRef) {
        try {
            for (int i = 0; i < mWareHousesAll.size(); i++) {
                WareHouse wareHouse = mWareHousesAll.get(i);
                if (wareHouse.getCityRef().equals(cityRef) && wareHouse.getNumber() == 1) {

                    double latitude = wareHouse.getLatitude();
                    double longitude = wareHouse.getLongitude();

                    if (latitude != 0 && longitude != 0) {
                        EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(wareHouse.getLocation()));
                        break;
                    }
                }
            }
        } catch (IllegalStateException e) { // Realm instance may already be closed
            Crashlytics.log("moveCameraToSelectedCity(): IllegalStateException: Realm instance has already been closed, making it unusable. isAlive(): " + isAlive());

            // While the fragment is alive and the counter allows it, the lists are reloaded and
            // the move is tried again; otherwise the screen closes through onFinish.
            if (isAlive()) {
                if (mMethodCallCounter < 4) {
                    initWarehouses();
                    moveCameraToSelectedCity(cityRef);
                } else {
                    onFinish();
                }
            }
        }
    }

    private MaterialDialog mWarningDialogSetCity;
    /**
     * Shown when the city picker was cancelled before any location existed. The positive button
     * reopens the picker; the negative one stores the fixed city from setKievCityAsCurrent.
     */
    private synchronized void showWarningDialogSetCity() {
        if (isAlive() && (mWarningDialogSetCity == null || !mWarningDialogSetCity.isShowing()) && !isNoGPSChooseDialogIsShown && ifPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mWarningDialogSetCity = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).content(R.string.this_action_will_set_default_city).titleColorRes(2131623965).positiveColorRes(2131624075).negativeColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_ok_button).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onFinish();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    chooseUserCity();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    setKievCityAsCurrent();
                }
            }).build();
            if (isAlive()) {
                mWarningDialogSetCity.show();
            }
        }
    }

    /**
     * Stores the location and profile city ref of a fixed warehouse looked up by ref. If reading
     * the location fails, the screen finishes but the city ref is still set. A missing record is
     * reported and shown as an internal database error toast. The method does not call
     * onGotLocation, so the map is not moved here.
     */
    private void setKievCityAsCurrent() {
        if (isAlive()) {
            WareHouse wareHouse = (WareHouse) DBHelper.findObject(mRealm, WareHouse.class, "ref", "1ec09d88-e1c2-11e3-8c4a-0050568002cf");
            if (wareHouse != null) {
                try {
                    LatLng latLng = wareHouse.getLocation();
                    SharedPrefsHelper.saveLastKnownLocation(latLng);
                } catch (IllegalStateException e) {
                    Crashlytics.logException(e);
                    onFinish();
                }
                UserProfile.getInstance().setCityRef("1ec09d88-e1c2-11e3-8c4a-0050568002cf");
            } else {
                Crashlytics.logException(new Exception(ResHelper.getString(R.string.internal_db_error)));
                if (isAlive()) {
                    Toast.makeText(mAppContext, R.string.internal_db_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The toolbar and initNavigators must run before initBottomStrip, which reads the toolbar
     * height for its margins and measures the tab strip.
     */
    private void initUI(View view) {
        mFindOfficeActivityHelpLayout = (FindOfficeActivityHelpLayout) view.findViewById(R.id.find_office_activity_help_layout);
        mFindOfficeActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGuideIsSeen();
            }
        });

        initToolBar();
        initNavigators();
        initSlideOfficesTypeItems();
        initBottomStrip();
        initInfoWindow(view);
    }

    /**
     * The back arrow is shown on phones, and on tablets only when a return class was passed.
     * getResultFromTrackDeliveryFragment runs before initUI, so mOnFinishReturnTo is already set
     * here.
     */
    private void initToolBar() {
        mToolBar = (NPToolBar) view.findViewById(R.id.toolbar);

        mToolBar.setTitleResAndBack(getParentActivity(), R.string.name_activity_find_office, !NovaPoshtaApp.isTablet() || mOnFinishReturnTo != null);

        if (mOnFinishReturnTo != null && NovaPoshtaApp.isTablet())
            mToolBar.titleText.setGravity(Gravity.CENTER);

        // Collapses the panel, opens office search for a result with request code 981 and passes
        // the current marker filter type, then switches to the map tab. Tablets use the pop-up
        // activity instead.
        mToolBar.setRightButtonIcon(2130837606, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlive()) {
                    if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }

                    Intent intent;
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.SEARCH_OFFICE_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), SearchOfficeActivity.class);
                    }

                    intent.putExtra("mFilterType", mMarkersFilterType);
                    sLastActivityStartedForResultRequestCode = 981;
                    startActivityForResult(intent, 981);

                    mTabHost.setCurrentTab(0);
                    mTabStripView.setLeftItem();
                }
            }
        });

        // Until the help has been seen, the search button's centre becomes one of the help
        // overlay's three pin points once the toolbar has a size. The status bar height is added
        // as a vertical offset.
        if (isAlive() && !SharedPrefsHelper.getFindOfficeActivityHelp()) {
            ViewSizeHelper.requestViewSize(mToolBar, new ViewSizeHelper.IViewSize() {
                @Override
                public void onGotViewSize(int h, int w) {
                    mFindOfficeActivityHelpLayout.setSearcOfficePinPoint(NovaPoshtaApp.getViewCenter(mToolBar.rightButton, 0, getParentActivity().STATUS_BAR_HEIGHT));
                    if (showHelpCount.decrementAndGet() == 0) {
                        isHelpReadyToShow = true;
                        showHelpLayout();
                    }
                }
            });
        }
    }

    /**
     * Each resume with network and Play Services either starts detection, when there is no
     * location yet and the wait dialog is not showing, or resumes live updates at 1000 ms and 500
     * m. The promo flags are refreshed as well. Without network the no-connection dialog is shown
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NovaPoshtaApp.isNetworkAvailable()) {
            if (checkPlayServices()) {
                if (mLastKnownLocation == null) {
                    if (!(mGpsSignalDialog != null && mGpsSignalDialog.isShowing())) determineLocation();
                } else {
                    LocationServiceHelper.requestLocationUpdates(getContext(), 1000, 500f, mLocationListener);
                }
                getAndUpdatePromoEvent();
            }
        } else {
            showNoInternetConnection();
        }
    }


    private MaterialDialog mNoInternetConnection;
    /**
     * Keep going re-checks the network and either restarts location detection or shows this dialog
     * again. Cancel and dismiss leave through onFinish.
     */
    public void showNoInternetConnection() {
        if (isAlive() && (mNoInternetConnection == null || !mNoInternetConnection.isShowing())) {
            mNoInternetConnection = new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false).content(R.string.no_network).titleColorRes(2131623965).positiveColorRes(2131624075).negativeColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.dialog_keep_going).negativeText(R.string.dialog_cancel_button).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onFinish();
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    if (NovaPoshtaApp.isNetworkAvailable()) {
                        determineLocation();
                    } else {
                        showNoInternetConnection();
                    }
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    onFinish();
                }
            }).build();
            if (isAlive()) {
                mNoInternetConnection.show();
            }
        }
    }

    /**
     * Checks that Google Play Services are available on the device. If they are not, shows a dialog
     * for a recoverable error or a toast otherwise.
     *
     * @return true if Google Play Services is available on the device, false otherwise.
     */
    private boolean checkPlayServices() {
        // Returns false when the fragment is not alive. The recoverable-error dialog's buttons
        // only close it, and the method still returns false.
        if (isAlive()) {
            if (mGooglePlayServicesConnectionResult == -1) {
                mGooglePlayServicesConnectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getParentActivity());
            }

            if (mGooglePlayServicesConnectionResult != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtil.isUserRecoverableError(mGooglePlayServicesConnectionResult)) {
                    if (isAlive() && isAlive()) {
                        new MaterialDialog.Builder(getParentActivity()).cancelable(true).canceledOnTouchOutside(false)

                                .title(R.string.common_google_play_services_unsupported_title_np).content(R.string.common_google_play_services_install_text_phone_np).titleColorRes(2131623965).positiveColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).positiveText(R.string.ok_button).cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {

                            }
                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                            }
                        }).build().show();
                    }
                } else {
                    NovaPoshtaApp.showToast(getString(R.string.google_maps_is_not_supported));
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Binds the tab strip to the tab host with the map and list titles; initBottomStrip later
     * measures this strip for a help pin point.
     */
    private void initNavigators() {
        if (isAlive()) {
            mTabStripView = (NPTabStripForMapsView) view.findViewById(R.id.find_office_tab_strip_view);
            mTabStripView.setTabStrip(mTabHost, getParentActivity(), getString(R.string.map_title), getString(R.string.list_title));
        }
    }

    /**
     * Wires the bottom strip and the office-type slide panel, and registers two of the three help
     * pin-point measurements. The type title starts one toolbar height down, matching a slide
     * offset of 0 in onPanelSlide.
     */
    private void initBottomStrip() {
        callback = view.findViewById(R.id.callback);

        mResultTypeWrapper = view.findViewById(R.id.result_type_wrapper);
        mResultType = (TextView) view.findViewById(R.id.result_type_title_string);
        mResultTypeImg = (ImageView) view.findViewById(R.id.result_type_img);

        mTypeTitle = view.findViewById(R.id.type_title);
        mOfficesTypeSlide = view.findViewById(R.id.offices_type_slide);

        callbackDetector = new GestureDetector(mAppContext, new GestureTap());
        setCallbackTouch();

        mClickBlockingView = view.findViewById(R.id.click_blocking_view);
        mOfficeTypeToggler = view.findViewById(R.id.offices_type_toggler);
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) view.findViewById(R.id.find_office_slide_layout);

        ((ViewGroup.MarginLayoutParams) mTypeTitle.getLayoutParams()).topMargin = (int) (mToolBar.getToolBarHeight());
        mTypeTitle.requestLayout();

        // On tablets the support view takes 0.3 of the row weight, and the toggler and slide
        // wrapper are centred in the remaining 70 percent. Example: a container of 1000 px and a
        // menu width of 400 px give leftMargin (700 - 400) / 2 = 150. The toggler becomes the
        // panel's drag handle.
        if (NovaPoshtaApp.isTablet()) {
            int slideMenuWidth = (int) ResHelper.getDimension(2131296537);
            ((LinearLayout.LayoutParams) callback.getLayoutParams()).weight = 0.3f; // only 0.3 part of width!
            int leftMargin = (int) ((SharedPrefsHelper.getTabletContainerWidth() * 0.7f - slideMenuWidth) / 2f);

            ViewGroup.MarginLayoutParams paramsHalfShapeViewWrapper = (ViewGroup.MarginLayoutParams) mOfficeTypeToggler.getLayoutParams();
            paramsHalfShapeViewWrapper.width = slideMenuWidth;
            paramsHalfShapeViewWrapper.leftMargin = leftMargin;
            mOfficeTypeToggler.setLayoutParams(paramsHalfShapeViewWrapper);

            View officeSlideWrapper = view.findViewById(R.id.office_slide_wrapper);
            ViewGroup.MarginLayoutParams paramsOfficeSlideWrapper = (ViewGroup.MarginLayoutParams) officeSlideWrapper.getLayoutParams();
            paramsOfficeSlideWrapper.width = slideMenuWidth;
            paramsOfficeSlideWrapper.leftMargin = leftMargin;
            officeSlideWrapper.setLayoutParams(paramsOfficeSlideWrapper);

            mSlidingUpPanelLayout.setDragView(mOfficeTypeToggler);
        } else {
            // On phones the toggler spans the full display width but is pulled left by 30 percent
            // of it. Panel dragging is turned off, so the panel opens only by tap through
            // OpenTogglerAnimation. Example: a width of 1080 gives an offset of 324 px.
            mHalfShapeViewWrapperOriginalRight = (int) (DeviceInfo.displayWidth * 0.3f);
            ViewGroup.MarginLayoutParams paramsOfficesTypeSlide = (ViewGroup.MarginLayoutParams) mOfficeTypeToggler.getLayoutParams();
            paramsOfficesTypeSlide.width = DeviceInfo.displayWidth;
            mOfficeTypeToggler.setLayoutParams(paramsOfficesTypeSlide);
            requestSlideMenu(mHalfShapeViewWrapperOriginalRight);
            mSlidingUpPanelLayout.setTouchEnabled(false);
        }

        mOfficeTypeToggler.setOnClickListener(this);
        mSlidingUpPanelLayout.setPanelSlideListener(this);
        mClickBlockingView.setOnClickListener(this);

        // Stores the measured height as mHalfShapeViewHeight and places the filter pin point. On
        // phones that point sits at x = width / 4 and y = display height minus 4/3 of that height
        // plus the status bar. Example: 1920 height, 120 view and 60 status bar give y = 1920 -
        // 120 - 40 + 60 = 1820.
        final View callCenter = view.findViewById(R.id.show_support_center);
        ViewSizeHelper.requestViewSize(callCenter, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int h, int w) {
                if (isAlive()) {
                    mHalfShapeViewHeight = h;
                    if (NovaPoshtaApp.isTablet()) {
                        mFindOfficeActivityHelpLayout.setFilterPinPoint(NovaPoshtaApp.getViewCenter(callCenter, (int) -(w * 0.6 / 2), mHalfShapeViewHeight + getParentActivity().STATUS_BAR_HEIGHT));
                    } else {
                        mFindOfficeActivityHelpLayout.setFilterPinPoint(new Point(DeviceInfo.displayWidth / 4, DeviceInfo.displayHeight - mHalfShapeViewHeight - mHalfShapeViewHeight / 3 + getParentActivity().STATUS_BAR_HEIGHT));
                    }

                    if (showHelpCount.decrementAndGet() == 0) {
                        isHelpReadyToShow = true;
                        showHelpLayout();
                    }
                }
            }
        });

        // Places the office-list pin point relative to the tab strip's centre. On tablets both
        // offsets grow: the horizontal one to three times the base padding and the vertical one by
        // one extra padding.
        ViewSizeHelper.requestViewSize(mTabStripView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int h, int w) {
                if (isAlive()) {
                    int padding = ResHelper.getDimensPx(2131296278);
                    int h0 = NovaPoshtaApp.isTablet() ? padding : 0;
                    int paddingH = h0 + ResHelper.getDimensPx(2131296291);

                    padding = NovaPoshtaApp.isTablet() ? padding * 3 : padding;

                    mFindOfficeActivityHelpLayout.setOfficeListPinPoint(NovaPoshtaApp.getViewCenter(mTabStripView, padding, getParentActivity().STATUS_BAR_HEIGHT + paddingH));
                    if (showHelpCount.decrementAndGet() == 0) {
                        isHelpReadyToShow = true;
                        showHelpLayout();
                    }
                }
            }
        });
    }

    /**
     * Touches on the collapsed slide area are forwarded to the callback view and to the gesture
     * detector, which opens support on a confirmed single tap. Returning true consumes every
     * touch. The listener is removed on expand and attached again on each collapse.
     */
    private void setCallbackTouch() {
        mOfficesTypeSlide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callback.dispatchTouchEvent(event);
                callbackDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps within 250 ms of the last recorded click are dropped; the time is shared across
        // screens through MainActivity.lastTimeClick. Example: taps at 1000 ms and 1200 ms ignore
        // the second.
        if (SystemClock.elapsedRealtime() - MainActivity.lastTimeClick < 250) return;
        MainActivity.lastTimeClick = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.click_blocking_view:
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            // On phones, opening runs OpenTogglerAnimation, which expands the panel when it ends,
            // while tablets expand directly. Closing is a direct collapse on both.
            case R.id.offices_type_toggler:
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    if (NovaPoshtaApp.isTablet()) {
                        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    } else {
                        mOfficesTypeSlide.startAnimation(new OpenTogglerAnimation(mHalfShapeViewWrapperOriginalRight, DeviceInfo.displayWidth, 0, 0));
                    }
                }
                break;
        }
    }

    /**
     * Slides the result-type row up and the type title toward the top in step with the panel.
     * Example: with a 56 px toolbar, offset 0.5 gives margins -28 and 28, and offset 1 gives -56
     * and 0.
     */
    @Override
    public void onPanelSlide(View view, float slideOffset) {
        ((ViewGroup.MarginLayoutParams) mResultTypeWrapper.getLayoutParams()).topMargin = (int) -(mToolBar.getToolBarHeight() * slideOffset);
        mResultTypeWrapper.requestLayout();

        ((ViewGroup.MarginLayoutParams) mTypeTitle.getLayoutParams()).topMargin = (int) (mToolBar.getToolBarHeight()) - (int) (mToolBar.getToolBarHeight() * slideOffset);
        mTypeTitle.requestLayout();
    }

    /**
     * On phones, collapsing plays CloseTogglerAnimation, which moves the toggler back to its 30
     * percent offset and re-enables it at the end.
     */
    @Override
    public void onPanelCollapsed(View view) {
        mClickBlockingView.setVisibility(View.GONE);
        setCallbackTouch();
        if (!NovaPoshtaApp.isTablet()) {
            mOfficeTypeToggler.startAnimation(new CloseTogglerAnimation(mHalfShapeViewWrapperOriginalRight, DeviceInfo.displayWidth, 0, 0));
        }
    }

    /**
     * The blocking view catches taps outside the panel so they collapse it. The toggler is
     * re-enabled here because OpenTogglerAnimation disabled it.
     */
    @Override
    public void onPanelExpanded(View view) {
        mClickBlockingView.setVisibility(View.VISIBLE);
        mOfficesTypeSlide.setOnTouchListener(null);
        mOfficeTypeToggler.setEnabled(true);
    }

    /**
     * Stops location updates while paused; onResume requests them again.
     */
    @Override
    public void onPause() {
        LocationServiceHelper.removeListener(mLocationListener);
        super.onPause();
    }

    @Override
    public void onPanelAnchored(View view) {
    }

    @Override
    public void onPanelHidden(View view) {
    }

    /**
     * Starts the city picker with request code 601, with extras asking for a city list, a saved
     * selection and no back-out. isNoGPSChooseDialogIsShown is set, and nothing in this class
     * clears it. From then on it suppresses the failure, no-support, warning and set-city dialogs.
     */
    public void chooseUserCity() {
        if (isAlive()) {
            Intent intent;
            if (NovaPoshtaApp.isTablet()) {
                intent = new Intent(getParentActivity(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity(), InputUsingListActivity.class);
            }

            intent.putExtra("city", true);
            intent.putExtra("save_instance_of_selection", true);
            intent.putExtra("OnNoBackPressed", true); // user must choose

            sLastActivityStartedForResultRequestCode = 601;
            startActivityForResult(intent, 601);
            isNoGPSChooseDialogIsShown = true;
        }
    }

    /**
     * Positions the toggler with a negative left margin of value and pads the result-type row by a
     * third of it. Example: 324 gives leftMargin -324 and left padding 108, while 0 shows the
     * toggler fully.
     */
    private void requestSlideMenu(int value) {
        ViewGroup.MarginLayoutParams paramsHalfShapeViewWrapper = (ViewGroup.MarginLayoutParams) mOfficeTypeToggler.getLayoutParams();
        paramsHalfShapeViewWrapper.leftMargin = -value;
        mOfficeTypeToggler.setLayoutParams(paramsHalfShapeViewWrapper);
        mResultTypeWrapper.setPadding(value / 3, 0, 0, 0);
    }

    /**
     * Each service wrapper stores its checkbox as its tag, so a tap anywhere on the row toggles
     * the box. The type rows share one click listener that highlights the tapped row and dims the
     * others, and all checkboxes share one change listener. Both listeners end in filterMarkers.
     */
    private void initSlideOfficesTypeItems() {
        final View all = view.findViewById(R.id.all_offices_wrapper);
        final View post = view.findViewById(R.id.post_offices_wrapper);
        final View cargo = view.findViewById(R.id.cargo_offices_wrapper);
        final View postMat = view.findViewById(R.id.postmat_wrapper);

        CheckBox bicycleParking = (CheckBox) view.findViewById(R.id.bicycle_parking);
        CheckBox payByCard = (CheckBox) view.findViewById(R.id.pay_by_card);
        CheckBox moneyTransfer = (CheckBox) view.findViewById(R.id.money_transfer);
        CheckBox internationalDelivery = (CheckBox) view.findViewById(R.id.international_delivery);
        CheckBox cocaColaPromo = (CheckBox) view.findViewById(R.id.coca_cola_promo);
        CheckBox iBeacon = (CheckBox) view.findViewById(R.id.iBeacon);
        CheckBox customPromo = (CheckBox) view.findViewById(R.id.custom_promo);

        final View bicycleParkingWrapper = view.findViewById(R.id.bicycle_parking_wrapper);

        View payByCardWrapper = view.findViewById(R.id.pay_by_card_wrapper);
        View moneyTransferWrapper = view.findViewById(R.id.money_transfer_wrapper);
        View internationalDeliveryWrapper = view.findViewById(R.id.international_delivery_wrapper);

        mCocaColaPromoWrapper = view.findViewById(R.id.coca_cola_promo_wrapper);
        mIBeaconWrapper = view.findViewById(R.id.iBeacon_wrapper);

        mCustomPromoWrapper = view.findViewById(R.id.custom_promo_wrapper);
        mCustomPromo = (TextView) view.findViewById(R.id.custom_promo_title);

        bicycleParkingWrapper.setTag(bicycleParking);
        payByCardWrapper.setTag(payByCard);
        moneyTransferWrapper.setTag(moneyTransfer);
        internationalDeliveryWrapper.setTag(internationalDelivery);
        mCocaColaPromoWrapper.setTag(cocaColaPromo);
        mIBeaconWrapper.setTag(iBeacon);
        mCustomPromoWrapper.setTag(customPromo);

        final TextView allOfficesTitle = (TextView) view.findViewById(R.id.all_offices_title);
        final TextView postOfficesTitle = (TextView) view.findViewById(R.id.post_offices_title);
        final TextView cargoOfficesTitle = (TextView) view.findViewById(R.id.cargo_offices_title);
        final TextView postmatsTitle = (TextView) view.findViewById(R.id.postmats_title);

        allOfficesTitle.setTextColor(PHONE_SELECTED_COLOR);

        final View.OnClickListener slideOfficeTypeOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to -1 first, so a view id that matches none of the cases leaves
                // filterMarkers with nothing to do.
                mChosenFilterType = -1;

                //reset state
                allOfficesTitle.setTextColor(UNSELECTED_COLOR);
                postOfficesTitle.setTextColor(UNSELECTED_COLOR);
                cargoOfficesTitle.setTextColor(UNSELECTED_COLOR);
                postmatsTitle.setTextColor(UNSELECTED_COLOR);

                all.setAlpha(FindOfficeTabHostFragment.this.mUnselectedOfficeAlpha);
                post.setAlpha(FindOfficeTabHostFragment.this.mUnselectedOfficeAlpha);
                cargo.setAlpha(FindOfficeTabHostFragment.this.mUnselectedOfficeAlpha);
                postMat.setAlpha(FindOfficeTabHostFragment.this.mUnselectedOfficeAlpha);

                String chosenType;
                String gaChosenType;

                switch (v.getId()) {
                    case R.id.all_offices_wrapper:
                        mChosenFilterType = 0;
                        gaChosenType = getString(R.string.ga_map_filter_all_offices);
                        chosenType = getString(R.string.ga_map_filter_button_all_offices);

                        allOfficesTitle.setTextColor(PHONE_SELECTED_COLOR);
                        all.setAlpha(FindOfficeTabHostFragment.this.mSelectedOfficeAlpha);
                        break;
                    case R.id.post_offices_wrapper:
                        mChosenFilterType = 1;
                        chosenType = getString(R.string.post_offices_title);
                        gaChosenType = getString(R.string.ga_map_filter_button_post_offices);

                        postOfficesTitle.setTextColor(PHONE_SELECTED_COLOR);
                        post.setAlpha(FindOfficeTabHostFragment.this.mSelectedOfficeAlpha);
                        break;
                    case R.id.cargo_offices_wrapper:
                        mChosenFilterType = 2;
                        chosenType = getString(R.string.cargo_offices_title);
                        gaChosenType = getString(R.string.ga_map_filter_button_cargo_offices);

                        cargoOfficesTitle.setTextColor(PHONE_SELECTED_COLOR);
                        cargo.setAlpha(FindOfficeTabHostFragment.this.mSelectedOfficeAlpha);
                        break;
                    case R.id.postmat_wrapper:
                        mChosenFilterType = 3;
                        chosenType = getString(R.string.postmat_title);
                        gaChosenType = getString(R.string.ga_map_filter_button_postmat);

                        postmatsTitle.setTextColor(PHONE_SELECTED_COLOR);
                        postMat.setAlpha(FindOfficeTabHostFragment.this.mSelectedOfficeAlpha);
                        break;
                    default:
                        chosenType = "Error!";
                        gaChosenType = getString(R.string.ga_error);
                        break;
                }

                GoogleAnalyticsHelper.sendButtonClick(gaChosenType);

                final String s = chosenType;
                // The title text changes after a delay taken from an integer resource, while the
                // markers are filtered right away.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mResultType.setText(s);
                    }
                }, ResHelper.getInteger(2131361808));

                filterMarkers();
            }
        };

        final View.OnClickListener slideOfficeAdditionalTypeOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox, which fires onAdditionalTypeListener below.
                CheckBox checkedChild = (CheckBox) v.getTag();
                checkedChild.performClick();
            }
        };

        CompoundButton.OnCheckedChangeListener onAdditionalTypeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int buttonId = buttonView.getId();
                if (isChecked) {
                    mAdditionalServicesFilter.add(buttonId);

                    switch (buttonId) {
                        case R.id.bicycle_parking:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_bike_parking));
                            break;
                        case R.id.pay_by_card:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_pay_by_card));
                            break;
                        case R.id.money_transfer:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_money_transfer));
                            break;
                        case R.id.international_delivery:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_international_delivery));
                            break;
                        case R.id.coca_cola_promo:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_coca_cola_promo));
                            break;
                        case R.id.iBeacon:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_ibeacon));
                            break;
                        case R.id.custom_promo:
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_map_filter_button_custom_promo));
                            break;
                    }
                } else {
                    // The Object cast selects remove(Object), which deletes the id itself;
                    // remove(int) would treat the id as a list index.
                    mAdditionalServicesFilter.remove((Object) buttonId);
                }
                filterMarkers();
            }
        };

        bicycleParking.setOnCheckedChangeListener(onAdditionalTypeListener);
        payByCard.setOnCheckedChangeListener(onAdditionalTypeListener);
        moneyTransfer.setOnCheckedChangeListener(onAdditionalTypeListener);
        internationalDelivery.setOnCheckedChangeListener(onAdditionalTypeListener);
        cocaColaPromo.setOnCheckedChangeListener(onAdditionalTypeListener);
        iBeacon.setOnCheckedChangeListener(onAdditionalTypeListener);
        customPromo.setOnCheckedChangeListener(onAdditionalTypeListener);

        all.setOnClickListener(slideOfficeTypeOnItemClickListener);
        post.setOnClickListener(slideOfficeTypeOnItemClickListener);
        cargo.setOnClickListener(slideOfficeTypeOnItemClickListener);
        postMat.setOnClickListener(slideOfficeTypeOnItemClickListener);

        bicycleParkingWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        payByCardWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        moneyTransferWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        internationalDeliveryWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        mCocaColaPromoWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        mIBeaconWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
        mCustomPromoWrapper.setOnClickListener(slideOfficeAdditionalTypeOnItemClickListener);
    }

    /**
     * Runs only when a valid type is chosen and either the type or the number of checked services
     * differs from what was last applied. Example: type 0 with 0 services, then checking one
     * service, makes 1 differ from 0 and re-filters. The new state is recorded first, the nearest
     * map and type list are filtered, and both results are posted; tablets post them 77 ms later.
     */
    public void filterMarkers() {
        Log.i("Filtering", "called filter");
        Log.i("Filter before", " " + mChosenFilterType + " " + mMarkersFilterType + " " + mAdditionalFilterSize);
        if (mChosenFilterType >= 0 && (mChosenFilterType != mMarkersFilterType || mAdditionalFilterSize != mAdditionalServicesFilter.size())) {

            mAdditionalFilterSize = mAdditionalServicesFilter.size();
            mMarkersFilterType = mChosenFilterType;
            final ArrayList<WareHouse> markerArray;
            final HashMap<Double, WareHouse> filteredNearestOffices = filterNearestByAdditionalServices(nearestOfficesAll);

            String gaChosenType;
            switch (mMarkersFilterType) {
                case 0:
                    markerArray = filterByAdditionalServices(mWareHousesAll);
                    gaChosenType = ResHelper.getString(R.string.ga_map_filter_all_offices);
                    break;
                case 1:
                    markerArray = filterByAdditionalServices(mWareHousesBlue);
                    gaChosenType = ResHelper.getString(R.string.ga_map_filter_post_offices);

                    break;
                case 2:
                    markerArray = filterByAdditionalServices(mWareHousesRed);
                    gaChosenType = ResHelper.getString(R.string.ga_map_filter_cargo_offices);

                    break;
                case 3:
                    markerArray = filterByAdditionalServices(mWareHousesGreen);
                    gaChosenType = ResHelper.getString(R.string.ga_map_filter_postmat);
                    break;
                default:
                    markerArray = null;
                    gaChosenType = "???";
                    break;
            }

            // mNearestlocation was just set by filterByAdditionalServices in the switch above, and
            // it is sent together with the user location for the camera.
            if (mLastKnownLocation != null && mNearestlocation != null) {
                EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(mLastKnownLocation, mNearestlocation));
            }

            if (NovaPoshtaApp.isTablet()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FilterMarkersEvent(mMarkersFilterType, markerArray));
                        EventBus.getDefault().post(new WareHousesDistanceUpdatedEvent(filteredNearestOffices));
                    }
                }, 77);
            } else {
                EventBus.getDefault().post(new FilterMarkersEvent(mMarkersFilterType, markerArray));
                EventBus.getDefault().post(new WareHousesDistanceUpdatedEvent(filteredNearestOffices));
            }

            Log.i("Filter after", " " + mChosenFilterType + " " + mMarkersFilterType + " " + mAdditionalFilterSize);
            // The analytics label is the type label followed by a hyphen and a label for each
            // checked service, in a fixed order.
            if (mAdditionalServicesFilter.contains(R.id.pay_by_card)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_pay_by_card);
            }

            if (mAdditionalServicesFilter.contains(R.id.money_transfer)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_money_transfer);
            }

            if (mAdditionalServicesFilter.contains(R.id.bicycle_parking)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_bike_parking);
            }

            if (mAdditionalServicesFilter.contains(R.id.iBeacon)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_ibeacon);
            }

            if (mAdditionalServicesFilter.contains(R.id.custom_promo)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_custom_promo);
            }

            if (mAdditionalServicesFilter.contains(R.id.coca_cola_promo)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_coca_cola_promo);
            }

            if (mAdditionalServicesFilter.contains(R.id.international_delivery)) {
                gaChosenType += "-" + ResHelper.getString(R.string.ga_map_filter_international_delivery);
            }

            GoogleAnalyticsHelper.sendEvent("warehouse", "filters", gaChosenType);
        }
    }

    /**
     * Returns the input map itself when it is empty; otherwise it returns a new map holding only
     * offices that have every checked service. Unlike filterByAdditionalServices there is no
     * fallback, so the result can be empty.
     */
    private HashMap<Double, WareHouse> filterNearestByAdditionalServices(HashMap<Double, WareHouse> nearestOfficesAll) {
        Set<Double> keys = nearestOfficesAll.keySet();

        if (!keys.isEmpty()) {
            HashMap<Double, WareHouse> filteredNearestOffices = new HashMap<>();

            boolean hasBicycle = mAdditionalServicesFilter.contains(R.id.bicycle_parking);
            boolean hasPayByCard = mAdditionalServicesFilter.contains(R.id.pay_by_card);
            boolean hasMoneyTransfer = mAdditionalServicesFilter.contains(R.id.money_transfer);
            boolean hasCocaColaPromo = mAdditionalServicesFilter.contains(R.id.coca_cola_promo);
            boolean hasIBeacon = mAdditionalServicesFilter.contains(R.id.iBeacon);
            boolean hasCustomPromo = mAdditionalServicesFilter.contains(R.id.custom_promo);
            for (Double key : keys) {

                WareHouse wareHouse = nearestOfficesAll.get(key);

                // A checked service excludes an office that lacks it, and an unchecked one
                // excludes nothing. Example: with only pay by card checked, an office whose
                // getPosTerminal() is false is skipped.
                if ((hasBicycle && wareHouse.getBicycleParking() != hasBicycle) || (hasPayByCard && wareHouse.getPosTerminal() != hasPayByCard) || (hasMoneyTransfer && wareHouse.getPostFinance() != hasMoneyTransfer) || (hasCocaColaPromo && wareHouse.isCocaColaPromo() != hasCocaColaPromo) || (hasIBeacon && wareHouse.isiBeacon() != hasIBeacon) || (hasCustomPromo && wareHouse.isCustomPromo() != hasCustomPromo)) {
                    continue;
                }
                filteredNearestOffices.put(key, wareHouse);
            }

            return filteredNearestOffices;
        }
        return nearestOfficesAll;
    }

    /**
     * Keeps offices that have every checked service and, in the same pass, records in
     * mNearestlocation the kept office closest to mLastKnownLocation. mNearestlocation is not
     * reset first, so with no location or no kept office it keeps its previous value.
     */
    private ArrayList<WareHouse> filterByAdditionalServices(ArrayList<WareHouse> fullFilterWareHouses) {
        ArrayList<WareHouse> filterWarehouses = new ArrayList<>();
        boolean hasBicycle = mAdditionalServicesFilter.contains(R.id.bicycle_parking);
        boolean hasPayByCard = mAdditionalServicesFilter.contains(R.id.pay_by_card);
        boolean hasMoneyTransfer = mAdditionalServicesFilter.contains(R.id.money_transfer);
        boolean hasCocaColaPromo = mAdditionalServicesFilter.contains(R.id.coca_cola_promo);
        boolean hasIBeacon = mAdditionalServicesFilter.contains(R.id.iBeacon);
        boolean hasCustomPromo = mAdditionalServicesFilter.contains(R.id.custom_promo);
        Double minDistance = Double.MAX_VALUE;

        for (WareHouse wareHouse : fullFilterWareHouses) {
            if ((hasBicycle && wareHouse.getBicycleParking() != hasBicycle) || (hasPayByCard && wareHouse.getPosTerminal() != hasPayByCard) || (hasMoneyTransfer && wareHouse.getPostFinance() != hasMoneyTransfer) || (hasCocaColaPromo && wareHouse.isCocaColaPromo() != hasCocaColaPromo) || (hasIBeacon && wareHouse.isiBeacon() != hasIBeacon) || (hasCustomPromo && wareHouse.isCustomPromo() != hasCustomPromo)) {
                continue;
            }

            filterWarehouses.add(wareHouse);

            // find nearest warehouse
            LatLng wareHouseLocation = wareHouse.getLocation();
            if (mLastKnownLocation != null) {
                if (wareHouseLocation != null) {
                    Double distanceToWareHouse = SphericalUtil.computeDistanceBetween(mLastKnownLocation, wareHouseLocation);
                    if (distanceToWareHouse < minDistance) {
                        minDistance = distanceToWareHouse;
                        mNearestlocation = wareHouse.getLocation();
                    }
                }
            }
        }

        Log.d("filterByAdditionalServices size : " + filterWarehouses.size());
        // An empty result falls back to the whole input list, so a filter that matches nothing
        // shows every office of the chosen type.
        return !filterWarehouses.isEmpty() ? filterWarehouses : fullFilterWareHouses;
    }

    @Override
    public void onDestroy() {
        // Pending handler work, including the no-signal dialog and result retries, is cancelled
        // first, so it cannot fire against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        SharedPrefsHelper.remove("Selected_city");
        LocationServiceHelper.removeListener(mLocationListener);
        // On tablets, the map and list fragments are also looked up in the activity's fragment
        // manager and removed. commitAllowingStateLoss lets this run even after state was saved,
        // and any failure is only printed.
        if (NovaPoshtaApp.isTablet()) {
            FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();

            if (fragments != null) {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof FindOfficeMapFragment || fragment instanceof FindOfficeListFragment) {
                            fragmentTransaction.remove(fragment);
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
        // Clearing the static instance means later getInstance calls build a new object instead of
        // returning this destroyed one.
        clearInstance();
        super.onDestroy();
    }

    /**
     * Hides the user guide and marks it as seen
     */
    private void setGuideIsSeen() {
        mFindOfficeActivityHelpLayout.hideHelpLayout();
        SharedPrefsHelper.saveFindOfficeActivityHelp(true);
    }

    /**
     * Shows the overlay only when it has never been seen, is not already visible and all three pin
     * points have been set.
     */
    private void showHelpLayout() {
        if (!SharedPrefsHelper.getFindOfficeActivityHelp() && mFindOfficeActivityHelpLayout.getVisibility() != View.VISIBLE) {
            if (isHelpReadyToShow) {
                mFindOfficeActivityHelpLayout.requestLayout();
                mFindOfficeActivityHelpLayout.showHelpLayout();
                mFindOfficeActivityHelpLayout.requestFocus();
            }
        }
    }


    /**
     * Reads the return class and its extras for onBackPressed, and builds mChoosenWareHouse only
     * when both coordinate keys exist. The result is true exactly when that point was built.
     */
    private boolean getResultFromTrackDeliveryFragment(Bundle arguments) {
        boolean result = false;
        if (arguments != null) {
            mOnFinishReturnTo = (Class<?>) arguments.getSerializable("onFinishReturnTo");
            mOnFinishReturnExtras = (Bundle) arguments.getParcelable("onFinishReturnWithExtras");

            if (arguments.containsKey("doPointToWarehouseLat") && arguments.containsKey("doPointToWarehouseLng")) {
                mChoosenWareHouse = new LatLng(arguments.getDouble("doPointToWarehouseLat"), arguments.getDouble("doPointToWarehouseLng"));
            } else {
                mChoosenWareHouse = null;
            }

            if (mChoosenWareHouse != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Send map data to markers
     */
    @Subscribe
    public void onEvent(MapLoadedEvent event) {
        // Sets the loaded flag that onGotLocation and the result handler wait for, takes any map
        // location as the first location source, and sends the full warehouse list to the map.
        isMapLoaded = true;
        if (event.mapLocation != null) {
            mMapLocation = event.mapLocation;
        }

        // send warehouses to markers
        EventBus.getDefault().post(new WareHousesInitEvent(mWareHousesAll));
        if (mChoosenWareHouse != null) {
            Log.i(mChoosenWareHouse.toString());
        } else {
            Log.i("Shit happens");
        }

        if (isFromTrackDeliveryActivity) {
            Log.i("true");
        } else {
            Log.i("Shit happens false");
        }

        // When the screen was opened for a tracked warehouse, the camera goes there. Otherwise,
        // with location service available, live updates start at 1000 ms and 500 m, and any known
        // location is sent as the last user location together with the nearest offices.
        if (mChoosenWareHouse != null && isFromTrackDeliveryActivity) {
            Log.i("Camera", "animated");
            EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(mChoosenWareHouse));
        } else {
            if (LocationServiceHelper.getUpdatedInstance().isServiceAvailable) {
                LocationServiceHelper.requestLocationUpdates(mAppContext, 1000, 500f, mLocationListener);
                if (mLastKnownLocation != null) {
                    EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(mLastKnownLocation, SendLatLngToMoveCameraEvent.MoveTo.LastUserLocation, nearestOfficesAll));
                }
            }
        }
    }

    /**
     * The map's location is stored as the first source and handed to onGotLocation. The source
     * flag is cleared only afterwards, so onGotLocation sees its previous value.
     */
    @Subscribe
    public void onEvent(MapLocationEvent event) {
        if (event.mapLocation != null) {
            mMapLocation = event.mapLocation;
            onGotLocation(event.mapLocation);
            mIsLastKnownLocationFromSharedPrefsOrCity = false;
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateWareHousesPromoEvent event) {
        getAndUpdatePromoEvent();
    }

    /**
     * Re-sends the nearest offices, filtered by the checked services, when all offices are opened.
     */
    @Subscribe
    public void onEvent(AllOfficeOpenedEvent event) {
        EventBus.getDefault().post(new WareHousesDistanceUpdatedEvent(filterNearestByAdditionalServices(nearestOfficesAll)));
    }

    @Subscribe
    public void onEvent(OnBackPressedEvent event) {
        onBackPressed();
    }

    /**
     * Opens a Google Maps directions address from the map fragment's newLocation, or failing that
     * the saved location, to the event's end point. With neither available, a toast says the
     * location is unknown. A SecurityException is also reported over EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenOfficeOnMapEvent event) {

        if (isAlive()) {
            hideInfoWindow();

            if (mMapFragment == null) mMapFragment = (FindOfficeMapFragment) mFragmentManager.getFragments().get(0);

            if (mMapFragment.newLocation != null) {

                Uri uri = Uri.parse("http://maps.google.com/maps?"
                        + "saddr=" + mMapFragment.newLocation.latitude + "," + mMapFragment.newLocation.longitude
                        + "&daddr=" + event.endLocation.latitude + "," + event.endLocation.longitude);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(browserIntent);
                } catch (SecurityException e) {
                    Crashlytics.logException(e);
                    EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            } else {
                LatLng location = SharedPrefsHelper.getLastKnownLocation();
                if (location != null) {
                    Uri uri = Uri.parse("http://maps.google.com/maps?"
                            + "saddr=" + location.latitude + "," + location.longitude
                            + "&daddr=" + event.endLocation.latitude + "," + event.endLocation.longitude);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(browserIntent);
                    } catch (SecurityException e) {
                        Crashlytics.logException(e);
                        EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                } else {
                    NovaPoshtaApp.showToast(R.string.app_cant_find_your_location);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(OnBackPressedForInfoWindow event) {
        if (isInfoWindowVisible) {
            hideInfoWindow();
        }
    }

    /**
     * Tapping the area around the info window closes it.
     */
    private void initInfoWindow(View view) {
        FindOfficeTabHostFragment.getInstance().getView();
        infoWindowContainer = (FrameLayout) view.findViewById(R.id.fragment_info_window);
        infoWindowArea = (FrameLayout) view.findViewById(R.id.fragment_info_window_area);

        infoWindowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow();
            }
        });
    }

    /**
     * The flag guards both visibility changes, so repeated calls do nothing.
     */
    public void showInfoWindow() {
        if (!isInfoWindowVisible) {
            isInfoWindowVisible = true;
            infoWindowArea.setVisibility(View.VISIBLE);
            infoWindowContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the flag first, then resets the map's padding and hides and empties the container, so
     * the next fillAndShowInfoWindow starts with no old child. The map fragment is fetched again
     * each time as child 0.
     */
    public void hideInfoWindow() {
        if (isInfoWindowVisible) {
            isInfoWindowVisible = false;
            mMapFragment = (FindOfficeMapFragment) mFragmentManager.getFragments().get(0);
            mMapFragment.resetPaddingToNormal();
            infoWindowArea.setVisibility(View.INVISIBLE);
            infoWindowContainer.setVisibility(View.INVISIBLE);
            infoWindowContainer.removeAllViews();
        }
    }

    /**
     * Adds and shows a new info view only while the area is hidden. A call while it is already
     * shown adds nothing but still returns the container.
     */
    public View fillAndShowInfoWindow(WareHouseWrapper item) {
        if (infoWindowArea.getVisibility() != View.VISIBLE) {
            View infoView = makeInfoWindowForItem(item.wareHouse);

            infoWindowContainer.addView(infoView);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoWindowContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            infoWindowContainer.setLayoutParams(params);

            showInfoWindow();
        }
        return infoWindowContainer;
    }

    /**
     * The distance is 0 when no location is known; otherwise it is metres from mLastKnownLocation
     * to the warehouse.
     */
    private View makeInfoWindowForItem(WareHouse wh) {
        NPMapOfficeInfo infoWindow = (NPMapOfficeInfo) LayoutInflater.from(getActivity()).inflate(2130903167, null);
        LatLng currentUserLocation = mLastKnownLocation;

        double distance = currentUserLocation == null ? 0 : SphericalUtil.computeDistanceBetween(currentUserLocation, wh.getLocation());
        OfficeItem officeItem = new OfficeItem(wh, distance);

        infoWindowContainer.setBackgroundColor(Color.TRANSPARENT);

        infoWindow.fillData(officeItem, mIBeaconEnabled, mCustomPromoEnabled, mCustomPromoTitle);
        return infoWindow;
    }

    /**
     * Recomputes both promo flags from remote config and Realm data. iBeacon needs the config
     * switch and at least one matching warehouse. Custom promo also needs a non-empty localized
     * title and a cached icon. The wrappers are shown or hidden to match.
     */
    private void getAndUpdatePromoEvent() {
        RealmResults iBeaconWarehouses = DBHelper.findAllOfWhere(DBHelper.getRealmInstance(), WareHouse.class, "iBeacon", true);
        RealmResults customPromoWarehouses = DBHelper.findAllOfWhere(DBHelper.getRealmInstance(), WareHouse.class, "customPromo", true);

        FireBaseStorageHelper.getAndCacheCustomPromoIcon();

        mIBeaconEnabled = mFBRemoteConfig.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)) && !iBeaconWarehouses.isEmpty();
        mCustomPromoTitle = mFBRemoteConfig.getString(ResHelper.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.firebase_custom_promo_warehouses_title_ua : R.string.firebase_custom_promo_warehouses_title_ru));
        mCustomPromoEnabled = mFBRemoteConfig.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable)) && !customPromoWarehouses.isEmpty() && !TextUtils.isEmpty(mCustomPromoTitle) && FireBaseStorageHelper.getCustomDrawableIcon() != null;

        mIBeaconWrapper.setVisibility(mIBeaconEnabled ? View.VISIBLE : View.GONE);

        // The call-to-action runs once: after 600 ms it clicks the iBeacon row, which toggles the
        // checkbox and filters, then clears its flag so later refreshes do not toggle again.
        if (isIBeaconCallToActionEnabled && mIBeaconEnabled) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIBeaconWrapper.performClick();
                    isIBeaconCallToActionEnabled = false;
                }
            }, 600);
        }

        if (mCustomPromoEnabled) {
            mCustomPromo.setText(mCustomPromoTitle);
            mCustomPromoWrapper.setVisibility(View.VISIBLE);
        } else {
            mCustomPromoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * A confirmed single tap opens the support screen with a feedback fragment. Double taps are
     * consumed and do nothing.
     */
    class GestureTap extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (!isAlive()) return false;
            getParentActivity().navigateToNextScreen(SupportCenterActivity.class, new FeedbackFragment());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Slides the phone toggler from its 30 percent offset to fully visible over 250 ms. The
     * toggler is disabled during the slide, and the panel is expanded when it ends.
     * applyTransformation changes the layout margin through requestSlideMenu.
     */
    private class OpenTogglerAnimation extends TranslateAnimation {

        public OpenTogglerAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
            setDuration(250);
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mOfficeTypeToggler.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * Example: an offset of 324 at interpolatedTime 0.25 gives 324 - 81 = 243.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            requestSlideMenu((int) (mHalfShapeViewWrapperOriginalRight - mHalfShapeViewWrapperOriginalRight * interpolatedTime));
        }
    }

    /**
     * Reverse of OpenTogglerAnimation: the offset grows from 0 back to its original value over 250
     * ms, and the toggler is re-enabled at the end.
     */
    private class CloseTogglerAnimation extends TranslateAnimation {

        public CloseTogglerAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
            setDuration(250);
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mOfficeTypeToggler.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mOfficeTypeToggler.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * Example: an offset of 324 at interpolatedTime 0.5 gives 162.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            requestSlideMenu((int) (mHalfShapeViewWrapperOriginalRight * interpolatedTime));
        }
    }
}
