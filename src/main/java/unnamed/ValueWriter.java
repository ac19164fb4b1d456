package unnamed;

/**
 * Receives values of several types to be written.
 */
public abstract class ValueWriter {

    public abstract void writeLong(long value);

    public abstract void writeDouble(double value);

    public abstract void writeBytes(com.google.protobuf.ByteString input);

    public abstract void writeString(String value);

    public abstract void writeEnd();
}
