/*
 * Adapts a Comparator to Guava's Ordering. compare delegates to the wrapped comparator, and
 * equality, hash code and string form all come from it, so two instances wrapping equal
 * comparators are equal.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;

/** An ordering for a pre-existing comparator. */
final class ComparatorOrdering extends Ordering implements Serializable {
    final Comparator comparator;

    ComparatorOrdering(Comparator comparator) {
        // A null comparator is rejected here with a NullPointerException rather than failing later
        // in compare.
        this.comparator = Preconditions.checkNotNull(comparator);
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComparatorOrdering) {
            ComparatorOrdering that = (ComparatorOrdering) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }
}
