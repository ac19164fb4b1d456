package ua.selnezo.data

import ua.selnezo.db.model.WareHouse
import unnamed.ApiFieldName

/**
 * Maps the capitalised API keys Warehouses and Location onto lower-case properties.
 */
data class NearestWarehouse(
    @ApiFieldName("Warehouses") var warehouses: List<WareHouse>,
    @ApiFieldName("Location") var location: Location
)
