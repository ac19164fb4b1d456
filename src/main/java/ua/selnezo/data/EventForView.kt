/*
 * Event entry data where bgType and doShowTime are mutable and the other fields are fixed.
 */
package ua.selnezo.data

data class EventForView(
    val description: String,
    val date: Long,
    val type: Type,
    var bgType: Type = Type.EMPTY,
    val statusCode: Int? = null,
    var doShowTime: Boolean? = true
)
