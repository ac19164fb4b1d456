package unnamed

import kotlinx.serialization.SerializationException
import kotlin.LazyThreadSafetyMode

/**
 * Serializer for a singleton object without properties: it reads no elements
 * and always returns [objectInstance].
 *
 * @param serialName Name of the object to use for serialization purposes
 * @param objectInstance The existing instance of the object
 */
@PublishedApi
internal class ObjectSerializer<T : Any>(serialName: String, private val objectInstance: T) : Serializer<T> {
    /**
     * Built lazily. Under PUBLICATION, concurrent threads may each build it and one result wins.
     * annotations is read at build time, so it must be set before the first access.
     */
    override val descriptor: Descriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        DescriptorBuilders.buildSerialDescriptor(serialName, DescriptorKind.ObjectKind.INSTANCE) {
            setAnnotations(this@ObjectSerializer.annotations)
        }
    }

    private var annotations: List<Annotation> = emptyList()

    override fun deserialize(decoder: ValueDecoder): T {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        // With sequential decoding there are no elements to read, so the index loop is skipped.
        if (!dec.decodeSequentially()) {
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                // -1 marks the end of the structure
                if (index == -1)
                    break;
                // Any element index is an error, because the object has no properties.
                throw SerializationException("Unexpected index $index")
            }
        }
        dec.endStructure(desc)
        return objectInstance
    }

    override fun serialize(encoder: ValueEncoder, value: T) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Writes an empty structure; value's contents are never encoded.
        composite.endStructure(desc)
    }
}
