/*
 * Gson-mapped pair of strings read from keys paramUrl and googlePlay.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class NPMarketRedirectUrlConfig(
    @SerializedName("paramUrl") val paramUrl: String,
    @SerializedName("googlePlay") val googlePlay: String
)
