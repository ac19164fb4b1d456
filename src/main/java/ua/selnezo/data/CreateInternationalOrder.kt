/*
 * Gson model holding a button's caption and link for JSON deserialization.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class CreateInternationalOrder(

    @SerializedName("button_title")
        var title: String,

    @SerializedName("button_link")
        var link: String
)
