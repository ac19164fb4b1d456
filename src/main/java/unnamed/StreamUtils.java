/*
 * Stream helpers built on Guava checks. copy moves bytes from an InputStream to an OutputStream
 * through one 8192-byte buffer and returns the byte count. toByteArray reads a whole stream into
 * growing chunks and joins them with drainToArray. NULL_OUTPUT_STREAM discards writes but still
 * validates their arguments.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public abstract class StreamUtils {
  private static final int BUF_SIZE = 0x2000; 
  /**
   * Caps the total length that toByteArray will build.
   */
  private static final int MAX_ARRAY_LEN = Integer.MAX_VALUE - 8;

    private static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
    /** Discards the specified byte. */
    @Override
    public void write(int b) {
    }

    /** Discards the specified byte array. */
    @Override
    public void write(byte[] b) {
      Preconditions.checkNotNull(b);
    }

    /** Discards the specified byte array. */
    @Override
    public void write(byte[] b, int off, int len) {
      Preconditions.checkNotNull(b);
      Preconditions.checkPositionIndexes(off, off + len, b.length);
    }

    @Override
    public String toString() {
      return "ByteStreams.nullOutputStream()";
    }
  };

  
  /**
   * Joins the chunk queue into one array of totalLen bytes. When the first chunk holds exactly
   * totalLen bytes it is returned without copying. Otherwise copyOf pads it to totalLen and the
   * later chunks fill the rest, the last one possibly only in part: for 200 bytes read into chunks
   * of 128 and 512, the second chunk supplies its first 72 bytes.
   */
  private static byte[] drainToArray(Queue<byte[]> bufs, int totalLen) {
    if (bufs.isEmpty()) {
      return new byte[0];
    }
    byte[] first = bufs.remove();
    if (first.length == totalLen) {
      return first;
    }
    int remaining = totalLen - first.length;
    byte[] result = Arrays.copyOf(first, totalLen);
    while (remaining > 0) {
      byte[] buf = bufs.remove();
      int bytesToCopy = Math.min(remaining, buf.length);
      int resultOffset = totalLen - remaining;
      System.arraycopy(buf, 0, result, resultOffset, bytesToCopy);
      remaining -= bytesToCopy;
    }
    return result;
  }

  // I/O failures are rethrown unchecked, as no exception is declared
public static long copy(InputStream from, OutputStream to) {
    try {
    Preconditions.checkNotNull(from);
    Preconditions.checkNotNull(to);
    byte[] buf = newBuffer();
    long total = 0;
    while (true) {
      int r = from.read(buf);
      if (r == -1) {
        break;
      }
      to.write(buf, 0, r);
      total += r;
    }
    return total;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static byte[] newBuffer() {
    return new byte[BUF_SIZE];
  }


  public static byte[] toByteArray(InputStream in) throws IOException {
    Preconditions.checkNotNull(in);
    return readChunks(in, new ArrayDeque<byte[]>(20), 0);
  }

    private static byte[] readChunks(InputStream in, Queue<byte[]> bufs, int totalLen)
        throws IOException {
    // An empty total gives 128, since highestOneBit(0) is 0; BUF_SIZE caps only this starting
    // size.
    int nextSize = Math.min(BUF_SIZE, Math.max(128, Integer.highestOneBit(totalLen) * 2));
    while (totalLen < MAX_ARRAY_LEN) {
      int bytesToRead = Math.min(nextSize, MAX_ARRAY_LEN - totalLen);
      byte[] buf = new byte[bytesToRead];
      bufs.add(buf);
      int bytesRead = 0;
      // A new chunk is started only once this one is full, so only the last chunk can be partly
      // filled.
      while (bytesRead < buf.length) {
        int readResult = in.read(buf, bytesRead, buf.length - bytesRead);
        if (readResult == -1) {
          return drainToArray(bufs, totalLen);
        } else {
          totalLen += readResult;
          bytesRead += readResult;
        }
      }
      // Sizes grow fourfold below 4096 and twofold after, giving chunks of 128, 512, 2048, 8192,
      // 16384; saturatedMultiply keeps the size from wrapping negative.
      nextSize = IntMath.saturatedMultiply(nextSize, nextSize < 4096 ? 4 : 2);
    }
    // At the cap, one probe read decides: any further byte means the data cannot fit in one array.
    if (in.read() != -1) {
      throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
    return drainToArray(bufs, MAX_ARRAY_LEN);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
