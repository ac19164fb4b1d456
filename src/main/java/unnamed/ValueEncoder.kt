/*
 * Maps each primitive onto a PrimitiveWriter call. Byte, Short and Int are widened to Long for
 * writeLong. Boolean, Float and Double go through writeName as their toString text.
 */
package unnamed

/** Writes primitive values through a [PrimitiveWriter]. */
open class ValueEncoder(@JvmField val writer: PrimitiveWriter) {

    /**
     * pause() and disable() both clear this flag, and no write method in this class reads it.
     */
    var isEnabled: Boolean = true
        protected set

    open fun enable() { isEnabled = true }
    open fun disable() { isEnabled = false }
    open fun pause() { isEnabled = false }

    open fun start() {}
    open fun finish() {}

    open fun writeBoolean(value: Boolean) {
        writer.writeName(value.toString())
    }

    open fun writeByte(value: Byte) {
        writer.writeLong(value.toLong())
    }

    fun writeChar(value: Char) {
        writer.writeChar(value)
    }

    open fun writeDouble(value: Double) {
        writer.writeName(value.toString())
    }

    open fun writeFloat(value: Float) {
        writer.writeName(value.toString())
    }

    open fun writeInt(value: Int) {
        writer.writeLong(value.toLong())
    }

    open fun writeLong(value: Long) {
        writer.writeLong(value)
    }

    open fun writeShort(value: Short) {
        writer.writeLong(value.toLong())
    }

    /**
     * Plain strings go through writeName. Only writeRawString reaches the writer's writeString.
     */
    fun writeString(value: String) {
        writer.writeName(value)
    }

    open fun writeRawString(value: String) {
        writer.writeString(value)
    }
}
