/*
 * Reads one dynamic entry as two 4-byte words, tag then value, using the byte order given by the
 * header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteOffsetEntry extends DynamicEntry {
    public ByteOffsetEntry(ElfReader byteBufferReader, ElfHeader header, long offset, int index) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes apart, so index 3 at offset 100 starts at byte 124 and its value at
        // byte 128.
        long xref = offset + index * 8;

        tag = byteBufferReader.readWord(buff, xref);
        value = byteBufferReader.readWord(buff, xref + 4);
    }
}
