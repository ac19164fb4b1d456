/*
 * Wraps one string as its own link type, usually without boxing.
 */
package unnamed

@JvmInline
value class Link(
    val value: String
)
