package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Both button lists hold the same ExtraButton type; every field here is non-null.
 */
data class DialogConfig(

    @ApiFieldName("extraButtonList")
        var extraButtonList: List<ExtraButton>,

    @ApiFieldName("largeButtonList")
        var largeButtonList: List<ExtraButton>,

    @ApiFieldName("title")
        var title: String,

    @ApiFieldName("message")
        var message: String,

    @ApiFieldName("safeService")
        var safeService: String
)
