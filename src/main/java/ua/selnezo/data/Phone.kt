package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * No defaults: title, number and name must all be supplied, never null.
 */
data class Phone(
        @ApiFieldName("title") var title: String,
        @ApiFieldName("number") var number: String,
        @ApiFieldName("name") var name: String
)
