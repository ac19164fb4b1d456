/*
 * An InputStream that serializes a protobuf message only when its bytes are first needed. The
 * stream moves through three states: it holds the message, then a ByteArrayInputStream of leftover
 * bytes, then nothing. writeTo drains everything directly, while the read methods serialize into
 * the buffer unless the caller's array can take the whole message. getMessage works only while the
 * message has not yet been consumed.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class ProtoInputStream extends InputStream implements DrainableStream, Marker {

  private com.google.protobuf.O message;

  private final MessageParser typeInfo;

  /**
   * Creates a new ProtoInputStream.
   */
  ProtoInputStream(com.google.protobuf.O message, MessageParser typeInfo) {
    this.message = message;
    this.typeInfo = typeInfo;
  }

  private ByteArrayInputStream buffer;

  @Override
  public int available() {
    // Before any bytes are consumed, the available count is the full serialized size. Afterwards
    // it is whatever remains in the buffer, or 0.
    if (message != null) {
      return message.getSerializedSize();
    }
    return buffer != null ? buffer.available() : 0;
  }

  @Override
  public int writeTo(OutputStream out) {
    int numBytes = 0;
    if (message != null) {
      numBytes = message.getSerializedSize();
      message.writeTo(out);
      // Dropping the message makes later reads and getMessage behave as if the stream were fully
      // consumed.
      message = null;
    } else if (buffer != null) {
      numBytes = (int) StreamUtils.copy(buffer, out);
      buffer = null;
    }
    return numBytes;
  }

  com.google.protobuf.O getMessage() {
    if (message == null) {
      throw new IllegalStateException("message not available");
    }
    return message;
  }

  MessageParser getTypeInfo() {
    return typeInfo;
  }

  @Override
  public int read() {
    if (message != null) {
      // A single-byte read serializes the whole message into the buffer, and later reads continue
      // from that buffer.
      byte[] messageData = message.toByteArray();
      buffer = new ByteArrayInputStream(messageData);
      message = null;
    }
    return buffer != null ? buffer.read() : -1;
  }

  @Override
  public int read(byte b[], int off, int len) {
    if (message != null) {
      int serialized = message.getSerializedSize();
      // An empty message ends the stream at once with -1.
      if (serialized == 0) {
        message = null;
        buffer = null;
        return -1;
      } else if (len >= serialized) {
        // The provided buffer is big enough so writeTo() can be used
        // directly, avoiding an extra buffer copy.
        CodedOutputStream stream = CodedOutputStream.newInstance(b, off, serialized);
        message.writeTo(stream);
        stream.Z();
        stream.d();
        // Both states are cleared, so the next read returns -1 because the whole message went out
        // in this call.
        message = null;
        buffer = null;
        return serialized;
      } else {
        // The provided buffer is not big enough.
        buffer = new ByteArrayInputStream(message.toByteArray());
        message = null;
      }
    }
    return buffer != null ? buffer.read(b, off, len) : -1;
  }
}
