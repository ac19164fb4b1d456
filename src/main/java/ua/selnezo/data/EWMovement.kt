package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * Events split into passed, now and future; any group may be null.
 */
data class EWMovement(

    @ApiFieldName("passed")
    var passed: List<Event>?,

    @ApiFieldName("now")
    var now: List<Event>?,

    @ApiFieldName("future")
    var future: List<Event>?
)
