/*
 * Serializes a DoubleArray by encoding each element at its index with the Double descriptor, and
 * decodes by appending every element read to a DoubleArrayBuilder that produces the array.
 */
package unnamed

internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()) {
    override fun DoubleArray.collectionSize(): Int {
        return size
    }

    override fun empty(): DoubleArray {
        return DoubleArray(0)
    }

    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
        return DoubleArrayBuilder(this)
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: DoubleArray,
        size: Int,
    ) {
        // Only the first size entries are written, so any extra capacity in content is ignored.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
