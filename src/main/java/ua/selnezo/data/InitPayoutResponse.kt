/*
 * Gson target for a payout init reply: four strings read from the keys Ref, IntDocNumber, Id and
 * Url.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class InitPayoutResponse(
    @SerializedName("Ref") var ref: String,
    @SerializedName("IntDocNumber") var intDocNumber: String,
    @SerializedName("Id") var id: String,
    @SerializedName("Url") var url: String
)
