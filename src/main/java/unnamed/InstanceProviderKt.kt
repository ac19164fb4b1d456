/*
 * Returns AdInstance.getInstance() for any Context; the receiver itself is not used.
 */
package unnamed

fun Context.getDefaultInstance(): AdInstance = AdInstance.getInstance()
