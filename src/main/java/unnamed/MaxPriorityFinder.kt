/*
 * Picks the resolution with the largest area from any iterable, or null if the iterable is empty,
 * and can be passed around directly as a function.
 */
package unnamed

object MaxPriorityFinder : (Iterable<Resolution>) -> Resolution? {
    fun findMax(iterable: Iterable<Resolution>): Resolution? {
        val iterator: Iterator<Resolution> = iterable.iterator()

        if (!iterator.hasNext()) {
            return null
        }
        var max: Resolution = iterator.next()
        var maxArea: Int = max.area()

        while (iterator.hasNext()) {
            val value = iterator.next()
            val valueArea = value.area()
            // The strict comparison keeps the earliest of equal areas.
            if (maxArea < valueArea) {
                max = value
                maxArea = valueArea
            }
        }

        return max
    }

    override fun invoke(p1: Iterable<Resolution>): Resolution? {
        return findMax(p1)
    }
}
