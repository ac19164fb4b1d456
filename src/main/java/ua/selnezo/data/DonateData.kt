/*
 * Gson model of a donation prompt with nullable fields, plus a derived display title.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class DonateData(
        @SerializedName("title")
        val title: String?,

        @SerializedName("subtitle")
        val subtitle: String?,

        @SerializedName("alternative_subtitle")
        val alternativeTitle: String?,

        @SerializedName("url")
        val url: String?,

        @SerializedName("percent")
        val percent: Int?,
) {
    /**
     * A non-empty alternative subtitle wins; otherwise title is used, or an empty string when
     * title is null.
     */
    val properTitle: String
        get() = alternativeTitle?.takeIf(String::isNotEmpty) ?: title ?: ""

    fun isValid() = title?.isNotEmpty() == true && url?.isNotEmpty() == true
}
