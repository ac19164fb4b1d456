/*
 * Pairs a Config for documents with one for parcels, read from JSON.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class PostomatPackingConfig(
        @SerializedName("documents") val documents: Config,
        @SerializedName("parcels") val parcels: Config,
)
