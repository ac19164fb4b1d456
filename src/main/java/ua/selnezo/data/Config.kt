/*
 * Holds three required strings that Gson reads from the keys ref, info and cost.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class Config(
    @field:SerializedName("ref")
    val ref: String,
    @field:SerializedName("info")
    val info: String,
    @field:SerializedName("cost")
    val cost: String
)
