/*
 * Groups one DialogConfig each, read by Gson from the warehouse, postomat and address keys.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class CreateIDDialogConfig(
    @field:SerializedName("warehouse")
    var warehouse: DialogConfig,
    @field:SerializedName("postomat")
    var postomat: DialogConfig,
    @field:SerializedName("address")
    var address: DialogConfig
)
