/*
 * Extension on Throwable that returns the receiver itself.
 */
package unnamed

fun Throwable.nonNullThrowable() = this
