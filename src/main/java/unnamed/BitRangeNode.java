/*
 * Bit node holding a fixed value and width, which it appends unchanged to the bit buffer.
 */
package unnamed;

final class BitRangeNode extends BitNode {
    private final short offset;
    private final short width;

    BitRangeNode(BitNode parent, int offset, int width) {
        super(parent);
        this.offset = (short) offset;
        this.width = (short) width;
    }

    @Override
    void writeBits(BitBuffer util, byte[] bytes) {
        util.appendBits(offset, width);
    }

    @Override
    public String toString() {
        // The extra top bit keeps leading zeros, and substring then drops it: offset 5 with width
        // 4 gives 10101, then <0101>.
        return "<" + Integer.toBinaryString((1 << width) - 1 & offset | 1 << width | 1 << width).substring(1) + ">";
    }
}
