/*
 * Wraps a primitive descriptor in a30, and h() appends Array to that descriptor's h(), so
 * kotlin.Int becomes kotlin.IntArray.
 */
package unnamed

class PrimitiveArrayDescriptor(primitive: GF0) : a30(primitive, null) {
    private val arrayName: String = "${primitive.h()}Array"
    override fun h(): String = arrayName
}
