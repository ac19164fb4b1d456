package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Value defaults to 0 when omitted; periodTime always has to be supplied.
 */
data class DayData(

    @ApiFieldName("PeriodTime")
        var periodTime: Int,

    @ApiFieldName("Value")
        var value: Int = 0)
