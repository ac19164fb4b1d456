/*
 * Accepts any serializable value and produces no output, so a serializer that drives it runs its
 * full traversal while each primitive, enum and null call is dropped. Structure and element calls
 * that are not overridden here fall through to the defaults of AbstractEncoder, and the single
 * object instance holds no per-call state.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Every value override ignores its argument. serializersModule always returns the one module fetched at init.
 */
object NoOpEncoder : AbstractEncoder() {
  private val module: SerializersModule = EmptySerializersModule()

  override val serializersModule: SerializersModule get() = module

  override fun encodeString(value: String) {}
  override fun encodeDouble(value: Double) {}
  override fun encodeByte(value: Byte) {}
  override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {}
  override fun encodeLong(value: Long) {}
  override fun encodeNull() {}
  override fun encodeShort(value: Short) {}
  override fun encodeBoolean(value: Boolean) {}
  override fun encodeFloat(value: Float) {}
  override fun encodeChar(value: Char) {}
  override fun encodeInt(value: Int) {}
}
