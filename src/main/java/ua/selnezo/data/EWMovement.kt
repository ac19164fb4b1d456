/*
 * Gson model splitting Event lists into passed, now and future; each may be null.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class EWMovement(

    @SerializedName("passed")
    var passed: List<Event>?,

    @SerializedName("now")
    var now: List<Event>?,

    @SerializedName("future")
    var future: List<Event>?
)
