/*
 * Base for serializers of collection-like values whose elements all use the one element serializer
 * given to the constructor. On output, serialize walks the collection with its iterator and writes
 * each element at its index. On input, readAll and readElement decode each element and pass it
 * with its index to writeValue, which each subclass implements to store the element in its
 * builder.
 */
package unnamed

sealed class SerializerBase<Element, Collection, Builder>(private val serializer: KSerializer<Element>) :
    AbstractCollectionSerializer<Element, Collection, Builder>() {

    abstract override val descriptor: SerialDescriptor

    protected abstract fun writeValue(builder: Builder, index: Int, value: Element)

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.collectionSize()
        val descriptor = this.descriptor
        val composite = encoder.beginCollection(descriptor, size)
        var i = 0
        val iterator = value.collectionIterator()
        // The loop is bounded by collectionSize, not hasNext, so the iterator must yield at least
        // size elements or next() throws.
        while (i < size) {
            composite.encodeSerializableElement(this.descriptor, i, serializer, iterator.next())
            ++i
        }
        composite.endStructure(descriptor)
    }

    // Reads all elements in one pass, so the element count has to be known up front
    final override fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int) {
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }

        for (i in 0 until size) {
            // Indices are offset by startIndex; for example, startIndex 3 and size 2 decode
            // elements 3 and 4.
            readElement(decoder, startIndex + i, builder, checkIndex = false)
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
        // The same index selects the descriptor element and the slot passed to writeValue.
        writeValue(builder, index, decoder.decodeSerializableElement(descriptor, index, serializer))
    }
}
