/*
 * Formats values as tab-indented lines ended by the platform line separator, printing null as the
 * text null.
 */
package unnamed

private val lineSeparator: String = System.getProperty("line.separator")

fun getLineSeparator(): String = lineSeparator

fun formatLine(value: Any?): String {
    return "\t\t${value ?: "null"}$lineSeparator"
}

fun formatSet(set: Set<Any?>) =
    "${set.map { "$lineSeparator\t\t$it" }}$lineSeparator"
