/*
 * Wraps a stream and counts the bytes read, so that reaching end of stream before limit bytes have
 * been seen raises an IOException instead of returning -1. Reads pass through unchanged and may go
 * past limit; count only tracks them.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    private final long limit;
    private int count;

    private LimitedInputStream(InputStream inputStream, long limit) {
        super(inputStream);
        this.limit = limit;
    }

    private int checkBytesRead(int bytesRead) throws IOException {
        // Non-negative results add to count. A -1 throws only while fewer than limit bytes were
        // seen: with limit 10, count 7 throws, but count 10 passes the -1 through.
        if (bytesRead >= 0) {
            count += bytesRead;
        }
        else if (limit - count > 0) {
            throw new IOException("Failed to read all expected data, expected: " + limit + ", but read: " + count);
        }
        return bytesRead;
    }

    public static InputStream wrap(InputStream source, long limit) {
        return new LimitedInputStream(source, limit);
    }

    @Override public synchronized int available() throws IOException {
        return (int) Math.max(limit - count, in.available());
    }

    @Override public synchronized int read() throws IOException {
        int bytesRead = super.read();
        // The single-byte result is mapped to 1 or -1, so the byte value itself (0 to 255) is
        // never added to count.
        checkBytesRead(bytesRead >= 0 ? 1 : -1);
        return bytesRead;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument overload, so counting and locking happen there.
        return read(buffer, 0, buffer.length);
    }

    @Override public synchronized int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return checkBytesRead(super.read(buffer, offset, byteCount));
    }
}
