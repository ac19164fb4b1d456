/*
 * Collects UShort values into a growable buffer seeded with an existing array, whose values count
 * toward size, and returns a copy trimmed to that size.
 */
package unnamed

internal class UShortArrayBuilder(bufferWithData: UShortArray) : GrowableBuffer<UShort, UShortArray>() {

    private var data: UShortArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            // Growth at least doubles the capacity: a 3-element seed with a request of 10 grows to
            // max(10, 6) = 10 slots.
            data = data.copyOf(capacity.coerceAtLeast(data.size * 2))
        }
    }

    fun append(element: UShort) {
        ensureCapacity()
        data[size++] = element
    }

    override fun build(): UShortArray {
        return data.copyOf(size)
    }
}
