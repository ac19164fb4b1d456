/*
 * Hands out the shared MaxPriorityFinder as a plain function value.
 */
package unnamed

object MaxPriorityFinders {
    @JvmStatic
    fun maxPriorityFinder(): (Iterable<Resolution>) -> Resolution? = MaxPriorityFinder
}
