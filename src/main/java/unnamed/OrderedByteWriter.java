/*
 * Appends encoded values to one growing byte array. Every writer advances the shared position, so
 * values sit in call order and toByteArray copies out what has been written so far. Each kind of
 * value has an ascending form and a descending form, which complements the written bytes or, for
 * signed longs, the value. Byte strings and text are escaped and end in a two-byte terminator;
 * unsigned longs get a length byte before their big-endian bytes; signed longs carry their length
 * in their leading bits; doubles are remapped to unsigned longs first.
 */
package unnamed;

import com.google.common.math.IntMath;

import com.google.protobuf.ByteString;

import java.math.RoundingMode;
import java.util.Arrays;

/**
 * OrderedByteWriter writes entities into an order-preserving binary format.
 * It helps to combine different entities to one composite key in proper order,
 * ascending or descending (e.g. long, double, byte strings, utf8 strings).
 */
public class OrderedByteWriter {

    // prefix bits of a signed varint, indexed by its length in bytes
    private static final byte[][] SIGNED_VARINT_PATTERNS = {
            {(byte) 0x00, (byte) 0x00},
            {(byte) 0x80, (byte) 0x00},
            {(byte) 0xC0, (byte) 0x00},
            {(byte) 0xE0, (byte) 0x00},
            {(byte) 0xF0, (byte) 0x00},
            {(byte) 0xF8, (byte) 0x00},
            {(byte) 0xFC, (byte) 0x00},
            {(byte) 0xFE, (byte) 0x00},
            {(byte) 0xFF, (byte) 0x00},
            {(byte) 0xFF, (byte) 0x80},
            {(byte) 0xFF, (byte) 0xC0}
    };

    // internal writer index in current buffer
    private int position = 0;

    // internal byte buffer holding the written bytes
    private byte[] buffer;

    public OrderedByteWriter() {
        buffer = new byte[1024];
    }

    private void ensureCapacity(int toAdd) {
        // For example, with 1024 bytes and position 1020, adding 10 needs 1030, so the array
        // doubles to 2048. Adding 3000 at position 0 skips doubling, since 2048 is too small, and
        // grows straight to 3000.
        int desiredSize = position + toAdd;

        if (desiredSize <= buffer.length) {
            return;
        }

        int newSize = buffer.length * 2;
        if (newSize < desiredSize) {
            newSize = desiredSize;
        }

        buffer = Arrays.copyOf(buffer, newSize);
    }

    private int signedNumLength(long v) {
        if (v < 0L) {
            v = ~v;
        }
        // Counts the bits up to the highest set bit plus one sign bit, then takes ceil(bits / 7).
        // For example, 100 has 7 bits, 8 with the sign bit, so 2 bytes; 0 gives 1; Long.MAX_VALUE
        // gives 64 bits and 10 bytes.
        final int leadingBit = 64 - Long.numberOfLeadingZeros(v) + 1; // +1 - extra sign bit
        return IntMath.divide(leadingBit, 7, RoundingMode.UP);
    }

    private int unsignedNumLength(long v) {
        // Bytes needed for the bits up to the highest set one: 0 needs 0, 255 needs 1, 256 needs
        // 2, and any negative long needs 8.
        return IntMath.divide(64 - Long.numberOfLeadingZeros(v), 8, RoundingMode.UP);
    }

    /**
     * Writes a byte, escaping the values 0x00 and 0xFF
     */
    private void writeAscendingByte(byte b) {
        // A zero in the data is followed by FF, which sorts above the terminator's 01, so a string
        // sorts before a longer one it prefixes: "a" becomes 61 00 01 while "a\0" becomes 61 00 FF
        // 00 01.
        if (b == 0) {
            writeRawByte((byte) 0);
            writeRawByte((byte) -1);
        } else if (b == -1) {
            writeRawByte((byte) -1);
            writeRawByte((byte) 0);
        } else {
            writeRawByte(b);
        }
    }

    private void writeDescendingByte(byte b) {
        if (b == 0) {
            // The same escape, complemented: 0x00 comes out as FF 00 and 0xFF as 00 FF.
            writeRawInvertedByte((byte) 0);
            writeRawInvertedByte((byte) -1);
        } else if (b == -1) {
            writeRawInvertedByte((byte) -1);
            writeRawInvertedByte((byte) 0);
        } else {
            writeRawInvertedByte(b);
        }
    }

    private void writeRawByte(byte b) {
        ensureCapacity(1);
        buffer[position++] = b;
    }

    private void writeRawInvertedByte(byte b) {
        ensureCapacity(1);
        buffer[position++] = (byte) ~b;
    }

    private void writeAscendingEnd() {
        writeRawByte((byte) 0);
        writeRawByte((byte) 1);
    }

    private void writeDescendingEnd() {
        writeRawInvertedByte((byte) 0);
        writeRawInvertedByte((byte) 1);
    }

    public byte[] toByteArray() {
        // Returns a copy trimmed to what has been written; the writer stays usable and later
        // writes do not change the returned array.
        return Arrays.copyOf(buffer, position);
    }

    /**
     * writes byte array into internal byte buffer
     */
    public void writeBytes(byte[] bbuf) {
        // Copies the bytes unescaped, with no terminator or length, so nothing in the output marks
        // where they end.
        ensureCapacity(bbuf.length);
        for (byte aBbuf : bbuf) {
            buffer[position++] = aBbuf;
        }
    }

    /**
     * writes the escaped bytes of a ByteString followed by a terminator into internal byte buffer
     */
    public void writeAscendingByteString(ByteString bs) {
        for (int i = 0; i < bs.size(); ++i) {
            writeAscendingByte(bs.byteAt(i));
        }
        writeAscendingEnd();
    }

    public void writeDescendingByteString(ByteString bs) {
        for (int i = 0; i < bs.size(); ++i) {
            writeDescendingByte(bs.byteAt(i));
        }
        writeDescendingEnd();
    }

    /**
     * writes IEEE 754 double value.<br>
     * Signed, exponent, and mantissa are transformed to big-endian.
     */
    public void writeDoubleAscending(double x) {
        long value = Double.doubleToLongBits(x);
        // Negative doubles get all bits flipped and others only the sign bit: 1.0
        // (0x3FF0000000000000) maps to 0xBFF0000000000000, and -1.0 (0xBFF0000000000000) maps to
        // the smaller 0x400FFFFFFFFFFFFF.
        value = value ^ (value < 0 ? 0xffffffffffffffffL : 0x8000000000000000L);
        writeLongAscending(value);
    }

    public void writeDoubleDescending(double x) {
        long value = Double.doubleToLongBits(x);
        value = value ^ (value < 0 ? 0xffffffffffffffffL : 0x8000000000000000L);
        writeLongDescending(value);
    }

    public void writeAscendingInfinity() {
        // Any output of writeAscendingByteString starts with a byte below FF or with FF 00, so FF
        // FF sorts above all of them.
        writeRawByte((byte) 0xFF);
        writeRawByte((byte) 0xFF);
    }

    public void writeDescendingInfinity() {
        writeRawInvertedByte((byte) 0xFF);
        writeRawInvertedByte((byte) 0xFF);
    }

    /**
     * writes a signed long whose leading bits encode its length
     */
    public void writeSignedLong(long value) {
        long crooked = (value < 0L) ? ~value : value;
        // Values whose complement-if-negative is below 64 fit in one byte: the length-1 prefix is
        // XORed into the value's low byte.
        if (crooked < 0x40L) {
            ensureCapacity(1);
            buffer[position++] = (byte) (SIGNED_VARINT_PATTERNS[1][0] ^ value);
        } else {
            final int length = signedNumLength(crooked);
            ensureCapacity(length);
            if (length < 2) {
                throw new AssertionError(String.format("Invalid length (%d) returned by signedNumLength", length));
            }
            final int extraByteMask = (value < 0L) ? 0xFF : 0x00;
            // Shadows the field and marks where the big-endian value bytes begin. When the length
            // is 9 or 10, they begin after one or two sign-fill bytes, since 8 bytes already hold
            // all 64 bits.
            int position = this.position;
            if (length == 10) {
                buffer[position] = (byte) extraByteMask;
                buffer[position + 1] = (byte) extraByteMask;
                position += 2;
            } else if (length == 9) {
                buffer[position] = (byte) extraByteMask;
                position += 1;
            }
            // Fills from the last byte backwards with an arithmetic shift, so negative values keep
            // FF bytes in front; for example, 100 with length 2 gives 00 64 before the prefix is
            // applied.
            for (int i = length - 1 + this.position; i >= position; --i) {
                buffer[i] = (byte) (value & 0xFF);
                value >>= 8;
            }

            // XORs the length prefix into the first two bytes; the field advances by one here and
            // by length - 1 below, length bytes in total.
            buffer[this.position] ^= SIGNED_VARINT_PATTERNS[length][0];
            this.position++;
            buffer[this.position] ^= SIGNED_VARINT_PATTERNS[length][1];

            this.position += length - 1;
        }
    }

    public void writeDescendingLong(long value) {
        // ~value equals -value - 1, which reverses signed order: 5 becomes -6 and 6 becomes -7.
        writeSignedLong(~value);
    }

    /**
     * writes unsigned long into internal buffer in big endian order
     */
    public void writeLongAscending(long value) {
        final int length = unsignedNumLength(value);
        this.ensureCapacity(1 + length);

        // The length byte comes first, so a number with fewer bytes sorts first; for example, 300
        // is written as 02 01 2C, and 0 as the single byte 00.
        buffer[position++] = (byte) length;

        for (int i = length - 1 + position; i >= position; --i) {
            buffer[i] = (byte) (value & 0xFFL);
            value >>>= 8;
        }

        position += length;
    }

    /**
     * writes inverted long value into internal buffer
     */
    public void writeLongDescending(long value) {
        final int length = unsignedNumLength(value);
        this.ensureCapacity(1 + length);

        // The length and value bytes are both complemented: 300 becomes FD FE D3.
        buffer[position++] = (byte) ~length;

        for (int i = length - 1 + position; i >= position; --i) {
            buffer[i] = (byte) ~(value & 0xFFL);
            value >>>= 8;
        }

        position += length;
    }

    // UTF-8 encoded string with escaped bytes, followed by a terminator.
    public void writeAscendingString(CharSequence value) {
        for (int i = 0, len = value.length(); i < len; i++) {
            char c = value.charAt(i);
            // Hand-written UTF-8: the 0x3C0 and 0x1E0 masks lose their high bits in the byte cast,
            // leaving lead bytes C0 and E0; for example, é (U+00E9) gives C3 A9.
            if (c < 0x80) {
                // write single byte character around [0,127]
                writeAscendingByte((byte) (c));
            } else if (c < 0x800) {
                // write 2-byte character around  [128,2047]
                writeAscendingByte((byte) (0x3C0 | (c >>> 6)));
                writeAscendingByte((byte) (0x80 | (c & 0x3F)));
            } else if (c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) {
                // write 3-byte character around  [2048,65535]
                writeAscendingByte((byte) (0x1E0 | (c >>> 12)));
                writeAscendingByte((byte) (0x80 | ((c >>> 6) & 0x3F)));
                writeAscendingByte((byte) (0x80 | (c & 0x3F)));
            } else {
                // surrogate pair: write a 4-byte character
                int codePoint = Character.codePointAt(value, i++);
                writeAscendingByte((byte) ((codePoint >>> 18) | 0xF0));
                writeAscendingByte((byte) (0x80 | ((codePoint >>> 12) & 0x3F)));
                writeAscendingByte((byte) (0x80 | ((codePoint >>> 6) & 0x3F)));
                writeAscendingByte((byte) (0x80 | (codePoint & 0x3F)));
                // i++ above skips the second char of the pair
            }
        }
        // The terminator is written even for an empty value, so "" becomes 00 01.
        writeAscendingEnd();
    }

    /**
     * The same encoding as writeAscendingString, with every output byte complemented, so the
     * terminator becomes FF FE.
     */
    public void writeDescendingString(CharSequence value) {
        for (int i = 0, len = value.length(); i < len; i++) {
            char c = value.charAt(i);
            if (c < 0x80) {
                writeDescendingByte((byte) (c));
            } else if (c < 0x800) {
                writeDescendingByte((byte) (0x3C0 | (c >>> 6)));
                writeDescendingByte((byte) (0x80 | (c & 0x3F)));
            } else if (c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) {
                writeDescendingByte((byte) (0x1E0 | (c >>> 12)));
                writeDescendingByte((byte) (0x80 | ((c >>> 6) & 0x3F)));
                writeDescendingByte((byte) (0x80 | (c & 0x3F)));
            } else {
                int codePoint = Character.codePointAt(value, i++);
                writeDescendingByte((byte) ((codePoint >>> 18) | 0xF0));
                writeDescendingByte((byte) (0x80 | ((codePoint >>> 12) & 0x3F)));
                writeDescendingByte((byte) (0x80 | ((codePoint >>> 6) & 0x3F)));
                writeDescendingByte((byte) (0x80 | (codePoint & 0x3F)));
            }
        }
        writeDescendingEnd();
    }
}
