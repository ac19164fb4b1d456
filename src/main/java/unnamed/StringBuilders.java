/*
 * Builds StringBuilders sized at eight characters per block, capped at 1,073,741,824.
 */
package unnamed;

/** Helper functions for string builders */
public abstract class StringBuilders {
    static StringBuilder newBuilderWithCapacity(int blocks) {
        Preconditions6.checkNonNegative(blocks, "size");
        // Multiplying as a long avoids int overflow: 3 blocks gives 24, while 200,000,000 blocks
        // exceeds the cap and gives 1,073,741,824.
        int capacity = (int) Math.min(blocks * 8L, 1073741824L);
        return new StringBuilder(capacity);
    }
}
