/*
 * Pairs a title and subtitle, read by Gson from matching JSON keys.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class TitleSubtitle(
    @SerializedName("title") var title: String,
    @SerializedName("subtitle") var subtitle: String
)
