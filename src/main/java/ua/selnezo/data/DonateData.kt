package ua.selnezo.data

import unnamed.ApiFieldName

data class DonateData(
        @ApiFieldName("title")
        val title: String?,

        @ApiFieldName("subtitle")
        val subtitle: String?,

        @ApiFieldName("alternative_subtitle")
        val alternativeTitle: String?,

        @ApiFieldName("url")
        val url: String?,

        @ApiFieldName("percent")
        val percent: Int?,
) {
    /**
     * An empty alternative subtitle falls back to title; both null gives "".
     */
    val properTitle: String
        get() = alternativeTitle?.takeIf(String::isNotEmpty) ?: title ?: ""

    /**
     * Percent and subtitles are not checked, only a non-empty title and url.
     */
    fun isValid() = title?.isNotEmpty() == true && url?.isNotEmpty() == true
}
