/*
 * Serializes Float values by passing them straight to the encoder's and decoder's float methods,
 * under a FLOAT primitive descriptor named kotlin.Float.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

internal object FloatSerializer : KSerializer<Float> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)
    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeFloat()
}
