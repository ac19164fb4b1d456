package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Both configs are required and non-null; neither has a default.
 */
data class PostomatPackingConfig(
        @ApiFieldName("documents") val documents: Config,
        @ApiFieldName("parcels") val parcels: Config,
)
