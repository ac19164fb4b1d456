/*
 * Size-bounded cache with least-recently-used eviction. Entries live in an access-ordered
 * LinkedHashMap, so each get or put moves its key to the end and iteration starts at the least
 * recently used entry. Each entry stores the size sizeOf gave it on insertion, and currentSize is
 * the sum of those sizes. After every put, entries are dropped from the least recent end until
 * currentSize is no more than maxSize, and each dropped value is passed to onItemEvicted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeBoundedLruCache {
    private final Map map;
    private final long initialMaxSize;
    private long currentSize;
    private long maxSize;

    public SizeBoundedLruCache(long size) {
        // The third argument turns on access order, which puts the least recently used entry
        // first.
        this.map = new LinkedHashMap(100, 0.75F, true);
        this.currentSize = 0L;
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * With the default size of 1 per item, maxSize acts as a limit on the number of entries.
     */
    protected int sizeOf(Object item) {
        return 1;
    }

    protected void onItemEvicted(Object key, Object item) {
    }

    private void trimToCurrentSize() {
        this.trimToSize(this.maxSize);
    }

    /**
     * Trimming to zero evicts every entry and reports each one.
     */
    public void evictAll() {
        this.trimToSize(0L);
    }

    @Nullable
    public synchronized Object get(@NonNull Object key) {
        SizeBoundedLruCache.Entry entry = (SizeBoundedLruCache.Entry)this.map.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    @Nullable
    public synchronized Object put(@NonNull Object key, @Nullable Object item) {
        int incomingEntrySize = this.sizeOf(item);
        // An item whose size is at least maxSize is reported as evicted and never stored, and any
        // entry already under the key is kept: with maxSize 10, an item of size 10 is rejected.
        if ((long)incomingEntrySize >= this.maxSize) {
            this.onItemEvicted(key, item);
            return null;
        } else {
            // A null item adds no size and is stored as a null mapping.
            if (item != null) {
                this.currentSize += (long)incomingEntrySize;
            }

            SizeBoundedLruCache.Entry removed = (SizeBoundedLruCache.Entry)this.map.put(key, item == null ? null : new SizeBoundedLruCache.Entry(item, incomingEntrySize));
            if (removed != null) {
                this.currentSize -= (long)removed.size;
                // Replacing a value with an equal one is not reported as an eviction.
                if (!removed.value.equals(item)) {
                    this.onItemEvicted(key, removed.value);
                }
            }

            // Example with unit sizes and maxSize 3: a fourth put brings currentSize to 4, so the
            // least recently used entry is dropped and currentSize returns to 3.
            this.trimToCurrentSize();
            return removed != null ? removed.value : null;
        }
    }

    @Nullable
    public synchronized Object remove(@NonNull Object key) {
        // Removing an entry explicitly does not call onItemEvicted.
        SizeBoundedLruCache.Entry value = (SizeBoundedLruCache.Entry)this.map.remove(key);
        if (value == null) {
            return null;
        } else {
            this.currentSize -= (long)value.size;
            return value.value;
        }
    }

    // Drops least recently used entries until the total size fits
    protected synchronized void trimToSize(long size) {
        while(true) {
            if (this.currentSize > size) {
                Iterator largestEntryIterator = this.map.entrySet().iterator();
                // The iterator's first entry is the least recently used one.
                Object last = largestEntryIterator.next();
                Entry toRemove = (SizeBoundedLruCache.Entry)((java.util.Map.Entry)last).getValue();
                this.currentSize -= (long)toRemove.size;
                Object removedKey = ((java.util.Map.Entry)last).getKey();
                // Removing through the iterator keeps the map and the iteration in step.
                largestEntryIterator.remove();
                this.onItemEvicted(removedKey, toRemove.value);
                continue;
            }

            return;
        }
    }

    /**
     * Pairs a value with the size recorded on insertion, so removals subtract exactly what was
     * added.
     */
    static final class Entry {
        final Object value;
        final int size;

        Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
