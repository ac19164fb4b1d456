package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

interface ElementDecoder {
    /**
     * Module of serializers used by this decoder.
     */
    val serializersModule: SerializersModule

    /**
     * Returns the index of the next element to read; -1 unless overridden.
     */
    fun decodeElementIndex(descriptor: SerialDescriptor): Int = -1

    /**
     * Gives the number of elements in the collection described by desc.
     */
    fun decodeCollectionSize(desc: SerialDescriptor): Int

    /**
     * Defaults to false unless an implementation overrides it.
     */
    fun decodeSequentially(): Boolean = false

    /**
     * The typed element readers take the descriptor of the enclosing structure and the index of
     * the element within it.
     */
    fun decodeBooleanElement(desc: SerialDescriptor, index: Int): Boolean
    fun decodeByteElement(desc: SerialDescriptor, index: Int): Byte
    fun decodeShortElement(desc: SerialDescriptor, index: Int): Short
    fun decodeIntElement(desc: SerialDescriptor, index: Int): Int
    fun decodeLongElement(desc: SerialDescriptor, index: Int): Long
    fun decodeFloatElement(desc: SerialDescriptor, index: Int): Float
    fun decodeDoubleElement(desc: SerialDescriptor, index: Int): Double
    fun decodeCharElement(desc: SerialDescriptor, index: Int): Char
    fun decodeStringElement(desc: SerialDescriptor, index: Int): String

    /**
     * Returns a Decoder for the element at index instead of a decoded value.
     */
    fun decodeInlineElement(desc: SerialDescriptor, index: Int): Decoder

    /**
     * Decodes the element at [index] with [deserializer]; [previousValue] is an
     * already decoded value for it, if any.
     */
    fun <T> decodeSerializableElement(
        desc: SerialDescriptor, index: Int,
        deserializer: DeserializationStrategy<T>, previousValue: T? = null
    ): T

    /**
     * Ends decoding of the structure described by desc.
     */
    fun endStructure(desc: SerialDescriptor)
}
