/*
 * Immutable sorted map backed by two parallel arrays, the keys kept in comparator order and the
 * values at matching indices. Every change copies the arrays into a new instance and leaves the
 * original untouched. Lookups scan linearly and compare with the comparator rather than equals. An
 * insert of a new key into a map that already holds more than 25 keys returns a TreeSortedMap
 * instead.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImmutableSortedMapImpl extends SortedMapBase {

  /**
   * Sorted by comparator with no two keys comparing equal; values[i] belongs to keys[i].
   */
  private final Object[] keys;

  private final Object[] values;

  private final Comparator comparator;

  /**
   * Copies the prefix, places the element, then shifts the rest right by one. For [a, c] with b at
   * index 1, the result is [a, b, c]; the second copy moves 3 - 1 - 1 = 1 element.
   */
  private static Object[] insertAt(Object[] array, int index, Object newElement) {
    Object[] newArray = new Object[array.length + 1];
    System.arraycopy(array, 0, newArray, 0, index);
    newArray[index] = newElement;
    System.arraycopy(array, index, newArray, index + 1, newArray.length - index - 1);
    return newArray;
  }

  /**
   * Sorts the caller's list in place, then uses each sorted entry as a key. Its value is looked up
   * in contents under keyFn's translation of that key, so a missing translation gives a null
   * value.
   */
  public static ImmutableSortedMapImpl fromEntries(List sortedEntries,
                                    Map contents,
                                    SortedMapBase.Builder.KeyTranslator keyFn,
                                    Comparator comparator) {

    Collections.sort(sortedEntries, comparator);
    Object[] keys = new Object[sortedEntries.size()];
    Object[] values = new Object[sortedEntries.size()];
    Iterator iter = sortedEntries.iterator();
    int pos = 0;
    while (iter.hasNext()) {
      keys[pos] = iter.next();
      values[pos] = contents.get(keyFn.translate(keys[pos]));
      pos++;
    }
    return new ImmutableSortedMapImpl(comparator, keys, values);
  }

  /**
   * Copies everything before index, then the elements after it shifted left. For [a, b, c] at
   * index 1, this gives [a, c]; the second copy moves 2 - 1 = 1 element. The index must lie within
   * the array.
   */
  private static Object[] removeAt(Object[] array, int index) {
    Object[] newArray = new Object[array.length - 1];
    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + 1, newArray, index, newArray.length - index);
    return newArray;
  }

  /**
   * Copies the whole array and overwrites one slot, keeping the original unchanged.
   */
  private static Object[] replaceAt(Object[] array, int index, Object newElement) {
    Object[] newArray = new Object[array.length];
    System.arraycopy(array, 0, newArray, 0, array.length);
    newArray[index] = newElement;
    return newArray;
  }

  public ImmutableSortedMapImpl(Comparator comparator) {
    this.keys = new Object[0];
    this.values = new Object[0];
    this.comparator = comparator;
  }

  private ImmutableSortedMapImpl(Comparator comparator, Object[] keys, Object[] values) {
    this.keys = keys;
    this.values = values;
    this.comparator = comparator;
  }

  /**
   * Linear scan costing O(n); a key counts as present when the comparator returns 0, and -1 means
   * absent.
   */
  private int indexOfKey(Object key) {
    int pos = 0;
    for (Object otherKey : keys) {
      if (comparator.compare(key, otherKey) == 0) {
        return pos;
      }
      pos++;
    }
    return -1;
  }

  /**
   * Counts the leading keys that sort before the given key, giving the first index whose key is
   * not smaller. For keys [1, 3, 5] and key 4, this gives 2. The count relies on keys being
   * sorted.
   */
  private int lowerBoundIndex(Object smallestKey) {
    int index = 0;
    for (int i = 0; i < keys.length; i++) {
      if (comparator.compare(keys[i], smallestKey) < 0) {
        index++;
      } else {
        break;
      }
    }
    return index;
  }

  @Override
  public boolean containsKey(Object key) {
    return indexOfKey(key) != -1;
  }

  @Override
  public Object get(Object key) {
    int index = indexOfKey(key);
    return index != -1 ? values[index] : null;
  }

  @Override
  public Comparator getComparator() {
    return comparator;
  }

  @Override
  public Object getMaxKey() {
    return keys.length > 0 ? keys[keys.length - 1] : null;
  }

  @Override
  public Object getMinKey() {
    return keys.length > 0 ? keys[0] : null;
  }

  @Override
  public SortedMapBase insert(Object key, Object value) {
    int index = indexOfKey(key);
    if (index != -1) {
      // Returns the same instance only when both key and value are the identical objects. Equal
      // but distinct objects still produce a copy.
      if (keys[index] == key && values[index] == value) {
        return this;
      }
      Object[] newKeys = replaceAt(this.keys, index, key);
      Object[] newValues = replaceAt(this.values, index, value);
      return new ImmutableSortedMapImpl(comparator, newKeys, newValues);
    } else if (keys.length > 25) {
      // Large maps switch to the tree-based implementation.
      Map asMap = new HashMap(keys.length + 1);
      for (int i = 0; i < keys.length; i++) {
        asMap.put(keys[i], values[i]);
      }
      asMap.put(key, value);
      return TreeSortedMap.fromMap(asMap, comparator);
    } else {
      // Inserting at the lower bound keeps the arrays sorted; for keys [1, 5] and key 3, the new
      // key goes in at index 1.
      int insertIndex = lowerBoundIndex(key);
      Object[] newKeys = insertAt(keys, insertIndex, key);
      Object[] newValues = insertAt(values, insertIndex, value);
      return new ImmutableSortedMapImpl(comparator, newKeys, newValues);
    }
  }

  @Override
  public Iterator iteratorFrom(Object key) {
    // Starts at the first key not smaller than the given one, so a key absent from the map starts
    // at its would-be position.
    return createIterator(lowerBoundIndex(key), false);
  }

  @Override
  public SortedMapBase remove(Object key) {
    int index = indexOfKey(key);
    if (index != -1) {
      Object[] newKeys = removeAt(this.keys, index);
      Object[] newValues = removeAt(this.values, index);
      return new ImmutableSortedMapImpl(comparator, newKeys, newValues);
    }
    // Removing a missing key returns this instance unchanged.
    return this;
  }

  @Override
  public boolean isEmpty() {
    return this.keys.length == 0;
  }

  @Override
  public Iterator iterator() {
    return createIterator(0, false);
  }

  @Override
  public int size() {
    return this.keys.length;
  }

  /**
   * Walks the arrays from pos, counting down when reverse is set and up otherwise. Each entry is
   * returned as a new immutable pair.
   */
  private Iterator createIterator(final int pos, final boolean reverse) {
    return new Iterator() {
      int index = pos;
      @Override
      public boolean hasNext() {
        if (reverse) {
          return index >= 0;
        } else {
          return index < keys.length;
        }
      }

      @Override
      public Map.Entry next() {
        Object oldIdx = keys[index];
        Object oldValue = values[index];
        index = (reverse) ? (index - 1) : (index + 1);
        return new AbstractMap.SimpleImmutableEntry(oldIdx, oldValue);
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
      }
    };
  }
}
