/*
 * Gson model of a dialog with a title, a message, a safeService string, and two separate
 * ExtraButton lists, extra and large.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class DialogConfig(

    @SerializedName("extraButtonList")
        var extraButtonList: List<ExtraButton>,

    @SerializedName("largeButtonList")
        var largeButtonList: List<ExtraButton>,

    @SerializedName("title")
        var title: String,

    @SerializedName("message")
        var message: String,

    @SerializedName("safeService")
        var safeService: String
)
