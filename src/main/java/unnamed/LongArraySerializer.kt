/*
 * Serializes LongArray for kotlinx.serialization as a list of Long elements, reusing the library's
 * primitive array machinery for sizing and building.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.LongArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

object LongArraySerializer :
        PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(
                Long.serializer()
        ), KSerializer<LongArray> {
    override fun empty() = LongArray(0)
    override fun LongArray.collectionSize(): Int = size
    override fun LongArray.toBuilder() = LongArrayBuilder(this)

    override fun readElement(
            decoder: CompositeDecoder,
            index: Int,
            builder: LongArrayBuilder,
            checkIndex: Boolean
    ) {
        // Elements are appended in the order they arrive. The index is only passed to the decoder
        // and does not decide the position, and checkIndex is not used.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        // Only the first size elements are written, each one at its own index i.
        repeat(size) { i ->
            encoder.encodeLongElement(descriptor, i, content[i])
        }
    }
}
