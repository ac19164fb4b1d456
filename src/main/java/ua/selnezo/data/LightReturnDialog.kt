/*
 * Gson target holding the title, message, submit, pay and gotomain strings of a dialog, read from
 * lowercase JSON keys.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class LightReturnDialog(
    @SerializedName("title") var title: String,
    @SerializedName("message") var message: String,
    @SerializedName("submit") var submit: String,
    @SerializedName("pay") var pay: String,
    @SerializedName("gotomain") var gotomain: String
)
