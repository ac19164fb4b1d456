/*
 * Delegates Unit serialization to the built-in Unit serializer through public encodeUnit and
 * decodeUnit wrappers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

object UnitSerializer : KSerializer<Unit> {
    /**
     * A getter, not a stored value: declared before serializer, a stored copy would read it while
     * still null during object init.
     */
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor
    private val serializer = Unit.serializer()
    override fun serialize(encoder: Encoder, value: Unit) =
        encodeUnit(encoder, value)
    fun encodeUnit(encoder: Encoder, value: Unit) =
        serializer.serialize(encoder, value)
    override fun deserialize(decoder: Decoder) =
        decodeUnit(decoder)
    fun decodeUnit(decoder: Decoder) =
        serializer.deserialize(decoder)
}
