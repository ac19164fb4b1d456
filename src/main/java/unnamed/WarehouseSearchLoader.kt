/*
 * Loads warehouses from the Realm database, wraps each as a WarehouseMarker and publishes them to
 * the cluster holder on the view model's coroutine context. If the fragment has single-warehouse
 * refs, only those warehouses are loaded. Otherwise the query uses the latitude and longitude box,
 * the type ids for warehouseType and one condition per map layer. The Realm instance is closed
 * before the switch of context, and any failure is logged rather than rethrown.
 */
package unnamed


import ua.selnezo.R
import kotlinx.coroutines.withContext
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse

internal suspend fun loadWarehouses(
    fragment: WarehouseMapFragment,
    latFrom : Double,
    latTo : Double,
    lngFrom : Double,
    lngTo : Double,
    warehouseType : Int,
    mapLayers : Iterable<Int>?,
    holder : ClusterManagerHolder,
    blackListMarkers : LinkedHashMap<*, *>,
    searchFor : Int?
){
    runCatching {
        val allWarehouses = ArrayList<WarehouseMarker>()
        val realm = DBHelper.getRealmInstance()
        // The same lookup is repeated inside the branch below, and that second result is the one
        // passed to findWarehousesByRef.
        val singleWareHouseRefs = WarehouseMapFragment.getSingleWarehouseId(fragment);
        if (!singleWareHouseRefs.isNullOrEmpty()) {
            allWarehouses.addAll(
                DBHelper.findWarehousesByRef(
                    realm,
                    WarehouseMapFragment.getSingleWarehouseId(fragment)
                ).map{ WarehouseMarker(it)}
            )
        } else {
            var realmQuery = realm.where(WareHouse::class.java)
                .between("latitude", latFrom, latTo)
                .between("longitude", lngFrom, lngTo)
                .`in`("typeOfWarehouse", WarehouseMapFragment.getMarkerIdsStatic(fragment, warehouseType))
            // Each recognised layer adds an equality condition with value 1, so layers combine as
            // an AND; unrecognised ids are skipped.
            if(mapLayers != null) {
                for(mapLayer in mapLayers) {
                    when (mapLayer) {
                        R.id.map_has_bicyclerparking -> {
                            realmQuery = realmQuery.equalTo("bicycleParking", 1)
                        }
                        R.id.map_has_generator -> {
                            realmQuery = realmQuery.equalTo("generatorEnabled", 1)
                        }
                        R.id.map_international_shipping -> {
                            realmQuery = realmQuery.equalTo("internationalShipping", 1)
                        }
                        R.id.map_has_postfinance -> {
                            // The post-finance layer narrows the query only when warehouseType is
                            // 3; with any other type it has no effect.
                            if(warehouseType == 3) {
                                realmQuery = realmQuery.equalTo("postFinance", 1)
                            }
                        }
                        R.id.map_has_posterminal -> {
                            realmQuery = realmQuery.equalTo("posTerminal", 1)
                        }
                    }
                }
            }
            allWarehouses.addAll(realmQuery.findAll().map{ WarehouseMarker(it)});
        }
        // A failure while closing is logged on its own, so the loaded markers are still published.
        runCatching {
            DBHelper.closeRealmInstance(realm)
        }.onFailure { ErrorLogger.log(it) }
        withContext(WarehouseMapFragment.getViewModel(fragment).coroutineScope().coroutineContext) {
            // The holder is cleared before any items are added, so it holds only this load's
            // markers, or none at all.
            holder.clearItems()
            // A non-empty blacklist leaves the holder empty after the clear.
            if (blackListMarkers.isEmpty()) {
                // With searchFor 3 and warehouseType 2 nothing is added, and with searchFor null
                // or 0 all markers are added.
                if ((searchFor != null) && (searchFor != 0)) {
                    if (warehouseType == searchFor)
                        holder.addItems(allWarehouses)
                } else {
                    holder.addItems(allWarehouses)
                }
            }
        }
    }.onFailure {
        // A failure after clearItems leaves the holder empty, because the new markers are never
        // added.
        ErrorLogger.log(it)
    }
}
