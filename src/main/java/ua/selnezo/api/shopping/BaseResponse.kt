package ua.selnezo.api.shopping

import unnamed.ConvertedWith

/**
 * No default, so callers must pass data1 explicitly, even when it is null.
 */
@ConvertedWith
data class BaseResponse(
    val data1: List<BaseData>?,
)
