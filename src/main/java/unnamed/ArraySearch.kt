package unnamed

/**
 * Binary search of a sorted array between [fromIndex] (inclusive) and [toIndex] (exclusive).
 * Returns the index of [value], or -(insertion point) - 1 when it is absent.
 */
fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // The unsigned shift gives the right midpoint even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midVal = this[mid]

        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // Encodes the insertion point as negative. Searching 5 in [1, 3, 7] ends with low = 2 and
    // returns -3.
    return -(low + 1)
}

/**
 * Returns the index of [aAppStartSegmentByteStartPosition] + 1 in [SegmentedBuffer.offsets],
 * searched over the first `segments.size` entries, or the index where it would be inserted.
 */
fun SegmentedBuffer.indexOfSegment(
    aAppStartSegmentByteStartPosition: Int
): Int {
    val index = offsets.binarySearchInts(
        value = aAppStartSegmentByteStartPosition + 1,
        fromIndex = 0,
        toIndex = segments.size
    )

    // inv() turns -(p + 1) back into p. With offsets [4, 10], position 3 gives 0 and position 4
    // gives 1.
    return if (index < 0) index.inv() else index
}
