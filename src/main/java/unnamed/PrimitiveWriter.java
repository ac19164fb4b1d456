package unnamed;

/**
 * Sink for primitive output: chars, strings, longs and names.
 */
public interface PrimitiveWriter {
    void writeChar(char c);
    void writeString(String str);
    void writeLong(long l);
    void writeName(String str);
}
