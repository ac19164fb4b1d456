/*
 * Gson target grouping two TitleSubtitle texts keyed EW and Order, a LightReturnDialog, and an
 * id_message string.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class LightReturnConfig(
    @SerializedName("EW") var ew: TitleSubtitle,
    @SerializedName("Order") var order: TitleSubtitle,
    @SerializedName("Dialog") var dialog: LightReturnDialog,
    @SerializedName("id_message") var idMessage: String
)
