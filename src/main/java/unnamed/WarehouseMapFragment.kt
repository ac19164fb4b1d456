/*
 * Shows warehouse offices on a Google map held in a MapView, in three marker groups, each with its
 * own ClusterManagerHolder, WarehouseClusterRenderer and SectorHolder. The MapView receives the
 * fragment's lifecycle calls. The first onResume asks for the map, and onMapReady styles it,
 * builds the cluster managers, handles location permission, moves the camera and calls
 * reloadWarehouses. reloadWarehouses reads offices from Realm, splits them by type into the three
 * groups and indexes each group in two nested sector maps; updateClusters refills each manager
 * from the first map under the type and service filters. Camera idle events set zoom-dependent
 * offsets and re-cluster, and tapping a marker opens the office card or zooms to it.
 */
package unnamed

import ua.selnezo.event.WareHousesInitEvent
import ua.selnezo.app.NovaPoshtaApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import com.google.maps.android.clustering.Cluster
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.SphericalUtil
import ua.selnezo.R
import android.Manifest
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.tasks.Task
import io.realm.Realm
import io.realm.RealmResults
import io.realm.kotlin.isValid
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import java.util.Collections
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.withContext

open class WarehouseMapFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Public getters with private setters: managers 1, 2 and 3 hold the three marker groups, are
     * created in setupClusterManagers and set to null in onDestroyView.
     */
    var clusterManager3: ClusterManagerHolder? = null
        private set

    /**
     * One per marker group, built from the screen size in setupClusterManagers, attached to the
     * matching manager and given each idle camera position in onZoomChanged.
     */
    private var sectorHolder1: SectorHolder? = null

    private var sectorHolder2: SectorHolder? = null

    private var sectorHolder3: SectorHolder? = null

    /**
     * Set in onCreateView only when the WarehouseMapFragment2 instance belongs to this same
     * activity. While it is null, filter events and init reloads are dropped,
     * restoreClusterRenderer does nothing and showWarehouse takes its plain zoom path.
     */
    private var warehouseListFragment: WarehouseMapFragment2? = null

    // Cluster renderers, one per marker group
    private var markerRenderer1: WarehouseClusterRenderer? = null
    private var markerRenderer2: WarehouseClusterRenderer? = null
    private var markerRenderer3: WarehouseClusterRenderer? = null

    /**
     * Microseconds from System.nanoTime taken at the start of onCreateView, read back in
     * onViewCreated to log how long view creation took.
     */
    private var startTimeMicros = 0L

    /**
     * Top map padding in pixels while an office card is open, recomputed by updateMarkerOffset
     * from the card header and reset to 0 when no list fragment exists.
     */
    private var mapTopOffset = 0
    /**
     * Guards the repeated permission request in onDenied so it happens at most once per created
     * view; onCreateView resets it.
     */
    private var pendingMove = false
    /**
     * Non-null only between a successful inflate in onCreateView and onDestroyView; each lifecycle
     * override forwards to it, since a MapView only works when its host passes these calls on.
     */
    private var mapView: MapView? = null

    // Target location passed via arguments (lat, lng)
    private var targetLat = 0.0
    /**
     * A value of 0.0 in either coordinate means no target: onMapReady and reloadWarehouses act on
     * the target only when both are non-zero.
     */
    private var targetLng = 0.0

    /**
     * From the "SingleWarehouse" argument. When it is non-empty, reloadWarehouses puts only that
     * office into the first group, and setupClusterManagers skips the camera change listener and
     * the managers' click listeners.
     */
    private var singleWarehouseId: String? = null

    /**
     * The latest MoveCameraEvent that arrived before the map was ready; a newer one overwrites it.
     * onMapReady replays it once, unless target coordinates were given.
     */
    private var pendingEvent: MoveCameraEvent? = null

    /**
     * Written by loadBounds from the visible region on each call.
     */
    private var visibleBounds: LatLngBounds? = null

    // Current zoom level tracking
    private var currentZoom = 12f

    // Markers grouped by sector keys, in a small and a large grid
    private val itemsByLngSectors1 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
    /**
     * Each map is keyed first by an outer key, then by an inner key, down to a list of markers.
     * loadWarehouses fills a group's non-Large map by latitudeX100 and then latitudeX10, and its
     * Large map by longitudeX100 and then longitudeX10. reloadWarehouses clears all six before
     * loading.
     */
    private val itemsByLngSectors2 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
    private val itemsByLngSectors3 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()

    private val itemsByLngSectorsLarge1 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
    private val itemsByLngSectorsLarge2 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
    private val itemsByLngSectorsLarge3 = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()

    /**
     * The camera target most recently requested, either by a MoveCameraEvent or by the target
     * coordinates in onMapReady.
     */
    private var targetPosition: LatLng? = null
    /**
     * The camera target at the last full refill in updateMarkers; a later target less than 20 m
     * from it only triggers re-clustering.
     */
    private var lastMapPosition: LatLng? = null

    private var googleMap: GoogleMap? = null

    /**
     * One ClusterRenderer shared by all three managers at construction, and also registered as the
     * camera change listener unless a single warehouse is shown.
     */
    private var clusterRenderer: ClusterRenderer? = null
    var clusterManager1: ClusterManagerHolder? = null
        private set
    var clusterManager2: ClusterManagerHolder? = null
        private set

    /**
     * Kept as a field so that onGranted registers this instance; it forwards each my-location
     * change as a UserLocationEvent.
     */
    private val locationListener =
            GoogleMap.OnMyLocationChangeListener { location -> postLocation(location) }
    /**
     * Its viewModelScope runs the marker loading and the cluster updates.
     */
    private val viewModel: LocationViewModel by viewModels()

    /**
     * Makes onResume request the map only once per created view; onDialogAction sets it again so
     * that the next resume requests the map anew.
     */
    private var firstResume = true

    /**
     * Screen size, read once when the fragment is constructed and passed to every SectorHolder.
     */
    private val displayHeight = DeviceUtils.getScreenHeight()
    private val displayWidth = DeviceUtils.getScreenWidth()

    // ====== Lifecycle ======

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Microseconds, compared with the time in onViewCreated.
        startTimeMicros = System.nanoTime() / 1000
        // Reuse the WarehouseMapFragment2 instance only if it sits in this fragment's activity,
        // and let it refresh its back-press handling.
        WarehouseMapFragment2.getInstance()?.let {
            if (it.activity == activity) {
                warehouseListFragment = WarehouseMapFragment2.getInstance()
                warehouseListFragment?.refreshBackPressHandler()
            }
        }
        // Reset for each new view, so that onDenied may ask for permissions once more.
        pendingMove = false
        // Inflate the layout and start the MapView with the saved state; any exception here is
        // logged and leaves the view null.
        var view = try {
            inflater.inflate(R.layout.warehouse_map_fragment, container, false).apply {
                mapView = findViewById(R.id.mapViewWarehouseMap)
                mapView?.onCreate(savedInstanceState)
            }
        } catch (e: Exception) {
            Logger3.error(e)
            null
        }
        // Inflate failed: show a toast, return a blank View so the fragment still has a view, and
        // finish the host activity.
        if (null == view) {
            ToastHelper.showToast(R.string.cant_init_map)
            view = View(context)
            requireActivity().finish()
        } else {
            // Fills infoWindowHeight, which the office card offset needs; firstResume then makes
            // the next onResume request the map.
            computeMarkerOffset()
            firstResume = true
        }

        // Start with no target; the arguments below may supply one.
        targetLat = 0.0
        targetLng = 0.0
        // On phones, a target passed in the activity intent takes precedence: when its extras hold
        // both coordinate keys, they become this fragment's arguments.
        if (!DeviceUtils.isTablet()) {
            getParentActivity2()?.intent?.extras?.let { extras ->
                if (extras.containsKey("doPointToWarehouseLat") &&
                        extras.containsKey("doPointToWarehouseLng")) {
                    arguments = extras
                }
            }
        }

        // Missing keys keep 0.0 and leave the single warehouse id null.
        arguments?.let {
            targetLat = it.getDouble("doPointToWarehouseLat", targetLat)
            targetLng = it.getDouble("doPointToWarehouseLng", targetLng)
            singleWarehouseId = it.getString("SingleWarehouse", null)
        }
        return view
    }

    override fun onDestroyView() {
        // Listeners are detached before anything is released, so no map or cluster callback
        // reaches this fragment after its view is gone. Only after that is onDestroy forwarded to
        // the MapView and every map-bound reference dropped; setupClusterManagers rebuilds them on
        // the next onMapReady.
        googleMap?.apply {
            setOnCameraMoveStartedListener(null)
            setOnCameraIdleListener(null)
            setOnCameraChangeListener(null)
            setOnMyLocationButtonClickListener(null)
            setLocationSource(null)
        }
        clusterManager1?.clear()
        clusterManager2?.clear()
        clusterManager3?.clear()
        clusterManager1?.setOnClusterClickListener(null)
        clusterManager2?.setOnClusterClickListener(null)
        clusterManager3?.setOnClusterClickListener(null)
        clusterManager1?.setOnClusterItemClickListener(null)
        clusterManager2?.setOnClusterItemClickListener(null)
        clusterManager3?.setOnClusterItemClickListener(null)

        markerRenderer1?.clearZoomState()
        markerRenderer2?.clearZoomState()
        markerRenderer3?.clearZoomState()
        mapView?.onDestroy()

        clusterManager1 = null
        clusterManager2 = null
        clusterManager3 = null

        markerRenderer1 = null
        markerRenderer2 = null
        markerRenderer3 = null
        mapView = null

        googleMap = null
        clusterRenderer = null

        warehouseListFragment = null
        super.onDestroyView()
    }

    /**
     * Only the first group's renderer is set again, and markers are refreshed without forcing.
     * Does nothing while no list fragment is linked.
     */
    fun restoreClusterRenderer() {
        warehouseListFragment ?: return
        clusterManager1?.let { clusterManager1 ->
            markerRenderer1?.let { markerRenderer1 ->
                clusterManager1.setRenderer(markerRenderer1)
            }
        }
        updateMarkers()
    }

    /**
     * Undoes what showWarehouse changes: top padding back to 0, bottom padding back to
     * bottomPadding, and compass and map toolbar enabled again.
     */
    fun restoreMapControls() {
        googleMap?.let {
            it.setPadding(0, 0, 0, bottomPadding)
            it.getUiSettings().setCompassEnabled(true)
            it.getUiSettings().setMapToolbarEnabled(true)
        }
    }

    @EventSubscriber
    @Suppress("UNUSED")
    fun onEvent(event: WareHousesInitEvent) {
        Logger3.debug("onEvent() WareHousesInitEvent")
        if (isVisible && isResumed && warehouseListFragment != null) {
            reloadWarehouses()
        }
    }

    // ====== Event Handlers ======
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onEventMainThread(event: ActivityResultEvent) {
        if (isAttached && isResumed) {
            val resultCode = event.resultCode
        }
    }

    /**
     * Like the other lifecycle overrides below, this forwards the matching call to the MapView.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // The MapView stays hidden while paused and is shown again in onResume.
        mapView?.let { mapView ->
            mapView.visibility = View.GONE
            mapView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.let { mapView ->
            mapView.visibility = View.VISIBLE
            mapView.onResume()
        }
        // On the first resume after onCreateView or onDialogAction, initMapAsync requests the map,
        // and its callback is onMapReady.
        if (firstResume) {
            initMapAsync()
            firstResume = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the microseconds elapsed since onCreateView began.
        Logger3.info("Map view finished:", "" + (System.nanoTime() / 1000 - startTimeMicros))
    }

    @EventSubscriber
    @Suppress("UNUSED")
    fun onEvent(event: Diff) {
        Logger3.debug("onEvent() FilterMarkersEvent")
        // Filter changes are ignored unless visible and resumed, and they apply only when a list
        // fragment exists. The refresh is forced, as the camera may not have moved.
        if (!isVisible || !isResumed) return
        warehouseListFragment?.let {
            // Closes any open office card before the markers are refilled under the new filter.
            it.hideWarehouseInfo()
            updateMarkers(true)
        }
    }

    @EventSubscriber
    @Suppress("UNUSED")
    fun onEvent(event: MapRequestEvent) {
        // Answers by writing into the event object instead of posting a reply; googleMap is null
        // before onMapReady and after onDestroyView.
        event.googleMap = googleMap
        event.target = this
    }

    @EventSubscriber
    fun onEvent(event: WarehousesLoadedEvent) {
        // Handled directly: a saved location becomes a MoveCameraEvent passed straight to onEvent
        // rather than through the bus. Without a saved location, the camera centers on the device
        // location.
        if (WarehouseStore.hasSavedLocation()) {
            onEvent(
                    MoveCameraEvent(
                            WarehouseStore.savedPosition(),
                            MoveCameraEvent.Target.Location,
                            WarehouseStore.savedNearestPosition()
                    )
            )
        } else {
            centerOnMyLocation2()
        }
    }

    @EventSubscriber
    fun onEvent(event: MoveCameraEvent) {
        // Ignored unless attached and resumed. Before the map exists, the event is parked in
        // pendingEvent for onMapReady. Afterwards it is handled on a later turn of this thread's
        // looper, through a Handler created without an explicit looper.
        if (!isAttached || !isResumed) return
        val position = event.position
        val isMoveToUserLocation = event.moveTo
        Logger3.debug("SendLatLngToMoveCameraEvent: $position isMoveToUserLocation: $isMoveToUserLocation")
        if (googleMap == null) {
            pendingEvent = event
        } else {
            targetPosition = event.position
            Handler().post { handleMoveEvent(event) }
        }
    }

    /**
     * Runs after each map request. The cluster managers are built before the permission callbacks
     * and before reloadWarehouses, since both use them.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Logger3.trace()
        this.googleMap = googleMap
        // A style that fails to load is ignored and the map keeps its default style.
        runCatching {
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.json_map_style)
            )
        }
        // 1 is the normal map type
        this.googleMap!!.setMapType(1)
        val uiSettings = this.googleMap!!.getUiSettings()
        uiSettings.setMyLocationButtonEnabled(false)
        uiSettings.setCompassEnabled(true)
        uiSettings.setZoomControlsEnabled(false)
        // Bottom padding of bottomPadding pixels keeps map controls and the camera center above
        // that strip.
        this.googleMap!!.setPadding(0, 0, 0, bottomPadding)
        setupClusterManagers()
        // Start from a fixed point at zoom 5; the target, pending or saved-location moves further
        // down then animate from there.
        this.googleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        LatLng(50.35, 30.55),
                        5f
                )
        )

        this.googleMap!!.setOnMyLocationButtonClickListener { onMyLocationClick() }

        handlePermissionResult(
                object : PermissionHelper.PermissionCallback {
                    // Posts the fused provider's last known location only when the task succeeded
                    // with a non-null result; a failed or empty task posts nothing.
                    private fun onLastLocation(task: Task<Location?>) {
                        if (task.isSuccessful && task.result != null) {
                            EventBus2.getDefault().post(UserLocationEvent(task.result))
                            Logger3.info(
                                    "FusedLocationProviderClient",
                                    "success"
                            )
                        }
                    }

                    // Comparing with 0 matches PackageManager.PERMISSION_GRANTED. Fine location is
                    // checked before coarse, and either one counts as granted. A null or empty
                    // map, or both permissions denied, falls through to the no-location path.
                    private fun onPermissionsResult(map: Map<String, Int>?) {
                        if (!map.isNullOrEmpty()) {
                            val fine =
                                    map[
                                            Manifest.permission
                                                    .ACCESS_FINE_LOCATION]
                            if (fine != null && fine == 0) {
                                AppPreferences2.setLocationPermissionRequested(true)
                                onGranted()
                                return
                            }
                            val coarse =
                                    map[
                                            Manifest.permission
                                                    .ACCESS_COARSE_LOCATION]
                            if (coarse != null && coarse == 0) {
                                AppPreferences2.setLocationPermissionRequested(true)
                                onGranted()
                                return
                            }
                        }
                        // No permission: request the map if it is missing, show markers with the
                        // normal renderer, and announce that no location is available.
                        if (googleMap == null) initMapAsync()
                        restoreClusterRenderer()

                        EventBus2.getDefault().post(LocationStateEvent(null, false))
                        AppPreferences2.setLocationPermissionRequested(true)
                    }

                    // Setting firstResume makes the next onResume call initMapAsync again, so
                    // onMapReady checks the permission again when the user returns.
                    private fun onDialogAction(view: View) {
                        firstResume = true
                        AppPreferences2.setLocationPermissionRequested(true)
                    }

                    // Does nothing when detached or before the map exists. Enables the my-location
                    // layer and change listener, then announces the state with the map's current
                    // myLocation, which can be null before the first fix. Finally it asks the
                    // fused provider for its last known location.
                    override fun onGranted() {
                        if (!isAttached) return
                        googleMap
                                ?.let { googleMap ->
                                    googleMap.setOnMyLocationChangeListener(locationListener)
                                    googleMap.setMyLocationEnabled(true)
                                    restoreClusterRenderer()
                                    EventBus2.getDefault()
                                            .post(
                                                    LocationStateEvent(
                                                            googleMap.myLocation,
                                                            true
                                                    )
                                            )
                                    val client =
                                            LocationServices.getFusedLocationProviderClient(requireContext())
                                    client.lastLocation.addOnCompleteListener { task ->
                                        onLastLocation(task)
                                    }
                                }
                    }

                    // When no rationale should be shown and a request was already made earlier,
                    // the permission is treated as blocked and a dialog with the
                    // blocked-permission strings is shown instead of asking again. Otherwise the
                    // request is repeated, at most once per view because of pendingMove. Both
                    // paths restore the renderer and post a no-location state.
                    override fun onDenied(permissionsDelta: Array<String>) {
                        if (!shouldShowAnyPermissionRationale(permissionsDelta) &&
                                        AppPreferences2.wasLocationPermissionRequested()) {
                            getParentActivity2()?.let { activity ->
                                activity.showDelayedActionDialog(
                                        ResourceStrings.getString(R.string.location_permission_blocked_dialog_title),
                                        ResourceStrings.getString(
                                                R.string
                                                        .location_permission_blocked_dialog_message
                                        )
                                ) { view -> onDialogAction(view) }
                            }
                            restoreClusterRenderer()
                            EventBus2.getDefault().post(LocationStateEvent(null, false))
                        } else {
                            restoreClusterRenderer()
                            EventBus2.getDefault().post(LocationStateEvent(null, false))
                            if (!pendingMove) {
                                pendingMove = true
                                requestPermissions({ map -> onPermissionsResult(map) }, permissionsDelta)
                            }
                        }
                    }
                },
                LimitsConfig.locationPermissions
        )

        // Both coordinates must be non-zero to count as a target, so a point with a latitude or
        // longitude of exactly 0 is ignored. When a target is given, pendingEvent and the
        // saved-location handling are skipped.
        if (targetLat != 0.0 && targetLng != 0.0) {
            targetPosition = LatLng(targetLat, targetLng)
            this.googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            targetPosition!!,
                            defaultZoom
                    ),
                    500,
                    null
            )
        } else {
            // Replay the parked event, if any, then apply the saved or device location as if a
            // WarehousesLoadedEvent had arrived.
            pendingEvent?.let { event ->
                onEvent(event)
                pendingEvent = null
            }
            onEvent(WarehousesLoadedEvent())
        }
        // Reloading runs on both paths, including the target path.
        reloadWarehouses()
    }

    /**
     * getMapAsync calls onMapReady on this fragment once the map is ready; the request is skipped
     * while detached.
     */
    private fun initMapAsync() {
        if (!isAttached) {
            return
        }
        mapView?.getMapAsync(this)
    }

    /**
     * Needs a location permission. myLocation stays null until the layer has a fix, and then the
     * camera does not move; otherwise it animates to the fix and keeps the current zoom.
     * Exceptions are logged, not thrown.
     */
    private fun centerOnMyLocation2() {
        if (NovaPoshtaApp.hasAnyLocationPermission()) {
            googleMap?.apply {
                try {
                    setMyLocationEnabled(true)
                    val location = myLocation
                    location?.let {
                        val location1 = LatLng(location.latitude, location.longitude)
                        Logger3.debug("centerOnMyLocation(): myLocation: $location1")
                        animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                        location1,
                                        cameraPosition.zoom
                                )
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    Logger3.error(e)
                }
            }
        }
    }

    /**
     * infoWindowHeight is 20% of the balloon drawable's intrinsic height, truncated, plus the
     * header height: a 100 px balloon and a 56 px header give 20 + 56 = 76. It is a companion
     * field, so all instances share the last value written.
     */
    private fun computeMarkerOffset() {
        val drawable = ResourceStrings.getDrawable(R.drawable.map_balloon)
        infoWindowHeight =
                (drawable.intrinsicHeight * 0.2f).toInt() +
                        ResourceStrings.getDimen(R.dimen.height_header_main)
    }

    /**
     * Clears all six sector maps at once, then loads and clusters on viewModelScope. The filter
     * type and a copy of the selected services are read when the coroutine starts. Only the first
     * group's updateClusters runs inside the Realm block, and only on the all-offices path; groups
     * 2 and 3 are refilled after the Realm is closed. With a single warehouse id, those two groups
     * end up empty because their maps were just cleared.
     */
    private fun reloadWarehouses() {
        if (!isAttached) return

        itemsByLngSectors1.clear()
        itemsByLngSectors2.clear()
        itemsByLngSectors3.clear()

        itemsByLngSectorsLarge1.clear()
        itemsByLngSectorsLarge2.clear()
        itemsByLngSectorsLarge3.clear()

        viewModel.viewModelScope.launch {
            val filterType = warehouseListFragment?.filterType
            val selectedServices =
                    ArrayList(warehouseListFragment?.selectedServiceFilters ?: ArrayList<Int>())
            var realm: Realm? = null
            runCatching {
                realm = DBHelper.getRealmInstance()
                // Single-office mode: the first manager holds only the office with that ref, and
                // nothing is added if no office has it.
                if (singleWarehouseId.isNullOrEmpty().not()) {
                    val warehouse = DBHelper.findWareHouseByRef(realm, singleWarehouseId)
                    if (warehouse != null) {
                        clusterManager1?.let {
                            it.clear()
                            it.addItem(WarehouseMarker(warehouse))
                            it.cluster()
                        }
                    }
                } else {
                    // Two queries pass the same two type ids, the second through the Except
                    // variant. loadWarehouses splits each result by type itself, and both calls
                    // add to the same field maps.
                    val warehouses1 =
                            DBHelper.findWarehousesWithLocationByType(
                                    realm,
                                    "6f8c7162-4b72-4b0a-88e5-906948c6a92f",
                                    "841339c7-591a-42e2-8233-7a0a00f0ed6f"
                            )
                    loadWarehouses(warehouses1)
                    updateClusters(
                            clusterManager1,
                            itemsByLngSectors1,
                            itemsByLngSectorsLarge1,
                            1,
                            filterType,
                            selectedServices
                    )

                    val warehousesExcept =
                            DBHelper.findWarehousesWithLocationByTypeExcept(
                                    realm,
                                    "6f8c7162-4b72-4b0a-88e5-906948c6a92f",
                                    "841339c7-591a-42e2-8233-7a0a00f0ed6f"
                            )
                    loadWarehouses(warehousesExcept)
                }
            }.onFailure { e -> Logger3.error(Exception(e)) }
            // The Realm is closed whether or not the queries threw; their exceptions are logged
            // above.
            runCatching { DBHelper.closeRealmInstance(realm) }

            updateClusters(
                    clusterManager2,
                    itemsByLngSectors2,
                    itemsByLngSectorsLarge2,
                    2,
                    filterType,
                    selectedServices
            )
            updateClusters(
                    clusterManager3,
                    itemsByLngSectors3,
                    itemsByLngSectorsLarge3,
                    3,
                    filterType,
                    selectedServices
            )
        }
        // launch does not wait for the coroutine to finish, so this lookup is not ordered after
        // the loading above. The realm named here resolves outside the coroutine, not to the local
        // one opened inside it.
        if (targetLat != 0.0 && targetLng != 0.0) {
            showWarehouse(DBHelper.findWareHouseByLocation(realm, LatLng(targetLat, targetLng)))
        }
    }

    /**
     * Returns at once on null, empty or invalid results and skips invalid Realm objects one by
     * one. The rest are split by typeOfWarehouse into poso, postomats and other. Each list is
     * indexed into a latitude-keyed map and a longitude-keyed map, added to the non-Large and
     * Large fields of its group.
     */
    suspend fun loadWarehouses(warehouses: RealmResults<WareHouse>?) {
        if (warehouses.isNullOrEmpty() || !warehouses.isValid) {
            return
        }
        val poso = ArrayList<WarehouseMarker>()
        val postomats = ArrayList<WarehouseMarker>()
        val other = ArrayList<WarehouseMarker>()
        for (warehouse in warehouses) {
            if (!warehouse.isValid()) continue
            val rWarehouse = WarehouseMarker(warehouse)
            // Any type id not listed here lands in other, which feeds the third group.
            when (rWarehouse.typeOfWarehouse) {
                "6f8c7162-4b72-4b0a-88e5-906948c6a92f", "841339c7-591a-42e2-8233-7a0a00f0ed6f" -> poso.add(rWarehouse)
                "9a68df70-0267-42a8-bb5c-37f427e36ee4" -> postomats.add(rWarehouse)
                else -> other.add(rWarehouse)
            }
        }

        val nodes1First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
        val nodes2First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()

        // sortedWith is stable, so sorting by latitude and then by longitude orders by longitude,
        // with latitude breaking ties. The LinkedHashMaps keep that first-seen order for keys and
        // list entries. For example, (50.4, 30.6), (50.5, 30.5) and (50.3, 30.5) iterate as (50.3,
        // 30.5), (50.5, 30.5), (50.4, 30.6).
        for (i in poso.sortedWith(ItemLatitudeComparatorFirst()).sortedWith(ItemLongitudeComparatorFirst())) {
            // Get-or-create on two levels: a new outer key gets a fresh inner map, a new inner key
            // gets a one-element list, and an existing pair appends. The same pattern is repeated
            // for all six maps.
            if (nodes1First.containsKey(i.latitudeX100)) {
                val nodesByLat = nodes1First[i.latitudeX100]
                if (nodesByLat?.containsKey(i.latitudeX10) == true) {
                    nodesByLat.get(i.latitudeX10)?.add(i)
                } else {
                    nodes1First[i.latitudeX100]?.set(i.latitudeX10, arrayListOf(i))
                }
            } else {
                val nodes1l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes1l[i.latitudeX10] = arrayListOf(i)
                nodes1First[i.latitudeX100] = nodes1l
            }

            if (nodes2First.containsKey(i.longitudeX100)) {
                val nodesByLat = nodes2First[i.longitudeX100]
                if (nodesByLat?.containsKey(i.longitudeX10) == true) {
                    nodesByLat.get(i.longitudeX10)?.add(i)
                } else {
                    nodes2First[i.longitudeX100]?.set(i.longitudeX10, arrayListOf(i))
                }
            } else {
                val nodes1l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes1l[i.longitudeX10] = arrayListOf(i)
                nodes2First[i.longitudeX100] = nodes1l
            }
        }
        // putAll works per outer key: an outer key already in the field, for example from the
        // other loadWarehouses call in reloadWarehouses, is replaced by this call's inner map, not
        // merged with it.
        itemsByLngSectors1.putAll(nodes1First)
        itemsByLngSectorsLarge1.putAll(nodes2First)

        val nodes3First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
        val nodes4First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()

        for (i in postomats.sortedWith(ItemLatitudeComparatorSecond()).sortedWith(ItemLongitudeComparatorSecond())) {
            if (nodes3First.containsKey(i.latitudeX100)) {
                val node12Lat = nodes3First[i.latitudeX100]
                if (node12Lat?.containsKey(i.latitudeX10) == true) {
                    node12Lat.get(i.latitudeX10)?.add(i)
                } else {
                    nodes3First[i.latitudeX100]?.set(i.latitudeX10, arrayListOf(i))
                }
            } else {
                val nodes2l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes2l[i.latitudeX10] = arrayListOf(i)
                nodes3First[i.latitudeX100] = nodes2l
            }

            if (nodes4First.containsKey(i.longitudeX100)) {
                val node12Lng = nodes4First[i.longitudeX100]
                if (node12Lng?.containsKey(i.longitudeX10) == true) {
                    node12Lng.get(i.longitudeX10)?.add(i)
                } else {
                    nodes4First[i.longitudeX100]?.set(i.longitudeX10, arrayListOf(i))
                }
            } else {
                val nodes2l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes2l[i.longitudeX10] = arrayListOf(i)
                nodes4First[i.longitudeX100] = nodes2l
            }
        }
        itemsByLngSectors2.putAll(nodes3First)
        itemsByLngSectorsLarge2.putAll(nodes4First)

        val nodes5First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()
        val nodes6First = LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>()

        for (i in other.sortedWith(ItemLatitudeComparatorThird()).sortedWith(ItemLongitudeComparatorThird())) {
            if (nodes5First.containsKey(i.latitudeX100)) {
                val node12Lat = nodes5First[i.latitudeX100]
                if (node12Lat?.containsKey(i.latitudeX10) == true) {
                    node12Lat.get(i.latitudeX10)?.add(i)
                } else {
                    nodes5First[i.latitudeX100]?.set(i.latitudeX10, arrayListOf(i))
                }
            } else {
                val nodes2l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes2l[i.latitudeX10] = arrayListOf(i)
                nodes5First[i.latitudeX100] = nodes2l
            }

            if (nodes6First.containsKey(i.longitudeX100)) {
                val node12Lng = nodes6First[i.longitudeX100]
                if (node12Lng?.containsKey(i.longitudeX10) == true) {
                    node12Lng.get(i.longitudeX10)?.add(i)
                } else {
                    nodes6First[i.longitudeX100]?.set(i.longitudeX10, arrayListOf(i))
                }
            } else {
                val nodes2l = LinkedHashMap<Int, ArrayList<WarehouseMarker>>()
                nodes2l[i.longitudeX10] = arrayListOf(i)
                nodes6First[i.longitudeX100] = nodes2l
            }
        }
        itemsByLngSectors3.putAll(nodes5First)
        itemsByLngSectorsLarge3.putAll(nodes6First)
    }

    /**
     * A null manager means nothing happens, not even clearing. Otherwise the manager is cleared,
     * then receives every marker of the nested itemsByLngSectors map when the type filter allows
     * this group, and is re-clustered. A null or 0 filter allows every group; any other value
     * allows only the group with that number. For example, filter 2 leaves managers 1 and 3 empty
     * and refills manager 2.
     */
    suspend fun updateClusters(
            clusterManager: ClusterManagerHolder?,
            itemsByLngSectors: LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>,
            itemsByLngSectorsLarge: LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>,
            targetMarkersFilterType: Int,
            currentMarkersFilterType: Int? = null,
            additionalFilters: ArrayList<Int>? = null,
            force: Boolean = false
    ) {
        withContext(viewModel.viewModelScope.coroutineContext) {
            // Refill this marker group when the selected filter allows it
            val manager = clusterManager ?: return@withContext
            manager.clear()
            if (currentMarkersFilterType == null ||
                    currentMarkersFilterType == 0 ||
                    currentMarkersFilterType == targetMarkersFilterType
            ) {
                for (sector in itemsByLngSectors.values) {
                    for (items in sector.values) {
                        for (item in items) {
                            // An office must offer every selected service, as in the offices
                            // list, where money transfer narrows only under filter type 3.
                            val offersServices = additionalFilters.orEmpty().all { id ->
                                when (id) {
                                    R.id.cb_bicycle_parking -> item.bicycleParking
                                    R.id.cb_generator -> item.generatorEnabled
                                    R.id.cb_pay_by_card -> item.posTerminal
                                    R.id.cb_money_transfer -> currentMarkersFilterType != 3 || item.postFinance
                                    R.id.cb_international_delivery -> item.internationalShipping
                                    else -> true
                                }
                            }
                            // An empty or null service list makes all() true, so every item of an
                            // allowed group is added; ids not listed in the when also pass.
                            if (offersServices) manager.addItem(item)
                        }
                    }
                }
            }
            // Re-clustering also runs for a group the filter excludes, which then has no items.
            manager.cluster()
        }
    }

    /**
     * Unless forced, a camera target less than 20 m from the last refill (SphericalUtil measures
     * in metres) with a loaded third group only re-clusters the existing items. For example, a 15
     * m pan re-clusters, while a 25 m pan stores the new target and refills all three managers
     * under the current filters. An empty third group always leads to a refill.
     */
    private fun updateMarkers(force: Boolean = false) {
        viewModel.viewModelScope.launch {
            val allfiltersmustbe = warehouseListFragment?.filterType
            val selectedServices =
                    ArrayList(warehouseListFragment?.selectedServiceFilters ?: ArrayList<Int>())
            val target = googleMap?.cameraPosition?.target
            // Camera barely moved: just re-cluster what is already loaded
            if (!force && itemsByLngSectors3.isNotEmpty() &&
                            lastMapPosition != null &&
                            SphericalUtil.computeDistanceBetween(lastMapPosition, target) < 20.0
            ) {
                clusterManager1?.cluster()
                clusterManager2?.cluster()
                clusterManager3?.cluster()
                return@launch
            } else {
                lastMapPosition = target
            }
            updateClusters(
                    clusterManager1,
                    itemsByLngSectors1,
                    itemsByLngSectorsLarge1,
                    1,
                    allfiltersmustbe,
                    selectedServices,
                    force
            )
            updateClusters(
                    clusterManager2,
                    itemsByLngSectors2,
                    itemsByLngSectorsLarge2,
                    2,
                    allfiltersmustbe,
                    selectedServices,
                    force
            )
            updateClusters(
                    clusterManager3,
                    itemsByLngSectors3,
                    itemsByLngSectorsLarge3,
                    3,
                    allfiltersmustbe,
                    selectedServices,
                    force
            )
        }
    }

    // ====== Map / Camera ======

    fun moveCamera(
            position: LatLng?,
            moveTo: MoveCameraEvent.Target?,
            currentNearestOffices: HashMap<Double, WarehouseMarker>?
    ) {
        // Does nothing when detached, when the position is null, or while WarehouseMapFragment2
        // shows an office card. User-location targets frame the position together with the nearest
        // office found when offices are given, and otherwise zoom to defaultZoom. A selected
        // warehouse jumps without animation to zoom 17 and opens its card, and city targets zoom
        // to 11. Other targets are ignored, and each animation lasts 500 ms.
        if (!isAttached || position == null) return
        if (WarehouseMapFragment2.isInfoShown()) {
            return
        }
        when (moveTo) {
            MoveCameraEvent.Target.CurrentUserLocation, MoveCameraEvent.Target.LastUserLocation -> if (currentNearestOffices != null) {
                moveCameraToPosition(position, moveTo, findNearestWarehouse(currentNearestOffices))
            } else {
                googleMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(position, defaultZoom),
                        500,
                        null
                )
            }
            MoveCameraEvent.Target.Location -> googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(position, defaultZoom),
                    500,
                    null
            )
            MoveCameraEvent.Target.selectedWarehouseLocation -> {
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17f))
                val warehouse = DBHelper.findWareHouseByLocation(realm, position)
                showWarehouse(warehouse)
            }
            MoveCameraEvent.Target.selectedCityLocation, MoveCameraEvent.Target.savedSelectedCityLocation -> googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(position, 11f),
                    500,
                    null
            )
            else -> {}
        }
    }

    /**
     * Fits the camera to bounds around the position. City targets without a nearest office only
     * zoom to defaultZoom. For other targets, the bounds hold the position plus the nearest office
     * if present, so the position need not end up in the center.
     */
    private fun moveCameraToPosition(
            position: LatLng,
            moveTo: MoveCameraEvent.Target,
            nearestPosition: LatLng?
    ) {
        val latLngBounds = LatLngBounds.Builder().include(position)
        if (moveTo == MoveCameraEvent.Target.selectedCityLocation ||
                        moveTo == MoveCameraEvent.Target.savedSelectedCityLocation
        ) {
            if (nearestPosition == null) {
                googleMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(position, defaultZoom),
                        500,
                        null
                )
                return
            }
            // These are absolute differences: position (50.45, 30.52) and nearest (50.47, 30.50)
            // give 0.02 each, so the four corners below span latitudes 50.43 to 50.47 and
            // longitudes 30.50 to 30.54.
            val deltaLat =
                    Math.max(position.latitude, nearestPosition.latitude) -
                            Math.min(position.latitude, nearestPosition.latitude)

            val deltaLng =
                    Math.max(position.longitude, nearestPosition.longitude) -
                            Math.min(position.longitude, nearestPosition.longitude)

            // Mirror the nearest office around the position so the position stays centered
            val latLng11 = LatLng(position.latitude + deltaLat, position.longitude + deltaLng)
            val latLng12 = LatLng(position.latitude + deltaLat, position.longitude - deltaLng)
            val latLng21 = LatLng(position.latitude - deltaLat, position.longitude - deltaLng)
            val latLng22 = LatLng(position.latitude - deltaLat, position.longitude + deltaLng)

            latLngBounds.include(latLng11)
            latLngBounds.include(latLng12)
            latLngBounds.include(latLng21)
            latLngBounds.include(latLng22)
        } else if (nearestPosition != null) latLngBounds.include(nearestPosition)

        // 60 dp converted to pixels, since newLatLngBounds takes its padding in pixels.
        val padding = VersionUtils.dpToPx(60f).toInt()
        val latLngBoundsBuilder = latLngBounds.build()

        googleMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                        latLngBoundsBuilder,
                        padding
                ),
                500,
                null
        )
    }

    private fun sortByDistance(unsortedList: ArrayList<WarehouseInfo>) {
        Collections.sort(
                unsortedList
        ) { first, second -> compareByDistance(first, second) }
    }

    /**
     * Entries with a distanceText sort after those without, because a first entry with one against
     * a second without returns 1. Two entries with one compare by distance, and two without are
     * equal. For example, A (text, 300), B (no text) and C (text, 120) sort to B, C, A.
     */
    private fun compareByDistance(first: WarehouseInfo?, second: WarehouseInfo?): Int {
        if (first?.distanceText != null) {
            if (second?.distanceText != null) {
                return first.distance.compareTo(second.distance)
            } else {
                return 1
            }
        } else {
            return if (second?.distanceText != null) -1 else 0
        }
    }

    /**
     * Keeps offices whose distance key lies between 0 and 10000 inclusive, looks each up in Realm
     * by ref, sorts them as compareByDistance does and returns the first entry's location. Returns
     * null when no entry qualifies. Because the keys are distances, the map holds one office per
     * distinct distance value.
     */
    fun findNearestWarehouse(
            nearestOffices: HashMap<Double, WarehouseMarker>
    ): LatLng? {
        val list = ArrayList<WarehouseInfo>()

        list.clear()

        for (distance in nearestOffices.keys) {
            if (distance >= 0 && distance <= 10000) {
                val nearestLocation = nearestOffices[distance]
                // The key comes from the same map, so an entry exists; the !! fails only if a null
                // value was stored.
                val warehouse = findWarehouseByMarker(nearestLocation!!)
                list.add(WarehouseInfo(warehouse, distance))
            }
        }
        var nearestItem: LatLng? = null
        if (list.size > 0) {
            sortByDistance(list)
            nearestItem = list[0].location
        }
        return nearestItem
    }

    // ====== Cluster Handling ======

    private fun setupClusterManagers() {
        // Builds the managers, renderers and sector holders in one pass. It uses googleMap!! and
        // clusterManager1!!, so it needs googleMap set first, as onMapReady does. The same two
        // click listeners go to every renderer always, and to every manager only when no single
        // warehouse is shown.
        val clusterClickListener =
                ClusterManagerHolder.ClusterClickListener { cluster ->
                    onClusterClick(cluster)
                }
        val itemClickListener = ClusterManagerHolder.ClusterItemClickListener { item ->
            onMarkerClick(item)
        }
        googleMap?.let { map ->
            clusterRenderer = ClusterRenderer(map)
            clusterManager1 = ClusterManagerHolder(requireContext(), map, clusterRenderer)
            clusterManager2 = ClusterManagerHolder(requireContext(), map, clusterRenderer)
            clusterManager3 = ClusterManagerHolder(requireContext(), map, clusterRenderer)
            if (singleWarehouseId.isNullOrEmpty()) {
                googleMap?.setOnCameraChangeListener(clusterRenderer)
                clusterManager1?.setOnClusterClickListener(clusterClickListener)
                clusterManager1?.setOnClusterItemClickListener(itemClickListener)
                clusterManager2?.setOnClusterClickListener(clusterClickListener)
                clusterManager2?.setOnClusterItemClickListener(itemClickListener)
                clusterManager3?.setOnClusterClickListener(clusterClickListener)
                clusterManager3?.setOnClusterItemClickListener(itemClickListener)
            }
        }

        // One SectorHolder per group, sized to the screen.
        sectorHolder1 = SectorHolder(displayWidth, displayHeight)
        sectorHolder2 = SectorHolder(displayWidth, displayHeight)
        sectorHolder3 = SectorHolder(displayWidth, displayHeight)

        clusterManager1?.setSectorHolder(sectorHolder1)
        clusterManager2?.setSectorHolder(sectorHolder2)
        clusterManager3?.setSectorHolder(sectorHolder3)

        // Track zoom changes when the camera stops
        googleMap?.setOnCameraIdleListener { onZoomChanged() }

        markerRenderer1 = WarehouseClusterRenderer(requireContext(), googleMap!!, clusterManager1!!, "841339c7-591a-42e2-8233-7a0a00f0ed6f")
        markerRenderer2 = WarehouseClusterRenderer(requireContext(), googleMap!!, clusterManager2!!, "9a68df70-0267-42a8-bb5c-37f427e36ee4")
        markerRenderer3 = WarehouseClusterRenderer(requireContext(), googleMap!!, clusterManager3!!, "f9316480-5f2d-425d-bc2c-ac7cd29decf0")
        markerRenderer1!!.setOnClusterClickListener(clusterClickListener)
        markerRenderer1!!.setOnClusterItemClickListener(itemClickListener)
        markerRenderer2!!.setOnClusterClickListener(clusterClickListener)
        markerRenderer2!!.setOnClusterItemClickListener(itemClickListener)
        markerRenderer3!!.setOnClusterClickListener(clusterClickListener)
        markerRenderer3!!.setOnClusterItemClickListener(itemClickListener)
        markerRenderer1?.setZoomLevel(currentZoom)
        markerRenderer2?.setZoomLevel(currentZoom)
        markerRenderer3?.setZoomLevel(currentZoom)
        // Animation is turned off and each renderer gets the current zoom before it is attached to
        // its manager.
        clusterManager1?.setAnimation(false)
        clusterManager2?.setAnimation(false)
        clusterManager3?.setAnimation(false)

        clusterManager1?.setRenderer(markerRenderer1)
        clusterManager2?.setRenderer(markerRenderer2)
        clusterManager3?.setRenderer(markerRenderer3)
        // Offset used until the first camera idle: with the starting currentZoom of 12, the else
        // branch gives (14 − 24.0).toInt() + 32 = 22, while zoom 14 or above gives 0.
        // onZoomChanged then replaces it with its own table.
        if (currentZoom >= 14f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(0)
            clusterManager2?.clusterCollection?.setVerticalOffset(0)
            clusterManager3?.clusterCollection?.setVerticalOffset(0)
        } else {
            val offset = (14 - currentZoom * 2.0).toInt() + 32
            clusterManager1?.clusterCollection?.setVerticalOffset(offset)
            clusterManager2?.clusterCollection?.setVerticalOffset(offset)
            clusterManager3?.clusterCollection?.setVerticalOffset(offset)
        }
    }

    /**
     * Runs on every camera idle. Passes the new zoom to the renderers and the camera position to
     * the sector holders, and sets the cluster vertical offset from a step table. It then
     * refreshes the markers, forcing a full refill when the zoom differs from the previous idle,
     * as on the first idle after the starting zoom of 12.
     */
    private fun onZoomChanged() {
        val oldZoom = currentZoom
        currentZoom = googleMap!!.cameraPosition.zoom
        markerRenderer1?.setZoomLevel(currentZoom)
        markerRenderer2?.setZoomLevel(currentZoom)
        markerRenderer3?.setZoomLevel(currentZoom)
        sectorHolder1?.updateCameraPosition(googleMap?.cameraPosition)
        sectorHolder2?.updateCameraPosition(googleMap?.cameraPosition)
        sectorHolder3?.updateCameraPosition(googleMap?.cameraPosition)
        // Vertical offset of the cluster markers depends on the zoom level
        if (currentZoom >= 18f) {
            // Steps: zoom 18 and above gives 0, 17 gives 8, 16 gives 16, 15 gives 24, 14 gives 32,
            // 12 up to 14 gives 35, and 10 up to 12 gives 40.
            clusterManager1?.clusterCollection?.setVerticalOffset(0)
            clusterManager2?.clusterCollection?.setVerticalOffset(0)
            clusterManager3?.clusterCollection?.setVerticalOffset(0)
        } else if (currentZoom >= 17f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(8)
            clusterManager2?.clusterCollection?.setVerticalOffset(8)
            clusterManager3?.clusterCollection?.setVerticalOffset(8)
        } else if (currentZoom >= 16f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(16)
            clusterManager2?.clusterCollection?.setVerticalOffset(16)
            clusterManager3?.clusterCollection?.setVerticalOffset(16)
        } else if (currentZoom >= 15f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(24)
            clusterManager2?.clusterCollection?.setVerticalOffset(24)
            clusterManager3?.clusterCollection?.setVerticalOffset(24)
        } else if (currentZoom >= 14f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(32)
            clusterManager2?.clusterCollection?.setVerticalOffset(32)
            clusterManager3?.clusterCollection?.setVerticalOffset(32)
        } else if (currentZoom >= 12f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(35)
            clusterManager2?.clusterCollection?.setVerticalOffset(35)
            clusterManager3?.clusterCollection?.setVerticalOffset(35)
        } else if (currentZoom >= 10f) {
            clusterManager1?.clusterCollection?.setVerticalOffset(40)
            clusterManager2?.clusterCollection?.setVerticalOffset(40)
            clusterManager3?.clusterCollection?.setVerticalOffset(40)
        } else {
            // Below zoom 10 the offset is (16 − 2·zoom) truncated, plus 32: zoom 5 gives 6 + 32 =
            // 38, and zoom 9.5 gives −3 + 32 = 29.
            val offset = (16 - currentZoom * 2).toInt() + 32
            clusterManager1?.clusterCollection?.setVerticalOffset(offset)
            clusterManager2?.clusterCollection?.setVerticalOffset(offset)
            clusterManager3?.clusterCollection?.setVerticalOffset(offset)
        }
        // Force a full update when the zoom level changed
        updateMarkers(oldZoom != currentZoom)
    }

    // ====== Marker clicks ======

    private fun onClusterClick(cluster: Cluster<*>): Boolean {
        // Below zoom 14, a cluster tap zooms in one level around the cluster, for example from 11
        // to 12. At 14 or above, it opens the cluster's first item as if that marker were tapped:
        // progress is shown, then MainThreadRunner is called with the item's ref. Returns true in
        // every case.
        val zoom = googleMap?.cameraPosition?.zoom
        if (zoom != null && zoom < 14f) {
            googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            cluster.position,
                            googleMap!!.cameraPosition.zoom + 1f
                    ),
                    500,
                    null
            )
        } else if (isAttached) {
            // Relies on every cluster item being a WarehouseMarker; the cast fails otherwise.
            val item = cluster.items.iterator().next() as WarehouseMarker
            showProgress()
            MainThreadRunner.runOnMainThread(item.ref) { onClusterClickDelayed(item) }
        }
        return true
    }

    /**
     * Checks attachment again, since the fragment may have detached between the tap and this
     * callback.
     */
    private fun onClusterClickDelayed(item: WarehouseMarker) {
        if (!isAttached) {
            return
        }
        startTimer()
        selectMarker(item)
    }

    private fun selectMarker(item: WarehouseMarker) {
        showWarehouse(findWarehouseByMarker(item))
    }

    /**
     * Two paths. Without a list fragment, the padding is cleared and the camera zooms to the
     * office at no less than zoom 18 (15 becomes 18, 19 stays 19). With one, the office card is
     * opened. If the card returns a header view, compass and toolbar stay hidden until
     * restoreMapControls, and header layout changes keep mapTopOffset current. The camera
     * animation is then queued on the header so it runs after this call returns.
     */
    private fun showWarehouse(warehouse: WareHouse?) {
        if (warehouse == null) return
        val listFragment = warehouseListFragment
        if (listFragment == null) {
            mapTopOffset = 0
            googleMap?.apply {
                setPadding(0, 0, 0, 0)
                animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                warehouse.position,
                                max(cameraPosition.zoom, 18f)
                        ),
                        500,
                        null
                )
            }
            return
        }
        val headerView = listFragment.showWarehouseInfo(warehouse)

        if (headerView != null) {
            googleMap?.getUiSettings()?.setCompassEnabled(false)
            googleMap?.getUiSettings()?.setMapToolbarEnabled(false)
            LayoutChangeListener.observe(headerView) { top, bottom ->
                updateMarkerOffset(top, bottom)
            }

            headerView.post { animateToWarehouse(warehouse) }
        }
    }

    /**
     * Only the header's top is used: on a phone, a top of 900 with infoWindowHeight 76 gives 824;
     * tablets also subtract navBarHeight.
     */
    private fun updateMarkerOffset(top: Int, bottom: Int) {
        mapTopOffset =
                top - infoWindowHeight - if (DeviceUtils.isTablet()) navBarHeight else 0
    }

    /**
     * Top padding of mapTopOffset centers the office in the map area below that padding. If the
     * animation is cancelled, MapAnimationCallback restores the controls.
     */
    private fun animateToWarehouse(warehouse: WareHouse) {
        googleMap?.apply {
            setPadding(0, mapTopOffset, 0, 0)
            animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            warehouse.position,
                            max(cameraPosition.zoom, 18f)
                    ),
                    500,
                    MapAnimationCallback(this@WarehouseMapFragment)
            )
        }
    }

    /**
     * The same delayed selection as a cluster tap at close zoom; returns true even when detached,
     * in which case nothing happens.
     */
    private fun onMarkerClick(item: WarehouseMarker): Boolean {
        if (isAttached) {
            val ref = item.ref
            showProgress()
            MainThreadRunner.runOnMainThread(ref) { onMarkerClickDelayed(item) }
        }
        return true
    }

    private fun onMarkerClickDelayed(item: WarehouseMarker) {
        if (!isAttached) {
            return
        }
        startTimer()
        selectMarker(item)
    }

    /**
     * Looks the office up by ref; a null result is ignored by showWarehouse.
     */
    private fun findWarehouseByMarker(mapItem: WarehouseMarker): WareHouse? {
        return DBHelper.findWareHouseByRef(realm, mapItem.ref)
    }

    // ====== Filtering and Utilities ======

    private fun getMarkerIdsForType(wareHouseType: Int): Array<String> {
        // Type 1 maps to two ids, type 2 to one, and 3 or any other value to the same three ids.
        // getMarkerIdsStatic exposes it.
        when (wareHouseType) {
            1 -> return arrayOf("6f8c7162-4b72-4b0a-88e5-906948c6a92f", "841339c7-591a-42e2-8233-7a0a00f0ed6f")
            2 -> return arrayOf("9a68df70-0267-42a8-bb5c-37f427e36ee4")
            3 -> return arrayOf(
                    "f9316480-5f2d-425d-bc2c-ac7cd29decf0",
                    "cab18137-df1b-472d-8737-22dd1d18b51d",
                    "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc"
            )
            else -> return arrayOf(
                    "f9316480-5f2d-425d-bc2c-ac7cd29decf0",
                    "cab18137-df1b-472d-8737-22dd1d18b51d",
                    "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc"
            )
        }
    }

    /**
     * With a nearest position, the event goes straight to moveCameraToPosition and bypasses
     * moveCamera's attachment and open-card checks; otherwise moveCamera handles it without an
     * offices list.
     */
    private fun handleMoveEvent(event: MoveCameraEvent) {
        if (event.nearestPosition != null) {
            moveCameraToPosition(event.position, event.moveTo, event.nearestPosition)
        } else {
            moveCamera(event.position, event.moveTo, null)
        }
    }

    /**
     * Returning false leaves the map's default my-location behaviour in place after the
     * RefreshEvent is posted.
     */
    private fun onMyLocationClick(): Boolean {
        EventBus2.getDefault().post(RefreshEvent())
        return false
    }

    private fun postLocation(location: Location?) {
        EventBus2.getDefault()
                .post(
                        UserLocationEvent(location)
                )
    }


    /**
     * Shared across all instances: the two dimensions are read once when the class is initialized,
     * and infoWindowHeight and defaultZoom keep whatever value any instance wrote last.
     * updateDefaultZoom changes the zoom used by later camera moves in every instance.
     */
    companion object {
        private val navBarHeight = ResourceStrings.getDimen(R.dimen.nav_bar_height)
        private val bottomPadding = ResourceStrings.getDimen(R.dimen.height_small)
        private var infoWindowHeight = 0
        private var defaultZoom = 14f

        fun updateDefaultZoom(zoom: Float) {
            defaultZoom = zoom
        }

        /**
         * These accessors let other code read private members of a given fragment.
         */
        fun getSingleWarehouseId(fragment: WarehouseMapFragment): String? = fragment.singleWarehouseId

        fun getMarkerIdsStatic(fragment: WarehouseMapFragment, wareHouseType: Int): Array<String> =
            fragment.getMarkerIdsForType(wareHouseType)

        fun getViewModel(fragment: WarehouseMapFragment): LocationViewModel = fragment.viewModel
    }


    /**
     * The three comparator pairs are identical, ordering by latitude or by longitude in natural
     * Double order through compareValues; loadWarehouses uses one pair per group.
     */
    class ItemLatitudeComparatorFirst : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.latitude,
                o2.position.latitude
            )
        }
    }

    class ItemLongitudeComparatorFirst : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.longitude,
                o2.position.longitude
            )
        }
    }

    class ItemLatitudeComparatorSecond : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.latitude,
                o2.position.latitude
            )
        }
    }

    class ItemLongitudeComparatorSecond : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.longitude,
                o2.position.longitude
            )
        }
    }

    class ItemLatitudeComparatorThird : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.latitude,
                o2.position.latitude
            )
        }
    }

    class ItemLongitudeComparatorThird : Comparator<WarehouseMarker> {
        @Override
        override fun compare(o1: WarehouseMarker, o2: WarehouseMarker): Int {
            return compareValues(
                o1.position.longitude,
                o2.position.longitude
            )
        }
    }

    /**
     * Returns early without a manager or a map. With empty markers, the visible region's minimum
     * and maximum coordinates go to a loadWarehouses overload on the IO dispatcher before
     * re-clustering. If the filter allows this type, the visible bounds are scaled to integers and
     * applyWarehouseFilters, also on IO, fills filteredItems and debugLog. The debugLog items are
     * then removed, filteredItems added and all markers shown. Otherwise the manager is emptied.
     */
    private suspend fun loadBounds(
        clusterManager: ClusterManagerHolder?,
        markers: LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>,
        selectedType: Int?,
        type: Int,
        markerList: ArrayList<Int>?,
        itemsById: LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>
    ) {
        if (clusterManager == null || googleMap == null) {
            return
        }
        if (markers.isEmpty()) {
            val latLngBounds: LatLngBounds = googleMap!!.projection.visibleRegion.latLngBounds
            val minLatitude: Double = Math.min(latLngBounds.northeast.latitude, latLngBounds.southwest.latitude)
            val maxLatitude: Double = Math.max(latLngBounds.northeast.latitude, latLngBounds.southwest.latitude)
            val minLongitude: Double = Math.min(latLngBounds.northeast.longitude, latLngBounds.southwest.longitude)
            val maxLongitude: Double = Math.max(latLngBounds.northeast.longitude, latLngBounds.southwest.longitude)
            withContext(Dispatchers.IO + SupervisorJob()) { loadWarehouses(
                this@WarehouseMapFragment,
                minLatitude,
                maxLatitude,
                minLongitude,
                maxLongitude,
                type,
                markerList,
                clusterManager,
                markers,
                selectedType
            ) }
            clusterManager.cluster()
        } else if (selectedType == null || selectedType == 0 || type == selectedType) {
            val zoom: Float = googleMap!!.cameraPosition.zoom
            val isNonScale: Boolean = zoom < 11.0f
            visibleBounds = googleMap!!.projection.visibleRegion.latLngBounds
            // Coordinates are rounded to one decimal when zoomed out, to two otherwise
            val roundCoordinate: Int = if (isNonScale) 10 else 100
            // toInt truncates toward zero: at zoom 12, a northeast latitude of 50.478 and a
            // southwest latitude of 50.401 become 5047 and 5040, and at zoom 10 both become 504.
            // Negative values also move toward zero, so −30.55 × 10 gives −305.
            val minLatitude: Int =
                Math.min((visibleBounds!!.northeast.latitude * roundCoordinate).toInt(), (visibleBounds!!.southwest.latitude * roundCoordinate).toInt())
            val maxLatitude: Int =
                Math.max((visibleBounds!!.northeast.latitude * roundCoordinate).toInt(), (visibleBounds!!.southwest.latitude * roundCoordinate).toInt())
            val minLongitudeRounded: Int =
                Math.min((visibleBounds!!.northeast.longitude * roundCoordinate).toInt(), (visibleBounds!!.southwest.longitude * roundCoordinate).toInt())
            val maxLongitudeRounded: Int =
                Math.max((visibleBounds!!.northeast.longitude * roundCoordinate).toInt(), (visibleBounds!!.southwest.longitude * roundCoordinate).toInt())
            val filteredItems = ArrayList<WarehouseMarker>()
            val debugLog = ArrayList<WarehouseMarker>()
            withContext(Dispatchers.IO + SupervisorJob()) { applyWarehouseFilters(
                isNonScale,
                minLongitudeRounded,
                maxLongitudeRounded,
                minLatitude,
                maxLatitude,
                itemsById,
                markers,
                markerList,
                filteredItems,
                clusterManager,
                zoom,
                debugLog
            ) }
            clusterManager.removeItems(debugLog)
            clusterManager.addItems(filteredItems)
            clusterManager.cluster()
            clusterManager.markerCollection.showAll()
        } else {
            clusterManager.clearItems()
            clusterManager.cluster()
        }
    }

    /**
     * The office card was closed: the map gets its controls and padding back.
     */
    fun deselectMarker() {
        restoreMapControls()
    }

    /**
     * The camera did not reach the office: the map gets its controls and padding back.
     */
    fun onMapAnimationCanceled() {
        restoreMapControls()
    }

    /**
     * Only cancellation is acted on; a finished animation leaves the card's padding and the hidden
     * controls in place.
     */
    class MapAnimationCallback(private val fragment: WarehouseMapFragment) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            fragment.onMapAnimationCanceled()
        }

        override fun onFinish() {}
    }

    /**
     * Returns the wrapped fragment on every call.
     */
    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        @Override
        override operator fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Casts whatever the lambda returns; a value that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    class ViewModelStoreOwnerProvider(private val provider: () -> Any) : Function0<ViewModelStoreOwner> {
        @Override
        override operator fun invoke(): ViewModelStoreOwner {
            return provider.invoke() as ViewModelStoreOwner
        }
    }

    /**
     * Reads the store of the lazy owner, creating the owner on first access.
     */
    class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        @Override
        override operator fun invoke(): ViewModelStore {
            return lazy.value.viewModelStore
        }
    }

    /**
     * Prefers the provider's non-null result. Otherwise it uses the owner's default extras when
     * the owner implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty.
     */
    class CreationExtrasProvider(
        private val provider: (() -> CreationExtras)?,
        private val lazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        @Override
        override operator fun invoke(): CreationExtras {
            if (provider != null) {
                val result: CreationExtras? = provider.invoke()
                if (result != null) {

                    return result!!
                }
            }
            val storeOwner: Any = lazy.value
            val hasDefaultCreation: HasDefaultViewModelProviderFactory? =
                storeOwner as? HasDefaultViewModelProviderFactory
            return if (hasDefaultCreation != null) hasDefaultCreation!!.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }

    /**
     * Uses the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
     */
    class ViewModelFactoryProvider(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelProvider.Factory> {
        @Override
        override operator fun invoke(): ViewModelProvider.Factory {
            val storeOwner: Any = lazy.value
            val hasDefaultFactory: HasDefaultViewModelProviderFactory? =
                storeOwner as? HasDefaultViewModelProviderFactory
            var factory: ViewModelProvider.Factory? = hasDefaultFactory?.defaultViewModelProviderFactory
            if (factory == null) factory = fragment.defaultViewModelProviderFactory
            return factory!!
        }
    }
}
