/*
 * Puts an in-memory Buffer in front of a Sink so that small writes are gathered and passed on in
 * larger pieces. Each write method checks that the sink is open, appends to the buffer, then calls
 * emitCompleteSegments, which hands only whole segments down and keeps a partial tail until emit,
 * flush or close. flush pushes every buffered byte and then flushes the sink below. close pushes
 * the rest, always closes the sink, marks itself closed and rethrows the first error. outputStream
 * sends writes down the same path as a java.io stream.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

internal class BufferedSinkImpl(
    @Suppress("JoinDeclarationAndAssignment")
    @JvmField
    val sink: Sink
) : BufferedSink {

    /**
     * Holds the bytes not yet handed to sink; buffer and internalBuffer both return this object.
     */
    @JvmField
    val bufferField = Buffer()

    /**
     * Once true, every write, emit and flush check fails and close returns at once.
     */
    @JvmField
    var closed = false

    override val buffer: Buffer
        get() = bufferField

    override fun internalBuffer(): Buffer = bufferField

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun flush() {
        check(!closed) { "closed" }
        // An empty buffer is not written, so the sink gets no zero-byte write; the sink is flushed
        // either way.
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun timeout() = sink.timeout()

    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // Keeps the first failure, so an error from writing wins over one from closing.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a failed close still leaves this sink closed.
        closed = true

        if (thrown != null) throw thrown
    }

    override val isOpen: Boolean
        get() = !closed

    override fun emit(): BufferedSink {
        check(!closed) { "closed" }
        // Unlike emitCompleteSegments, this also pushes a partial segment, but it does not flush
        // the sink.
        val byteCount = buffer.size
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // Only whole segments go down: with two full segments plus 100 bytes buffered, the 100
        // bytes stay until a later emit, flush or close.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun writeAll(source: Source): Long {
        var totalBytesRead = 0L
        while (true) {
            // Reads up to 8192 bytes per pass until the source returns -1; an empty source returns
            // 0, and a partial tail stays buffered.
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        return emitCompleteSegments()
    }

    override fun writeStringRange(string: String, beginIndex: Int, endIndex: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeStringRange(string, beginIndex, endIndex)
        return emitCompleteSegments()
    }

    override fun writeBytes(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeBytes(source)
        return emitCompleteSegments()
    }

    override fun writeRange(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeRange(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeString(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeString(string)
        return emitCompleteSegments()
    }

    override fun writeByteString(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByteString(byteString)
        return emitCompleteSegments()
    }

    override fun outputStream(): OutputStream = object : OutputStream() {
        override fun write(b: Int) {
            // A closed stream reports IOException, as OutputStream callers expect, instead of
            // IllegalStateException.
            check(!closed) { throw IOException("closed") }
            // toByte keeps only the low 8 bits, so 0x1FF writes 0xFF.
            buffer.writeByte(b.toByte().toInt())
            emitCompleteSegments()
        }

        override fun write(data: ByteArray, offset: Int, byteCount: Int) {
            check(!closed) { throw IOException("closed") }
            buffer.writeRange(data, offset, byteCount)
            emitCompleteSegments()
        }

        override fun flush() {
            // Flushing after close is a no-op instead of an error.
            if (!closed) this@BufferedSinkImpl.flush()
        }

        // Closing the stream closes this sink and the sink beneath it.
        override fun close() = this@BufferedSinkImpl.close()

        override fun toString() = "${this@BufferedSinkImpl}.outputStream()"
    }

    override fun toString() = "buffer($sink)"
}
