package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Both properties are required non-null strings with no defaults.
 */
data class TitleSubtitle(
    @ApiFieldName("title") var title: String,
    @ApiFieldName("subtitle") var subtitle: String
)
