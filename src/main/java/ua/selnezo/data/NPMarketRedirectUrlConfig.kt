package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Both values are read-only and are read from API keys of the same name.
 */
data class NPMarketRedirectUrlConfig(
    @ApiFieldName("paramUrl") val paramUrl: String,
    @ApiFieldName("googlePlay") val googlePlay: String
)
