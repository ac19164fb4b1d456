/*
 * Shows one office's details: an info card, an embedded map fragment, the distance from the
 * device's last known location, and a pager of hourly load per weekday. The office arrives as JSON
 * in the "officeItem" argument, and officeItem is set in onViewCreated before any other use. Each
 * onResume requests the load again. On success, renderWarehouseLoad fills every gap, feeds the
 * pager and rewires the page listener and day buttons. Map, share and menu clicks go through the
 * event bus, an intent chooser or the NPSpinner toggle.
 */
package unnamed

import com.google.android.gms.location.LocationServices

import ua.selnezo.event.OpenOfficeOnMapEvent
import ua.selnezo.event.MapLocationEvent
import com.google.gson.reflect.TypeToken

import com.google.maps.android.SphericalUtil

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.Load
import ua.selnezo.data.WarehouseLoad
import ua.selnezo.view.np.NPSpinner
import java.util.ArrayList
import java.util.Calendar

class WarehouseFragment2 : BaseFragment(), View.OnClickListener {
    private lateinit var officeItem: WarehouseInfo
    private lateinit var binding: WarehouseBinding

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MapLocationEvent) {
        // Events that arrive while the fragment is detached or paused are dropped, so no map
        // intent starts from a screen the user cannot see.
        if (!isAttached || !isResumed) return

        val latLng = event.mapLocation
        val lat = latLng.latitude
        val lng = latLng.longitude
        // The same coordinates serve as both the geo position and the query, so the map app
        // centres on the point and marks it.
        val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(mapIntent)
        } catch (e: SecurityException) {
            ErrorLogger.d(e)
            EventBus2.getDefault().post(ErrorEvent(e, 3))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    /**
     * One adapter lives as long as the fragment, and every successful load replaces its data.
     */
    private val adapter = DayLoadPagerAdapter()
    /**
     * The listener is kept so the next render can remove it first, because onResume reloads on
     * every resume and would otherwise stack listeners.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<WarehouseBinding>(inflater, R.layout.fragment_warehouse_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "officeItem" argument must be present, since officeItem is lateinit and is read just
        // below.
        val serializedItem = arguments?.getString("officeItem")
        if (serializedItem != null) {
            officeItem = WarehouseInfo.fromJson(serializedItem)
        }
        setupToolbar()

        // The load section stays hidden until loadWarehouseLoad gets a successful, non-empty
        // response.
        binding.loadContainer.visibility = View.GONE

        binding.viewPager.adapter = adapter
        binding.bubbleIndicator.setViewPager(binding.viewPager)

        with(binding.info) {
            bind(officeItem, true)
        }
        binding.info.setOnClickListener { v: View -> onOfficeMapClick(v) }

        // embed map fragment
        WarehouseMapFragment.updateDefaultZoom(18f)
        // The child map fragment receives the office coordinates and ref as arguments before the
        // transaction commits.
        val mapFragment = WarehouseMapFragment()
        childFragmentManager.beginTransaction().apply {
            add(R.id.layout_single_office_map_container, mapFragment.also {
                val args = bundleOf(
                    "doPointToWarehouseLat" to officeItem.location.latitude,
                    "doPointToWarehouseLng" to officeItem.location.longitude,
                    "SingleWarehouse" to officeItem.ref
                )
                it.arguments = args
            })
        }.commit()
        handlePermissionResult(object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                if (!isAttached) return
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(NovaPoshtaApp.getAppContext())
                val task = fusedLocationProviderClient.lastLocation
                task.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        val location = task.result!!
                        val latLng = LatLng(location.latitude, location.longitude)
                        // SphericalUtil returns the great-circle distance in metres. The info card
                        // is rebound so it shows that distance.
                        officeItem.setDistance(SphericalUtil.computeDistanceBetween(latLng, officeItem.location))
                        binding.info.bind(officeItem, true)
                        Logger3.e("FusedLocationProviderClient", "success")
                    }
                }
            }

            override fun onDenied(permissionsDelta: Array<String>) {
                if (!isAttached) return
                // If no rationale is to be shown and the permission was asked for before, an
                // explanatory dialog appears instead of a new request. Both paths record that the
                // permission was requested.
                if (!shouldShowPermissionRationale(permissionsDelta[0]) && AppPreferences2.wasLocationPermissionRequested()) {
                    parentActivity2?.showDelayedActionDialog(ResourceHelper2.getString(R.string.permission_location_title), ResourceHelper2.getString(R.string.permission_location_message)) { _ ->
                        AppPreferences2.setLocationPermissionRequested(true)
                    }
                } else {
                    requestPermissions({ _ ->
                        AppPreferences2.setLocationPermissionRequested(true)
                    }, permissionsDelta)
                }
            }
        }, Constants.locationPermissions)
    }

    private fun renderWarehouseLoad(warehouseLoad: WarehouseLoad) {
        if (!isAttached) return
        // Each day's map is copied into a mutable map because fillMissingLoads writes into them.
        val mapOfWeekDays = warehouseLoad.load.toMapRepresentation().mapValues { it.value.toMutableMap() }.toMutableMap()
        fillMissingLoads(mapOfWeekDays)
        adapter.setData(mapOfWeekDays)
        adapter.notifyDataSetChanged()
        val dayName = ResourceHelper2.getString(WeekDayResources.getTodayLongNameRes())
        binding.dayTitle.text = dayName.trim()

        val currentDayOfWeek: Int = WeekDayResources.getCurrentDayOfWeek()
        // Maps the current day to a page: a value of 2 gives page 0, 1 gives page 6 and 7 gives
        // page 5.
        binding.viewPager.setCurrentItem((currentDayOfWeek + 5) % 7, true)
        binding.bubbleIndicator.requestLayout()
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.dayTitle.text = ResourceHelper2.getString(WeekDayResources.getLongNameRes(position + 1)).trim()
                // The !! relies on fillMissingLoads having left an entry for every page from 0 to
                // 6.
                val hoursOfDayMap = mapOfWeekDays[position]!!
                renderDayHours(hoursOfDayMap)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        // show today day on start
        val hoursOfCurrentDay = mapOfWeekDays[(currentDayOfWeek + 5) % 7]!!
        renderDayHours(hoursOfCurrentDay)

        // Prev day btn
        binding.prevDayButton.setOnClickListener { v: View -> onPrevDayClick(v) }

        // Next day btn
        binding.nextDayButton.setOnClickListener { v: View -> onNextDayClick(v) }
    }

    private fun onPrevDayClick(v: View) {
        var count = binding.viewPager.currentItem
        // In Kotlin, (0 - 1) % 7 is -1, which the clamp turns into 0, so Prev stops at the first
        // page rather than wrapping.
        count = MathUtils.clamp((count - 1) % 7, 0, 6)
        binding.viewPager.setCurrentItem(count)
    }

    private fun onNextDayClick(v: View) {
        var count = binding.viewPager.currentItem
        // From page 6, (6 + 1) % 7 is 0, so Next wraps to the first page.
        count = MathUtils.clamp((count + 1) % 7, 0, 6)
        binding.viewPager.setCurrentItem(count)
    }

    private fun onSpinnerClick(v: View) {
        view?.findViewById<NPSpinner>(R.id.map_menu)?.toggle()
    }

    private fun onOfficeMapClick(v: View) {
        val latLng = officeItem.location
        EventBus2.getDefault().post(OpenOfficeOnMapEvent(latLng))
    }

    private fun loadWarehouseLoad(warehouseRef: String) {
        // The callback may run after the fragment detaches, so each branch checks isAttached
        // before touching binding.
        APIHelper.getWarehouseLoad(object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                if (!isAttached) return
                binding.loadContainer.visibility = View.GONE
            }

            override fun onSuccess(apiResponse: APIResponse) {
                if (!isAttached) return
                val isSuccess = apiResponse.success
                if (isSuccess && apiResponse.data.size() != 0) {
                    // Only the first WarehouseLoad in the list is rendered. The size check above
                    // guarantees that there is one.
                    val loadedPlan: ArrayList<WarehouseLoad> = JsonParser.fromJsonList(apiResponse.data, WarehouseListType().type)
                    val warehouseLoad = loadedPlan[0]
                    renderWarehouseLoad(warehouseLoad)
                    binding.loadContainer.visibility = View.VISIBLE
                } else {
                    binding.loadContainer.visibility = View.GONE
                }
            }
        }, warehouseRef)
    }

    private fun setupToolbar() {
        if (!isAttached) return
        binding.toolbar.setTitleAndBack(parentActivity2, ResourceHelper2.getString(R.string.title_warehouse_load), true)
        binding.toolbar.setRightButtonWithDescription(R.drawable.ic_more, R.string.action_more, null)
        binding.toolbar.rightButton.setOnClickListener { v: View -> onSpinnerClick(v) }
        binding.toolbar.setBackButton(requireActivity())

        // set menu listener
        view?.findViewById<View>(R.id.action_share)?.setOnClickListener(this)
    }

    private fun shareOffice() {
        if (!isAttached) return
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // The shared text is an office link built from the office ref and the city ref.
        val url = String.format("https://parcels.example/office/view/id/%s/city/%s", officeItem.ref, officeItem.cityRef)
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            ErrorLogger.d(e)
            EventBus2.getDefault().post(ErrorEvent(e, 4))
        } catch (e: Exception) {
            ErrorLogger.d(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderDayHours(hoursOfTheDaysMap: Map<Int, Int>) {
        // The container is rebuilt on every call, with one 17dp-wide TextView per hour key, in map
        // iteration order.
        binding.hoursContainer.removeAllViews()
        var index = 0
        for ((hourOfTheDay, load) in hoursOfTheDaysMap) {
            val loadItem = TextView(context)
            loadItem.text = hourOfTheDay.toString()
            loadItem.layoutParams = LinearLayout.LayoutParams(ScreenUtils.dpToPx(17f).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            loadItem.gravity = Gravity.CENTER_HORIZONTAL
            loadItem.textSize = 12f
            // Every third label (index 1, 4, 7…) is always shown. Any other label is hidden when
            // it is the last one or when the next hour directly follows it. For hours 8, 9, 10,
            // 11: 8 is hidden, 9 is shown, 10 is hidden and 11 is hidden as the last. A gap such
            // as 8 then 12 keeps 8 visible.
            if (index % 3 == 1) {
                loadItem.visibility = View.VISIBLE
            } else {
                loadItem.visibility = if (index >= hoursOfTheDaysMap.keys.size - 1 || hoursOfTheDaysMap.keys.elementAt(index + 1) - hourOfTheDay == 1) View.INVISIBLE else View.VISIBLE
            }
            val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            // The label matching the device's current hour is drawn in red.
            if (currentHour == hourOfTheDay) loadItem.setTextColor(Color.argb(255, 237, 28, 36))
            binding.hoursContainer.addView(loadItem)
            index++
        }
    }

    // Empty days get the default load, other days get their missing hours
    // from 8 to 22 filled with zero and are sorted by hour
    private fun fillMissingLoads(warehouseLoad: MutableMap<Int, MutableMap<Int, Int>>) {
        // Keys 0 to 6 must all be present, because each day is read with !!.
        for (i in 0..6) {
            val weekDayMap = warehouseLoad[i]!!
            if (weekDayMap.isEmpty()) {
                // A day with no data gets the default load unchanged. Only the branch below sorts.
                warehouseLoad[i]!!.putAll(Load.defaultLoadAsMap)
            } else {
                for (hourOfDay in 8..22) {
                    if (!warehouseLoad[i]!!.containsKey(hourOfDay)) {
                        val emptyLoad = Pair(hourOfDay, 0)
                        warehouseLoad[i]!![emptyLoad.first] = emptyLoad.second
                    }
                }
                // The sorted copy replaces the day's entry in the same outer map, so the page
                // listener, which holds that outer map, sees the sorted version.
                warehouseLoad[i] = warehouseLoad[i]!!.toSortedMap()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.action_share -> {
                // Sharing also closes the menu and sends a share analytics event.
                shareOffice()
                view?.findViewById<NPSpinner>(R.id.map_menu)?.toggle()
                AnalyticsHelper.sendEvent("click", "event", ResourceHelper2.getString(R.string.event_label_share))
            }
            R.id.map_menu -> view?.findViewById<NPSpinner>(R.id.map_menu)?.toggle()
        }
    }

    override fun onResume() {
        super.onResume()
        // The load data is requested again on every resume, and the back-press handler is cleared.
        loadWarehouseLoad(officeItem.ref)
        parentActivity2?.setBackPressHandler(null)
    }

    /**
     * The subclass keeps the generic ArrayList<WarehouseLoad> type available at runtime, so
     * JsonParser can build typed elements.
     */
    private class WarehouseListType : TypeToken<ArrayList<WarehouseLoad>>()

    companion object
}
