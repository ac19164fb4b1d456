/*
 * Accumulates unsigned bytes in a growable array; bytes passed in already count as written,
 * capacity at least doubles when growing, and reads return trimmed copies.
 */
package unnamed

import kotlin.math.max

@OptIn(ExperimentalUnsignedTypes::class)
class ByteArrayBuilder(bufferWithData: UByteArray) : GrowableBuffer() {
  private var buffer: UByteArray = bufferWithData
  private var size = buffer.size

  init {
    @Suppress("MagicNumber")
    ensureCapacity(10)
  }

  override fun snapshot(): Any {
    return toByteArray()
  }

  override fun ensureCapacity(capacity: Int) {
    if (buffer.size < capacity) {
      // Grows to at least double, e.g. a 4-byte buffer asked for 10 becomes max(10, 8) = 10.
      buffer = buffer.copyOf(newSize = max(capacity, buffer.size * 2))
    }
  }

  override fun size(): Int {
    return size
  }

  fun writeByte(b: UByte) {
    ensureCapacity()
    this.buffer[this.size++] = b
  }

  fun toByteArray(): UByteArray {
    return buffer.copyOf(newSize = size)
  }
}
