/*
 * Collects ints in a growing array; build copies out only the filled part.
 */
package unnamed

/**
 * A builder of [IntArray].
 */
class IntArrayBuilder(bufferWithData: IntArray) : GrowableBuffer() {
    private var elements: IntArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (elements.size < capacity) {
            // Grows to the larger of the request and double the length: an array of length 4 asked
            // for 10 becomes length 10.
            elements = elements.copyOf(maxOf(capacity, elements.size * 2))
        }
    }

    override fun size(): Int {
        return size
    }

    fun append(value: Int) {
        ensureCapacity()
        elements[size++] = value
    }

    override fun build(): IntArray = elements.copyOf(size())
}
