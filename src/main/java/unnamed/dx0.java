/*
 * Immutable array-backed list whose size is the length passed in rather than the array's own
 * length, so only the first length slots are read or copied.
 */
package unnamed;

import j$.util.Objects;

class dx0 extends uT {

    /**
     * Shared empty instance with a zero-length array.
     */
    static final uT e = new dx0(new Object[0], 0);

    final transient Object[] c;
    private final transient int length;

    dx0(Object[] array, int length) {
        this.c = array;
        this.length = length;
    }

    // Copies the elements into dest starting at destOffset and returns the offset after them.
    @Override
    int b(Object[] dest, int destOffset) {
        // E.g. length 3 and destOffset 5 fill dest[5] to dest[7] and return 8; dest must have
        // room, or arraycopy throws.
        System.arraycopy(c, 0, dest, destOffset, length);
        return destOffset + length;
    }

    // Returns the backing array.
    @Override
    Object[] c() {
        return c;
    }

    @Override
    int d() {
        return length;
    }

    @Override
    int e() {
        return 0;
    }

    @Override
    boolean g() {
        return false;
    }

    @Override
    public Object get(int index) {
        Checks.checkIndex(index, length);
        Object element = c[index];
        // A null stored in the array makes get throw NullPointerException.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public int size() {
        return length;
    }
}
