package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Every field is nullable and defaulted, so absent keys read as zero or empty string.
 */
data class Params(
        @ApiFieldName("totalCost") val totalCost: Int? = 0,
        @ApiFieldName("number") val number: String? = "",
        @ApiFieldName("token") val token: String? = "",
        @ApiFieldName("link") val link: String? = "",
        @ApiFieldName("internetDocument") val internetDocument: String? = "",
        @ApiFieldName("internetDocumentRef") val internetDocumentRef: String? = ""
)
