package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * All fields are non-null Strings, including cost.
 */
data class Config(
    @field:ApiFieldName("ref")
    val ref: String,
    @field:ApiFieldName("info")
    val info: String,
    @field:ApiFieldName("cost")
    val cost: String
)
