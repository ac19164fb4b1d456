package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * There are no defaults, so every construction must supply all five strings.
 */
data class LightReturnDialog(
    @ApiFieldName("title") var title: String,
    @ApiFieldName("message") var message: String,
    @ApiFieldName("submit") var submit: String,
    @ApiFieldName("pay") var pay: String,
    @ApiFieldName("gotomain") var gotomain: String
)
