package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Each property is read from the API key of the same name and can be reassigned.
 */
data class Messenger(
    @ApiFieldName("title") var title: String,
    @ApiFieldName("link") var link: String,
    @ApiFieldName("name") var name: String)
