/*
 * kotlinx-serializable list of BaseData; with no default, the key must appear, though null is
 * allowed.
 */
package ua.selnezo.api.shopping

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(
    val data1: List<BaseData>?,
)
