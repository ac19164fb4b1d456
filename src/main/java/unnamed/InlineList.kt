package unnamed

/**
 * Utility class for wrapping a list of values as an inline objects if the list is empty,
 * or contains a single item, or an instance of [ArrayList] otherwise.
 *
 * Note: an inline list is not a persistent data structure,
 * so even the single operation (e.g., [plus]) on the inline list may modify the contents of the list on which the operation was invoked.
 * You should not use the same list on which you performed the operation, but rather work with the resulting list.
 */
internal object InlineList {
    /**
     * Given [element] returns an inline list that contains only this [element].
     */
    fun <E> wrap(
        element: E? = null
    ): Any? =
        element

    /**
     * Given [this] inline list returns a new list containing all the existing elements plus the [element].
     *
     * Do not use this instance of the inline list after calling this operation.
     */
    internal operator fun Any?.plus(
        element: Any?
    ): Any? =
        when (this) {
            // An empty list is null. Adding to it gives the bare element, not a one-item list.
            null -> wrap(element)
            is ArrayList<*> ->
                @Suppress("UNCHECKED_CAST")
                wrap((this as ArrayList<Any?>).also { it.add(element) })
            else ->
                wrap(
                    ArrayList<Any?>(
                        INITIAL_ARRAY_SIZE
                    ).also { list ->
                        list.add(this)
                        // The second element turns the single value into an ArrayList holding
                        // both, in insertion order.
                        list.add(element)
                    }
                )
        }

    /**
     * Starting capacity of the ArrayList created on the second add.
     */
    internal const val INITIAL_ARRAY_SIZE = 4
}
