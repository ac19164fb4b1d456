/*
 * Provides small higher-order helpers that pick one result from a sequence: the first non-null
 * mapping, the first element equal to a value, or a selector applied after filtering.
 */
package unnamed

internal fun <T, R> Array<out T>.mapFirstNonNull(function: (T) -> R?): R? = applyUntilNonNull(function)

internal fun <T, R> firstOf(
    selector: (Collection<T>) -> R,
    predicate: (T) -> Boolean
): Iterable<T>.() -> R = {
    selector(this.filter { predicate(it) })
}

/**
 * Stops at the first non-null result. An empty array, or one where every call returns null, gives
 * null.
 */
private fun <T, R> Array<out T>.applyUntilNonNull(function: T.() -> R?): R? {
    for (t in this) {
        val result = t.function()
        if (result != null) return result
    }
    return null
}

/**
 * Tries the functions in argument order. For example, if f returns null and g returns 5, the
 * result is 5 and no later function is called.
 */
fun <T, R> composeAll(vararg functions: (T) -> R?): (T) -> R? = { value: T ->
    functions.mapFirstNonNull { it(value) }
}

internal fun <T> firstEqualTo(other: T): Iterable<T>.() -> T? = {
    find { it == other }
}
