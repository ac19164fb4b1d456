/*
 * Keeps UShort values bit-for-bit: 65535 is written as short -1 and read back as 65535.
 */
package unnamed

import kotlin.UShort
import kotlin.UShortArray

/**
 * Serializer for [UShortArray]; each element is written as an inline short.
 */
internal object UShortArraySerializer : KSerializer<UShortArray>,
    PrimitiveArraySerializer<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {
    /**
     * Gives the element count the inherited serialize path writes.
     */
    override fun UShortArray.collectionSize(): Int = size

    override fun empty(): UShortArray = UShortArray(0)

    /**
     * Appends in arrival order and uses index only to address the descriptor, so elements must be
     * decoded in sequence.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        // Writes only the first size elements of content.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }
}
