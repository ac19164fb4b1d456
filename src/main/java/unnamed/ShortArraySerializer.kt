/*
 * Serializes ShortArray as a list of Short elements by supplying short-specific hooks to the
 * library's primitive array serializer, which reads into a growable builder and writes element by
 * element.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ShortArrayBuilder

internal object ShortArraySerializer : KSerializer<ShortArray>,
    PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {

    override fun ShortArray.collectionSize(): Int = size

    override fun empty(): ShortArray = shortArrayOf()

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        // Each decoded element is appended, so elements must arrive in index order; checkIndex is
        // not consulted.
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    /**
     * Writes only the first size elements, each tagged with its index.
     */
    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeShortElement(descriptor, i, content[i])
        }
    }
}
