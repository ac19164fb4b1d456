/*
 * Holds a week of DayData lists that Gson reads from English weekday keys, and flattens them into
 * maps keyed first by day index, then by periodTime.
 */
package ua.selnezo.data

import com.google.gson.annotations.SerializedName


/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson uses it, so
 * weekday keys absent from the JSON keep defaultLoad.
 */
data class Load(
    @SerializedName("Monday") var monday: List<DayData> = defaultLoad,
    @SerializedName("Tuesday") var tuesday: List<DayData> = defaultLoad,
    @SerializedName("Wednesday") var wednesday: List<DayData> = defaultLoad,
    @SerializedName("Thursday") var thursday: List<DayData> = defaultLoad,
    @SerializedName("Friday") var friday: List<DayData> = defaultLoad,
    @SerializedName("Saturday") var saturday: List<DayData> = defaultLoad,
    @SerializedName("Sunday") var sunday: List<DayData> = defaultLoad
) {

    // Maps each weekday index (0 = Monday) to its hour -> value load map
    fun toMapRepresentation(): Map<Int, Map<Int, Int>> {
        // associate keeps the last value when two entries share a periodTime, so a list holding 9
        // twice yields a single key 9.
        return mapOf(
            0 to monday.associate { it.periodTime to it.value }.toMap(),
            1 to tuesday.associate { it.periodTime to it.value }.toMap(),
            2 to wednesday.associate { it.periodTime to it.value }.toMap(),
            3 to thursday.associate { it.periodTime to it.value }.toMap(),
            4 to friday.associate { it.periodTime to it.value }.toMap(),
            5 to saturday.associate { it.periodTime to it.value }.toMap(),
            6 to sunday.associate { it.periodTime to it.value }.toMap(),
        )
    }

    companion object {

        /**
         * Computed on each read, so every Load gets a new list of eleven entries with periodTime 8
         * through 18 and the other DayData fields at their defaults.
         */
        val defaultLoad: List<DayData>
            get() = listOf(
                DayData(8),
                DayData(9),
                DayData(10),
                DayData(11),
                DayData(12),
                DayData(13),
                DayData(14),
                DayData(15),
                DayData(16),
                DayData(17),
                DayData(18),
            )

        val defaultLoadAsMap: Map<Int, Int>
            get() = defaultLoad.associate { it.periodTime to it.value }.toMap()
    }
}
