/*
 * Wraps a single String in an inline value class, distinct from plain String.
 */
package unnamed

@JvmInline
value class ContentUrl(val value: String)
