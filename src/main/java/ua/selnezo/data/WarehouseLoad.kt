package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * All three properties are required and non-null.
 */
data class WarehouseLoad(
    @ApiFieldName("Warehouse") var warehouse: String,
    @ApiFieldName("City") var city: String,
    @ApiFieldName("Load") var load: Load
)
