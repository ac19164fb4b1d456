/*
 * Shows nearby offices in an expandable list under a map screen and rebuilds it from event-bus
 * messages. A MarkerOptionsData event stores the filter type, the chosen services and the user
 * location. It then queries Realm on a view-model coroutine for warehouses inside a square around
 * that location and keys detached copies by spherical distance in warehousesByDistance. After that
 * it calls refreshWarehouseList and updateListScroll. refreshWarehouseList keeps entries within 10
 * km, swaps them into items and switches between the list and an empty view. A
 * WarehousesLoadedEvent instead fills items directly from WarehouseStore.nearest.
 */
package unnamed

import ua.selnezo.event.FilterOfficesListEvent
import io.realm.RealmObject
import com.google.maps.android.SphericalUtil
import com.stanko.tools.ResHelper
import ua.selnezo.location.LocationServiceHelper


import ua.selnezo.R
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import io.realm.Sort
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import ua.selnezo.view.custom.AnimatedExpandableListView

/**
 * The offices list fragment
 */

class OfficesListFragment : BaseFragment() {
    //Helpers
    private var scrollFlag = 0
    /**
     * Set from MarkerOptionsData.count; 1, 2 and 3 select type refs in warehouseIds, and 0 leaves
     * the Realm query without a type condition.
     */
    private var filterType = 0
    private lateinit var session: WarehouseMapFragment2
    /**
     * Checkbox view ids from the last MarkerOptionsData; each id the query recognises adds one
     * equalTo condition.
     */
    private var additionalServices = arrayListOf<Int>()
    /**
     * When null, the MarkerOptionsData handler skips the query and only refreshes the adapter.
     */
    private var userLocation: LatLng? = null
    private var adapter: OfficesExpandableAdapter? = null
    /**
     * Returned on later onCreateView calls, so the list, adapter and listeners are built once per
     * fragment instance.
     */
    private var cachedView: View? = null

    private val viewModel: OfficesViewModel by viewModels()

    // UI List View
    private lateinit var listView: AnimatedExpandableListView
    private lateinit var emptyText: TextView
    private lateinit var emptyView: View

    // Data
    private val warehousesByDistance = ConcurrentHashMap<Double, WareHouse>()
    /**
     * Rows of the adapter's single group; refreshWarehouseList and the WarehousesLoadedEvent
     * handler clear and refill it.
     */
    val items = ArrayList<WarehouseInfo>()

    /**
     * Expands the first group when there are rows and scrolls to the top only when emptiness
     * changed since the last call. scrollFlag holds 1 for non-empty and 0 for empty, so going from
     * 0 to 3 rows scrolls once, while going from 3 to 5 rows does not.
     */
    private fun updateListScroll() {
        var scroll = 0
        if (items.isNotEmpty()) {
            scroll = 1
            listView.expandGroupWithAnimation(0)
        }
        if (scrollFlag != scroll) {
            scrollFlag = scroll
            listView.smoothScrollToPosition(0)
        }
    }

    // Helper methods
    // warehouse type refs matching the markers filter type
    private val warehouseIds: Array<String>
        get() = when (filterType) {
            // Used in the "in" clause only when filterType is nonzero; 3 shares its array with the
            // fallback branch.
            1 -> arrayOf("6f8c7162-4b72-4b0a-88e5-906948c6a92f", "841339c7-591a-42e2-8233-7a0a00f0ed6f")
            2 -> arrayOf("9a68df70-0267-42a8-bb5c-37f427e36ee4")
            3 -> arrayOf(
                    "f9316480-5f2d-425d-bc2c-ac7cd29decf0",
                    "cab18137-df1b-472d-8737-22dd1d18b51d",
                    "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc"
            )
            else -> arrayOf(
                    "f9316480-5f2d-425d-bc2c-ac7cd29decf0",
                    "cab18137-df1b-472d-8737-22dd1d18b51d",
                    "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc"
            )
        }

    /**
     * Puts rows whose distanceText is null first (two such rows compare equal), then orders the
     * rest by ascending distance.
     */
    private fun sortByDistance(unsortedList: ArrayList<WarehouseInfo>) {
        unsortedList.sortWith { warehouse1, warehouse2 ->
            if (warehouse1 != null && warehouse1.distanceText != null) {
                if (warehouse2 != null && warehouse2.distanceText != null) {
                    warehouse1.distance.compareTo(warehouse2.distance)
                } else {
                    1
                }
            } else if (warehouse2 != null && warehouse2.distanceText != null) {
                -1
            } else {
                0
            }
        }
    }

    /**
     * Gathers the distinct non-null city refs of the rows and hands them to
     * MainThreadRunner.execute with a block that starts the timer and refreshes the adapter; does
     * nothing when the fragment is not attached.
     */
    private fun loadWarehouseNames() {
        if (isAttached) {
            viewModel.scope.launch {
                items
                        .map { it.cityRef }
                        .filter { it != null }
                        .map { it!! }
                        .toSet()
                        .toList().run {
                            withContext(viewModel.scope.coroutineContext) {
                                MainThreadRunner.execute(this@run) {
                                    startTimer()
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        }
            }
        }
    }

    /**
     * Builds the list once and caches it. WarehouseMapFragment2.getInstance() must be non-null
     * here, or the !! throws.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        cachedView.also {
            if (it != null) {
                return it
            }
            session = WarehouseMapFragment2.getInstance()!!
            session.refreshBackPressHandler()

            val rootView: View = inflater.inflate(R.layout.fragment_warehouse_list, parent, false)

            listView = rootView.findViewById(R.id.lv_main_list)!!
            emptyText = rootView.findViewById(R.id.textView2)!!
            emptyView = rootView.findViewById(R.id.empty)!!

            listView.apply {
                isVerticalScrollBarEnabled = true
            }

            // One group with an empty title, backed by items.
            val list = ArrayList<WarehouseGroup>()
            ResHelper.getString(2131890236, "1")
            ResHelper.getString(2131890236, "3")
            ResHelper.getString(2131890236, "10")
            list.add(WarehouseGroup("", items))

            // spacer view added as the list footer
            val header = View(activity)
            // The spacer's height comes from a dimension resource; it is added below as a
            // non-selectable footer.
            val params = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimension(2131166303).toInt())
            header.layoutParams = params

            listView.apply {
                // The empty header takes list position 0, so flat list positions run one ahead of
                // the group rows.
                addHeaderView(View(activity))
                addFooterView(header, null, false)
                OfficesExpandableAdapter(this, list).also {
                    this@OfficesListFragment.adapter = it
                    setAdapter(it)
                }
                // Expands right away only if rows already exist when the view is built.
                if (items.isNotEmpty()) {
                    expandGroup(0)
                }
                // Toggles the clicked group with animation and logs a click named by group index
                // and new state. Returning true marks the click handled, so the list's own toggle
                // does not run as well.
                setOnGroupClickListener { _, _, groupPosition, _ ->
                    if (isGroupExpanded(groupPosition)) {
                        collapseGroupWithAnimation(groupPosition)
                        when (groupPosition) {
                            0 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_COLLAPSE_GENERAL))
                            }
                            1 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_COLLAPSE_DIRECTLY_FACTORY))
                            }
                            2 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_COLLAPSE_MOBILE))
                            }
                            else -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_COLLAPSE_PATHER))
                            }
                        }
                    } else {
                        expandGroupWithAnimation(groupPosition)
                        when (groupPosition) {
                            0 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_EXPAND_GENERAL))
                            }
                            1 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_EXPAND_DIRECTLY_FACTORY))
                            }
                            2 -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_EXPAND_MOBILE))
                            }
                            else -> {
                                AnalyticsHelper.trackButtonClick(ResHelper.getString(R.string.OFFICES_EXPAND_PATHER))
                            }
                        }
                    }
                    true
                }
            }

            // Calls setEnableExcessScroll(false) reflectively when the list class has it; if
            // reflection fails, the error is ignored and the list keeps its default.
            try {
                listView.javaClass.getMethod("setEnableExcessScroll", Boolean::class.javaPrimitiveType).invoke(listView, false)
            } catch (e: SecurityException) {
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: InvocationTargetException) {
            }
            cachedView = rootView
            return rootView
        }
    }

    @EventSubscriber
    fun onEvent(event: Diff) {
        // Forwarded as a ListUpdateEvent only while the fragment is added and resumed.
        if (isAdded && isResumed) {
            EventBus2.getDefault().post(ListUpdateEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to a later main-loop pass. When the store is loaded, the WarehousesLoadedEvent
        // handler reads it directly; otherwise a ListUpdateEvent is broadcast.
        if (WarehouseStore.isLoaded) {
            Handler().post { onEvent(WarehousesLoadedEvent()) }
        } else Handler().post { EventBus2.getDefault().post(ListUpdateEvent()) }
    }

    /**
     * Touches listView, emptyText and emptyView, so onCreateView must have run first.
     */
    fun refreshWarehouseList() {
        Logger3.debug("FilterUpdate", "called")
        val filtered = arrayListOf<WarehouseInfo>()

        Logger3.info("nearestOffices size: " + warehousesByDistance.keys.size)
        warehousesByDistance
                .keys
                .sorted()
                .forEach {
                    // Keeps distances in (0, 10000]. For example, keys 250.0, 12000.0 and 0.0
                    // leave only 250.0, and a warehouse exactly at the user location is dropped as
                    // well.
                    val w: WarehouseInfo? = if (it <= 10000.0 && it > 0.0) {
                        WarehouseInfo(warehousesByDistance[it], it, true)
                    } else null
                    w?.let { info -> filtered.add(info) }
                }
        if (filtered.isNotEmpty()) sortByDistance(ArrayList(filtered))

        items.apply {
            clear()
            addAll(filtered)
        }

        if (items.size == 0) {
            listView.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
            emptyView.visibility = View.VISIBLE
            // Without a last known location, tapping the empty view opens location settings with
            // request code 10. Otherwise the view says nothing was found and its click handler is
            // cleared.
            if (AppPreferences2.getLastKnownLocation() == null) {
                emptyText.setText(R.string.address_null_search)
                emptyView.setOnClickListener { startActivityForResult(LocationServiceHelper.getGPSOptionsIntent(), 10) }
            } else {
                emptyText.setText(R.string.found_no_warehouses)
                emptyView.setOnClickListener(null)
            }
            adapter?.notifyDataSetChanged()
        } else {
            listView.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            emptyView.visibility = View.GONE
            loadWarehouseNames()
        }
    }

    @EventSubscriber
    fun onEvent(o: WarehousesLoadedEvent) {
        // Ignored unless visible and the store has finished loading.
        if (!isAdded || !isResumed) return

        if (!WarehouseStore.isLoaded) {
            return
        }
        items.clear()
        val nearest = WarehouseStore.nearest
        if (nearest != null) {
            val warehouses = nearest.warehouses
            if (warehouses != null) {
                for (warehouse in warehouses) {
                    // The stored distance is scaled by 1000, so 1.5 becomes 1500.0.
                    items.add(WarehouseInfo(warehouse, warehouse.distance * 1000, true))
                }
            }
        }

        // The !! assumes onCreateView has created the adapter.
        adapter!!.notifyDataSetChanged()

        updateListScroll()
    }

    @EventSubscriber
    fun onEvent(data: MarkerOptionsData) {
        Logger3.info("WareHousesDistanceUpdatedEvent called")

        warehousesByDistance.clear()
        filterType = data.count.toInt()
        // Each id is cast to Int; a non-Int entry throws ClassCastException here, before the query
        // starts.
        additionalServices = ArrayList(data.ids.map { it as Int })
        userLocation = data.location

        if (userLocation == null) {
            adapter!!.notifyDataSetChanged()
            return
        }

        viewModel.scope.launch {
            val center = userLocation!!
            val searchRadius = 10000.0

            // bounding box of the search radius around the user location
            val southWest = SphericalUtil.computeOffset(center,
                    Math.sqrt(2.0) * searchRadius,
                    225.0)

            // Offsets of radius·√2 at bearings 225° and 45° reach the corners of a square whose
            // half-side is about the radius. With 10 km, each corner is about 14.14 km from the
            // centre.
            val northEast = SphericalUtil.computeOffset(center,
                    searchRadius * Math.sqrt(2.0),
                    45.0)

            // Half-extents average both corners, giving a box of centre ± latDx by ± lngDx. The
            // box encloses the 10 km circle, and refreshWarehouseList later trims the corners by
            // distance.
            val latDx = (abs(southWest.latitude - center.latitude) + abs(northEast.latitude - center.latitude)) / 2.0
            val lngDx = (abs(southWest.longitude - center.longitude) + abs(northEast.longitude - center.longitude)) / 2.0

            // If getRealmInstance throws, reading realm in the close step fails, and the second
            // try catches and logs that error.
            lateinit var realm: Realm
            val catchBlock: ((Throwable) -> Unit)? = { it.printStackTrace() }
            try {
                realm = DBHelper.getRealmInstance()

                val startLat: Double = center.latitude - latDx
                val endLat: Double = center.latitude + latDx
                val startLong: Double = center.longitude - lngDx
                val endLong: Double = center.longitude + lngDx

                val nearestWarehouses = realm
                        .where(WareHouse::class.java)
                        .between(
                                "latitude",
                                startLat,
                                endLat
                        )
                        .between(
                                "longitude",
                                startLong,
                                endLong
                        )

                // Type condition applies only when a filter type is set.
                if (filterType != 0)
                    nearestWarehouses.`in`("typeOfWarehouse", warehouseIds)

                // Each chosen service adds an AND condition. Money transfer applies only with
                // filterType 3, and unrecognised ids add nothing.
                for (id in additionalServices) {
                    when (id) {
                        R.id.cb_generator -> nearestWarehouses.equalTo("generatorEnabled", 1)
                        R.id.cb_pay_by_card -> nearestWarehouses.equalTo("posTerminal", 1)
                        R.id.cb_international_delivery -> nearestWarehouses.equalTo("internationalShipping", 1)
                        R.id.cb_money_transfer -> {
                            if (filterType == 3)
                                nearestWarehouses.equalTo("postFinance", 1)
                        }
                        R.id.cb_bicycle_parking -> nearestWarehouses.equalTo("bicycleParking", 1)
                    }
                }

                // The longitude order is not kept, because results are re-keyed by distance in a
                // hash map.
                val nearestWarehousesbyDistance = nearestWarehouses
                        .findAll()
                        .sort("longitude", Sort.ASCENDING)

                Logger3.info("found " + nearestWarehousesbyDistance.size + " nearestWarehouses")

                warehousesByDistance.clear()
                for (warehouse in nearestWarehousesbyDistance) {
                    if (RealmObject.isValid(warehouse))
                        // copyFromRealm detaches each object so it stays readable after the realm
                        // is closed below.
                        warehousesByDistance[SphericalUtil.computeDistanceBetween(userLocation, warehouse.location)] = realm.copyFromRealm(warehouse)
                    else Logger3.warn("Invalid Warehouse RealmObject")
                }
            } catch (e: Throwable) {
                CrashLogger.log(e)
                catchBlock?.invoke(e)
            }
            try {
                DBHelper.closeRealmInstance(realm)
            } catch (e: Throwable) {
                CrashLogger.log(e)
            }
            // Runs even after a failed query, in which case the map is empty or partly filled.
            refreshWarehouseList()
            updateListScroll()
        }
    }

    @EventSubscriber
    fun onEvent(event: FilterOfficesListEvent) {
        Logger3.debug("FilterOfficesListEvent", "called")

        // launch returns without waiting, so updateListScroll below may still see the previous
        // items.
        viewModel.filterScope.launch {
            refreshWarehouseList()
        }
        updateListScroll()
        // Resets the scroll offset 250 ms later, after the list has had time to update.
        Handler().postDelayed({ listView.scrollY = 0 }, 250)
    }
}
