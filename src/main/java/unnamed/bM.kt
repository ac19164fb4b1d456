package unnamed

import okio.Buffer
import okio.Sink

/**
 * A sink that forwards every call to another sink.
 */
abstract class bM(
    /**
     * Returns the sink that this sink forwards method calls to.
     */
    @get:JvmName("delegate")
    val delegate: Sink
) : Sink {

    /**
     * Kept so calls to delegate() still compile. The JvmName avoids a clash with the property
     * getter named delegate.
     */
    @Deprecated(
        message = "moved to new API",
        replaceWith = ReplaceWith(expression = "delegate")
    )
    @JvmName("_deprecated_delegate")
    fun delegate(): Sink = delegate

    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

    override fun flush() = delegate.flush()

    override fun timeout() = delegate.timeout()

    override fun close() = delegate.close()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
