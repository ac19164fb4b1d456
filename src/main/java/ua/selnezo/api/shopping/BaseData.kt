package ua.selnezo.api.shopping

import unnamed.ConvertedWith

/**
 * The field defaults to null, so a missing key leaves it null.
 */
@ConvertedWith
data class BaseData(
    val data1: String? = null,
)
