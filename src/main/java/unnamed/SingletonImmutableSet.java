/*
 * An immutable collection that holds exactly one element, rejected if null at construction. Size,
 * membership, iteration, array copying and hashing all answer from that single element.
 */
package unnamed;

final class SingletonImmutableSet extends ImmutableCollection2 {
    final transient Object element;

    SingletonImmutableSet(Object obj) {
        element = Preconditions2.checkNotNull(obj);
    }

    @Override
    boolean isPartialView() {
        return false;
    }

    @Override
    public ImmutableList asImmutableList() {
        return ImmutableList.of(element);
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        // Writes one slot and returns the next free index; for example, offset 3 returns 4.
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return SingletonIterators.singletonIterator(element);
    }

    @Override
    public boolean contains(Object target) {
        // Membership is decided by the element's own equals.
        return element.equals(target);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + element.toString() + "]";
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }
}
