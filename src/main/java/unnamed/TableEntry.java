/*
 * Fills one fixed-size table entry's fields from four words read at the entry's start, using the
 * byte order the header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntry extends BaseTableEntry {

    /**
     * Reads the words at offsets 0, 4, 8 and 20 of the entry with the given index.
     */
    public TableEntry(final BinaryReader buffer, final TableHeader header, final long index)
            throws IOException {
        final ByteBuffer block=ByteBuffer.allocate(4);
        block.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry's start: for example, tableOffset 64, entrySize 40 and index 2 give 144.
        final long offset = header.tableOffset+index*header.entrySize;

        this.firstWord = buffer.readWord(block,offset);
        this.secondWord = buffer.readWord(block,offset+4L);
        this.thirdWord = buffer.readWord(block,offset+8L);
        this.sixthWord = buffer.readWord(block,offset+20);
    }
}
