/*
 * Gson model pairing an integer PeriodTime with an integer Value.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


data class DayData(

    @SerializedName("PeriodTime")
        var periodTime: Int,

    @SerializedName("Value")
        var value: Int = 0)
