/*
 * Shows the warehouses around a location in an expandable list with three distance groups: up to 1
 * km, 1 to 3 km and 3 to 10 km. A MarkerOptionsData event stores the location and filters, then
 * queries Realm for a square around that location on the warehouse scope. It keys each valid
 * warehouse copy by its distance in warehousesByDistance. loadWarehouses sorts those keys into
 * three temporary lists, then swaps them into the shared lists on the map scope, where the
 * adapter's groups read them. Once the groups are filled, the city refs are handed to
 * MainThreadRunner and the adapter is refreshed; then the first non-empty group is expanded.
 */
package unnamed

import ua.selnezo.event.FilterOfficesListEvent
import ua.selnezo.location.LocationServiceHelper

import com.google.maps.android.SphericalUtil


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
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import ua.selnezo.view.custom.AnimatedExpandableListView

class WarehouseListFragment : BaseFragment() {
    private var expandableList: AnimatedExpandableListView? = null
    private var emptyView: TextView? = null
    private var emptyButton: View? = null

    /**
     * Holds the marker chosen by updateExpandedGroup (1, 3 or 0), not a group index; a change in
     * it triggers the scroll to the top.
     */
    private var lastExpandedGroup = 0
    /**
     * Zero means no warehouse-type restriction; any other value selects an id set from
     * uuidsForType.
     */
    private var markersFilterType = 0

    private var currentLocation: LatLng? = null
    private var mapFragment: WarehouseMapFragment2? = null
    private var listAdapter: OfficesExpandableAdapter? = null
    /**
     * The three band lists are mutated in place and never reassigned, because the WarehouseGroup
     * objects built in onCreateView keep references to these exact instances.
     */
    val nearWarehouses: ArrayList<WarehouseInfo> = ArrayList()
    val midWarehouses: ArrayList<WarehouseInfo> = ArrayList()
    val farWarehouses: ArrayList<WarehouseInfo> = ArrayList()
    /**
     * Keys are distances in metres from currentLocation. The map is filled on the warehouse scope
     * and read there by loadWarehouses.
     */
    private val warehousesByDistance = ConcurrentHashMap<Double, WareHouse>()
    private var additionalServicesFilter: ArrayList<Int> = ArrayList()
    private val viewModel: OfficesViewModel by viewModels()
    /**
     * Cached so that onCreateView returns the same view and adapter rather than inflating again.
     */
    private var rootView: View? = null

    /**
     * Expands the first non-empty band and picks a marker: near gives 1, mid gives 3, far gives 1
     * and none gives 0. For example, going from only mid results (3) to near results (1) scrolls
     * the list to the top, while going from near to far (1 to 1) does not.
     */
    private fun updateExpandedGroup() {
        var groupToExpand = 1
        if (nearWarehouses.size > 0) {
            expandableList!!.expandGroupWithAnimation(0)
        } else if (midWarehouses.size > 0) {
            expandableList!!.expandGroupWithAnimation(1)
            groupToExpand = 3
        } else if (farWarehouses.size > 0) {
            expandableList!!.expandGroupWithAnimation(2)
        } else {
            groupToExpand = 0
        }

        if (lastExpandedGroup != groupToExpand) {
            lastExpandedGroup = groupToExpand
            expandableList!!.smoothScrollToPosition(0)
        }
    }

    /**
     * Entries whose distanceText is null are ordered before the others; the rest go in ascending
     * distance order.
     */
    private fun sortByDistance(unsortedList: ArrayList<WarehouseInfo>) {
        Collections.sort(unsortedList) { warehouseInfo, warehouseInfo2 ->
            if (warehouseInfo == null || warehouseInfo.distanceText == null) {
                -1
            } else if (warehouseInfo2 == null || warehouseInfo2.distanceText == null) {
                1
            } else {
                warehouseInfo.distance.compareTo(warehouseInfo2.distance)
            }
        }
    }

    /**
     * Собирает ссылки городов показанных отделений и обновляет список
     */
    private suspend fun collectWarehouseIds() {
        // Returns without showing progress when the fragment is detached, so no callback touches
        // the adapter.
        if (!isAttached()) {
            return
        }
        showProgress()
        withContext(viewModel.warehouseScope.coroutineContext) {
            // Gathers each distinct cityRef once, in order from near, mid and far, so a city
            // appears at its first position only.
            val listIds = ArrayList<String>()
            for (warehouseInfo in nearWarehouses) {
                val ref = warehouseInfo.cityRef
                if (!listIds.contains(ref))
                    listIds.add(ref)
            }

            for (warehouseInfo in midWarehouses) {
                val ref = warehouseInfo.cityRef
                if (!listIds.contains(ref))
                    listIds.add(ref)
            }
            for (warehouseInfo in farWarehouses) {
                val ref = warehouseInfo.cityRef
                if (!listIds.contains(ref))
                    listIds.add(ref)
            }
            // The refresh and timer start are handed to MainThreadRunner together with the refs,
            // from the map scope context.
            withContext(viewModel.mapScope.coroutineContext) {
                MainThreadRunner.execute(listIds) {
                    startTimer()
                    listAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Распределяет найденные отделения по группам расстояния (1, 3 и 10 км)
     */
    suspend fun loadWarehouses() {
        withContext(viewModel.warehouseScope.coroutineContext) {
            Logger3.e("FilterUpdate", "called")
            val nears = ArrayList<WarehouseInfo>()
            val mids = ArrayList<WarehouseInfo>()
            val fars = ArrayList<WarehouseInfo>()

            // Sorting the keys makes each band list start out in ascending distance order.
            val distancesList = ArrayList(warehousesByDistance.keys)
            Collections.sort(distancesList)

            for (key in distancesList) {
                val warehouse = warehousesByDistance[key]
                if (!ArchiveRules.isValid(warehouse)) {
                    continue
                }
                // A key of exactly 0.0 or above 10000.0 fits no band and is dropped. For example,
                // 850 m goes to near, 1000 m also to near, 1000.5 m to mid and 4200 m to far.
                if (key <= 1000.0 && key > 0.0)
                    nears.add(WarehouseInfo(warehouse, key, true))
                else if (key <= 3000.0 && key > 1000.0)
                    mids.add(WarehouseInfo(warehouse, key, true))
                else if (key <= 10000.0 && key > 3000.0)
                    fars.add(WarehouseInfo(warehouse, key, true))
            }
            // Re-sorting applies the null-distanceText rule of sortByDistance; sorting is skipped
            // for empty bands.
            if (nears.size > 0)
                sortByDistance(nears)
            if (mids.size > 0)
                sortByDistance(mids)
            if (fars.size > 0)
                sortByDistance(fars)

            // The shared lists and views are changed only on the map scope, after all filtering on
            // the warehouse scope is done.
            withContext(viewModel.mapScope.coroutineContext) {
                nearWarehouses.clear()
                midWarehouses.clear()
                farWarehouses.clear()
                nearWarehouses.addAll(nears)
                midWarehouses.addAll(mids)
                farWarehouses.addAll(fars)

                // With any result, the list is shown and collectWarehouseIds refreshes the
                // adapter. Otherwise the placeholder and its button replace the list.
                if (nearWarehouses.size != 0 || midWarehouses.size != 0
                        || farWarehouses.size != 0) {
                    expandableList!!.visibility = View.VISIBLE
                    emptyView!!.visibility = View.GONE
                    emptyButton!!.visibility = View.GONE
                    collectWarehouseIds()
                } else {
                    expandableList!!.visibility = View.GONE
                    emptyView!!.visibility = View.VISIBLE
                    emptyButton!!.visibility = View.VISIBLE
                    // Without a saved location, the button opens the GPS options screen with
                    // request code 10. With one, the button is disabled, because the area simply
                    // has no warehouses.
                    if (AppPreferences2.getLastKnownLocation() == null) {
                        emptyView!!.setText(R.string.hintNoCity)
                        emptyButton!!.setOnClickListener { _ ->
                            val intent = LocationServiceHelper.getGPSOptionsIntent()
                            startActivityForResult(intent, 10)
                        }
                    } else {
                        emptyView!!.setText(R.string.noWarehousesNearby)
                        emptyButton!!.setOnClickListener(null)
                    }
                    if (listAdapter != null)
                        listAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the cached view keeps the adapter bound to the same band lists.
        if (rootView != null) {
            return rootView
        }

        // Fetches the map fragment instance and refreshes its back-press handler on every fresh
        // inflate.
        mapFragment = WarehouseMapFragment2.getInstance()
        mapFragment!!.refreshBackPressHandler()

        val view = inflater.inflate(R.layout.fragment_warehouse_list, container, false)
        expandableList = view.findViewById<View>(R.id.officesList) as AnimatedExpandableListView
        emptyView = view.findViewById(R.id.emptyListPlaceholder)
        emptyButton = view.findViewById(R.id.btnMapHelper)

        expandableList!!.isVerticalScrollBarEnabled = true

        // The group order, 1 km, 3 km and 10 km, matches indices 0, 1 and 2, which are used by the
        // expand logic and the click analytics.
        val warehouseGroupList = ArrayList<WarehouseGroup>()
        val nearGroup = WarehouseGroup(ResourceStrings.getString(R.string.circleKm, "1"), nearWarehouses)
        val middleGroup = WarehouseGroup(ResourceStrings.getString(R.string.circleKm, "3"), midWarehouses)
        val farGroup = WarehouseGroup(ResourceStrings.getString(R.string.circleKm, "10"), farWarehouses)
        warehouseGroupList.add(nearGroup)
        warehouseGroupList.add(middleGroup)
        warehouseGroupList.add(farGroup)

        val footerView = View(activity)
        val listFooterHeight = ResourceStrings.getDimension(R.dimen.list_footer_size).toInt()
        footerView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listFooterHeight)
        // An empty header and a fixed-height footer that is not selectable frame the groups; the
        // footer height comes from the list_footer_size dimension.
        expandableList!!.addHeaderView(View(activity))
        expandableList!!.addFooterView(footerView, null, false)

        listAdapter = OfficesExpandableAdapter(expandableList!!, warehouseGroupList)
        expandableList!!.setAdapter(listAdapter)

        // On first inflate, the first non-empty band is expanded without animation.
        if (nearWarehouses.size > 0)
            expandableList!!.expandGroup(0)
        else if (midWarehouses.size > 0)
            expandableList!!.expandGroup(1)
        else if (farWarehouses.size > 0)
            expandableList!!.expandGroup(2)

        // Toggles the group with animation and logs a button click whose label depends on the
        // group index and direction.
        expandableList!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (expandableList!!.isGroupExpanded(groupPosition)) {
                expandableList!!.collapseGroupWithAnimation(groupPosition)
                when (groupPosition) {
                    0 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.close_list_one))
                    1 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.close_list_three))
                    2 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.close_list_ten))
                    else -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.close_list))
                }
            } else {
                expandableList!!.expandGroupWithAnimation(groupPosition)
                when (groupPosition) {
                    0 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.open_list_one))
                    1 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.open_list_three))
                    2 -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.open_list_ten))
                    else -> AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.open_list))
                }
            }
            // Returning true consumes the click, so the list's default expand or collapse does not
            // run as well as the animated one.
            true
        }

        // Необязательный метод: отсутствие или ошибка вызова игнорируются
        try {
            // Looks up setEnableExcessScroll(boolean) at runtime and calls it with false when the
            // list class has it.
            val setEnableExcessScrollMethod = expandableList!!.javaClass.getMethod("setEnableExcessScroll", Boolean::class.javaPrimitiveType)
            setEnableExcessScrollMethod.invoke(expandableList, false)
        } catch (e: SecurityException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: InvocationTargetException) {
        }

        this.rootView = view

        return view
    }

    /**
     * Any Diff that arrives while the fragment is added and resumed becomes a ListUpdateEvent.
     */
    @EventSubscriber
    fun onEvent(diff: Diff) {
        if (isAdded && isResumed)
            EventBus2.getDefault().post(ListUpdateEvent())
    }

    override fun onResume() {
        super.onResume()

        // Posting through a Handler delays the ListUpdateEvent until after the current main-thread
        // message, when onResume has returned.
        Handler().post { EventBus2.getDefault().post(ListUpdateEvent()) }
    }

    /**
     * Rebuilds the distance map from a new location and new filters, then runs loadWarehouses and
     * updateExpandedGroup.
     */
    @EventSubscriber
    fun onEvent(markerOptionsData: MarkerOptionsData) {
        Logger3.d("WareHousesDistanceUpdatedEvent called")
        warehousesByDistance.clear()
        markersFilterType = markerOptionsData.count.toInt()
        // The ids are cast to Int, so they are expected to be menu item ids matched in the when
        // below.
        additionalServicesFilter = ArrayList(markerOptionsData.ids.map { it as Int })
        currentLocation = markerOptionsData.location
        // With no location there is nothing to query, so the lists are emptied and the adapter
        // refreshed.
        if (currentLocation == null) {
            nearWarehouses.clear()
            midWarehouses.clear()
            farWarehouses.clear()
            listAdapter!!.notifyDataSetChanged()
            return
        }

        // Starts on the map scope, does the query and bucketing on the warehouse scope, then
        // returns to expand a group.
        viewModel.mapScope.launch {
            val center = currentLocation!!
            withContext(viewModel.warehouseScope.coroutineContext) {
                val distance = 10000.0

                // Offsetting 10000 m × √2 ≈ 14142 m along the 225° and 45° headings gives points
                // about 10 km south-west and north-east of the centre. Despite their names,
                // northeast is the 225° point and southwest is the 45° point.
                val northeast = SphericalUtil.computeOffset(center, Math.sqrt(2.0) * distance, 225.0)
                val southwest = SphericalUtil.computeOffset(center, distance * Math.sqrt(2.0), 45.0)
                // The average of the two offsets gives the half-side of a box in degrees. The box
                // encloses the 10 km circle, and the exact distance is computed per warehouse
                // afterwards.
                val latSide = (Math.abs(northeast.latitude - center.latitude) + Math.abs(southwest.latitude - center.latitude)) / 2.0
                val lngSide = (Math.abs(northeast.longitude - center.longitude) + Math.abs(southwest.longitude - center.longitude)) / 2.0

                var realm: Realm? = null
                try {
                    realm = DBHelper.getRealmInstance()
                    var warehouses = realm!!.where(WareHouse::class.java)
                            .between("latitude", center.latitude - latSide, center.latitude + latSide)
                            .between("longitude", center.longitude - lngSide, center.longitude + lngSide)
                    // Each filter narrows the query further, so all selected conditions must hold
                    // together.
                    if (markersFilterType != 0)
                        warehouses = warehouses.`in`("typeOfWarehouse", uuidsForType(markersFilterType))
                    for (filterId in additionalServicesFilter) {
                        when (filterId) {
                            R.id.item_bikes ->
                                warehouses = warehouses.equalTo("bicycleParking", 1)
                            R.id.item_generator ->
                                warehouses = warehouses.equalTo("generatorEnabled", 1)
                            R.id.item_intemational ->
                                warehouses = warehouses.equalTo("internationalShipping", 1)
                            // The postFinance condition is added only when the type filter is 3;
                            // otherwise that item is ignored.
                            R.id.item_postfinance ->
                                if (markersFilterType == 3)
                                    warehouses = warehouses.equalTo("postFinance", 1)
                            R.id.item_posterminal ->
                                warehouses = warehouses.equalTo("posTerminal", 1)
                        }
                    }
                    // The results are sorted by longitude before copying; the later order comes
                    // from the distance keys.
                    val results = warehouses.findAll().sort("longitude", Sort.ASCENDING)
                    val list = ArrayList<WareHouse>(results)

                    for (warehouse in list) {
                        if (ArchiveRules.isValid(warehouse)) {
                            val distanceToMyLocation = SphericalUtil.computeDistanceBetween(currentLocation, warehouse.location)
                            // A detached copy is stored so that the warehouse remains usable after
                            // the Realm instance is closed below.
                            val warehouseCopy = realm.copyFromRealm(warehouse)
                            warehousesByDistance[distanceToMyLocation] = warehouseCopy
                        }
                    }
                } catch (e: Throwable) {
                    // Any query failure is logged, and whatever was put into the map before the
                    // failure is still passed on.
                    ErrorLogger.log(e)
                    e.printStackTrace()
                }

                // Closing happens in its own try, so a close error never stops loadWarehouses from
                // running.
                try {
                    DBHelper.closeRealmInstance(realm)
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable)
                }

                // Runs on the warehouse scope and switches to the map scope itself for the view
                // updates.
                loadWarehouses()
            }

            // Runs only after loadWarehouses has returned, so the band lists already hold the new
            // results.
            updateExpandedGroup()
        }
    }

    /**
     * Возвращает идентификаторы типов отделений для фильтра маркеров
     */
    private fun uuidsForType(type: Int): Array<String> {
        // Type 3 and any unlisted value return the same three-id set; 1 gives two ids and 2 gives
        // one.
        return when (type) {
            1 -> arrayOf("6f8c7162-4b72-4b0a-88e5-906948c6a92f", "841339c7-591a-42e2-8233-7a0a00f0ed6f")
            2 -> arrayOf("9a68df70-0267-42a8-bb5c-37f427e36ee4")
            3 -> arrayOf("f9316480-5f2d-425d-bc2c-ac7cd29decf0", "cab18137-df1b-472d-8737-22dd1d18b51d", "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc")
            else -> arrayOf("f9316480-5f2d-425d-bc2c-ac7cd29decf0", "cab18137-df1b-472d-8737-22dd1d18b51d", "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc")
        }
    }

    @EventSubscriber
    fun onEvent(event: FilterOfficesListEvent) {
        Logger3.e("FilterOfficesListEvent", "called")
        // Re-buckets the existing distance map with no new query, for example after a validity
        // change picked up by ArchiveRules.
        viewModel.warehouseScope.launch {
            loadWarehouses()
        }
        // Called right after launch, without waiting, so it sees the band contents from before
        // this reload.
        updateExpandedGroup()
        val handler = Handler()
        // After 250 ms the list's scroll offset is reset to the top.
        handler.postDelayed({
            expandableList!!.scrollY = 0
        }, 250L)
    }
}
