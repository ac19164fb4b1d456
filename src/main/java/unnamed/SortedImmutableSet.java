package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.NavigableSet;

/**
 * Immutable navigable set ordered by elementComparator; pollFirst and pollLast always throw.
 */
public abstract class SortedImmutableSet extends ImmutableSetBase implements NavigableSet, ComparatorProvider {
    /**
     * Built lazily; the two views point at each other, so each reverse view is made only once.
     */
    transient SortedImmutableSet cachedDescending;
    final transient Comparator elementComparator;

    SortedImmutableSet(Comparator comparator) {
        this.elementComparator = comparator;
    }

    static int compareWith(Comparator comparator, Object obj, Object obj2) {
        return comparator.compare(obj, obj2);
    }

    /**
     * Uses only the first i entries of objArr and sorts and compacts them in place, so the
     * caller's array is overwritten. Entries must be non-null.
     */
    static SortedImmutableSet construct(Comparator comparator, int i, Object... objArr) {
        if (i == 0) {
            return emptySet(comparator);
        }
        ArrayChecks.requireNonNullRange(objArr, i);
        Arrays.sort(objArr, 0, i, comparator);
        // Compact the sorted array, dropping duplicates
        int i2 = 1;
        for (int i3 = 1; i3 < i; i3++) {
            Object obj = objArr[i3];
            // Compares each element with the last one kept, so only one of a run of
            // comparator-equal entries survives: [a, a, b] leaves i2 = 2.
            if (comparator.compare(obj, objArr[i2 - 1]) != 0) {
                objArr[i2] = obj;
                i2++;
            }
        }
        // Nulls the leftover tail so dropped elements are not kept reachable.
        Arrays.fill(objArr, i2, i, null);
        // Trims only when more than half the array would be unused: 10 slots with 4 distinct
        // elements copy down to 4, while 6 keep all 10.
        if (i2 < objArr.length / 2) {
            objArr = Arrays.copyOf(objArr, i2);
        }
        return new EmptySortedSet(uT.i(objArr, i2), comparator);
    }

    public static SortedImmutableSet copyOfIterable(Comparator comparator, Iterable iterable) {
        Preconditions2.checkNotNull(comparator);
        // Returns the same set only when the comparator matches and it is not a partial view;
        // otherwise it copies and sorts.
        if (SortedComparators.sameComparator(comparator, iterable) && (iterable instanceof SortedImmutableSet)) {
            SortedImmutableSet sortedImmutableSet = (SortedImmutableSet) iterable;
            if (!sortedImmutableSet.isPartialView()) {
                return sortedImmutableSet;
            }
        }
        // A fresh array is required because construct sorts and overwrites it.
        Object[] array = IterablesUtil.toArray2(iterable);
        return construct(comparator, array.length, array);
    }

    public static SortedImmutableSet copyOfCollection(Comparator comparator, Collection collection) {
        return copyOfIterable(comparator, collection);
    }

    static EmptySortedSet emptySet(Comparator comparator) {
        // The shared EMPTY is used only for the comparator from Pk0.c(); any other comparator gets
        // its own empty set, so comparator() reports it correctly.
        if (Pk0.c().equals(comparator)) {
            return EmptySortedSet.EMPTY;
        }
        return new EmptySortedSet(uT.p(), comparator);
    }

    @Override
    public SortedImmutableSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    @Override
    public SortedImmutableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        Preconditions2.checkNotNull(obj);
        Preconditions2.checkNotNull(obj2);
        // A reversed range is rejected. Equal bounds are allowed and can give an empty set.
        Preconditions2.checkArgument(elementComparator.compare(obj, obj2) <= 0);
        return subSetImpl(obj, z, obj2, z2);
    }

    @Override
    public SortedImmutableSet tailSet(Object obj) {
        // The bound itself is included.
        return tailSet(obj, true);
    }

    @Override
    public SortedImmutableSet tailSet(Object obj, boolean z) {
        return tailSetImpl(Preconditions2.checkNotNull(obj), z);
    }

    int compare(Object obj, Object obj2) {
        return compareWith(this.elementComparator, obj, obj2);
    }

    @Override
    public Comparator comparator() {
        return this.elementComparator;
    }

    @Override
    public final Object pollFirst() {
        // An immutable set cannot remove elements.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object pollLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedImmutableSet descendingSet() {
        SortedImmutableSet sortedImmutableSet = this.cachedDescending;
        if (sortedImmutableSet != null) {
            return sortedImmutableSet;
        }
        SortedImmutableSet descendingSetImpl = descendingSetImpl();
        this.cachedDescending = descendingSetImpl;
        descendingSetImpl.cachedDescending = this;
        return descendingSetImpl;
    }

    @Override
    public SortedImmutableSet headSet(Object obj) {
        // The bound itself is excluded.
        return headSet(obj, false);
    }

    @Override
    public SortedImmutableSet headSet(Object obj, boolean z) {
        return headSetImpl(Preconditions2.checkNotNull(obj), z);
    }

    abstract SortedImmutableSet subSetImpl(Object obj, boolean z, Object obj2, boolean z2);

    abstract SortedImmutableSet tailSetImpl(Object obj, boolean z);

    abstract SortedImmutableSet descendingSetImpl();

    abstract SortedImmutableSet headSetImpl(Object obj, boolean z);
}
