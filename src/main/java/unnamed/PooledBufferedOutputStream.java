/*
 * Buffers writes in a byte array borrowed from a Glide ArrayPool and passes them to the wrapped
 * stream in buffer-sized batches. flushIfFull runs after every copy, so between calls count stays
 * below the buffer length and a full buffer never waits. close flushes, closes the wrapped stream
 * and then returns the array to the pool; nothing may be written after that, as buffer is then
 * null.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    private byte[] buffer;
    private int count;
    private final OutputStream out;
    private ArrayPool pool;

    public PooledBufferedOutputStream(OutputStream outputStream, ArrayPool pool) {
        // Asks the pool for a 65536-byte buffer; all later checks use buffer.length, so a larger
        // array from the pool is used in full.
        this(outputStream, pool, 65536);
    }

    private void flushBuffer() throws IOException {
        int count = this.count;
        if (count > 0) {
            this.out.write(this.buffer, 0, count);
            this.count = 0;
        }
    }

    private void flushIfFull() throws IOException {
        if (this.count == this.buffer.length) {
            flushBuffer();
        }
    }

    private void releaseBuffer() {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            this.pool.put(buffer);
            this.buffer = null;
        }
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        try {
            flush();
        } finally {
            this.out.close();
        }
        releaseBuffer();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        flushBuffer();
        this.out.flush();
    }

    @Override // java.io.OutputStream
    public void write(int b) throws IOException {
        byte[] buffer = this.buffer;
        int position = this.count;
        this.count = position + 1;
        buffer[position] = (byte) b;
        flushIfFull();
    }

    @Override // java.io.OutputStream
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    PooledBufferedOutputStream(OutputStream outputStream, ArrayPool pool, int size) {
        this.out = outputStream;
        this.pool = pool;
        this.buffer = pool.get(size, byte[].class);
    }

    @Override // java.io.OutputStream
    public void write(byte[] data, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int position = offset + written;
            // Large writes on an empty buffer go straight to the underlying stream
            if (this.count == 0 && remaining >= this.buffer.length) {
                this.out.write(data, position, remaining);
                return;
            }
            // Example: with an 8-byte buffer holding 5 bytes, a 10-byte write copies 3, flushes,
            // then copies the remaining 7.
            int chunk = Math.min(remaining, this.buffer.length - this.count);
            System.arraycopy(data, position, this.buffer, this.count, chunk);
            this.count += chunk;
            written += chunk;
            flushIfFull();
        } while (written < length);
    }
}
