/*
 * Takes char arrays of size 128 from the base pool and releases them back to it.
 */
package unnamed

object CharArrayPool : CharArrayPoolBase() {
    private const val STATIC_CHAR_ARRAY_SIZE = 128

    fun obtain() = super.take(STATIC_CHAR_ARRAY_SIZE)

    fun recycle(array: CharArray) {
        release(array)
    }
}
