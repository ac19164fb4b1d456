/*
 * Adds mark and reset to a FileInputStream by recording its channel position and seeking the
 * channel back to it. The read limit passed to mark is ignored, so any number of bytes may be read
 * before reset. The constructor marks the starting position, so a reset without an earlier mark
 * returns to where the stream stood when it was wrapped.
 */
package ua.selnezo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileInputStreamWithReset extends FilterInputStream {

  /**
   * The channel shares its position with the wrapped stream, so moving the channel moves the next
   * read.
   */
  private final FileChannel myFileChannel;
  /**
   * -1 means no usable mark; it is also set when the position query fails.
   */
  private long mark = -1;
  public FileInputStreamWithReset(FileInputStream fis) {
    super(fis);
    myFileChannel = fis.getChannel();
    this.mark(0);
  }

  public FileInputStreamWithReset(File f) throws FileNotFoundException {
    this(new FileInputStream(f));
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public synchronized void mark(int ignored) {
    try {
      mark = myFileChannel.position();
    } catch (IOException e) {
      mark = -1;
    }
  }
  @Override
  public synchronized void reset() throws IOException {
    if (mark == -1) {
      throw new IOException("not marked");
    }
    myFileChannel.position(mark);
  }
}
