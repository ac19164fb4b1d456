package unnamed

/**
 * The primary interface for encoding the serial representation of a value to the underlying format.
 */
public interface Encoder {
    /**
     * [SerialModule] associated with current encoder instance.
     */
    public val serializersModule: SerialModule

    /**
     * Sequentially encode [Byte] [value] with current encoder.
     */
    public fun encodeByte(value: Byte)

    /**
     * Sequentially encode [Short] [value] with current encoder.
     */
    public fun encodeShort(value: Short)

    /**
     * Sequentially encode [Int] [value] with current encoder.
     */
    public fun encodeInt(value: Int)

    /**
     * Sequentially encode [Long] [value] with current encoder.
     */
    public fun encodeLong(value: Long)

    /**
     * Sequentially encode [Float] [value] with current encoder.
     */
    public fun encodeFloat(value: Float)

    /**
     * Sequentially encode [Double] [value] with current encoder.
     */
    public fun encodeDouble(value: Double)

    /**
     * Sequentially encode [Boolean] [value] with current encoder.
     */
    public fun encodeBoolean(value: Boolean)

    /**
     * Sequentially encode [Char] [value] with current encoder.
     */
    public fun encodeChar(value: Char)

    /**
     * Sequentially encode [String] [value] with current encoder.
     */
    public fun encodeString(value: String)

    /**
     * Sequentially encode the enum constant at [ordinal] of [enumDescription] with current encoder.
     */
    public fun encodeEnum(enumDescription: SerialDescriptor, ordinal: Int)

    /**
     * Returns an encoder for the inline value described by [descriptor].
     */
    public fun encodeInline(descriptor: SerialDescriptor): Encoder

    /**
     * Encodes [value] by handing this encoder to [serializer].
     */
    public fun <T> encodeSerialValue(serializer: SerializationStrategy<T>, value: T) {
        // The serializer calls back into this encoder's primitive and structure methods to write
        // value.
        serializer.serialize(this, value)
    }

    /**
     * Sequentially encode null value with current encoder.
     */
    public fun encodeNull()

    /**
     * Return [CompositeEncoder] in order to sequentially encode the elements of
     * the structure described by [desc].
     *
     * @param desc Descriptor representing a structure being encoded.
     */
    public fun beginStructure(desc: SerialDescriptor): CompositeEncoder

    /**
     * Return [CompositeEncoder] in order to sequentially encode the elements of a collection;
     * by default the same as [beginStructure].
     *
     * @param descriptor Descriptor representing a structure being encoded.
     * @param collectionSize Expected number of elements in structure.
     */
    public fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        beginStructure(descriptor)
}
