/*
 * Map of KeyedEntry values by EntryKey, kept in two structures: a tree for lookup by key and a set
 * ordered by the supplied comparator, with key order breaking ties. Each change builds a new map
 * from the insert and remove results of both structures. put first removes any entry with the same
 * key, so a key appears once. Iteration, equality, hashing and toString follow the set order,
 * while size and emptiness come from the tree.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class PersistentSortedMap implements Iterable {
  private final PersistentTreeMap tree;
  private final PersistentTreeSet ordering;

  private PersistentSortedMap(PersistentTreeMap tree, PersistentTreeSet ordering) {
    this.tree = tree;
    this.ordering = ordering;
  }

  public static PersistentSortedMap empty(Comparator comparator) {
    // The ordering set uses the wrapped comparator, while the tree indexes by key alone.
    Comparator comparator2 = (Comparator<KeyedEntry>) (entry1, entry2) -> compareEntries(comparator, entry1, entry2);
    return new PersistentSortedMap(EntryMaps.empty(), new PersistentTreeSet(Collections.emptyList(), comparator2));
  }

  // Entries the given comparator considers equal are ordered by key.
  private static int compareEntries(Comparator comparator, KeyedEntry entry1, KeyedEntry entry2) {
    int compare = comparator.compare(entry1, entry2);
    return compare == 0 ? KeyedEntry.KEY_COMPARATOR.compare(entry1, entry2) : compare;
  }

  public PersistentSortedMap put(KeyedEntry entry) {
    // Removing first also drops the old entry from the ordering. Its place there depends on its
    // old data, so inserting alone would leave it behind.
    PersistentSortedMap removed = remove(entry.getKey());
    return new PersistentSortedMap(removed.tree.insert(entry.getKey(), entry), removed.ordering.insert(entry));
  }

  public KeyedEntry get(EntryKey key) {
    return (KeyedEntry)this.tree.get(key);
  }

  /**
   * Returns the entry that comes first in comparator order, with key order breaking ties.
   */
  public KeyedEntry getFirstEntry() {
    return (KeyedEntry)this.ordering.first();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || PersistentSortedMap.class != obj.getClass()) {
      return false;
    }
    PersistentSortedMap map = (PersistentSortedMap)obj;
    // Sizes are compared first, so the paired walk below never moves the second iterator past its
    // end.
    if (this.size() != map.size()) {
      return false;
    }
    Iterator it1 = this.iterator();
    Iterator it2 = map.iterator();
    while (it1.hasNext()) {
      if (!((KeyedEntry)it1.next()).equals((KeyedEntry)it2.next())) {
        return false;
      }
    }
    return true;
  }

  public KeyedEntry getLastEntry() {
    return (KeyedEntry)this.ordering.last();
  }

  @Override
  public int hashCode() {
    int n = 0;
    for (KeyedEntry entry : (Iterable<KeyedEntry>) this) {
      // Each entry folds in its key hash and then its data hash. For example, one entry with
      // hashes 1 and 2 gives (0*31+1)*31+2 = 33.
      n = (n * 31 + entry.getKey().hashCode()) * 31 + entry.getData().hashCode();
    }
    return n;
  }

  public PersistentSortedMap remove(EntryKey key) {
    KeyedEntry entry = (KeyedEntry) get(key);
    // When the key is absent, this same instance is returned.
    if (entry == null) {
      return this;
    }
    return new PersistentSortedMap(this.tree.remove(key), this.ordering.remove(entry));
  }

  public boolean isEmpty() {
    return this.tree.isEmpty();
  }

  @Override
  public Iterator iterator() {
    return this.ordering.iterator();
  }

  public int size() {
    return this.tree.size();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("[");
    boolean first = true;
    for (KeyedEntry entry : (Iterable<KeyedEntry>) this) {
      if (!first) {
        builder.append(", ");
      } else {
        first = false;
      }
      builder.append(entry);
    }
    builder.append("]");
    return builder.toString();
  }
}
