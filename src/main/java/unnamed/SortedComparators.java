package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

/** Utility methods for dealing with {@link SortedSet} comparators. */
abstract class SortedComparators {

  /**
   * Returns the comparator of the given sorted set, or the natural ordering if the set has none;
   * never {@code null}.
   */
  public static <E> Comparator<? super E> comparatorOf(SortedSet<E> sortedSet) {
    // A null comparator means the set uses natural ordering, so that ordering is returned in its
    // place and callers never have to handle null.
    Comparator<? super E> comparator = sortedSet.comparator();
    if (comparator == null) {
      return (Comparator<E>) NaturalOrdering.natural();
    } else {
      return comparator;
    }
  }

  /**
   * Returns true if the given iterable is a sorted set or a comparator provider whose comparator
   * equals the provided one.
   */
  public static boolean sameComparator(Comparator<?> comparator, Iterable<?> iterable) {
    Preconditions2.checkNotNull(comparator);
    Preconditions2.checkNotNull(iterable);
    Comparator<?> comparator2;
    if (iterable instanceof SortedSet) {
      SortedSet<?> sortedSet = (SortedSet<?>) iterable;
      comparator2 = comparatorOf(sortedSet);
    } else if (iterable instanceof ComparatorProvider) {
      ComparatorProvider<?> multiset = (ComparatorProvider<?>) iterable;
      comparator2 = multiset.comparator();
    } else {
      // Anything else reports false, even if its elements happen to be in order.
      return false;
    }
    // A naturally ordered set is compared as natural ordering, not as null.
    return comparator.equals(comparator2);
  }
}
