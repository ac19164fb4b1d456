/*
 * Brings a range of items that begins at start from oldSize to newSize entries by calling update,
 * insert and remove on a RangeTarget, and offers two stock strategies for it. The overlapping part
 * is updated first, then the extra items are inserted after it or the surplus is removed from its
 * end. A negative newSize goes to onInvalidSize instead. Both strategies always return false.
 */
package unnamed;

public interface RangeMover
{
    boolean apply(final RangeTarget target, final int newSize, final int oldSize, final int start);

    // Updates the overlapping part, then inserts the extra items or removes the surplus ones.
    RangeMover simpleOp = new RangeMover() {
        @Override
        public boolean apply(final RangeTarget target, final int newSize, final int oldSize, final int start) {
            if (newSize > oldSize) {
                if (oldSize > 0) {
                    target.update(start, oldSize);
                }
                // Example: oldSize 3, newSize 5, start 10 gives update(10, 3) then insert(13, 2).
                target.insert(start + oldSize, newSize - oldSize);
            }
            else if (newSize > 0) {
                target.update(start, newSize);
                if (newSize < oldSize) {
                    // Example: oldSize 5, newSize 2, start 10 gives update(10, 2) then remove(12,
                    // 3); equal sizes only update.
                    target.remove(start + newSize, oldSize - newSize);
                }
            }
            else if (newSize == 0) {
                target.remove(start, oldSize);
            }
            else {
                // Only a negative newSize reaches here.
                target.onInvalidSize();
            }
            return false;
        }
    };
    // Like simpleOp, but an equal non-zero size is treated as invalid.
    RangeMover strictOp = new RangeMover() {
        @Override
        public boolean apply(final RangeTarget target, final int newSize, final int oldSize, final int start) {
            if (newSize > oldSize) {
                if (oldSize > 0) {
                    target.update(start, oldSize);
                }
                target.insert(start + oldSize, newSize - oldSize);
            }
            else if (newSize > 0 && newSize < oldSize) {
                target.update(start, newSize);
                target.remove(start + newSize, oldSize - newSize);
            }
            else if (newSize == 0) {
                // When both sizes are 0 this still calls remove(start, 0).
                target.remove(start, oldSize);
            }
            else {
                target.onInvalidSize();
            }
            return false;
        }
    };
}
