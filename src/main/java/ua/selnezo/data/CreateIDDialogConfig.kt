package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * One DialogConfig each for warehouse, postomat and address, and none is nullable.
 */
data class CreateIDDialogConfig(
    @field:ApiFieldName("warehouse")
    var warehouse: DialogConfig,
    @field:ApiFieldName("postomat")
    var postomat: DialogConfig,
    @field:ApiFieldName("address")
    var address: DialogConfig
)
