package ua.selnezo.data

import java.text.SimpleDateFormat
import java.util.TimeZone

import unnamed.ExceptionLogger
import com.google.gson.annotations.SerializedName

data class Event(

    @SerializedName("EventDescription")
    var description: String,

    @SerializedName("Date")
    var date: String,

    @SerializedName("DepartureTime")
    var departureTime: String,

    @SerializedName("ArrivalTime")
    var arrivalTime: String
) {
    // Falls back from date to departure time to arrival time; 0 when none parses.
    val time: Long
        get() {
            // The quoted 'Z' is a literal, so the zone is set to UTC explicitly.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                // Each failed parse is logged, so one event can log up to three exceptions.
                format.parse(date).time
            } catch (e: Throwable) {
                ExceptionLogger.log(e)
                try {
                    format.parse(departureTime).time

                } catch (e: Throwable) {
                    ExceptionLogger.log(e)
                    try {
                        format.parse(arrivalTime).time
                    } catch (e: Throwable) {
                        ExceptionLogger.log(e)
                        0L
                    }
                }
            }
        }
}
