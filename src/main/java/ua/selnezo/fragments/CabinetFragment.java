/*
 * Shows the user's cabinet screen: name, phone, discount score, loyalty card, and a pager of up to
 * three nearest warehouses. On view creation it binds the views and fills them at once from the
 * shared UserProfile. It then refreshes loyalty data from the API if the cache is stale, and
 * schedules a nearest-office lookup 333 ms later. The location comes either from EventBus events
 * after a fix is requested, or from last-known fallbacks; a worker thread queries Realm and posts
 * the results back through the main-looper handler. A first-run help overlay appears only after
 * four views have reported their sizes.
 */
package ua.selnezo.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.feature.cabinet.CabinetEditActivity;
import ua.selnezo.activity.TransactionHistoryActivity;
import ua.selnezo.adapters.CabinetNearestOfficesAdapter;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.FinishCabinetActivityEvent;
import ua.selnezo.event.LocationProviderChangedEvent;
import ua.selnezo.event.LocationUndetectedEvent;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.event.UpdateWareHousesPromoEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.location.GoogleLocationHelper;
import ua.selnezo.location.LocationHelper;
import ua.selnezo.location.LocationServiceHelper;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.CabinetActivityHelpLayout;
import ua.selnezo.views.custom.WrapContentViewPager;
import ua.selnezo.view.discount_card.NewDiscountCardView;
import ua.selnezo.view.np.NPToolBar;
import unnamed.TransactionHistoryFragment;

/**
 * Acts as the activity's back-press listener so that back can first dismiss the help overlay
 * before leaving the screen.
 */
public class CabinetFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    /**
     * Static and bound to the main looper, so every instance shares it. It runs the delayed first
     * lookup and brings worker-thread results back to the UI thread.
     */
    static final Handler mHandler = new Handler(NovaPoshtaApp.getAppContext().getMainLooper());
    //Models
    final UserProfile mUserProfile = UserProfile.getInstance();
    //Data
    private final ArrayList<OfficeItem> mNearestOffices = new ArrayList<>(3);
    /**
     * Location of the last fallback load, used by loadNearestOfficesAndUpdateUI to skip repeated
     * loads for the same point. A provider change resets it to null so the next lookup is not
     * skipped.
     */
    private LatLng mLastKnownLocation;
    //Wrappers
    private View mLocationDetectionProgress;
    /**
     * Null until the first non-empty office result arrives. Both promo handlers return early while
     * it is null.
     */
    private CabinetNearestOfficesAdapter mCabinetNearestOfficesAdapter;
    private CirclePageIndicator mCirclePageIndicator;
    private CabinetActivityHelpLayout cabinetActivityHelpLayout;
    private View stub;
    //TextViews
    private TextView scoreInt;
    private TextView scoreFraction;
    private TextView mName;
    private TextView mNoLocationEmptyView;
    private TextView mPhone;
    private NewDiscountCardView discountCardView;
    //Buttons
    private ImageButton mHistory;
    //ImageViews
    private ImageView mAvatar;
    //ViewPagers
    private WrapContentViewPager mViewPager;
    //NovaPoshta
    private NPToolBar mNPToolBar;

    /**
     * Height of the toolbar's right button, set in that button's size callback. It stays 0 until
     * that callback runs, and it feeds both the history pin point and the exit label's top margin.
     */
    private int toolbarHeight;

    private View discountCardViewRoot;
    private View pointView;

    /**
     * Starts at 4, one for each size request in requestViewSizesForHelp. Each successful callback
     * decrements it and the overlay is shown when it reaches zero. A callback that finds the
     * fragment no longer alive does not decrement, so the overlay then never appears.
     */
    private final AtomicInteger showCountDown = new AtomicInteger(4);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cabinet, container, false);
        setTabletPaddings(view.findViewById(R.id.cabinet_card));
        // Registers this fragment so that onBackPressed below receives the activity's back
        // presses.
        getParentActivity().setOnBackPressedListener(this);
        initToolbar(view);
        initUI(view);
        // Fills the views from the cached profile straight away, so the screen is populated before
        // any network or location result arrives.
        updateUIWithUserData();
        // The delayed lookup can fire after the fragment is gone; getNearestOffices checks isAlive
        // itself for that case.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getNearestOffices();
            }
        }, 333);
        // Sends the profile's password field as the request argument. When the data is fresh or
        // the device is offline, this only repaints from the cache.
        getLoyaltyInfo(UserProfile.getInstance().password);
        // The adapter is still null at this point, so both promo handlers return at once. They
        // take effect later, when the first office result creates the adapter or a promo event
        // arrives.
        handleWareHouseEvents();
        return view;
    }

    private void initToolbar(View rootView) {
        mNPToolBar = (NPToolBar) rootView.findViewById(R.id.cabinet_toolbar);
        // The back arrow is shown only on phones, since the argument is false on tablets.
        mNPToolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.cabinet_title), !NovaPoshtaApp.isTablet());
        mNPToolBar.setRightButtonIcon(R.drawable.ic_edit_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfile();
            }
        });
    }

    private void editProfile() {
        if (!isAlive()) {
            return;
        }
        getParentActivity().navigateToNextScreen(CabinetEditActivity.class, new CabinetEditFragment());
    }

    private void initUI(View rootView) {

        //Help layout
        cabinetActivityHelpLayout = (CabinetActivityHelpLayout) rootView.findViewById(R.id.cabinet_help_layout);

        //TextViews
        scoreInt = (TextView) rootView.findViewById(R.id.score_int);
        scoreFraction = (TextView) rootView.findViewById(R.id.score_fraction);

        //Buttons
        mHistory = (ImageButton) rootView.findViewById(R.id.history);
        mHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAlive()) {
                    return;
                }
                getParentActivity().navigateToNextScreen(TransactionHistoryActivity.class, new TransactionHistoryFragment());
            }
        });

        //ImageViews
        mAvatar = (ImageView) rootView.findViewById(R.id.avatar);

        //TextViews
        mName = (TextView) rootView.findViewById(R.id.name);
        mPhone = (TextView) rootView.findViewById(R.id.phone);
        mNoLocationEmptyView = (TextView) rootView.findViewById(R.id.location_warehouses_empty_view);

        pointView = rootView.findViewById(R.id.point_view);

        //Wrappers
        mLocationDetectionProgress = rootView.findViewById(R.id.location_progress);
        //ViewPager & indicators
        mCirclePageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        mCirclePageIndicator.setCentered(true);
        // The dot radius is two thirds of mini_padding and the gap between dots is one full
        // mini_padding; for example a 6 px padding gives a 4 px radius and a 6 px gap.
        mCirclePageIndicator.setRadius(ResHelper.getDimension(R.dimen.mini_padding) / 1.5f);
        mCirclePageIndicator.setGapWidth(ResHelper.getDimension(R.dimen.mini_padding));
        mCirclePageIndicator.setFillColor(ResHelper.getColor(R.color.material_amber_500));
        mCirclePageIndicator.setPageColor(ResHelper.getColor(R.color.material_grey_400));
        mCirclePageIndicator.setStrokeColor(ResHelper.getColor(R.color.material_white));
        mCirclePageIndicator.setStrokeWidth(0f);

        mViewPager = (WrapContentViewPager) rootView.findViewById(R.id.office_pager);
        // With at most three pages, a limit of 2 keeps every office page alive on either side of
        // the current one.
        mViewPager.setOffscreenPageLimit(2);

        stub = rootView.findViewById(R.id.discount_card_stub);

        discountCardView = (NewDiscountCardView) rootView.findViewById(R.id.discount_card_view);

        discountCardViewRoot = rootView.findViewById(R.id.discount_card_view_root);

        // Tapping anywhere on the overlay dismisses it and records that it has been seen.
        cabinetActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGuideIsSeen();
            }
        });

        // Sizes can only be read after layout, so the overlay's pin points are collected
        // asynchronously from here.
        requestViewSizesForHelp();
    }

    /**
     * Tries three stages in turn: the Google location helper, the location service, then an
     * event-based request. Any failed stage falls back to the last known location instead.
     */
    private void getNearestOffices() {
        if (!isAlive()) {
            return;
        }
        final GoogleLocationHelper googleLocationHelper = GoogleLocationHelper.getInstance();
        // A missing helper, or a getLocation() that returns false, goes straight to the fallback.
        if (
                googleLocationHelper == null ||
                        !googleLocationHelper.getLocation()) {
            setLastKnownLocationOffices();
            Log.i("failed to requestLocationForEvent");
            return;
        }
        final LocationServiceHelper locationServiceHelper = LocationServiceHelper.getInstance();
        if ((locationServiceHelper == null || !locationServiceHelper.isServiceAvailable)) {
            setLastKnownLocationOffices();
            return;
        }
        // On success the answer arrives later as a LocationUpdatedEvent or a
        // LocationUndetectedEvent, both handled below.
        if (LocationHelper.requestLocationForEvent(NovaPoshtaApp.getAppContext())) {
            Log.i("subscribed via requestLocationForEvent");
        } else {
            setLastKnownLocationOffices();
        }
    }

    /**
     * Prefers the location service's last fix and otherwise uses the location persisted in shared
     * preferences.
     */
    private void setLastKnownLocationOffices() {
        LatLng latLng = null;
        final LocationServiceHelper locationServiceHelper = LocationServiceHelper.getInstance();
        if ((locationServiceHelper != null)) {
            latLng = LocationServiceHelper.getLatLngFromLocation(locationServiceHelper.getLastKnownLocation());
        }
        if (latLng == null) {
            latLng = SharedPrefsHelper.getLastKnownLocation();
        }
        if (latLng != null) {
            // The load is called before mLastKnownLocation is assigned, so the duplicate guard
            // compares against the previous fallback point. If this method runs twice with the
            // same stored coordinates, the second load returns early.
            loadNearestOfficesAndUpdateUI(latLng);
            mLastKnownLocation = latLng;
        } else {
            // With no location at all, the spinner is hidden and the empty view explains why.
            mLocationDetectionProgress.setVisibility(View.GONE);
            mNoLocationEmptyView.setText(R.string.no_location_for_nearest_offices_in_cabinet);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LocationUndetectedEvent event) {
        Log.i("LocationUndetectedEvent: Can't detect location!");
        setLastKnownLocationOffices();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LocationUpdatedEvent event) {
        Log.i("LocationUpdatedEvent: " + event.location);
        loadNearestOfficesAndUpdateUI(event.location);
    }

    @SuppressWarnings({"unused", "EventBusJavaRules"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FinishCabinetActivityEvent activityEvent) {
        if (!isAlive()) {
            return;
        }
        getParentActivity().finish();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(final LocationProviderChangedEvent event) {
        Log.i("LocationProviderChangedEvent");
        mNoLocationEmptyView.setText(R.string.detecting_location_for_nearest_offices_in_cabinet);
        mLocationDetectionProgress.setVisibility(View.VISIBLE);
        mLastKnownLocation = null;
        getNearestOffices();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(final UpdateWareHousesPromoEvent promoEvent) {
        handleWareHouseEvents();
    }

    /**
     * Returns early for a dead fragment, a null point, or the same point as the last fallback
     * load. Otherwise it runs the Realm query off the UI thread.
     */
    private void loadNearestOfficesAndUpdateUI(final LatLng latLng) {
        if (!isAlive() || latLng == null || latLng.equals(mLastKnownLocation)) {
            return;
        }
        final Thread loadNearestOfficesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the list's lock makes concurrent lookups run their query and post their
                // result one at a time.
                synchronized (mNearestOffices) {
                    final ArrayList<OfficeItem> items = getNearestOffices(latLng.latitude, latLng.longitude);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateUIWihNearestOffices(items);
                        }
                    });
                }
            }
        });
        loadNearestOfficesThread.setName("loadNearestOfficesThread");
        loadNearestOfficesThread.setPriority(Thread.MAX_PRIORITY);
        loadNearestOfficesThread.start();
    }

    /**
     * Runs on the main thread. The adapter holds mNearestOffices by reference, so clearing and
     * refilling the list and then notifying is how the pager gets new data.
     */
    void updateUIWihNearestOffices(ArrayList<OfficeItem> items) {
        if (!isAlive()) {
            return;
        }
        mLocationDetectionProgress.setVisibility(View.GONE);
        mNearestOffices.clear();
        if (items != null && items.size() > 0) {
            mNearestOffices.addAll(items);
            mNearestOffices.size();
        }
        if (mCabinetNearestOfficesAdapter != null) {
            mCabinetNearestOfficesAdapter.notifyDataSetChanged();
        }
        if (mNearestOffices.size() > 0) {
            mNoLocationEmptyView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mCirclePageIndicator.setVisibility(View.VISIBLE);
            // The first non-empty result creates the adapter, binds the pager and indicator, and
            // only then can the promo flags be applied.
            if (mCabinetNearestOfficesAdapter == null) {
                mCabinetNearestOfficesAdapter = new CabinetNearestOfficesAdapter(getParentActivity(), mNearestOffices);
                mViewPager.setAdapter(mCabinetNearestOfficesAdapter);
                mCirclePageIndicator.setViewPager(mViewPager);
                handleWareHouseEvents();
            }
        } else {
            // An empty result shows the message and hides the pager. The indicator is made
            // INVISIBLE rather than GONE, so it keeps its layout space.
            mNoLocationEmptyView.setVisibility(View.VISIBLE);
            mNoLocationEmptyView.setText(R.string.no_location_for_nearest_offices_in_cabinet);
            mViewPager.setVisibility(View.GONE);
            mCirclePageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens its own Realm on the calling thread and closes it before returning. It ranks the
     * candidate warehouses by exact spherical distance in metres and returns up to three as
     * detached OfficeItems. The result is an empty list when nothing lies in range.
     */
    public ArrayList<OfficeItem> getNearestOffices(double latitude, double longitude) {
        final Realm realm = DBHelper.getRealmInstance();

        /*
         * Trying to get warehouses within 100 km range.
         */
        final RealmResults<WareHouse> warehouses = DBHelper.findNearestWarehouses(
                realm,
                new LatLng(latitude, longitude),
                100_000
        );

        ArrayList<OfficeItem> officeItems = new ArrayList<>();
        DistanceObject distanceObject;

        if (!warehouses.isEmpty()) {
            /*  Enumerating all warehouses in a range and creating
             *  new DistanceObject for each with calculated distance.
             */
            ArrayList<DistanceObject> items = new ArrayList<>();

            for (WareHouse warehouse : warehouses) {
                LatLng placeLatLng = warehouse.getLocation();
                // The result is in metres, the same unit as the 100 000 search radius.
                double distance = SphericalUtil.computeDistanceBetween(new LatLng(latitude, longitude), placeLatLng);
                items.add(new DistanceObject(warehouse, distance));
            }

            //Sorting items by distance.
            Collections.sort(items, new Comparator<DistanceObject>() {
                @Override
                public int compare(DistanceObject o, DistanceObject o2) {
                    // Sorts in ascending order, so the closest warehouse comes first.
                    return o.distance.compareTo(o2.distance);
                }
            });
            int size = items.size();
            if (size > 0) {
                //Limiting list size to 3 elements
                size = size > 2 ? 3 : size;
                for (int i = 0; i < size; i++) {
                    distanceObject = items.get(i);
                    // copyFromRealm detaches each warehouse, because the Realm is closed below and
                    // the items are then read on the UI thread.
                    officeItems.add(new OfficeItem(realm.copyFromRealm(distanceObject.wareHouse), distanceObject.distance));
                }
            }
        }
        DBHelper.closeRealmInstance(realm);
        return officeItems;
    }

    private void getLoyaltyInfo(final String password) {
        // Skips the request when offline or when the last update was under 300000 ms (5 minutes)
        // ago. For example, an update 120000 ms ago only repaints from the cache.
        if (!NovaPoshtaApp.isNetworkAvailable() || ((System.currentTimeMillis() - SharedPrefsHelper.getLastUpdateLoyaltyInfo()) < 300000)) {
            updateUIWithUserData();
            return;
        }
        APIHelper.getLoyaltyInfoByApiKey(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse result) {
                // The timestamp is saved only for a non-empty reply, so an empty reply or a
                // failure lets the next screen open retry the request.
                if (result.data != null && result.data.size() > 0) {
                    SharedPrefsHelper.saveLastUpdateLoyaltyInfo(System.currentTimeMillis());
                    LoyaltyInfoByApiKey loyalty = ParseHelper.gson.fromJson(result.data.get(0), new TypeToken<LoyaltyInfoByApiKey>() {
                    }.getType());
                    // Writes the parsed loyalty data into the shared profile singleton, which
                    // updateUIWithUserData reads from.
                    loyalty.setToUserProfile(mUserProfile);
                    CreateInternetDocumentHelper.cloneLoyaltyCounterpartySender(null, true);
                    // The reply can arrive after the view is gone, so the UI is touched only while
                    // the fragment is alive.
                    if (isAlive()) {
                        updateUIWithUserData();
                    }
                }
            }

            // A failure leaves the cached profile values on screen.
            @Override
            public void onFailure(APIError error) {
            }
        }, password);
    }

    private void updateUIWithUserData() {
        if (!isAlive()) {
            return;
        }
        // Element 0 of the formatted discount goes to the integer view and element 1 to the
        // fraction view.
        scoreInt.setText(mUserProfile.getFormattedDiscount()[0]);

        scoreFraction.setText(mUserProfile.getFormattedDiscount()[1]);
        mName.setText(mUserProfile.fullName);
        // An empty reduced phone hides the phone view but keeps its space, since it is set to
        // INVISIBLE.
        if (TextUtils.isEmpty(mUserProfile.getReducedPhone())) {
            mPhone.setVisibility(View.INVISIBLE);
        } else {
            mPhone.setText(ResHelper.getString(R.string.phone_number_with_prefix, mUserProfile.getReducedPhone()));
        }

        // The card view is shown and bound only when the profile holds a loyalty card.
        if (!mUserProfile.isLoyaltyCardEmpty()) {
            discountCardView.setVisibility(View.VISIBLE);
            discountCardView.setCard(false, mUserProfile.loyaltyCardNumber, mUserProfile.fullName, mUserProfile.phoneNumber);
            discountCardView.setStub(stub);
            discountCardView.setParentView(discountCardViewRoot);
        } else {
            discountCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while the guide has not been marked as seen. Each of the four size callbacks sets
     * one pin point and then counts down through showHelpLayout.
     */
    private void requestViewSizesForHelp() {
        if (!isAlive()) {
            return;
        }
        if (!SharedPrefsHelper.getCabinetActivityHelp()) {
            ViewSizeHelper.requestViewSize(mNPToolBar.rightButton, new ViewSizeHelper.IViewSize() {

                @Override
                public void onGotViewSize(int height, int width) {
                    if (isAlive()) {
                        // Stores the toolbar height here for later use by the history pin point
                        // and by the margin of the exit label.
                        toolbarHeight = NovaPoshtaApp.getViewHeight(mNPToolBar.rightButton);
                        Point point = NovaPoshtaApp.getViewCenter(mNPToolBar.rightButton, 0, getParentActivity().STATUS_BAR_HEIGHT);
                        cabinetActivityHelpLayout.setExitTtnPinPoint(point);
                        showHelpLayout();
                    }
                }
            });

            ViewSizeHelper.requestViewSize(discountCardViewRoot, new ViewSizeHelper.IViewSize() {

                @Override
                public void onGotViewSize(int height, int width) {
                    if (isAlive()) {
                        int estimatedCardContentWidth = 0;
                        if (NovaPoshtaApp.isTablet()) {
                            estimatedCardContentWidth = (int) ResHelper.getDimension(R.dimen.max_dialog_width);
                        }
                        // x is half the root width minus the dialog width on tablets, and minus 0
                        // on phones. For example, a 1080 px phone root gives x = 540. y is the
                        // status bar height plus half the root height.
                        cabinetActivityHelpLayout.setFavoriteWareHousesPinPoint(new Point(width / 2 - estimatedCardContentWidth, getParentActivity().STATUS_BAR_HEIGHT + height / 2));
                        showHelpLayout();
                    }
                }
            });

            ViewSizeHelper.requestViewSize(pointView, new ViewSizeHelper.IViewSize() {

                @Override
                public void onGotViewSize(int height, int width) {
                    if (isAlive()) {
                        if (NovaPoshtaApp.isTablet()) {
                            Point point = NovaPoshtaApp.getViewCenter(pointView, (int) ResHelper.getDimension(R.dimen.max_dialog_width), getParentActivity().STATUS_BAR_HEIGHT);
                            cabinetActivityHelpLayout.setMyCardPinPoint(point);
                        } else {
                            // On phones the pin is placed horizontally centred, at displayHeight
                            // minus width/8 below the status bar. For example, a 1920 px display
                            // and an 800 px wide view give 1920 - 100 = 1820 plus the status bar.
                            cabinetActivityHelpLayout.setMyCardPinPoint(new Point(DeviceInfo.displayWidth / 2, getParentActivity().STATUS_BAR_HEIGHT + (DeviceInfo.displayHeight - width / 8)));
                            // Displays 480 px tall or smaller switch the overlay to its
                            // small-screen layout.
                            if (DeviceInfo.displayHeight <= 480) {
                                cabinetActivityHelpLayout.setIsSmallScreen(true);
                            }
                        }
                        showHelpLayout();
                    }
                }
            });

            ViewSizeHelper.requestViewSize(mHistory, new ViewSizeHelper.IViewSize() {

                @Override
                public void onGotViewSize(int height, int width) {
                    if (isAlive()) {
                        int padding = 0;
                        if (NovaPoshtaApp.isTablet()) {
                            padding = (int) ResHelper.getDimension(R.dimen.half_big_padding);
                        }
                        // The tablet padding is added to both axes, and the vertical offset also
                        // includes the toolbar height and the status bar.
                        cabinetActivityHelpLayout.setTransactionHistoryPinPoint(NovaPoshtaApp.getViewCenter(mHistory, padding, toolbarHeight + padding + getParentActivity().STATUS_BAR_HEIGHT));
                        showHelpLayout();
                    }
                }
            });
        }
    }

    /**
     * decrementAndGet reaches zero only on the fourth successful size callback, so the overlay is
     * shown once. The exit label is centred inside the toolbar band; for example a 56 px toolbar
     * and a 20 px label give a margin of 18 plus the status bar height.
     */
    private void showHelpLayout() {
        if (isAlive() && showCountDown.decrementAndGet() == 0) {
            int textViewHeight = NovaPoshtaApp.getViewHeight(cabinetActivityHelpLayout.getExit());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cabinetActivityHelpLayout.getExit().getLayoutParams();
            lp.topMargin = (toolbarHeight - textViewHeight) / 2 + getParentActivity().STATUS_BAR_HEIGHT;
            cabinetActivityHelpLayout.requestLayout();
            cabinetActivityHelpLayout.showHelpLayout();
        }
    }

    /**
     * Persists the flag so that requestViewSizesForHelp skips the overlay on later visits.
     */
    private void setGuideIsSeen() {
        cabinetActivityHelpLayout.hideHelpLayout();
        SharedPrefsHelper.saveCabinetActivityHelp(true);
    }

    private void handleWareHouseEvents() {
        //iBeacon and CustomPromo events
        handleIBeaconEvent();
        handleCustomPromoEvent();

    }

    /**
     * Enables the iBeacon promo only when the remote config flag is true and at least one stored
     * warehouse is flagged iBeacon. The config key name itself comes from string resources.
     */
    private void handleIBeaconEvent() {
        if (!isAlive()) {
            return;
        }
        if (mCabinetNearestOfficesAdapter == null) {
            /*
              We are waiting for mCabinetNearestOfficesAdapter being initialized
             */
            return;
        }

        final Realm realm = DBHelper.getRealmInstance();
        final long iBeaconWarehousesCount = realm.where(WareHouse.class)
                .equalTo("iBeacon", true)
                .count();
        DBHelper.closeRealmInstance(realm);

        boolean iBeaconPromoEnabled = mFBRemoteConfig.getBoolean(ResHelper.getString(R.string.firebase_ibeacon_warehouses_enabled)) && iBeaconWarehousesCount > 0;
        mCabinetNearestOfficesAdapter.setIBeaconPromoEnabled(iBeaconPromoEnabled);
    }

    /**
     * Needs the remote flag, at least one warehouse flagged customPromo, and a non-empty title.
     * The title key is chosen by the app locale, either the Ukrainian or the Russian resource.
     */
    private void handleCustomPromoEvent() {

        if (!isAlive()) {
            return;
        }

        if (mCabinetNearestOfficesAdapter == null) {
            /*
             * We are waiting for mCabinetNearestOfficesAdapter being initialized.
             */
            return;
        }

        final Realm realm = DBHelper.getRealmInstance();
        final long customPromoWarehousesCount = realm.where(WareHouse.class)
                .equalTo("customPromo", true)
                .count();
        DBHelper.closeRealmInstance(realm);

        final int textResourceId = NovaPoshtaApp.isAppLocaleUa() ?
                R.string.firebase_custom_promo_warehouses_title_ua
                : R.string.firebase_custom_promo_warehouses_title_ru;

        final String customPromoTitle = mFBRemoteConfig.getString(
                ResHelper.getString(
                        textResourceId
                )
        );
        final boolean customPromoEnabled =
                mFBRemoteConfig.getBoolean(ResHelper.getString(R.string.firebase_custom_promo_warehouses_enable))
                        &&
                        customPromoWarehousesCount > 0
                        &&
                        !TextUtils.isEmpty(customPromoTitle);

        FireBaseStorageHelper.getAndCacheCustomPromoIcon();

        // Besides the checks above, the flag also requires the cached promo icon to be non-null at
        // the moment of this check.
        mCabinetNearestOfficesAdapter.setCustomPromoEnabled(
                customPromoEnabled && FireBaseStorageHelper.getCustomDrawableIcon() != null,
                customPromoTitle
        );
    }


    /**
     * Back first dismisses a visible overlay. Otherwise the method unregisters itself before
     * navigating back, so this fragment no longer receives back presses.
     */
    @Override
    public void onBackPressed() {
        if (cabinetActivityHelpLayout.getVisibility() == View.VISIBLE) {
            setGuideIsSeen();
        } else {
            getParentActivity().setOnBackPressedListener(null);
            getParentActivity().navigateToPreviousScreen();
        }
    }

    /**
     * Pairs a Realm-managed warehouse with its distance in metres. The distance is a boxed Double
     * so the sort comparator can use compareTo.
     */
    private class DistanceObject {
        public final WareHouse wareHouse;
        public final Double distance;

        public DistanceObject(WareHouse wareHouse, Double distance) {
            this.wareHouse = wareHouse;
            this.distance = distance;
        }
    }

}
