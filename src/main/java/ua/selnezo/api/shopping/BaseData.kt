/*
 * kotlinx-serializable holder for one optional string, which is null when absent.
 */
package ua.selnezo.api.shopping

import kotlinx.serialization.Serializable

@Serializable
data class BaseData(
    val data1: String? = null,
)
