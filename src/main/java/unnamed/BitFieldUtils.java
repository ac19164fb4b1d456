/*
 * Static shortcuts that forward reads, bit tests and writes to a BitField; setBits always passes 0
 * as its middle argument.
 */
package unnamed;

abstract class BitFieldUtils {
    public static int getValue(BitField bitField, int data) {
        return bitField.get(data);
    }
    public static boolean hasBit(BitField bitField, int data) {
        return bitField.isSet(data);
    }
    public static void setBits(BitField bitField, int offset, int value) {
        bitField.set(offset, 0, value);
    }
}
