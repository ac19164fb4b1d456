/*
 * Collects floats in a backing array that starts as the given array, with its elements counted as
 * already stored. The array grows by copying, and toArray returns a copy trimmed to the stored
 * count.
 */
package unnamed

class FloatArrayBuffer(bufferWithData: FloatArray) : GrowableBuffer() {
    private var data: FloatArray = bufferWithData
    private var size = bufferWithData.size

    /**
     * For example, a 3-element start array grows to max(10, 3 * 2) = 10 slots, and the size stays
     * 3.
     */
    init {
        this.ensureCapacity(10)
    }

    override fun ensureCapacity(requestCapacity: Int) {
        if (this.data.size < requestCapacity) {
            // Grow to at least twice the current capacity
            val capacityNeeded = maxOf(requestCapacity, this.data.size * 2)
            this.data = this.data.copyOf(capacityNeeded)
        }
    }

    override fun size(): Int {
        return this.size
    }

    fun add(value: Float) {
        this.reserve()
        this.data[this.size()] = value
        this.size++
    }

    override fun toArray(): FloatArray {
        return this.data.copyOf(this.size())
    }
}
