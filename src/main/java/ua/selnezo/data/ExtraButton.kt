/*
 * Gson-mapped button with action, title and style strings, all mutable and non-null.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class ExtraButton(
    @SerializedName("action")
    var action: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("style")
    var style: String
)
