/*
 * Gson-mapped response pairing a WareHouse list from key Warehouses with a Location.
 */
package ua.selnezo.data

import ua.selnezo.db.model.WareHouse
import com.google.gson.annotations.SerializedName

data class NearestWarehouse(
    @SerializedName("Warehouses") var warehouses: List<WareHouse>,
    @SerializedName("Location") var location: Location
)
