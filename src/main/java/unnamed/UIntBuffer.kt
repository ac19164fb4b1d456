/*
 * Implements a growable buffer of UInt values that starts from an existing array, appends at
 * position, and builds a copy trimmed to the written length.
 */
package unnamed

internal class UIntBuffer(bufferWithData: UIntArray) : GrowableBuffer<UInt, UIntArray>() {

    private var data: UIntArray = bufferWithData
    /**
     * Starts at the full size of the given array, so its contents count as already written and
     * appends go after them.
     */
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grows to at least double the current size, e.g. size 10 with 11 required copies to
            // 20. New slots are zero-filled.
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    fun append(element: UInt) {
        ensureCapacity()
        data[position++] = element
    }

    /**
     * Returns a copy, so later appends do not change an array that has already been built.
     */
    override fun build(): UIntArray = data.copyOf(position)
}
