/*
 * Shows warehouse markers on a Google map, grouped into clusters, and moves the camera in response
 * to EventBus events. onCreateView inflates the layout once, measures the container and asks the
 * child SupportMapFragment for the map asynchronously. onMapReady then sets up the map UI and the
 * ClusterManager, checks location permissions and fills markers from whichever list the tab host
 * fragment's filter selects. Tapping a marker opens the tab host's info window and adds top
 * padding to the map so the centred marker sits below that window. mMap stays null until
 * onMapReady runs, and every getMap() caller relies on it being set.
 */
package ua.selnezo.fragments.maps;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.WareHouseWrapper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.FilterMarkersEvent;
import ua.selnezo.event.MapLoadedEvent;
import ua.selnezo.event.MapLocationEvent;
import ua.selnezo.event.SendLatLngToMoveCameraEvent;
import ua.selnezo.event.SendMapViewEvent;
import ua.selnezo.event.UpdateLocationEvent;
import ua.selnezo.event.WareHousesInitEvent;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.util.MapClusterRenderer;
import unnamed.PermissionHelper;

public class FindOfficeMapFragment extends NovaPoshtaFragment implements OnMapReadyCallback {

    /**
     * Bottom map padding applied in onMapReady and restored by resetPaddingToNormal.
     */
    private static final int GOOGLE_LOGO_PADDING = ResHelper.getDimensPx(R.dimen.map_padding_with_google_logo);
    private static final int TABLET_OFFSET = ResHelper.getDimensPx(R.dimen.map_tablet_padding);
    /**
     * Static, so it is shared by all instances; set in initUI and subtracted from the info window
     * height in openInfoWindow.
     */
    public static int markerHeight;
    /**
     * Zoom level used when centring the camera on a tapped marker.
     */
    public static float mUserZoom = 16.0f;
    LatLng newLocation;
    /**
     * Visible area size in dp, written by the size callback in initUI; both stay 0 until that
     * callback fires, and setupClusterManager passes whatever value they hold to the clustering
     * algorithm.
     */
    private int VisibleAreaWidth;
    private int VisibleAreaHeight;
    /**
     * Holds the inflated layout, or a blank placeholder view after an inflate failure.
     */
    private View view;
    private long startedTime;
    private View fragmentRootView;
    public GoogleMap mMap;
    public ClusterManager<WareHouseWrapper> mClusterManager;
    private MapClusterRenderer mOwnRenderer;
    /**
     * One list reused by fillMarkers, which clears it before adding the new wrappers.
     */
    private final List<WareHouseWrapper> wareHouseItems = new ArrayList<>();
    /**
     * Forwards each location fix as a MapLocationEvent; it is registered only once location
     * permissions are granted.
     */
    private final GoogleMap.OnMyLocationChangeListener mMapLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            EventBus.getDefault().post(new MapLocationEvent(location));
        }
    };
    private FindOfficeTabHostFragment mFindOfficeFragment;
    /**
     * Top padding written by the info window size callback and read later by the runnable posted
     * in openInfoWindow.
     */
    private int offset;
    /**
     * Set by the permission snackbar action so that the next onResume asks for the map again.
     */
    private boolean mNeedUpdate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Start time in microseconds; onViewCreated logs how long view creation took.
        startedTime = System.nanoTime() / 1000;
        mFindOfficeFragment = FindOfficeTabHostFragment.getInstance();
        // Runs on every call, including those that return the cached view below.
        mFindOfficeFragment.resetBackPressedListener();
        // Returning the cached root keeps the map and its clusters instead of inflating a new
        // layout each time.
        if (fragmentRootView != null)
            return fragmentRootView;

        if (view == null) {
            try {
                view = inflater.inflate(R.layout.fragment_map, container, false);
            } catch (Exception e) {
                Log.e(e);
                view = null;
            }

            // If inflation failed, a toast is shown, a blank view is returned and the activity is
            // finished; initUI and initMapFragment are skipped.
            if (view == null) {
                NovaPoshtaApp.showToast(R.string.toast_map_load_error);
                view = new View(getContext());
                getActivity().finish();
            } else {
                initUI(view);
                initMapFragment();
            }
        }

        fragmentRootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling getMapAsync again re-runs onMapReady, which rebuilds the cluster manager and
        // repeats the permission check.
        if (mNeedUpdate) {
            initMapFragment();
            mNeedUpdate = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("Map view finished:", "" + ((System.nanoTime() / 1000) - startedTime));
    }

    /**
     * Removes the old manager's items and markers from the map before replacing it, so stale
     * markers do not stay drawn next to the new ones.
     */
    public void setupClusterManager() {
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.getMarkerCollection().clear();
            mClusterManager.getClusterMarkerCollection().clear();
        }
        mClusterManager = new ClusterManager<>(getActivity(), mMap);
        mClusterManager.setClusterOnlyVisibleArea(true);
        mClusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<WareHouseWrapper>(VisibleAreaWidth, VisibleAreaHeight));
        // Routing camera and marker events to the manager lets it recluster after each camera move
        // and pass marker taps to the click listeners below.
        mMap.setOnCameraChangeListener(mClusterManager);//(CameraPosition)
        mMap.setOnMarkerClickListener(mClusterManager);//(Marker)


        mOwnRenderer = new MapClusterRenderer(getActivity(), mMap, mClusterManager);
        mClusterManager.setRenderer(mOwnRenderer);

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<WareHouseWrapper>() {
            @Override
            public boolean onClusterClick(final Cluster<WareHouseWrapper> cluster) {
                // Zooms one level deeper, centred on the cluster, over 500 ms; returning true
                // consumes the tap, so the map's default marker handling does not run.
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                        cluster.getPosition(), getMap().getCameraPosition().zoom + 1), 500, null);
                return true;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<WareHouseWrapper>() {
            @Override
            public boolean onClusterItemClick(WareHouseWrapper item) {
                openInfoWindow(item);
                return true;
            }
        });
    }

    /**
     * Hides the my-location button and compass, shows the tab host's info window, measures it,
     * then pads and animates the map so the marker appears below the window.
     */
    private void openInfoWindow(final WareHouseWrapper item) {
        getMap().getUiSettings().setMyLocationButtonEnabled(false);
        getMap().getUiSettings().setCompassEnabled(false);
        final View infoWindow = mFindOfficeFragment.fillAndShowInfoWindow(item);
        ViewSizeHelper.requestViewSize(infoWindow, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                // Example: window height 400, markerHeight 60 gives a top padding of 340 on a
                // phone; on a tablet TABLET_OFFSET is also subtracted, so 20 would give 320.
                offset = height - markerHeight - (NovaPoshtaApp.isTablet() ? TABLET_OFFSET : 0);
            }
        });

        infoWindow.post(new Runnable() {
            @Override
            public void run() {
                // The padding moves the map's centre down, so animating to the item places the
                // marker under the info window, zoomed to mUserZoom.
                getMap().setPadding(0, offset, 0, 0);
                FindOfficeMapFragment.this.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), mUserZoom), 500, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {
                        // Padding is restored only when the animation is cancelled; onFinish
                        // leaves the top padding and hidden buttons in place.
                        resetPaddingToNormal();
                    }
                });
            }
        });
    }

    /**
     * Undoes openInfoWindow: restores the bottom padding from onMapReady and re-enables the
     * buttons it hid.
     */
    public void resetPaddingToNormal() {
        getMap().setPadding(0, 0, 0, GOOGLE_LOGO_PADDING);
        getMap().getUiSettings().setMyLocationButtonEnabled(true);
        getMap().getUiSettings().setCompassEnabled(true);
    }

    /**
     * onMapReady is this fragment's callback, so each call here leads to a full map setup once the
     * map is available.
     */
    private void initMapFragment() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
    }

    private void initUI(View view) {
        Drawable drawable = ResHelper.getDrawable(R.drawable.ic_office_marker_bottom);
        // The marker's bottom triangle is taken as 20% of the drawable height; a 100 px drawable
        // gives 20.
        int triangeSize = (int) ((float) drawable.getIntrinsicHeight() * 0.2f);
        // Adds the zoom control height when DeviceInfo.hasAPI9() is true.
        markerHeight = triangeSize + (DeviceInfo.hasAPI9() ? ResHelper.getDimensPx(R.dimen.google_map_zoom_control_height) : 0);

        // Measures the activity's fragment container and stores its size in dp for the clustering
        // algorithm.
        ViewSizeHelper.requestViewSize(getActivity().findViewById(R.id.fragContainer), new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                VisibleAreaHeight = (int) DeviceInfo.px2dp(height);
                VisibleAreaWidth = (int) DeviceInfo.px2dp(width);
            }
        });
    }

    /**
     * Sets map type and gestures, pads the map, builds the cluster manager, then fills markers
     * through updateRenderer on both permission branches.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i();
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);

        // move the logo and 'my location' button out of the map
        getMap().setPadding(0, 0, 0, GOOGLE_LOGO_PADDING);

        // Must run after mMap is assigned, because the ClusterManager and renderer are built on
        // it.
        setupClusterManager();


        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Fire event to get user location
                EventBus.getDefault().post(new UpdateLocationEvent());
                // Returning false lets the map also run its default move to the user's location.
                return false;
            }
        });
        checkPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onAllPermissionsGranted() {
                // Try to get user established last location, and if we can we use it here otherwise
                // wait for MapLocationChangeListener
                mMap.setOnMyLocationChangeListener(mMapLocationChangeListener);
                // getMyLocation may return no fix yet, in which case later positions arrive
                // through the change listener set just above.
                mMap.setMyLocationEnabled(true);
                updateRenderer();
                EventBus.getDefault().post(new MapLoadedEvent(mMap.getMyLocation()));
            }

            @Override

            public void onPermissionsDelta(String[] permissionsDelta) {
                // Only the first missing permission decides which branch runs; if no rationale
                // should be shown, the user gets a snackbar whose action flags a map reload on the
                // next resume.
                if (!shouldShowRequestRuntimePermissions(permissionsDelta[0])) {
                    getParentActivity().showPermissionSnackBar(ResHelper.getString(R.string.permission_location_title),
                            ResHelper.getString(R.string.permission_denied_location_message),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mNeedUpdate = true;
                                }
                            });
                    updateRenderer();
                } else {
                    // If fine location is granted in the result, the map is requested again so
                    // onMapReady re-runs with location enabled.
                    requestRuntimePermissions(new PermissionHelper.PermissionRequest() {
                        @Override
                        public void onResult(Map<String, Integer> permissions) {
                            if (permissions != null && !permissions.isEmpty()) {
                                if (permissions.get(permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    initMapFragment();
                                }
                            }
                        }
                    }, permissionsDelta);
                    // Markers are filled without waiting for the permission result.
                    updateRenderer();
                }
            }
        }, FindOfficeTabHostFragment.PERMISSIONS);
    }

    /**
     * Maps mMarkersFilterType 0 to 3 onto the tab host's all, blue, red and green lists and
     * returns that list object itself; a missing host or any other value logs to Crashlytics and
     * yields an empty list.
     */
    private ArrayList<WareHouse> getWarehousesByFilter() {
        ArrayList<WareHouse> filtered;

        if (mFindOfficeFragment == null) {
            Crashlytics.log("getWarehousesByFilter() returns null since mFindOfficeFragment is null");
            filtered = new ArrayList<>();
        } else {
            switch (mFindOfficeFragment.mMarkersFilterType) {
                case 0:
                    filtered = mFindOfficeFragment.mWareHousesAll;
                    break;
                case 1:
                    filtered = mFindOfficeFragment.mWareHousesBlue;
                    break;
                case 2:
                    filtered = mFindOfficeFragment.mWareHousesRed;
                    break;
                case 3:
                    filtered = mFindOfficeFragment.mWareHousesGreen;
                    break;
                default:
                    Crashlytics.log("getWarehousesByFilter() returns null in switch default case for value: " + mFindOfficeFragment.mMarkersFilterType);
                    filtered = new ArrayList<>();
                    break;
            }
        }

        return filtered;
    }

    /**
     * Wraps each warehouse, replaces every item in the manager and reclusters; with no manager
     * yet, only the local list is rebuilt.
     */
    public void fillMarkers(List<WareHouse> wareHouses) {
        wareHouseItems.clear();
        for (WareHouse wareHouse : wareHouses) {
            WareHouseWrapper wareHouseWrapper = new WareHouseWrapper(wareHouse);
            wareHouseItems.add(wareHouseWrapper);
        }

        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.addItems(wareHouseItems);
            mClusterManager.cluster();
        }
    }

    /**
     * Does nothing when the fragment is not alive, the point is null or an info window is open, so
     * an open window is not scrolled away.
     */
    public void moveCamera(LatLng point, SendLatLngToMoveCameraEvent.MoveTo moveTo, HashMap<Double, WareHouse> currentNearestOfficePoint) {
        if (!isAlive() || point == null)
            return;

        if (FindOfficeTabHostFragment.isInfoWindowVisible()) {
            return;
        }

        switch (moveTo) {
            case CurrentUserLocation:
            case LastUserLocation:
                // For user locations, frames both the user and the nearest office within 10 km; if
                // there is none, zooms to 16 on the point.
                if (currentNearestOfficePoint != null) {
                    LatLng latLong = getNearestOfficeLocation(currentNearestOfficePoint);
                    if (latLong != null)
                        animateCameraToNearestPosition(point, latLong);
                    else
                        getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16), 500, null);
                } else
                    getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16), 500, null);
                break;
            case Location:
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16), 500, null);
                break;
        }
    }

    /**
     * Keys are distances and values are offices; only keys from 0 to 10000 inclusive are kept.
     * Example: keys 12000, 850 and 3200 drop 12000 and return the office at 850. Returns null if
     * no key is in range.
     */
    public LatLng getNearestOfficeLocation(HashMap<Double, WareHouse> mNearestOfficesPoint) {
        ArrayList<OfficeItem> officesList = new ArrayList<>();
        officesList.clear();
        Set<Double> keySet = mNearestOfficesPoint.keySet();
        for (Double key : keySet) {
            // Both comparisons are always evaluated with &, which gives the same result as &&
            // here.
            boolean isInMeters = (key >= 0) & (key <= 10000);//distance under 10KM
            if (isInMeters) {
                OfficeItem item = new OfficeItem(mNearestOfficesPoint.get(key), key);
                officesList.add(item);
            }
        }
        LatLng location = null;
        if (officesList.size() > 0) {
            sortByDistance(officesList);
            location = officesList.get(0).wareHouse.getLocation();
        }
        return location;
    }

    /**
     * Sorts in place, ascending by OfficeItem.distance, so index 0 is the closest office.
     */
    private void sortByDistance(ArrayList<OfficeItem> unsortedList) {
        Collections.sort(unsortedList, new Comparator<OfficeItem>() {
            public int compare(OfficeItem o1, OfficeItem o2) {
                return o1.distance.compareTo(o2.distance);
            } // Ascending
        });
    }

    @Subscribe
    public void onEvent(WareHousesInitEvent event) {
        // The open info window is hidden first, since its marker may not exist after the refill.
        mFindOfficeFragment.hideInfoWindow();
        fillMarkers(event.getWareHouses());
    }

    @Subscribe
    public void onEvent(FilterMarkersEvent event) {
        // Ignored while the fragment is not added.
        if (isAdded()) {
            mFindOfficeFragment.hideInfoWindow();
            fillMarkers(event.filteredCollection);
        }
    }

    /**
     * Request and reply over EventBus: the poster gets the map and this fragment back in the
     * event; map is null before onMapReady.
     */
    @Subscribe
    public void onEvent(SendMapViewEvent event) {
        event.map = mMap;
        event.fr = this;
    }

    @Subscribe
    public void onEvent(SendLatLngToMoveCameraEvent event) {
        // One camera move is skipped after returning from the office list, and the flag is cleared
        // so the next event is handled.
        if (mFindOfficeFragment != null && mFindOfficeFragment.isReturnFromListOfOffices) {
            mFindOfficeFragment.isReturnFromListOfOffices = false;//prevents unneeded map camera position
        } else {
            Log.i("SendLatLngToMoveCameraEvent: " + event.point + " isMoveToUserLocation: " + event.moveTo);
            // A precomputed nearest point is framed together with the user's point; otherwise
            // moveCamera works out the target.
            if (event.nearestPoint != null) {
                animateCameraToNearestPosition(event.point, event.nearestPoint);
            } else {
                moveCamera(event.point, event.moveTo, event.currentNearestOffices);
            }
        }
    }


    public GoogleMap getMap() {
        return mMap;
    }

    /**
     * Reattaches the renderer, fills markers from the current filter list, then posts
     * filterMarkers to run after the current callback returns.
     */
    public void updateRenderer() {
        if (mClusterManager != null && mOwnRenderer != null)
            mClusterManager.setRenderer(mOwnRenderer);
        fillMarkers(getWarehousesByFilter());

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mFindOfficeFragment.filterMarkers();
            }
        });
    }

    /**
     * Fits both points into view with 60 dp padding converted to pixels, animated over 500 ms.
     */
    private void animateCameraToNearestPosition(LatLng mUserPosition, LatLng mNearestPosition) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mNearestPosition);
        builder.include(mUserPosition);
        int padding = (int) DeviceInfo.dp2px(60);
        LatLngBounds bounds = builder.build();
        getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 500, null);
    }
}
