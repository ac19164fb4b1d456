/*
 * Serializes Kotlin Int values by delegating straight to the encoder's encodeInt and the decoder's
 * decodeInt, with no conversion or validation of its own, so the format decides how the number is
 * written.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object IntSerializer : KSerializer<Int> {
  /**
   * One descriptor, with serial name kotlin.Int, is shared by every use.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

  override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)

  override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
