/*
 * Builds the list of warehouse markers to show from a grid of buckets keyed by x then y, scanning
 * the inclusive cell range given. At minZoom it reads warehouseMarkers and always thins buckets;
 * otherwise it reads oldWarehouseMarkers and thins only below zoom 14. Feature filters then prune
 * the selection, and it is reconciled with the holder's current search result. Output is appended
 * to result (markers still to add) and markersToRemove (shown markers no longer selected); neither
 * list is cleared first.
 */
package unnamed


import ua.selnezo.R
internal fun applyWarehouseFilters(
    minZoom : Boolean,
    minX : Int,
    maxX : Int,
    minY : Int,
    maxY : Int,
    warehouseMarkers : LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>?,
    oldWarehouseMarkers : LinkedHashMap<Int, LinkedHashMap<Int, ArrayList<WarehouseMarker>>>?,
    filters: ArrayList<Int>?,
    result : ArrayList<WarehouseMarker>,
    holder: ClusterManagerHolder,
    zoom : Float,
    markersToRemove : ArrayList<WarehouseMarker>
) {
    if(minZoom) {
        for (x in minX..maxX) {
            val row = warehouseMarkers?.get(x) ?: continue
            for (y in minY..maxY) {
                val col = row[y] ?: continue
                // A bucket of five markers contributes only indices 0 and 4, while a bucket of one
                // or two is added whole.
                if (col.size > 2) {
                    result.add(col[0])
                    result.add(col[col.size - 1])
                } else {
                    result.addAll(col)
                }
            }
        }
    } else {
        for (x in minX..maxX) {
            val row = oldWarehouseMarkers?.get(x) ?: continue
            for (y in minY..maxY) {
                val col = row[y] ?: continue
                // Zoom 13.5 thins buckets as above, and zoom 14 or more adds every marker in the
                // bucket.
                if(zoom < 14) {
                    if (col.size > 2) {
                        result.add(col[0])
                        result.add(col[col.size - 1])
                    } else {
                        result.addAll(col)
                    }
                } else {
                    result.addAll(col)
                }
            }
        }
    }
    // Each selected filter removes markers lacking that feature, so several filters combine as an
    // AND.
    if(!filters.isNullOrEmpty()) {
        if(filters.contains(R.id.map_has_generator)) {
            result.removeAll{!it.generatorEnabled}
        }
        if(filters.contains(R.id.map_has_bicyclerparking)) {
            result.removeAll{!it.bicycleParking}
        }
        if(filters.contains(R.id.map_has_posterminal)) {
            result.removeAll{!it.posTerminal}
        }
        if(filters.contains(R.id.map_has_postfinance)) {
            result.removeAll{!it.postFinance}
        }
        if(filters.contains(R.id.map_international_shipping)) {
            result.removeAll{!it.internationalShipping}
        }
    }
    // With no current search result it returns here, leaving result as selected and
    // markersToRemove unchanged.
    val alreadyRenderedWarehouses = holder.searchResult?.items ?: return
    // It iterates a copy, so the loop does not walk the holder's own collection directly.
    for(wh in alreadyRenderedWarehouses.toList()) {
        // A shown marker still selected is dropped from result so it is not added twice; matching
        // uses equals, and only the first equal entry is removed.
        if(!result.remove(wh)) {
            markersToRemove.add(wh)
        }
    }
}
