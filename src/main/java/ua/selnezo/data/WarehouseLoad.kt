/*
 * Ties a warehouse and city to a Load, read from capitalized JSON keys.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class WarehouseLoad(
    @SerializedName("Warehouse") var warehouse: String,
    @SerializedName("City") var city: String,
    @SerializedName("Load") var load: Load
)
