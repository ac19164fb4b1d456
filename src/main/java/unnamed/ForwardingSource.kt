package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * [Source] which delegates all calls to another source. Decorators can be created from this class to filter the data
 * supplied from another source.
 */
abstract class ForwardingSource(private val delegate: Source) : Source {

    /**
     * Same source as delegate(), kept as a function for callers of the older name.
     */
    @Deprecated("Use delegate()", ReplaceWith("delegate()"))
    fun _deprecated_delegate(): Source = delegate

    fun delegate() = delegate
    /**
     * Returns the delegate's byte count, or -1 at its end; subclasses override this to filter
     * data.
     */
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)
    override fun timeout(): Timeout = delegate.timeout()
    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
