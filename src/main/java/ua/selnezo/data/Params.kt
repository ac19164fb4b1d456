/*
 * Holds the optional parameters carried inside a PostMessage, with each field mapped from its JSON
 * key by Gson.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


/**
 * Every field has a default but stays nullable, so an explicit JSON null still arrives as null.
 */
data class Params(
        @SerializedName("totalCost") val totalCost: Int? = 0,
        @SerializedName("number") val number: String? = "",
        @SerializedName("token") val token: String? = "",
        @SerializedName("link") val link: String? = "",
        @SerializedName("internetDocument") val internetDocument: String? = "",
        @SerializedName("internetDocumentRef") val internetDocumentRef: String? = ""
)
