/*
 * Hosts a map tab and an office list tab in a FragmentTabHost, with a sliding bottom panel of
 * office type and service filters, and decides where the map camera should go. Locations arrive
 * from the location listener, UserLocationEvent, stored settings or a chosen city, and each move
 * is sent as a MoveCameraEvent on EventBus2 for the map fragment to act on. When no location is
 * available, a chain of MaterialDialogs leads the user to GPS settings or to city selection.
 * Filter choices collect in chosenFilter and selectedServiceFilters, and applyFilter posts them as
 * Diff events. Results from the search and city screens come back as ActivityResultEvent2 and are
 * routed by request code, while the companion object holds state that every instance shares.
 */
package unnamed

import ua.selnezo.R
import ua.selnezo.event.SyncMainDataStartedEvent
import ua.selnezo.event.SyncMainDataFinishedEvent
import kotlin.jvm.internal.Ref
import ua.selnezo.location.LocationServiceHelper

import ua.selnezo.event.OpenOfficeOnMapEvent

import ua.selnezo.location.GoogleLocationHelper

import ua.selnezo.event.OnBackPressedEvent

import ua.selnezo.event.OnBackPressedForInfoWindow

import com.google.maps.android.SphericalUtil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTabHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.realm.Realm
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.activity.MainActivity
import ua.selnezo.activity.MainTabletActivity
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.activity.PopUpActivity
import ua.selnezo.activity.SupportCenterActivity
import ua.selnezo.activity.input.InputUsingListActivity
import ua.selnezo.adapter.LinearLayoutManagerWorkaround
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.NearestWarehouse
import ua.selnezo.data.UserProfile
import ua.selnezo.data.WarehouseUpdateTrigger
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import ua.selnezo.db.model.WareHouseType
import ua.selnezo.feature.office.SearchOfficeActivity
import ua.selnezo.feature.office.WarehouseDetailsActivity
import ua.selnezo.view.custom.FindOfficeActivityHelpLayout
import ua.selnezo.view.np.NPMapOfficeInfoNew
import ua.selnezo.view.np.NPTabStripForMapsView
import ua.selnezo.view.np.NPToolBar
import com.google.gson.reflect.TypeToken

/**
 * Registers itself as the activity's back-press handler in onCreateView and removes it in
 * onDestroyView. It also listens to the sliding panel and to clicks on the bottom sheet and search
 * panel.
 */
class WarehouseMapFragment2 : BaseFragment(), View.OnClickListener, SlidingUpPanelLayout.PanelSlideListener,
    OnFinishListener, BackPressHandler {

    /**
     * Cleared after a finished data sync when neither currentLocation nor previousLocation is set.
     */
    private val markerCache: HashMap<Any, Any> = HashMap()
    /**
     * Holds the view ids of the checked service checkboxes, in the order they were checked.
     * applyFilter compares its size with appliedServicesCount to decide whether anything changed,
     * and ListUpdateEvent hands this same list object to MarkerOptionsData.
     */
    val selectedServiceFilters: ArrayList<Int> = ArrayList()
    /**
     * Obtained when the fragment is constructed and used for every city and warehouse query on
     * this screen.
     */
    private val realm: Realm = DBHelper.getRealmInstance()
    /**
     * Alpha of the highlighted office type row; the other three rows use dimmedAlpha.
     */
    private val selectedAlpha = 1.0f
    private val dimmedAlpha = 0.6f
    private val appContext: Context = NovaPoshtaApp.getAppContext()

    // counts the views whose layout is needed to place the help pin points
    private val layoutsToMeasure: AtomicInteger = AtomicInteger(3)
    /**
     * Created with no arguments, so it is bound to the looper of the constructing thread. It
     * carries the locating timeout, the delayed filter title and the delayed tablet filter post,
     * and onDestroyView removes only timeoutRunnable from it.
     */
    private val handler: Handler = Handler()
    private var tabHost: FragmentTabHost? = null
    /**
     * The location the screen is centred on. It stays null until a fix arrives or a city is
     * chosen, and several prompts (select city, no location, city required) are shown only while
     * it is null.
     */
    private var currentLocation: LatLng? = null
    private var previousLocation: LatLng? = null
    /**
     * The target of the last camera move this fragment started. applyFilter passes it on as the
     * reason of its MoveCameraEvent.
     */
    private var cameraMoveReason: MoveCameraEvent.Target? = null
    var slidingPanel: SlidingUpPanelLayout? = null
    /**
     * Set once a location attempt has been made or the settings check has reported back. It stops
     * OverlayEvent from running the settings check again, makes showGpsSettingsDialog run at most
     * once, and lets showNoLocationDialog appear while online.
     */
    private var locationRequested = false
    private var gpsSettingsRequested = false
    /**
     * True from openCitySelection until a result with request code 601 arrives. While it is set,
     * the GPS, city-required, not-found and select-city dialogs stay hidden.
     */
    private var citySelectionStarted = false
    private var filterPanelHeight: Int = 0
    private var syncProgress: ProgressNotice? = null
    /**
     * The office type last applied by applyFilter: 0 all offices, 1 offices, 2 cargo offices, 3
     * the type of the 2131363505 row, following the mapping in onFilterSelected. It is sent to the
     * search screen and into list updates.
     */
    var filterType: Int = 0
        private set
    /**
     * True when the arguments carry office coordinates or an office was picked in search. While it
     * is true, fixes do not move the camera automatically.
     */
    private var hasSelectedOffice = false
    /**
     * Set the first time the list tab is selected. From then on, automatic camera moves to a fix
     * or to the default city are skipped.
     */
    private var listTabOpened = false
    private var warehouseTypes = DBHelper.findAllOf(realm, WareHouseType::class.java)
    /**
     * Coordinates of the office to point at, read from the arguments or from a search result.
     */
    private var selectedOffice: LatLng? = null
    /**
     * True when the current position came from AppSettings or from a city rather than from a live
     * fix. onLocationReceived uses it to clear cameraMovedToLocation, so that a real fix can move
     * the camera again.
     */
    private var usingSavedLocation = false
    private var locatingDialog: MaterialDialog? = null
    /**
     * The office type picked in the UI but not yet applied. It is -1 while onFilterSelected runs
     * and stays -1 for an unknown row, which makes applyFilter return at once.
     */
    private var chosenFilter: Int = 0
    /**
     * Size of selectedServiceFilters at the last applyFilter. Selecting the map tab sets it to -1,
     * so the next applyFilter posts again even if nothing else changed.
     */
    private var appliedServicesCount: Int = 0
    /**
     * The child fragment of the map tab. It is looked up lazily as the first fragment of
     * tabFragmentManager, because the tab host creates it after onCreateView.
     */
    private var mapFragment: WarehouseMapFragment? = null
    private var tabFragmentManager: FragmentManager? = null
    /**
     * Written only by setCurrentLocation, which ignores null.
     */
    private var cachedLocation: LatLng? = null
    private var helpLayout: FindOfficeActivityHelpLayout? = null
    /**
     * Becomes true when the last of the three pin-point layout callbacks brings layoutsToMeasure
     * to zero.
     */
    private var pinPointsReady = false
    var bottomSheetView: View? = null
    private var searchPanelView: View? = null
    var shadowView: View? = null
    private var headerView: View? = null
    private var contentView: View? = null
    private var touchView: View? = null
    private var dispatchView: View? = null
    private var filterTitleView: TextView? = null
    private var iconView: ImageView? = null
    private var toolBar: NPToolBar? = null
    private var tabStrip: NPTabStripForMapsView? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Only ever set to true, so showGpsDialog shows at most once per instance. After that, locate
     * falls through to showSelectCityDialog.
     */
    private var gpsDialogShown = false
    /**
     * Read from the "onIBeaconCallToAction" argument. When set, onLocationReceived may move the
     * camera on a fix that is not the first one.
     */
    private var fromIBeacon = false
    /**
     * Cached result of the Play services availability check. -1 means not checked yet and 0 means
     * available; the cache means each resume re-shows the same outcome without asking again.
     */
    private var playServicesStatus: Int = -1
    /**
     * On phones, 30% of the screen width, by which the bottom sheet is shifted left. For example,
     * a 1080 px wide screen gives 324.
     */
    private var panelMarginPx: Int = 0
    /**
     * The latest position from the listener, an OverlayEvent or a UserLocationEvent.
     * resolveLastLocation tries it first.
     */
    private var lastLocation: LatLng? = null
    /**
     * False until the first OverlayEvent handled while resumed. Only before that does OverlayEvent
     * run the location settings check.
     */
    private var mapReady = false
    /**
     * Class of the fragment to show on back press on tablets, taken from the "onFinishReturnTo"
     * argument; returnExtras become its arguments.
     */
    private var returnToClass: Class<*>? = null
    private var returnExtras: Bundle? = null
    /**
     * onCreateView returns this view instead of inflating again, so listeners and bindings from
     * the first inflation are kept. onDestroyView clears it, so the next onCreateView inflates
     * fresh.
     */
    private var cachedView: View? = null
    /**
     * Set after an automatic camera move to a location so that later fixes do not move the camera
     * again. It is reset by onLocationFound, by a saved location in onLocationReceived, and set by
     * a MoveCameraEvent with Target.Location.
     */
    private var cameraMovedToLocation = false
    private var locationNotFoundDialog: MaterialDialog? = null
    private var gpsDialog: MaterialDialog? = null
    private var gpsSettingsDialog: MaterialDialog? = null
    private var noCityDialog: MaterialDialog? = null
    private var fragmentEventCount: Int = 0
    /**
     * Incremented by selectCity and by each retry in moveCameraToCity. Earlier selectCity calls
     * therefore reduce the retries left in moveCameraToCity.
     */
    private var cityRetryCount: Int = 0
    private var cityDialog: MaterialDialog? = null
    private var locationPermissionDialog: MaterialDialog? = null
    private var infoBackground: FrameLayout? = null
    private var infoContainer: FrameLayout? = null
    /**
     * Counts tab changes that happen before the map fragment can be found. The third such change
     * closes the screen with an error.
     */
    private var fragmentLoopCount: Int = 0

    /**
     * Posted 7777 ms after the locating dialog is shown. It is removed when a usable location
     * arrives, when a city is applied, and in onDestroyView.
     */
    private val timeoutRunnable = Runnable { onTimeoutReached() }

    /**
     * Each fix marks the position as live, stores it in lastLocation, runs onLocationReceived, and
     * posts ListUpdateEvent so the markers are rebuilt around resolveLastLocation.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            setUsingSavedLocation(false)
            lastLocation = LatLng(location.latitude, location.longitude)
            onLocationReceived(lastLocation)
            EventBus2.getDefault().post(ListUpdateEvent())
        }

        // Provider and status changes are ignored; only fixes are acted on.
        override fun onProviderDisabled(provider: String) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    /**
     * Written by searchWarehouses before each request is sent.
     */
    private var searchTextValue: String = ""

    /** The text last searched for; the address watcher makes no new request for the same text. */
    val searchText: String
        get() = searchTextValue
    /**
     * A trace started when the fragment is built, with the Updated attribute set to "false". A
     * sync start sets it to "true", and the first OverlayEvent handled while resumed stops it and
     * drops it.
     */
    private var syncTrace: AnalyticsEvent2? = BannerRegistry.getCreateParcelSuccessScreenTrace().also {
        it.putAttribute(TraceConstants.WarehouseMap.Attribute.Updated.key, "false")
        it.start()
    }

    /**
     * Created lazily on first access through a SavedStateViewModelFactory, keyed to this fragment.
     */
    private val viewModel: WarehouseMapViewModel by viewModels {
        SavedStateViewModelFactory(NovaPoshtaApp.getAppContext() as NovaPoshtaApp, this)
    }

    /**
     * Places the office-list pin point of the help overlay on the tab strip. It is one of the
     * three layout callbacks counted by layoutsToMeasure, and only the call that brings the
     * counter to exactly zero sets pinPointsReady. A detached call returns before decrementing and
     * so is not counted.
     */
    private fun onTabStripLayout(height: Int, width: Int) {
        if (!isAttached()) return
        val pinOffset = ResourceUtils.getDimensionPixelSize(2131166186)
        // On tablets, the vertical offset gains pinOffset and the horizontal offset is tripled.
        // For example, with pinOffset 20 a tablet uses left 60, while a phone uses 20 and no extra
        // top offset.
        val top = (if (DeviceUtils.isTablet()) pinOffset else 0) + ResourceUtils.getDimensionPixelSize(2131166303)
        val left = if (DeviceUtils.isTablet()) pinOffset * 3 else pinOffset
        val layout = helpLayout!!
        layout.setOfficeListPinPoint(
            NovaPoshtaApp.getViewCenter(tabStrip, left, top + (getParentActivity2()?.statusBarHeight ?: 0))
        )
        if (layoutsToMeasure.decrementAndGet() == 0) {
            pinPointsReady = true
            showHelpIfReady()
        }
    }

    /**
     * Offers to open GPS settings when the settings check reports an error. It does nothing while
     * the city screen is pending (lastRequestCode 601), while offline, or once a location attempt
     * has been flagged. Yes opens the settings and No falls back to a city.
     */
    @Synchronized
    private fun showGpsSettingsDialog() {
        if (isAttached() && lastRequestCode != 601 && NovaPoshtaApp.isNetworkAvailable() && !locationRequested) {
            // The flag is set before the showing and activity checks, so even a call that ends up
            // showing nothing blocks later calls.
            locationRequested = true
            val dialog = gpsSettingsDialog
            if (dialog != null && dialog.isShowing) return
            if (getParentActivity2() != null) {
                gpsSettingsDialog = MaterialDialog.Builder(getParentActivity2()).cancelable(true).canceledOnTouchOutside(false)
                    .title(2131890974).content(2131886970).positiveText(R.string.dialog_yes_button).negativeText(R.string.dialog_no_button)
                    .onPositive { _, _ -> onGpsDialogPositive() }
                    .onNegative { _, _ -> onGpsSettingsDeclined() }
                    .build()
                // Attachment is checked again because building the dialog needs the activity; any
                // failure to show is logged and not thrown.
                if (isAttached()) {
                    try {
                        gpsSettingsDialog!!.show()
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
            }
        }
    }

    /**
     * Finds the warehouse info container and its background. A tap on the background closes the
     * info panel.
     */
    private fun bindWarehouseInfoViews(view: View?) {
        getInstance()!!.view
        infoContainer = view?.findViewById(R.id.item_child_office_for_dialog)
        val layout: FrameLayout? = view?.findViewById(2131364149)
        infoBackground = layout
        layout?.setOnClickListener { hideWarehouseInfo() }
    }

    /**
     * Opens the system GPS settings with request code 10. The code is stored in lastRequestCode,
     * which is 601 only while the city screen is open.
     */
    private fun onGpsDialogPositive() {
        val intent = LocationServiceHelper.getGPSOptionsIntent()
        lastRequestCode = 10
        startActivityForResult(intent, 10)
        gpsSettingsRequested = true
        Logger3.debug("isGPSSettingsRequested = true")
    }

    /**
     * Used when the user declines GPS settings. It tries the profile city, but only if that city
     * exists in the database, then the saved city ref without a database check, and otherwise asks
     * for a city. An unknown saved ref ends in selectCity's empty-result path, which shows a toast
     * and opens city selection.
     */
    private fun onGpsSettingsDeclined() {
        val cityRef = UserProfile.getInstance().cityRef
        if (!TextUtils.isEmpty(cityRef)) {
            if (isCityKnown(cityRef)) {
                selectCity(cityRef, false)
                return
            }
        }
        val savedCityRef = AppSettings.getSavedCityRef()
        if (!TextUtils.isEmpty(savedCityRef)) {
            selectCity(savedCityRef, false)
        } else {
            showSelectCityDialog()
        }
    }

    /**
     * The two tab titles come from the same resources as the TAB_MAP and TAB_LIST tags used to
     * build the tabs.
     */
    private fun bindTabStrip(view: View) {
        if (!isAttached()) return
        val strip = view.findViewById<NPTabStripForMapsView>(2131364042)!!
        tabStrip = strip
        strip?.init(tabHost, getParentActivity2(), getString(2131890042), getString(2131889994))
    }

    /**
     * Wires the filter panel. The four type rows share one listener that goes through
     * onFilterSelected, and every checkbox shares one checked listener that goes through
     * onFilterChecked.
     */
    private fun bindFilterViews(view: View) {
        val allOfficesRow = view.findViewById<View>(R.id.all_offices)!!
        val officesRow = view.findViewById<View>(2131363504)!!
        val cargoOfficesRow = view.findViewById<View>(R.id.cargo_offices)!!
        val postomatsRow = view.findViewById<View>(2131363505)!!
        val bicycleParkingBox = view.findViewById<CheckBox>(R.id.cb_bicycle_parking)!!
        val generatorBox = view.findViewById<CheckBox>(R.id.cb_generator)!!
        val generatorRow = view.findViewById<View>(R.id.generator_wrapper)!!
        val payByCardBox = view.findViewById<CheckBox>(R.id.cb_pay_by_card)!!
        val moneyTransferBox = view.findViewById<CheckBox>(R.id.cb_money_transfer)!!
        val internationalDeliveryBox = view.findViewById<CheckBox>(R.id.cb_international_delivery)!!
        val bicycleParkingRow = view.findViewById<View>(R.id.bicycle_parking_wrapper)!!
        val payByCardRow = view.findViewById<View>(2131363450)!!
        val moneyTransferRow = view.findViewById<View>(2131363267)!!
        val internationalDeliveryRow = view.findViewById<View>(R.id.international_delivery_wrapper)!!
        // Each service row keeps its checkbox in its tag, so a tap on the row toggles the box
        // through onFilterClick, and the box's checked listener then runs.
        bicycleParkingRow.tag = bicycleParkingBox
        generatorRow.tag = generatorBox
        payByCardRow.tag = payByCardBox
        moneyTransferRow.tag = moneyTransferBox
        internationalDeliveryRow.tag = internationalDeliveryBox
        val allOfficesTitle = view.findViewById<TextView>(2131364515)!!
        val officesTitle = view.findViewById<TextView>(2131364698)!!
        val cargoOfficesTitle = view.findViewById<TextView>(2131364586)!!
        val postomatsTitle = view.findViewById<TextView>(2131364699)!!
        // Starts with the all-offices row highlighted, which matches the initial chosenFilter of
        // 0.
        allOfficesTitle.setTextColor(SELECTED_COLOR)
        val filterRowListener = View.OnClickListener { v ->
            onFilterSelected(allOfficesTitle, officesTitle, cargoOfficesTitle, postomatsTitle, allOfficesRow, officesRow, cargoOfficesRow, postomatsRow, v)
        }
        val serviceRowListener = View.OnClickListener { v -> onFilterClick(v) }
        val serviceCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onFilterChecked(buttonView, isChecked) }
        bicycleParkingBox.setOnCheckedChangeListener(serviceCheckedListener)
        generatorBox.setOnCheckedChangeListener(serviceCheckedListener)
        payByCardBox.setOnCheckedChangeListener(serviceCheckedListener)
        moneyTransferBox.setOnCheckedChangeListener(serviceCheckedListener)
        internationalDeliveryBox.setOnCheckedChangeListener(serviceCheckedListener)
        allOfficesRow.setOnClickListener(filterRowListener)
        officesRow.setOnClickListener(filterRowListener)
        cargoOfficesRow.setOnClickListener(filterRowListener)
        postomatsRow.setOnClickListener(filterRowListener)
        bicycleParkingRow.setOnClickListener(serviceRowListener)
        generatorRow.setOnClickListener(serviceRowListener)
        payByCardRow.setOnClickListener(serviceRowListener)
        moneyTransferRow.setOnClickListener(serviceRowListener)
        internationalDeliveryRow.setOnClickListener(serviceRowListener)
        // The generator row appears only when the remote config string is non-empty. That string
        // is also the row label and its analytics label.
        if (!TextUtils.isEmpty(remoteConfig.getString("generator_enabled"))) {
            generatorRow.visibility = View.VISIBLE
            generatorRow.findViewById<TextView>(2131364104)!!.text = remoteConfig.getString("generator_enabled")
        } else {
            generatorRow.visibility = View.GONE
        }
    }

    /**
     * Dims every type row, highlights the tapped one and sets chosenFilter to 0 to 3. The title
     * changes after a delay read from an integer resource, while applyFilter runs at once with the
     * new type.
     */
    private fun onFilterSelected(
        allOfficesTitle: TextView, officesTitle: TextView, cargoOfficesTitle: TextView, postomatsTitle: TextView,
        allOfficesRow: View, officesRow: View, cargoOfficesRow: View, postomatsRow: View, clickedRow: View
    ) {
        // Starts at -1, so an id not in the when branches leaves applyFilter with nothing to do.
        chosenFilter = -1
        allOfficesTitle.setTextColor(DEFAULT_COLOR)
        officesTitle.setTextColor(DEFAULT_COLOR)
        cargoOfficesTitle.setTextColor(DEFAULT_COLOR)
        postomatsTitle.setTextColor(DEFAULT_COLOR)
        allOfficesRow.alpha = dimmedAlpha
        officesRow.alpha = dimmedAlpha
        cargoOfficesRow.alpha = dimmedAlpha
        postomatsRow.alpha = dimmedAlpha
        val analyticsLabel: String
        val title: String
        when (clickedRow.id) {
            R.id.all_offices -> {
                chosenFilter = 0
                title = getString(R.string.all_offices_title)
                analyticsLabel = getString(2131887418)
                allOfficesTitle.setTextColor(SELECTED_COLOR)
                allOfficesRow.alpha = selectedAlpha
            }
            R.id.cargo_offices -> {
                chosenFilter = 2
                title = getString(R.string.cargo_offices_title)
                analyticsLabel = getString(2131887422)
                cargoOfficesTitle.setTextColor(SELECTED_COLOR)
                cargoOfficesRow.alpha = selectedAlpha
            }
            2131363504 -> {
                chosenFilter = 1
                title = getString(2131890394)
                analyticsLabel = getString(2131887429)
                officesTitle.setTextColor(SELECTED_COLOR)
                officesRow.alpha = selectedAlpha
            }
            2131363505 -> {
                chosenFilter = 3
                title = getString(2131890410)
                analyticsLabel = getString(2131887430)
                postomatsTitle.setTextColor(SELECTED_COLOR)
                postomatsRow.alpha = selectedAlpha
            }
            else -> {
                analyticsLabel = getString(2131887397)
                title = "Error!"
            }
        }
        AnalyticsHelper.trackButtonClick(analyticsLabel)
        handler.postDelayed({ setTitleText(title) }, ResourceUtils.getInteger(2131427404).toLong())
        applyFilter()
    }

    private fun setTitleText(chosenType: String) {
        filterTitleView!!.text = chosenType
    }

    /**
     * Shows the help overlay once all pin points are placed, provided it was never dismissed
     * before and is not already visible. It is reached only from the three layout callbacks.
     */
    private fun showHelpIfReady() {
        if (!AppSettings.isFindOfficeHelpShown()) {
            val view = helpLayout!!
            if (view.visibility != View.VISIBLE && pinPointsReady) {
                view.requestLayout()
                view.show()
                view.requestFocus()
            }
        }
    }

    /**
     * The tag must hold the row's CheckBox, as bindFilterViews sets it. performClick toggles the
     * box, which fires onFilterChecked.
     */
    private fun onFilterClick(v: View) {
        val checkBox = v.tag as CheckBox
        checkBox.performClick()
    }

    /**
     * A checked box adds its view id and reports an analytics click, while an unchecked box
     * removes the id. Both cases then run applyFilter.
     */
    private fun onFilterChecked(buttonView: CompoundButton, isChecked: Boolean) {
        val id = buttonView.id
        if (isChecked) {
            selectedServiceFilters.add(id)
            when (id) {
                R.id.cb_bicycle_parking -> AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887421))
                R.id.cb_generator -> AnalyticsHelper.trackButtonClick(remoteConfig.getString("generator_enabled"))
                R.id.cb_international_delivery -> AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887426))
                R.id.cb_money_transfer -> AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887427))
                R.id.cb_pay_by_card -> AnalyticsHelper.trackButtonClick(ResourceUtils.getString(2131887428))
                else -> {}
            }
        } else {
            // Removes the element equal to id, not an index, because the list holds Int elements.
            selectedServiceFilters.remove(id)
        }
        applyFilter()
    }

    /**
     * Offers city selection when GPS is unavailable. It shows at most once per instance, not while
     * the city screen is open, and only online. Cancelling runs onBackPressed; the negative button
     * only closes the dialog.
     */
    @Synchronized
    private fun showGpsDialog() {
        if (isAttached() && !gpsDialogShown) {
            val dialog = gpsDialog
            if ((dialog == null || !dialog.isShowing) && !citySelectionStarted && NovaPoshtaApp.isNetworkAvailable()) {
                // Marked before the activity check, so a call without an activity still uses up
                // the single showing.
                gpsDialogShown = true
                val parentActivity = getParentActivity2()
                if (parentActivity != null) {
                    gpsDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false).title(2131890974)
                        .content(2131890204).positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_cancel_button)
                        .cancelListener { onBackPressed() }
                        .onPositive { _, _ -> openCitySelection() }
                        .build()
                    if (isAttached()) {
                        gpsDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Shows the back button on phones or when a return target exists, and centres the title on
     * tablets that have one. It adds the search button. Only while the help was never dismissed
     * does it observe the toolbar to place the search pin point, the third of the pin points
     * counted by layoutsToMeasure.
     */
    private fun bindToolBar(view: View) {
        val bar = view.findViewById<NPToolBar>(2131363347)!!
        this.toolBar = bar
        bar?.setTitleResAndBack(getParentActivity2(), 2131890162, !DeviceUtils.isTablet() || returnToClass != null)
        if (returnToClass != null && DeviceUtils.isTablet()) {
            val titleView: TextView? = this.toolBar?.titleText
            titleView?.gravity = Gravity.CENTER
        }
        this.toolBar?.setRightButtonWithDescription(R.drawable.ic_search_v2, R.string.bcd_button_search) { showSearch() }
        if (isAttached() && !AppSettings.isFindOfficeHelpShown()) {
            LayoutChangeListener.observe(this.toolBar) { _, _ -> updatePinPoint() }
        }
    }

    /**
     * Collapses the expanded panel, then opens search: a pop-up on tablets, a separate screen on
     * phones. The current filterType is passed along, and the result comes back under request code
     * 981 in onEventMainThread.
     */
    private fun showSearch() {
        if (!isAttached()) return
        val layout = slidingPanel!!
        if (layout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        val intent: Intent
        if (DeviceUtils.isTablet()) {
            intent = Intent(getParentActivity2(), PopUpActivity::class.java)
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT)
        } else {
            intent = Intent(getParentActivity2(), SearchOfficeActivity::class.java)
        }
        intent.putExtra("mFilterType", filterType)
        lastRequestCode = 981
        startActivityForResult(intent, 981)
    }

    /**
     * Places the search pin point on the toolbar's right button, offset by the status bar height,
     * and counts down layoutsToMeasure like the other two layout callbacks.
     */
    private fun updatePinPoint() {
        val layout = helpLayout!!
        val point: Point? = toolBar?.getRightButtonPoint(getParentActivity2()?.statusBarHeight ?: 0)
        layout.setSearcOfficePinPoint(point)
        if (layoutsToMeasure.decrementAndGet() == 0) {
            pinPointsReady = true
            showHelpIfReady()
        }
    }

    /**
     * helpLayout is bound first because every layout callback uses it. bindToolBar and
     * bindTabStrip must run before bindPanelViews, which reads toolBar's height and observes
     * tabStrip.
     */
    private fun bindViews(view: View) {
        val layout = view.findViewById<FindOfficeActivityHelpLayout>(R.id.find_office_help_layout)!!
        helpLayout = layout
        layout?.setOnClickListener { hideHelp() }
        bindToolBar(view)
        bindTabStrip(view)
        bindFilterViews(view)
        bindPanelViews(view)
        bindWarehouseInfoViews(view)
    }

    private fun isCityKnown(cityRef: String): Boolean {
        return DBHelper.findCityByRef(realm, cityRef) != null
    }

    /**
     * Replaces any running sync notice with a new one limited to ten minutes (600000 ms). It is
     * closed by a finished sync or a ClusterEvent while visible.
     */
    private fun showSyncProgress() {
        syncProgress?.dismiss()
        syncProgress = ProgressNotice.show(getParentActivity2(),
            ResourceUtils.getString(R.string.attention_title), ResourceUtils.getString(2131890939), TimeUnit.MINUTES.toMillis(10L)
        )
    }

    /**
     * Runs when no usable location arrived within 7777 ms. It closes the locating dialog and
     * offers city selection or another try.
     */
    private fun onTimeoutReached() {
        val dialog = locatingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        locatingDialog = null
        if (isAttached()) {
            showLocationNotFoundDialog()
        }
    }

    /**
     * The inflated layout must be an NPMapOfficeInfoNew, or the cast fails. The distance is in
     * metres from currentLocation, or 0 when no location is known; for example, offices 0.01° of
     * latitude apart are about 1112 m away.
     */
    private fun createWarehouseInfoView(wh: WareHouse): View? {
        if (!isAttached()) return null
        val view = LayoutInflater.from(getParentActivity2()).inflate(2131558660, null)
        val officeInfoView = view as NPMapOfficeInfoNew
        val lng = currentLocation
        val distance = if (lng == null) 0.0 else SphericalUtil.computeDistanceBetween(lng, wh.location)
        officeInfoView.bind(WarehouseInfo(wh, distance), false)
        return officeInfoView
    }

    /**
     * Returns to the first tab, closes the info panel and moves to the city in the "Selected_city"
     * extra, if one is given.
     */
    private fun onCitySelectedResult(data: Intent?) {
        tabStrip!!.selectFirstTab()
        if (infoShown) {
            hideWarehouseInfo()
        }
        if (data != null) {
            val stringExtra = data.getStringExtra("Selected_city")
            if (stringExtra != null) {
                moveCameraToCity(stringExtra)
            }
        }
    }

    /**
     * Asked when the city screen returned without OK and no location is known. Choose city opens
     * the screen again, OK falls back to the default city, and cancel runs onBackPressed only
     * while cityDialog still refers to a dialog.
     */
    @Synchronized
    private fun showCityRequiredDialog() {
        if (isAttached()) {
            val dialog = cityDialog
            if (dialog != null && dialog.isShowing) return
            if (!citySelectionStarted && NovaPoshtaApp.isNetworkAvailable()) {
                val parentActivity = getParentActivity2()
                if (parentActivity != null) {
                    cityDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false).content(2131890798)
                        .positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_ok_button)
                        .cancelListener { if (cityDialog != null) onBackPressed() }
                        .onPositive { _, _ -> openCitySelection() }
                        .onNegative { _, _ -> useDefaultCity() }
                        .build()
                    if (isAttached()) {
                        cityDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Takes warehouse number 1 of the city as the city's position, and does nothing if either of
     * its coordinates is exactly 0. It saves the city, posts the move at once, and posts it again
     * 100 ms later through the tab host.
     */
    private fun moveCameraToCity(cityRef: String) {
        try {
            val results = realm.where(WareHouse::class.java).equalTo("cityRef", cityRef).and()
                .equalTo("number", 1).findAll()
            if (!results.isEmpty() && results.isValid) {
                val house = results[0]!!
                val latitude = house.latitude
                val longitude = house.longitude
                if (latitude != 0.0 && longitude != 0.0) {
                    UserProfile.getInstance().setCityRef(cityRef)
                    setCurrentLocation(house.location)
                    currentLocation = house.location
                    val target = MoveCameraEvent.Target.selectedCityLocation
                    cameraMoveReason = target
                    EventBus2.getDefault().post(MoveCameraEvent(house.location, target))
                    tabHost!!.postDelayed({ postWarehouseMove(house) }, 100L)
                }
            }
        } catch (e: Throwable) {
            // Any Throwable, such as a query on a closed Realm, is logged with the attachment
            // state before retrying.
            ErrorLogger.log("moveCameraToSelectedCity(): IllegalStateException: Realm instance has already been closed, making it unusable. isAttached(): " + isAttached())
            if (!isAttached()) return
            // Post-increment: the call retries while the count read is below 4. Starting from 0,
            // four retries run and the fifth failure leaves the screen.
            if (cityRetryCount++ < 4) {
                moveCameraToCity(cityRef)
            } else {
                onBackPressed()
            }
        }
    }

    private fun postWarehouseMove(wareHouse: WareHouse) {
        EventBus2.getDefault().post(MoveCameraEvent(wareHouse.location, MoveCameraEvent.Target.selectedCityLocation))
    }

    /**
     * Handles an office picked in search. It stores the coordinates in the arguments so that
     * readArguments on the next resume sees the office again, and posts a move. With an office
     * JSON item present it opens the details screen and closes this one; otherwise it repeats the
     * move 100 ms later.
     */
    private fun onOfficeSelectedResult(data: Intent?) {
        tabStrip!!.selectFirstTab()
        if (infoShown) {
            hideWarehouseInfo()
        }
        var officeInfo: WarehouseInfo? = null
        val parcelable: LatLng? = data?.extras?.getParcelable("selected_office")
        selectedOffice = parcelable
        hasSelectedOffice = true
        val arguments = getArguments()
        if (arguments != null) {
            // A missing extra stores 0.0 for both keys, so readArguments later still finds both
            // keys and yields LatLng(0.0, 0.0).
            arguments.putDouble("doPointToWarehouseLat", parcelable?.latitude ?: 0.0)
            arguments.putDouble("doPointToWarehouseLng", parcelable?.longitude ?: 0.0)
        }
        EventBus2.getDefault().post(MoveCameraEvent(parcelable, MoveCameraEvent.Target.selectedWarehouseLocation))
        if (data != null) {
            val officeJson = data.extras?.getString("selected_office_item")
            if (officeJson != null) {
                officeInfo = WarehouseInfo.fromJson(officeJson)
            }
        }
        if (officeInfo != null) {
            val bundle = bundleOf("officeItem" to officeInfo.toJson())
            navigateClosingCurrentScreen(WarehouseDetailsActivity::class.java, WarehouseFragment2(), bundle)
        } else {
            tabHost!!.postDelayed({ postOfficeMoveLocation(parcelable) }, 100L)
        }
    }

    private fun postOfficeMoveLocation(lng: LatLng?) {
        EventBus2.getDefault().post(MoveCameraEvent(lng, MoveCameraEvent.Target.selectedWarehouseLocation))
    }

    /**
     * Prompts for a city when the city prompt is enabled and not yet shown, no location is known,
     * and either the device is offline or a location attempt was already made. The prompt is
     * marked as shown in AppSettings before the dialog is built, so it appears at most once until
     * that setting changes.
     */
    @Synchronized
    private fun showNoLocationDialog() {
        if (isAttached() && lastRequestCode != 601 && AppSettings.isCityPromptEnabled() && !citySelectionStarted &&
            !AppSettings.isCityPromptShown() && currentLocation == null &&
            (!NovaPoshtaApp.isNetworkAvailable() || locationRequested)
        ) {
            val dialog = noCityDialog
            if (dialog == null || !dialog.isShowing) {
                AppSettings.setCityPromptShown(true)
                val parentActivity = getParentActivity2()
                if (parentActivity != null) {
                    noCityDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false).title(2131890974)
                        .content(2131887576).positiveText(R.string.dialog_ok_button).negativeText(R.string.dialog_cancel_button)
                        .onPositive { _, _ -> openCitySelection() }
                        .build()
                    if (isAttached()) {
                        noCityDialog?.show()
                    }
                }
            }
        }
    }

    private fun closeParentActivity(parentActivity: NovaPoshtaActivity?) {
        parentActivity?.finish()
    }

    /**
     * Looks up the map fragment on the first tab change. If the first child is not a
     * WarehouseMapFragment, the change is counted and otherwise ignored, and the third such change
     * closes the screen. The map tab forces the next applyFilter to post, and the list tab stops
     * automatic camera moves.
     */
    private fun onTabChanged(tabId: String) {
        val manager = tabFragmentManager!!
        Logger3.debug("mFragmentManager.getFragments().size(): " + manager.fragments.size)
        if (mapFragment == null) {
            val fragments = tabFragmentManager!!.fragments
            val fragment = if (fragments.isNotEmpty()) fragments[0] else null
            if (fragment !is WarehouseMapFragment) {
                if (++fragmentLoopCount > 2) {
                    closeWithError()
                }
                return
            }
            mapFragment = fragment
        }
        if (tabId == TAB_MAP) {
            appliedServicesCount = -1
        }
        if (tabId == TAB_LIST) {
            listTabOpened = true
        }
    }

    /**
     * Called on each resume that has location permission.
     */
    private fun notifyWarehouseUpdate() {
        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.Map)
    }

    /**
     * On the search action it searches for the typed text and hides the same view that is hidden
     * after a prediction is picked.
     */
    private fun onSearchEditorAction(view: View, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false keeps the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchWarehouses(textView.text.toString())
            view.findViewById<View>(2131363951)!!.visibility = View.GONE
        }
        return false
    }

    /**
     * Clears the search text and tints the search icon with the colour also used as
     * SELECTED_COLOR, as the failed-search path does.
     */
    private fun onClearSearchClick(view: View) {
        view.findViewById<TextView>(2131363870)!!.text = ""
        view.findViewById<ImageView>(2131363193)!!
            .setColorFilter(ContextCompat.getColor(requireContext(), 2131100346))
    }

    /**
     * The 250 ms delay matches the duration of the panel margin animations.
     */
    private fun scheduleShadowHide() {
        shadowView?.postDelayed({ shadowView?.visibility = View.GONE }, 250L)
    }

    private fun onClearTextClick(view: View) {
        view.findViewById<TextView>(2131363870)!!.text = ""
    }

    /**
     * Runs when the settings check passes. It forgets the current location and re-registers the
     * listener for updates every 500 ms with no minimum distance. If GoogleLocationHelper throws,
     * it falls back to CityLocationListener.
     */
    private fun onLocationFound() {
        locationRequested = true
        cameraMovedToLocation = false
        currentLocation = null
        // The listener is removed before it is registered so that it is not added twice.
        LocationServiceHelper.removeListener(locationListener)
        LocationServiceHelper.requestLocationUpdates(appContext, 500L, 0.0f, locationListener)
        try {
            GoogleLocationHelper.getInstance().getLocation()
        } catch (e: Exception) {
            Logger3.warn("GoogleLocationHelper.getInstance().getLocation() FAIL")
            ErrorLogger.log(e)
            CityLocationListener.requestLocationForEvent(NovaPoshtaApp.getAppContext())
        }
    }

    /**
     * Returns false when Play services are unavailable, which ends onResume early. A resolvable
     * error shows a dialog whose buttons only close it; any other error shows a toast. Because the
     * status is cached, the same outcome repeats on every resume.
     */
    private fun checkPlayServices(): Boolean {
        if (!isAttached()) return false
        if (playServicesStatus == -1) {
            val parentActivity = getParentActivity2()
            playServicesStatus = if (parentActivity != null) com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(parentActivity) else -1
        }
        val status = playServicesStatus
        if (status != 0) {
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                if (!isAttached() || getParentActivity2() == null) return false
                MaterialDialog.Builder(getParentActivity2()).cancelable(true).canceledOnTouchOutside(false).title(R.string.common_google_play_services_unsupported_title_np)
                    .content(R.string.common_google_play_services_install_text_phone_np).positiveText(2131890244)
                    .cancelListener { }
                    .onPositive { _, _ -> }
                    .build().show()
            } else {
                ToastUtils.show(getString(2131887569))
            }
            return false
        }
        return true
    }

    /**
     * Runs when the settings check fails, and only while no location is known. It uses the same
     * city fallback as onGpsSettingsDeclined but ends with the no-location prompt instead of the
     * select-city dialog.
     */
    private fun onLocationFailed() {
        locationRequested = true
        if (currentLocation == null) {
            val cityRef = UserProfile.getInstance().cityRef
            if (!TextUtils.isEmpty(cityRef)) {
                if (isCityKnown(cityRef)) {
                    selectCity(cityRef, false)
                    return
                }
            }
            val savedCityRef = AppSettings.getSavedCityRef()
            if (!TextUtils.isEmpty(savedCityRef)) {
                selectCity(savedCityRef, false)
            } else {
                showNoLocationDialog()
            }
        }
    }

    private fun onLocationError() {
        showGpsSettingsDialog()
    }

    private fun moveToCurrentLocation(location: LatLng) {
        EventBus2.getDefault().post(MoveCameraEvent(location, MoveCameraEvent.Target.CurrentUserLocation))
    }

    /**
     * Closes the locating, GPS-settings, not-found and city dialogs if they are showing. It leaves
     * the GPS, no-city and permission dialogs open, and is called whenever a location or city is
     * applied.
     */
    private fun dismissDialogs() {
        if (!isAttached()) return
        val dialog = locatingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            locatingDialog = null
        }
        val settingsDialog = gpsSettingsDialog
        if (settingsDialog != null && settingsDialog.isShowing) {
            settingsDialog.dismiss()
            gpsSettingsDialog = null
        }
        val notFoundDialog = locationNotFoundDialog
        if (notFoundDialog != null && notFoundDialog.isShowing) {
            notFoundDialog.dismiss()
            locationNotFoundDialog = null
        }
        val dialog1 = cityDialog
        if (dialog1 != null && dialog1.isShowing) {
            dialog1.dismiss()
            cityDialog = null
        }
    }

    private fun moveToUserLocation(location: LatLng) {
        EventBus2.getDefault().post(MoveCameraEvent(location, MoveCameraEvent.Target.CurrentUserLocation))
    }

    private fun closeWithError() {
        closeParentActivity(getParentActivity2())
        ToastUtils.show(2131890825)
    }

    /**
     * Looks up the nearest warehouses for the text. The first result is stored only if it has a
     * location and a non-empty warehouse list, and WarehousesLoadedEvent tells listeners to read
     * it. A response that fails or has empty data changes nothing and posts no event.
     */
    private fun searchWarehouses(search: String) {
        searchTextValue = search
        APIHelper.findNearestWarehouse(object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                // On failure the stored result is cleared and listeners are notified before the
                // icon is re-tinted, and the icon is touched only while the view still exists.
                WarehouseStore.setNearestWarehouse(null)
                EventBus2.getDefault().post(WarehousesLoadedEvent())
                val view = this@WarehouseMapFragment2.view
                if (view != null) {
                    val searchIcon = view.findViewById<ImageView>(2131363193)!!
                    searchIcon?.setColorFilter(ContextCompat.getColor(requireContext(), 2131100346))
                }
            }

            override fun onSuccess(apiResponse: APIResponse) {
                if (!isAttached()) return
                if (apiResponse.success && apiResponse.data.size() != 0) {
                    val list: ArrayList<NearestWarehouse> = JsonParser.fromJsonList(
                        apiResponse.data, object : TypeToken<ArrayList<NearestWarehouse>>() {}.type
                    )
                    if (!list.isEmpty()) {
                        if (list[0].location != null && list[0].warehouses != null && !list[0].warehouses.isEmpty()) {
                            WarehouseStore.setNearestWarehouse(list[0])
                        }
                        // A non-empty list hides the keyboard and tints the icon with a second
                        // colour; an empty list clears the stored result and restores the default
                        // tint.
                        val novaPoshtaActivity = activity as NovaPoshtaActivity
                        val view = this@WarehouseMapFragment2.view
                        novaPoshtaActivity.hideKeyboard(view?.findViewById<EditText>(2131363870))
                        val fragmentView = this@WarehouseMapFragment2.view
                        val searchIcon = fragmentView?.findViewById<ImageView>(2131363193)!!
                        searchIcon?.setColorFilter(ContextCompat.getColor(requireContext(), 2131099702))
                    } else {
                        WarehouseStore.setNearestWarehouse(null)
                        val view = this@WarehouseMapFragment2.view
                        val searchIcon = view?.findViewById<ImageView>(2131363193)!!
                        searchIcon?.setColorFilter(ContextCompat.getColor(requireContext(), 2131100346))
                    }
                    EventBus2.getDefault().post(WarehousesLoadedEvent())
                }
            }
        }, search)
    }

    /**
     * Keeps the info panel below a minimum top made of two dimension resources. For example, with
     * minTop 200, top 150 and height 900, the height becomes 850.
     */
    private fun onInfoLayout(params: FrameLayout.LayoutParams, height: Int) {
        val minTop = ResourceUtils.getDimensionPixelSize(2131166303) + ResourceUtils.getDimensionPixelSize(2131166262)
        val top = infoContainer!!.top
        if (top < minTop) {
            params.height = height - (minTop - top)
            infoContainer!!.layoutParams = params
        }
    }

    /**
     * Hides the search panel and puts the touch overlay back. On phones it animates the sheet
     * margin back to panelMarginPx, and it hides the shadow after the animation time.
     */
    private fun onPanelCollapsed() {
        searchPanelView?.visibility = View.GONE
        attachTouchListener()
        if (!DeviceUtils.isTablet()) {
            bottomSheetView?.startAnimation(
                MarginSlideInAnimation(panelMarginPx.toFloat(), ScreenUtils.getScreenWidth().toFloat(), 0.0f, 0.0f)
            )
        }
        scheduleShadowHide()
    }

    /**
     * Shows the search panel and removes the touch overlay so that the expanded sheet receives
     * touches itself.
     */
    private fun onPanelExpanded() {
        searchPanelView?.visibility = View.VISIBLE
        touchView?.setOnTouchListener(null)
        bottomSheetView?.isEnabled = true
        scheduleShadowHide()
    }

    /**
     * The tablet path of applyFilter, posted 77 ms later with the list that applyFilter copied.
     */
    private fun postServiceFilter(additionalServicesFilters: ArrayList<Int>) {
        EventBus2.getDefault().post(Diff(filterType, additionalServicesFilters, ArrayList<Any>()))
    }

    /**
     * A negative left margin shifts the sheet left by value, and the header is padded by a third
     * of it. For example, 324 gives a margin of -324 and a padding of 108.
     */
    private fun setPanelMargin(value: Int) {
        val params = bottomSheetView!!.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = -value
        bottomSheetView!!.layoutParams = params
        headerView!!.setPadding(value / 3, 0, 0, 0)
    }

    /**
     * Tries, in order, the last received fix, the system's last known location and the location
     * saved in AppSettings. Only the saved location sets usingSavedLocation, and the result is
     * null when none exists.
     */
    private fun resolveLastLocation(): LatLng? {
        val mapLocation = lastLocation
        if (mapLocation != null) {
            usingSavedLocation = false
            return mapLocation
        }
        val location = LocationServiceHelper.getInstance().getLastKnownLocation()
        if (location != null) {
            usingSavedLocation = false
            return LocationServiceHelper.getLatLngFromLocation(location)
        }
        val lng = AppSettings.getLastKnownLocation()
        if (lng != null) {
            usingSavedLocation = true
            return lng
        }
        return null
    }

    private fun attachTouchListener() {
        touchView!!.setOnTouchListener { _, event -> onOverlayTouch(event) }
    }

    /**
     * Forwards every touch both to dispatchView and to the gesture detector and consumes it. A
     * confirmed single tap therefore opens the support center while the panel is collapsed.
     */
    private fun onOverlayTouch(event: MotionEvent?): Boolean {
        dispatchView?.dispatchTouchEvent(event)
        if (event != null) {
            gestureDetector?.onTouchEvent(event)
        }
        return true
    }

    /**
     * Reads the return target and the office coordinates. selectedOffice is overwritten on each
     * call, becoming null when the arguments lack either key, and the result is true only when
     * both keys are present.
     */
    private fun readArguments(arguments: Bundle?): Boolean {
        if (arguments != null) {
            returnToClass = arguments.getSerializable("onFinishReturnTo") as Class<*>?
            returnExtras = arguments.getParcelable("onFinishReturnWithExtras")
            val lng: LatLng? = if (arguments.containsKey("doPointToWarehouseLat") && arguments.containsKey("doPointToWarehouseLng")) {
                LatLng(arguments.getDouble("doPointToWarehouseLat"), arguments.getDouble("doPointToWarehouseLng"))
            } else {
                null
            }
            selectedOffice = lng
            if (lng != null) return true
        }
        return false
    }

    /**
     * Storing the flag in AppSettings makes showHelpIfReady and bindToolBar skip the help
     * afterwards.
     */
    private fun hideHelp() {
        helpLayout!!.hide()
        AppSettings.setFindOfficeHelpShown(true)
    }

    /**
     * Falls back to the fixed warehouse ref when the user confirms without choosing a city. It
     * closes the city dialog, centres on that warehouse and stores the same ref string as the
     * profile city. An IllegalStateException while reading the location is logged and leaves the
     * screen.
     */
    private fun useDefaultCity() {
        if (!isAttached()) return
        val dialog = cityDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        cityDialog = null
        val house = DBHelper.findObject(realm, WareHouse::class.java, "ref", "1ec09d88-e1c2-11e3-8c4a-0050568002cf") as WareHouse
        try {
            val location = house.location
            setCurrentLocation(location)
            currentLocation = location
            val target = MoveCameraEvent.Target.selectedCityLocation
            cameraMoveReason = target
            // The camera moves unless an office was chosen, it already moved, or the list tab was
            // opened. As for a chosen city, the map fragment keeps a move that comes before the
            // map is ready.
            if (!hasSelectedOffice && !cameraMovedToLocation && !listTabOpened) {
                cameraMovedToLocation = true
                EventBus2.getDefault().post(MoveCameraEvent(location, target))
            }
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e)
            onBackPressed()
        }
        // Runs after the try block, so the city ref is stored even when reading the location
        // failed.
        UserProfile.getInstance().setCityRef("1ec09d88-e1c2-11e3-8c4a-0050568002cf")
    }

    private fun cancelSyncProgress() {
        syncProgress?.dismiss()
        syncProgress = null
    }

    /**
     * Centres on a city taken from its warehouses. An unknown or unplaceable city shows a toast
     * and reopens city selection. With isNoNeedToUpdate set, it stops after validating the city.
     * Otherwise it saves the city, cancels the locating timeout, closes the dialogs and moves the
     * camera 100 ms later.
     */
    private fun selectCity(cityRef: String, isNoNeedToUpdate: Boolean) {
        if (!isAttached()) return
        cityRetryCount++
        var results = realm.where(WareHouse::class.java).equalTo("cityRef", cityRef).findAll()
        if (results.isEmpty()) {
            ToastUtils.show(2131890826)
            openCitySelection()
            return
        }
        results = results.sort("number")
        val size = results.size
        var latitude = 0.0
        var longitude = 0.0
        // This takes the first warehouse whose latitude and longitude are both positive. If none
        // qualifies, the last one read is left in latitude/longitude and rejected below.
        for (i in 0 until size) {
            val house = results[i]!!
            latitude = house.latitude
            longitude = house.longitude
            if (latitude > 0.0 && longitude > 0.0) break
        }
        if (latitude > 0.0 && longitude > 0.0) {
            if (isNoNeedToUpdate) return
            UserProfile.getInstance().setCityRef(cityRef)
            val lng = LatLng(latitude, longitude)
            // A city applied while no location is known counts as a saved position, so a later
            // live fix may still move the camera.
            if (currentLocation == null) {
                usingSavedLocation = true
            }
            setCurrentLocation(lng)
            currentLocation = lng
            // On this path isNoNeedToUpdate is false, so both this reason and the posted target
            // are savedSelectedCityLocation.
            cameraMoveReason = if (isNoNeedToUpdate) MoveCameraEvent.Target.selectedCityLocation else MoveCameraEvent.Target.savedSelectedCityLocation
            handler.removeCallbacks(timeoutRunnable)
            dismissDialogs()
            tabHost!!.postDelayed({ moveCameraToLocation(lng, isNoNeedToUpdate) }, 100L)
        } else {
            ToastUtils.show(2131890827)
            openCitySelection()
        }
    }

    /**
     * Binds the panel views and sizes the bottom sheet. The content is pushed below the toolbar by
     * its height. On tablets the sheet has a fixed width centred in the 70% of the display beside
     * the 0.3-weight dispatch view; for example, a width of 2000 and a sheet of 600 give a left
     * margin of (1400-600)/2 = 400.
     */
    private fun bindPanelViews(view: View) {
        this.dispatchView = view.findViewById(2131363376)
        headerView = view.findViewById(2131363385)
        filterTitleView = view.findViewById(2131363383)
        iconView = view.findViewById(2131363384)
        this.contentView = view.findViewById(2131363386)
        touchView = view.findViewById(2131363388)
        gestureDetector = GestureDetector(appContext, SupportTapListener())
        attachTouchListener()
        this.searchPanelView = view.findViewById(2131363958)
        shadowView = view.findViewById(2131363957)
        this.bottomSheetView = view.findViewById(2131363382)
        slidingPanel = view.findViewById(R.id.find_office_slide_layout)
        val contentParams = contentView?.layoutParams as ViewGroup.MarginLayoutParams
        // Needs toolBar bound already, which bindViews guarantees by calling bindToolBar first.
        contentParams.topMargin = toolBar!!.toolBarHeight.toInt()
        contentView?.requestLayout()
        if (DeviceUtils.isTablet()) {
            val sheetWidth = ResourceUtils.getDimension(2131165860).toInt()
            val dispatchParams = dispatchView?.layoutParams as LinearLayout.LayoutParams
            dispatchParams.weight = 0.3f
            val sheetLeftMargin = ((AppSettings.getDisplayWidth() * 0.7f - sheetWidth) / 2.0f).toInt()
            val sheetParams = bottomSheetView?.layoutParams as ViewGroup.MarginLayoutParams
            sheetParams.width = sheetWidth
            sheetParams.leftMargin = sheetLeftMargin
            bottomSheetView?.layoutParams = sheetParams
            val view1 = view.findViewById<View>(2131363381)!!
            val params3 = view1.layoutParams as ViewGroup.MarginLayoutParams
            params3.width = sheetWidth
            params3.leftMargin = sheetLeftMargin
            view1.layoutParams = params3
            slidingPanel?.setDragView(this.bottomSheetView)
        } else {
            // Phones give the sheet the full screen width and shift it left by 30% of that width,
            // through setPanelMargin.
            panelMarginPx = (ScreenUtils.getScreenWidth() * 0.3f).toInt()
            val sheetParams = bottomSheetView?.layoutParams as ViewGroup.MarginLayoutParams
            sheetParams.width = ScreenUtils.getScreenWidth()
            bottomSheetView?.layoutParams = sheetParams
            setPanelMargin(panelMarginPx)
        }
        bottomSheetView?.setOnClickListener(this)
        slidingPanel?.addPanelSlideListener(this)
        searchPanelView?.setOnClickListener(this)
        val callCenterLayout = view.findViewById<View>(R.id.callCenterLayout)!!
        // These two observers supply the filter and office-list pin points. If the help was
        // already dismissed, no toolbar observer exists, so layoutsToMeasure stays above zero and
        // no help is shown through this path.
        LayoutChangeListener.observe(callCenterLayout) { height, width -> onFilterLayout(callCenterLayout, height, width) }
        LayoutChangeListener.observe(tabStrip) { height, width -> onTabStripLayout(height, width) }
    }

    private fun moveCameraToLocation(location: LatLng, isNoNeedToUpdate: Boolean) {
        EventBus2.getDefault().post(
            MoveCameraEvent(location, if (isNoNeedToUpdate) MoveCameraEvent.Target.selectedCityLocation else MoveCameraEvent.Target.savedSelectedCityLocation)
        )
    }

    /**
     * Places the filter pin point. On tablets it is offset from the view centre by 30% of the
     * width to the left (for example -150 for a width of 500) and down by the panel height plus
     * the status bar. On phones it uses screenHeight - h - h/3 + inset; for example 1920 - 300 -
     * 100 + 60 = 1580.
     */
    private fun onFilterLayout(view: View, height: Int, width: Int) {
        if (!isAttached()) return
        filterPanelHeight = height
        val topInset = getParentActivity2()?.statusBarHeight ?: 0
        if (DeviceUtils.isTablet()) {
            val layout = helpLayout!!
            layout.setFilterPinPoint(NovaPoshtaApp.getViewCenter(view, (-(width * 0.6 / 2)).toInt(), filterPanelHeight + topInset))
        } else {
            val layout = helpLayout!!
            layout.setFilterPinPoint(
                Point(ScreenUtils.getScreenWidth() / 4, ScreenUtils.getScreenHeight() - filterPanelHeight - filterPanelHeight / 3 + topInset)
            )
        }
        if (layoutsToMeasure.decrementAndGet() == 0) {
            pinPointsReady = true
            showHelpIfReady()
        }
    }

    /**
     * The shadow is shown while dragging and hidden 250 ms after the panel settles expanded or
     * collapsed; other states change nothing.
     */
    override fun onPanelStateChanged(
        panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState
    ) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            onPanelExpanded()
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            onPanelCollapsed()
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            shadowView?.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the locating dialog first, then offers city selection or another try through locate.
     * It is not shown while city selection is open or while offline, and cancelling runs
     * onBackPressed while the field is still set.
     */
    @Synchronized
    fun showLocationNotFoundDialog() {
        if (isAttached()) {
            val dialog = locatingDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
                locatingDialog = null
            }
        }
        if (isAttached()) {
            val dialog = locationNotFoundDialog
            if (dialog != null && dialog.isShowing) return
            if (!citySelectionStarted && NovaPoshtaApp.isNetworkAvailable()) {
                val parentActivity = getParentActivity2()
                if (parentActivity != null) {
                    locationNotFoundDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false)
                        .title(2131890974).content(R.string.attempt_to_get_signal_failed).positiveText(R.string.dialog_choose_city).negativeText(R.string.dialog_keep_going)
                        .cancelListener { if (locationNotFoundDialog != null) onBackPressed() }
                        .onPositive { _, _ -> openCitySelection() }
                        .onNegative { _, _ -> locate() }
                        .build()
                    if (isAttached()) {
                        locationNotFoundDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Only cachedLocation changes; callers assign currentLocation themselves.
     */
    fun setCurrentLocation(location: LatLng?) {
        if (location == null) return
        cachedLocation = location
    }

    /**
     * infoShown lives in the companion object, so the flag is shared by every instance.
     */
    fun showInfoPanel() {
        if (!infoShown) {
            infoShown = true
            infoBackground!!.visibility = View.VISIBLE
            infoContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Shown on resume when no location permission is granted. Its positive button runs locate,
     * which can still fall back to a saved location or a city.
     */
    fun showLocationPermissionDialog() {
        if (isAttached()) {
            val dialog = locationPermissionDialog
            if (dialog != null && dialog.isShowing) return
            val parentActivity = getParentActivity2()
            if (parentActivity != null) {
                locationPermissionDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false)
                    .content(2131890206).positiveText(R.string.dialog_offline).negativeText(R.string.dialog_cancel_button)
                    .cancelListener { onBackPressed() }
                    .onPositive { _, _ -> locate() }
                    .build()
                if (isAttached()) {
                    locationPermissionDialog?.show()
                }
            }
        }
    }

    /**
     * Shows the locating dialog only when online and restarts the 7777 ms timeout. A call made
     * while the dialog is already showing returns early and keeps the timer already running.
     */
    @Synchronized
    fun showLocatingDialog() {
        if (isAttached()) {
            val dialog = locatingDialog
            if (dialog != null && dialog.isShowing) return
            if (NovaPoshtaApp.isNetworkAvailable()) {
                if (getParentActivity2() != null) {
                    locatingDialog = MaterialDialog.Builder(getParentActivity2()).cancelable(true).canceledOnTouchOutside(false)
                        .title(2131890379).content(R.string.app_trying_to_get_gps_signal)
                        .cancelListener { onBackPressed() }
                        .build()
                    if (isAttached()) {
                        locatingDialog!!.show()
                        handler.removeCallbacks(timeoutRunnable)
                        handler.postDelayed(timeoutRunnable, 7777L)
                    }
                }
            }
        }
    }

    /**
     * Only while no location is known. It shares noCityDialog with showNoLocationDialog, so either
     * dialog blocks the other while it is showing.
     */
    @Synchronized
    fun showSelectCityDialog() {
        if (isAttached() && currentLocation == null) {
            val dialog = noCityDialog
            if ((dialog == null || !dialog.isShowing) && !citySelectionStarted && NovaPoshtaApp.isNetworkAvailable()) {
                val parentActivity = getParentActivity2()
                if (parentActivity != null) {
                    noCityDialog = MaterialDialog.Builder(parentActivity).cancelable(true).canceledOnTouchOutside(false).title(2131890974)
                        .content(2131887577).positiveText(R.string.dialog_ok_button)
                        .cancelListener { onBackPressed() }
                        .onPositive { _, _ -> openCitySelection() }
                        .build()
                    if (isAttached()) {
                        noCityDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Opens city selection, as a pop-up on tablets, under request code 601. Until that result
     * arrives, lastRequestCode and citySelectionStarted keep the GPS-settings, no-location and
     * other city prompts from appearing.
     */
    fun openCitySelection() {
        if (!isAttached()) return
        val intent: Intent
        if (DeviceUtils.isTablet()) {
            intent = Intent(getParentActivity2(), PopUpActivity::class.java)
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT)
        } else {
            intent = Intent(getParentActivity2(), InputUsingListActivity::class.java)
        }
        val dialog = cityDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        cityDialog = null
        intent.putExtra("city", true)
        intent.putExtra("save_instance_of_selection", true)
        intent.putExtra("OnNoBackPressed", true)
        lastRequestCode = 601
        startActivityForResult(intent, 601)
        citySelectionStarted = true
        AppSettings.setCityPromptShown(true)
    }

    /**
     * Ignores null and the exact (0.0, 0.0) point, and cancels the locating timeout. Automatic
     * camera moves happen only when no office is selected: on the first location, or on an iBeacon
     * launch, unless a move already happened or the list tab was opened. Each move is posted at
     * once and again 100 ms later.
     */
    @Synchronized
    fun onLocationReceived(location: LatLng?) {
        if (location != null && (location.latitude != 0.0 || location.longitude != 0.0)) {
            handler.removeCallbacks(timeoutRunnable)
            // A location equal to currentLocation only closes the dialogs and changes nothing
            // else.
            if (location == currentLocation) {
                val lng = currentLocation
                if (lng == null || !(SphericalUtil.computeDistanceBetween(lng, location) > 100.0)) {
                    dismissDialogs()
                    return
                }
            }
            if (usingSavedLocation) {
                cameraMovedToLocation = false
            }
            val firstLocation = currentLocation == null
            setCurrentLocation(location)
            currentLocation = location
            val target = MoveCameraEvent.Target.CurrentUserLocation
            cameraMoveReason = target
            if (selectedOffice == null) {
                if (firstLocation && !hasSelectedOffice && !cameraMovedToLocation && !listTabOpened) {
                    cameraMovedToLocation = true
                    EventBus2.getDefault().post(MoveCameraEvent(location, target))
                    tabHost!!.postDelayed({ moveToCurrentLocation(location) }, 100L)
                } else if (!hasSelectedOffice && !cameraMovedToLocation && fromIBeacon && !listTabOpened) {
                    cameraMovedToLocation = true
                    EventBus2.getDefault().post(MoveCameraEvent(location, target))
                    tabHost!!.postDelayed({ moveToUserLocation(location) }, 100L)
                }
            }
            // Stored in AppSettings, the last fallback of resolveLastLocation.
            AppSettings.setLastKnownLocation(location)
            if (NovaPoshtaApp.hasAnyLocationPermission()) {
                AppSettings.setLastKnownLocation(LatLng(location.latitude, location.longitude))
            }
            dismissDialogs()
        }
    }

    /**
     * Uses a known location if one exists with both coordinates non-zero. Otherwise, with GPS
     * enabled and a network, it shows the locating dialog and listens for updates without delay.
     * Without them it tries the profile city, then the GPS dialog the first time and the
     * select-city dialog afterwards if the network provider is enabled, or the no-location prompt
     * if offline.
     */
    @Synchronized
    fun locate() {
        if (!isAttached()) return
        val dialog = locationNotFoundDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        locationNotFoundDialog = null
        val locationHelper = LocationServiceHelper.getUpdatedInstance()
        val lng = resolveLastLocation()
        if (lng != null && lng.latitude != 0.0 && lng.longitude != 0.0) {
            onLocationReceived(lng)
            return
        }
        if (locationHelper.isGPSProviderEnabled && NovaPoshtaApp.isNetworkAvailable()) {
            showLocatingDialog()
            LocationServiceHelper.removeListener(locationListener)
            // A 0 ms minimum interval asks for every fix while the locating dialog is up.
            LocationServiceHelper.requestLocationUpdates(appContext, 0L, 0.0f, locationListener)
            try {
                GoogleLocationHelper.getInstance().getLocation()
            } catch (e: Exception) {
                Logger3.warn("GoogleLocationHelper.getInstance().getLocation() FAIL")
                ErrorLogger.log(e)
                CityLocationListener.requestLocationForEvent(NovaPoshtaApp.getAppContext())
            }
        } else {
            val cityRef = UserProfile.getInstance().cityRef
            if (!TextUtils.isEmpty(cityRef)) {
                if (isCityKnown(cityRef)) {
                    selectCity(cityRef, false)
                    return
                }
            }
            if (locationHelper.isNETProviderEnabled) {
                if (!gpsDialogShown) {
                    showGpsDialog()
                } else {
                    showSelectCityDialog()
                }
            } else if (!NovaPoshtaApp.isNetworkAvailable()) {
                showNoLocationDialog()
            }
        }
    }

    /**
     * Adds a fresh info view only while the background is hidden, and clamps its height once it is
     * laid out. The container is returned even when nothing was added, and null only for a null
     * item or when the fragment is detached.
     */
    fun showWarehouseInfo(item: WareHouse?): View? {
        if (item == null) return null
        val view = infoBackground
        if (view != null && view.visibility != View.VISIBLE) {
            val infoView = createWarehouseInfoView(item) ?: return null
            infoContainer!!.addView(infoView)
            val params = infoContainer!!.layoutParams as FrameLayout.LayoutParams
            LayoutChangeListener.observe(infoContainer) { height, _ -> onInfoLayout(params, height) }
            showInfoPanel()
        }
        return infoContainer
    }

    /**
     * Clears the stored "Selected_city" and hides the keyboard. It then handles the first case
     * that applies: the help overlay, an expanded panel, an open info panel, and finally leaving
     * the screen, either to the return fragment on tablets or by finishing the activity.
     */
    override fun onBackPressed() {
        AppSettings.remove("Selected_city")
        val activityRef = activity as NovaPoshtaActivity
        val view = this.view
        activityRef.hideKeyboard(view?.findViewById<EditText>(2131363870))
        if (helpLayout!!.visibility == View.VISIBLE) {
            hideHelp()
        } else {
            val parentActivity = getParentActivity2()
            val panelState = slidingPanel!!.panelState
            val expanded = SlidingUpPanelLayout.PanelState.EXPANDED
            if (panelState != expanded && !infoShown) {
                if (returnToClass != null) {
                    if (DeviceUtils.isTablet()) {
                        try {
                            // The return class needs a public no-argument constructor; reflection
                            // failures are only printed.
                            val returnFragment = returnToClass!!.newInstance() as BaseFragment
                            val extras = returnExtras
                            if (extras != null) {
                                returnFragment.arguments = extras
                            }
                            (parentActivity as MainTabletActivity).showFragment(returnFragment)
                        } catch (exc: IllegalAccessException) {
                            exc.printStackTrace()
                        } catch (exc: java.lang.InstantiationException) {
                            exc.printStackTrace()
                        }
                    }
                } else {
                    closeParentActivity(parentActivity)
                }
            } else {
                if (slidingPanel!!.panelState == expanded) {
                    slidingPanel!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                } else if (infoShown) {
                    hideWarehouseInfo()
                }
            }
        }
    }

    /**
     * 2131363382 is the bottom sheet and 2131363958 the search panel, as bound in bindPanelViews.
     * A tap on the sheet collapses it when expanded, slides the overlay on phones, or expands it
     * on tablets.
     */
    override fun onClick(view: View) {
        // The debounce is 250 ms and shares MainActivity.lastClickTimestamp, so a tap on another screen
        // can block a tap here.
        if (SystemClock.elapsedRealtime() - MainActivity.lastClickTimestamp < 250L) return
        MainActivity.lastClickTimestamp = SystemClock.elapsedRealtime()
        val id = view.id
        if (id != 2131363382) {
            if (id == 2131363958) {
                if (slidingPanel?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
        } else {
            val panelState = slidingPanel?.panelState
            val expanded = SlidingUpPanelLayout.PanelState.EXPANDED
            if (panelState == expanded) {
                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else if (!DeviceUtils.isTablet()) {
                touchView!!.startAnimation(
                    MarginSlideOutAnimation(panelMarginPx.toFloat(), ScreenUtils.getScreenWidth().toFloat(), 0.0f, 0.0f)
                )
            } else {
                slidingPanel?.panelState = expanded
            }
        }
    }

    /**
     * Registers this fragment as the shared instance and marks the map as not ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mapReady = false
        super.onCreate(savedInstanceState)
        instance = this
    }

    /**
     * Builds the screen once and returns the cached view on later calls. On phones the arguments
     * are replaced by the activity's intent extras before the tabs read them. The map tab receives
     * the arguments, readArguments sets hasSelectedOffice, and a KEY_EXTRA_FILTER of 3 highlights
     * the 2131363505 row without running applyFilter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cached = cachedView
        if (cached != null) {
            return cached
        }
        val view = inflater.inflate(2131558584, container, false)
        view.findViewById<View>(R.id.activity_find_office_wrapper)?.setOnClickListener { navigateBack() }
        getParentActivity2()?.setBackPressHandler(this)
        if (!DeviceUtils.isTablet()) {
            arguments = getParentActivity2()?.intent?.extras
        }
        val args = arguments
        if (args != null && args.containsKey("onIBeaconCallToAction")) {
            fromIBeacon = args.getBoolean("onIBeaconCallToAction")
        }
        tabFragmentManager = childFragmentManager
        val host = view.findViewById<FragmentTabHost>(android.R.id.tabhost)!!
        tabHost = host
        // Needs the tab content container id and the child fragment manager, so the tab fragments
        // are children of this one.
        host!!.setup(requireContext(), tabFragmentManager!!, 2131363614)
        tabHost!!.addTab(tabHost!!.newTabSpec(TAB_MAP).setIndicator(""), WarehouseMapFragment::class.java, arguments)
        tabHost!!.addTab(tabHost!!.newTabSpec(TAB_LIST).setIndicator(""), OfficesListFragment::class.java, null)
        tabHost!!.setOnTabChangedListener { tabId -> onTabChanged(tabId) }
        hasSelectedOffice = readArguments(arguments)
        bindViews(view)
        val lng = currentLocation
        if (lng != null) {
            setCurrentLocation(lng)
        }
        // chosenFilter takes any value from the extra, but only 3 changes the row highlighting and
        // the title.
        if (args != null && args.containsKey("KEY_EXTRA_FILTER")) {
            chosenFilter = args.getInt("KEY_EXTRA_FILTER")
            if (chosenFilter == 3) {
                val allOfficesRow = view.findViewById<View>(R.id.all_offices)!!
                val officesRow = view.findViewById<View>(2131363504)!!
                val cargoOfficesRow = view.findViewById<View>(R.id.cargo_offices)!!
                val postomatsRow = view.findViewById<View>(2131363505)!!
                val allOfficesTitle = view.findViewById<TextView>(2131364515)!!
                val officesTitle = view.findViewById<TextView>(2131364698)!!
                val cargoOfficesTitle = view.findViewById<TextView>(2131364586)!!
                val postomatsTitle = view.findViewById<TextView>(2131364699)!!
                allOfficesTitle.setTextColor(DEFAULT_COLOR)
                officesTitle.setTextColor(DEFAULT_COLOR)
                cargoOfficesTitle.setTextColor(DEFAULT_COLOR)
                postomatsTitle.setTextColor(SELECTED_COLOR)
                allOfficesRow.alpha = dimmedAlpha
                officesRow.alpha = dimmedAlpha
                cargoOfficesRow.alpha = dimmedAlpha
                postomatsRow.alpha = selectedAlpha
                filterTitleView!!.setText(2131890410)
            }
        }
        Places.initializeWithNewPlacesApiEnabled(NovaPoshtaApp.getAppContext(), "YOUR_PLACES_API_KEY")
        val client = Places.createClient(requireContext())
        // The token is kept in a shared reference so that the text watcher and the click handler
        // both see it when it is replaced.
        val token = Ref.ObjectRef<AutocompleteSessionToken?>().apply { element = AutocompleteSessionToken.newInstance() }
        val adapter = PredictionsAdapter(requireContext())
        view.findViewById<RecyclerView>(2131363059)!!.adapter = adapter
        adapter.setOnItemClickListener { position ->
            val fields = listOf(Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS)
            val request = FetchPlaceRequest.builder(adapter.getItem(position).placeId, fields)
                .setSessionToken(token.element).build()
            val task = client.fetchPlace(request)
            // A fresh token after each fetch, whether it succeeded or failed, ends the
            // autocomplete session so the next query starts a new one.
            task.addOnSuccessListener { token.element = AutocompleteSessionToken.newInstance() }
                .addOnFailureListener { token.element = AutocompleteSessionToken.newInstance() }
            // The prediction's primary text is used as the warehouse search and copied into the
            // field, and the prediction list is hidden.
            val primaryText = adapter.getItem(position).getPrimaryText(null).toString()
            searchWarehouses(primaryText)
            view.findViewById<TextView>(2131363870)!!.text = adapter.getItem(position).getPrimaryText(null).toString()
            view.findViewById<View>(2131363951)!!.visibility = View.GONE
        }
        view.findViewById<RecyclerView>(2131363059)!!.layoutManager = LinearLayoutManagerWorkaround(requireContext())
        // The address search area is visible only when remote config enables address search.
        view.findViewById<View>(2131363862)!!.visibility = if (!remoteConfig.isAddressSearchEnabled()) View.GONE else View.VISIBLE
        view.findViewById<EditText>(2131363870)!!
            .setOnEditorActionListener { textView, actionId, event -> onSearchEditorAction(view, textView, actionId, event) }
        view.findViewById<View>(2131363192)!!.setOnClickListener { onClearSearchClick(view) }
        view.findViewById<View>(R.id.clear)!!.setOnClickListener { onClearTextClick(view) }
        val searchField = view.findViewById<TextView>(2131363870)!!
        searchField.addTextChangedListener(AddressTextWatcher(view, this, token, client, Ref.ObjectRef<Any>().apply { element = adapter }))
        cachedView = view
        return view
    }

    /**
     * On tablets, removes the map and list fragments from the activity's fragment manager in one
     * transaction. It commits allowing state loss, and any exception is printed.
     */
    override fun onDestroy() {
        AppSettings.remove("Selected_city")
        if (DeviceUtils.isTablet()) {
            val activityRef = getParentActivity2()
            if (activityRef != null) {
                val supportFragmentManager = activityRef.supportFragmentManager
                val fragments = supportFragmentManager.fragments
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    for (fragment in fragments) {
                        if (fragment !is WarehouseMapFragment && fragment !is OfficesListFragment) continue
                        transaction.remove(fragment)
                    }
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Drops view references and dialogs, and clears cachedView so the next onCreateView inflates
     * fresh. It also stops the timeout and location listeners, releases the back-press handler and
     * clears the stored nearest warehouse.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationNotFoundDialog = null
        gpsDialog = null
        gpsSettingsDialog = null
        noCityDialog = null
        locatingDialog = null
        cityDialog = null
        tabHost = null
        mapFragment = null
        tabFragmentManager = null
        gestureDetector = null
        helpLayout = null
        toolBar = null
        tabStrip = null
        cachedView = null
        infoBackground = null
        infoContainer = null
        handler.removeCallbacks(timeoutRunnable)
        LocationServiceHelper.removeListener(locationListener)
        LocationServiceHelper.removeAllListeners()
        getParentActivity2()?.setBackPressHandler(null)
        syncProgress = null
        WarehouseStore.setNearestWarehouse(null)
    }

    /**
     * Receives every MoveCameraEvent, including this fragment's own. Only Target.Location marks
     * the camera as moved, and this class never posts that target.
     */
    @EventSubscriber
    fun onEvent(event: MoveCameraEvent) {
        val location = event.position
        val reason = event.moveTo
        Logger3.debug("SendLatLngToMoveCameraEvent: $location MoveTo: $reason")
        val reason2 = event.moveTo
        if (reason2 != null && reason2 == MoveCameraEvent.Target.Location) {
            cameraMovedToLocation = true
        }
    }

    /**
     * Routes activity results by request code. 601 with OK applies the chosen city; 601 otherwise
     * asks for a city if none is known; 981 restores the back-press handler and then acts on end
     * action 9810 (city) or 9811 (office); 567875674 handles a city and 668965576 an office, which
     * onResume also posts.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent2) {
        if (!isAttached()) return
        val currentMapFragment = mapFragment
        if (currentMapFragment == null || !mapReady) {
            fragmentEventCount++
            val manager = tabFragmentManager
            if (manager != null && tabHost != null && currentMapFragment == null) {
                val fragment = manager.fragments[0]
                if (fragment is WarehouseMapFragment) {
                    mapFragment = fragment
                }
            }
        }
        val requestCode = event.requestCode
        val resultCode = event.resultCode
        val data = event.data
        // The resets let the dialogs guarded by lastRequestCode != 601 and by citySelectionStarted
        // appear again once the city screen has returned.
        lastRequestCode = 0
        if (requestCode == 601) citySelectionStarted = false
        if (requestCode != 601) {
            if (requestCode != 981) {
                if (requestCode != 567875674) {
                    if (requestCode == 668965576) {
                        onOfficeSelectedResult(data)
                    }
                } else {
                    onCitySelectedResult(data)
                }
            } else {
                handler.post { refreshBackPressHandler() }
                if (data == null || !data.hasExtra("onActivityEndActionKey")) return
                val endAction = data.getIntExtra("onActivityEndActionKey", -1)
                tabHost!!.currentTab = 0
                tabStrip!!.selectFirstTab()
                if (endAction != 9810) {
                    if (endAction == 9811) {
                        onOfficeSelectedResult(data)
                    }
                } else {
                    onCitySelectedResult(data)
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // An OK city result must carry extras with a non-null "Selected_city".
            val extras = data!!.extras!!
            val string = extras.getString("Selected_city")
            val extras1 = data.extras!!
            selectCity(string!!, extras1.getBoolean("is_no_need_to_move_camera"))
            if (infoShown) {
                hideWarehouseInfo()
            }
        } else if (currentLocation == null) {
            showCityRequiredDialog()
        }
    }

    override fun onPanelSlide(view: View, slideOffset: Float) {
        val params = headerView!!.layoutParams as ViewGroup.MarginLayoutParams
        // slideOffset runs from 0 to 1 as the panel opens. With a 56 px toolbar at 0.5, the header
        // moves to -28 px and the content top margin to 28 px.
        params.topMargin = -(toolBar!!.toolBarHeight * slideOffset).toInt()
        headerView!!.requestLayout()
        val contentParams = contentView!!.layoutParams as ViewGroup.MarginLayoutParams
        contentParams.topMargin = toolBar!!.toolBarHeight.toInt() - (slideOffset * toolBar!!.toolBarHeight).toInt()
        contentView!!.requestLayout()
    }

    /**
     * onResume registers the listener again.
     */
    override fun onPause() {
        LocationServiceHelper.removeListener(locationListener)
        super.onPause()
    }

    /**
     * With permission and Play services, it either starts locate on the next loop pass when no
     * location is known, or listens for updates every 1000 ms or 500 m. It then refreshes
     * warehouse data and re-posts the selected-office result each time the arguments carry office
     * coordinates. Without permission it shows the permission dialog.
     */
    override fun onResume() {
        super.onResume()
        if (NovaPoshtaApp.hasAnyLocationPermission()) {
            if (!checkPlayServices()) return
            if (currentLocation == null) {
                val dialog = locatingDialog
                if (dialog == null || !dialog.isShowing) {
                    // Posted so that locate runs after onResume returns.
                    Handler().post { locate() }
                }
            } else {
                LocationServiceHelper.requestLocationUpdates(context, 1000L, 500.0f, locationListener)
            }
            notifyWarehouseUpdate()
            hasSelectedOffice = readArguments(arguments)
            if (hasSelectedOffice) {
                val intent = Intent()
                intent.putExtra("selected_office", selectedOffice)
                EventBus2.getDefault().post(ActivityResultEvent2(668965576, -1, intent))
            }
            return
        }
        showLocationPermissionDialog()
    }

    /**
     * Posts the filter only when chosenFilter is valid and the type or the number of services
     * differs from the last post. For example, checking a third service with type 1 changes the
     * count from 2 to 3. The analytics label appends "-" plus one label per selected service in a
     * fixed order, for example type-card-bicycle.
     */
    fun applyFilter() {
        Logger3.debug("Filtering", "called filter")
        Logger3.debug("Filter before", " $chosenFilter $filterType $appliedServicesCount")
        val filter = chosenFilter
        if (filter < 0) return
        if (filter == filterType && appliedServicesCount == selectedServiceFilters.size) return
        appliedServicesCount = selectedServiceFilters.size
        filterType = chosenFilter
        // A copy, so that later checkbox changes do not alter the list already posted.
        val list = ArrayList(selectedServiceFilters)
        var analyticsLabel = when (filterType) {
            0 -> ResourceUtils.getString(2131887418)
            1 -> ResourceUtils.getString(2131887435)
            2 -> ResourceUtils.getString(2131887431)
            3 -> ResourceUtils.getString(2131887436)
            else -> "???"
        }
        if (currentLocation != null && previousLocation != null) {
            EventBus2.getDefault().post(MoveCameraEvent(currentLocation, cameraMoveReason, previousLocation))
        }
        if (DeviceUtils.isTablet()) {
            handler.postDelayed({ postServiceFilter(list) }, 77L)
        } else {
            EventBus2.getDefault().post(Diff(filterType, list, ArrayList<Any>()))
        }
        Logger3.debug("Filter after", " $chosenFilter $filterType $appliedServicesCount")
        if (selectedServiceFilters.contains(R.id.cb_pay_by_card)) analyticsLabel = analyticsLabel + "-" + ResourceUtils.getString(2131887434)
        if (selectedServiceFilters.contains(R.id.cb_money_transfer)) analyticsLabel = analyticsLabel + "-" + ResourceUtils.getString(2131887433)
        if (selectedServiceFilters.contains(R.id.cb_bicycle_parking)) analyticsLabel = analyticsLabel + "-" + ResourceUtils.getString(2131887419)
        if (selectedServiceFilters.contains(R.id.cb_generator)) analyticsLabel = analyticsLabel + "-" + remoteConfig.getString("generator_enabled")
        AnalyticsHelper.sendEvent(
            "warehouse", "filters",
            if (selectedServiceFilters.contains(R.id.cb_international_delivery)) analyticsLabel + "-" + ResourceUtils.getString(2131887432) else analyticsLabel
        )
    }

    /**
     * Posted after the search screen returns so that this fragment handles back presses again.
     */
    fun refreshBackPressHandler() {
        if (isAttached()) {
            getParentActivity2()?.setBackPressHandler(this)
        }
    }

    /**
     * Clears the shared flag, deselects the map marker, hides the background and container, and
     * removes the info views so the next showWarehouseInfo adds a fresh one.
     */
    fun hideWarehouseInfo() {
        if (infoShown) {
            infoShown = false
            val currentMapFragment = mapFragment
            if (currentMapFragment == null) {
                val fragment = tabFragmentManager!!.fragments[0]
                if (fragment is WarehouseMapFragment) {
                    mapFragment = fragment
                }
            } else {
                currentMapFragment.deselectMarker()
            }
            infoBackground?.visibility = View.INVISIBLE
            val layout = infoContainer
            if (layout != null) {
                layout.visibility = View.INVISIBLE
                layout.removeAllViews()
            }
        }
    }

    fun setUsingSavedLocation(usingSaved: Boolean) {
        usingSavedLocation = usingSaved
    }

    /**
     * Only while resumed. The first event before the map is ready, with no location attempt made,
     * runs the settings check, whose three outcomes are onLocationFound, onLocationFailed and
     * onLocationError. A selected office is pointed at twice, now and on the next loop pass;
     * otherwise, with GPS enabled, updates every 1000 ms or 500 m start and the last user location
     * is shown.
     */
    @EventSubscriber
    fun onEvent(event: OverlayEvent) {
        if (isAttached() && isResumed) {
            if (!mapReady && event.shouldLocate && !locationRequested && isAdded && getParentActivity2() != null) {
                LocationSettingsChecker(getParentActivity2()).check(
                    { onLocationFound() },
                    { onLocationFailed() },
                    { onLocationError() }
                )
            }
            mapReady = true
            val location = event.location
            if (location != null) {
                lastLocation = location
            }
            val lng = selectedOffice
            if (lng != null) {
                Logger3.debug(lng.toString())
            } else {
                Logger3.debug("Shit happens")
            }
            if (hasSelectedOffice) {
                Logger3.debug("true")
            } else {
                Logger3.debug("Shit happens false")
            }
            if (selectedOffice != null && hasSelectedOffice) {
                Logger3.debug("Camera", "animated")
                EventBus2.getDefault().post(MoveCameraEvent(selectedOffice, MoveCameraEvent.Target.selectedWarehouseLocation))
                Handler().post {
                    EventBus2.getDefault().post(MoveCameraEvent(selectedOffice, MoveCameraEvent.Target.selectedWarehouseLocation))
                }
            } else if (LocationServiceHelper.getUpdatedInstance().isGPSProviderEnabled) {
                LocationServiceHelper.requestLocationUpdates(appContext, 1000L, 500.0f, locationListener)
                if (currentLocation != null) {
                    EventBus2.getDefault().post(MoveCameraEvent(currentLocation, MoveCameraEvent.Target.LastUserLocation))
                }
            }
            // The first handled event stops the screen trace and drops it.
            val trace = syncTrace
            if (trace != null) {
                trace.stop()
                syncTrace = null
            }
        }
    }

    /**
     * Opens the office in an external map app through a geo: URI that uses the coordinates both as
     * centre and as query. A SecurityException is also reported as an ErrorEvent with code 3, and
     * any other failure, such as no app to handle the intent, is only logged.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenOfficeOnMapEvent) {
        if (isAttached() && isResumed) {
            hideWarehouseInfo()
            val endLocation = event.endLocation
            val latitude = endLocation.latitude
            val longitude = endLocation.longitude
            val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
            val intent = Intent("android.intent.action.VIEW", uri)
            try {
                startActivity(intent)
            } catch (ex: SecurityException) {
                ErrorLogger.log(ex)
                EventBus2.getDefault().post(ErrorEvent(ex, 3))
            } catch (exc: Exception) {
                ErrorLogger.log(exc)
            }
        }
    }

    /**
     * Accepts only locations with both coordinates non-zero. usingSavedLocation is cleared after
     * onLocationReceived, so that call still sees the previous value.
     */
    @EventSubscriber
    fun onEvent(event: UserLocationEvent) {
        if (isAttached() && isResumed) {
            val location = event.location
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                lastLocation = location
                onLocationReceived(location)
                usingSavedLocation = false
            }
        }
    }

    /**
     * Runs even when the fragment is not visible: it marks the trace as updated and shows the sync
     * notice.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncMainDataStartedEvent) {
        Logger3.debug("SyncMainDataStartedEvent", "called")
        syncTrace?.putAttribute(TraceConstants.WarehouseMap.Attribute.Updated.key, "true")
        showSyncProgress()
    }

    /**
     * Only while visible. It closes the sync notice and posts an empty ClusterEvent, which this
     * fragment also receives and which closes the notice again.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncMainDataFinishedEvent) {
        Logger3.debug("onEvent() SyncMainDataFinishedEvent")
        if (!isVisible) return
        cancelSyncProgress()
        EventBus2.getDefault().post(ClusterEvent(ArrayList<Any>(0)))
        val lng = currentLocation
        if (lng != null) {
            setCurrentLocation(lng)
        } else {
            val lng1 = previousLocation
            if (lng1 != null) {
                setCurrentLocation(lng1)
            } else {
                markerCache.clear()
            }
        }
    }

    /**
     * Closes the sync notice while visible.
     */
    @EventSubscriber
    fun onEvent(event: ClusterEvent) {
        if (!isVisible) return
        cancelSyncProgress()
    }

    /**
     * Any filter change, including this fragment's own Diff posts, closes the info panel while the
     * fragment is resumed.
     */
    @EventSubscriber
    fun onEvent(event: Diff) {
        if (isAdded && isResumed) {
            hideWarehouseInfo()
        }
    }

    /**
     * Asks for new markers using the fixed ref string, the best known location, the applied type
     * and the live service list. resolveLastLocation also updates usingSavedLocation as a side
     * effect.
     */
    @EventSubscriber
    fun onEvent(event: ListUpdateEvent?) {
        if (isAttached() && isResumed) {
            EventBus2.getDefault().post(
                MarkerOptionsData(ArrayList<Any>(), "1ec09d88-e1c2-11e3-8c4a-0050568002cf", resolveLastLocation(), filterType, selectedServiceFilters)
            )
        }
    }

    @EventSubscriber
    fun onEvent(event: OnBackPressedEvent?) {
        if (isAttached() && isResumed) {
            onBackPressed()
        }
    }

    @EventSubscriber
    fun onEvent(event: OnBackPressedForInfoWindow?) {
        if (isAttached() && isResumed && infoShown) {
            hideWarehouseInfo()
        }
    }

    /**
     * Animates the sheet margin instead of translating the view, because applyTransformation does
     * not call the superclass. Over 250 ms the margin grows from 0 to panelMarginPx; with 324 it
     * is 162 at the halfway point.
     */
    private inner class MarginSlideInAnimation(fromXDelta: Float, toXDelta: Float, fromYDelta: Float, toYDelta: Float) :
        TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta) {
        init {
            duration = 250L
            setAnimationListener(PanelAnimationListener(this@WarehouseMapFragment2))
        }

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            setPanelMargin((panelMarginPx * interpolatedTime).toInt())
        }
    }

    /**
     * Double taps are consumed and open nothing, while a confirmed single tap on the overlay opens
     * the support center.
     */
    inner class SupportTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            if (isAttached() && getParentActivity2() != null) {
                getParentActivity2()?.openFragmentOrActivity(SupportCenterActivity::class.java, SupportCenterFragment())
                return true
            }
            return false
        }
    }

    /**
     * The reverse of the slide-in: the margin shrinks from panelMarginPx to 0, so with 324 it is
     * 243 at a quarter of the time.
     */
    private inner class MarginSlideOutAnimation(fromXDelta: Float, toXDelta: Float, fromYDelta: Float, toYDelta: Float) :
        TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta) {
        init {
            duration = 250L
            setAnimationListener(PanelExpandedAnimationListener(this@WarehouseMapFragment2))
        }

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            setPanelMargin((panelMarginPx - panelMarginPx * interpolatedTime).toInt())
        }
    }

    /**
     * State shared by all instances. The colours and tab tags are read from resources once, when
     * the companion is initialised.
     */
    companion object {
        /**
         * The request code of the screen last started. Any ActivityResultEvent2 resets it to 0,
         * and while it is 601 the GPS-settings and no-location dialogs stay hidden.
         */
        private var lastRequestCode = 0
        private var instance: WarehouseMapFragment2? = null
        /**
         * Shared across instances, so a recreated fragment still sees an info panel that an
         * earlier instance opened.
         */
        private var infoShown = false
        private val SELECTED_COLOR = ResourceUtils.getColor(2131100346)
        private val DEFAULT_COLOR = ResourceUtils.getColor(2131099706)
        /**
         * Tab tags; onTabChanged compares the ids it receives against them.
         */
        private val TAB_MAP = ResourceUtils.getString(2131890042)
        private val TAB_LIST = ResourceUtils.getString(2131889994)

        /**
         * Clears the shared instance and shuts down Places, but only when an instance was
         * registered.
         */
        @JvmStatic
        fun clearInstance() {
            if (instance != null) {
                instance = null
                Places.deinitialize()
            }
        }

        /**
         * Creates a new, unattached fragment when none is registered; onCreate later replaces it
         * with whichever instance is actually created.
         */
        @JvmStatic
        fun getInstance(): WarehouseMapFragment2? {
            if (instance == null) {
                instance = WarehouseMapFragment2()
            }
            return instance
        }

        /**
         * Lets other classes check whether any instance currently shows the warehouse info panel.
         */
        fun isInfoShown(): Boolean {
            return infoShown
        }
    }
}
