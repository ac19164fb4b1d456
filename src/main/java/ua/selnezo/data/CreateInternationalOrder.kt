package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * A button's label and target link, read from the API keys button_title and button_link.
 */
data class CreateInternationalOrder(

    @ApiFieldName("button_title")
        var title: String,

    @ApiFieldName("button_link")
        var link: String
)
