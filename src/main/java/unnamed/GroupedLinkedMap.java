/*
 * Pools values in groups keyed by PoolKey. Each group is a last-in-first-out list, and the groups
 * sit in a circular linked list around a sentinel. get moves its group to the front, while put
 * adds new groups at the back, so removeLast takes values from the back-most group first. A key
 * that matches an existing group is released, so each group keeps only the first key instance it
 * received.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap {
    /**
     * Sentinel entry with a null key. head.next is the group last passed to get, and head.prev is
     * the back of the list.
     */
    private final GroupedLinkedMap.LinkedEntry head = new GroupedLinkedMap.LinkedEntry();
    private final Map keyToEntry = new HashMap();

    private void makeHead(GroupedLinkedMap.LinkedEntry entry) {
        this.unlink(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        this.link(entry);
    }

    private void makeTail(GroupedLinkedMap.LinkedEntry entry) {
        this.unlink(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        this.link(entry);
    }

    /**
     * Joins the entry's neighbours to each other but leaves the entry's own pointers untouched, so
     * callers must reset them before calling link.
     */
    private static void unlink(GroupedLinkedMap.LinkedEntry entry) {
        GroupedLinkedMap.LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
    }

    private static void link(GroupedLinkedMap.LinkedEntry entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    public Object get(PoolKey key) {
        GroupedLinkedMap.LinkedEntry entry = (GroupedLinkedMap.LinkedEntry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new GroupedLinkedMap.LinkedEntry(key);
            this.keyToEntry.put(key, entry);
        } else {
            // The existing entry already holds an equal key, so the caller's key is released
            // instead of stored.
            key.release();
        }

        this.makeHead(entry);
        // Returns null for an empty group, which still stays linked and mapped.
        return entry.pop();
    }

    public void put(PoolKey key, Object value) {
        GroupedLinkedMap.LinkedEntry entry = (GroupedLinkedMap.LinkedEntry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new GroupedLinkedMap.LinkedEntry(key);
            this.makeTail(entry);
            this.keyToEntry.put(key, entry);
        } else {
            key.release();
        }

        entry.add(value);
    }

    @Nullable
    public Object removeLast() {
        // Walks from the back, dropping each empty group it meets: the group is unlinked, unmapped
        // and its key released. Example: if the back group is empty and the group before it holds
        // two values, the empty group is dropped and one of the two values is returned.
        for(GroupedLinkedMap.LinkedEntry entry = this.head.prev; !entry.equals(this.head); entry = entry.prev) {
            Object removed = entry.pop();
            if (removed != null) {
                return removed;
            }

            unlink(entry);
            this.keyToEntry.remove(entry.key);
            ((PoolKey)entry.key).release();
        }

        return null;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;

        for(GroupedLinkedMap.LinkedEntry entry = this.head.next; !entry.equals(this.head); entry = entry.next) {
            hadAtLeastOneItem = true;
            builder.append('{').append(entry.key).append(':').append(entry.size()).append("}, ");
        }

        if (hadAtLeastOneItem) {
            // Removes the trailing ", " after the last group.
            builder.delete(builder.length() - 2, builder.length());
        }

        return builder.append(" )").toString();
    }

    private static class LinkedEntry {
        final Object key;
        private List values;
        GroupedLinkedMap.LinkedEntry prev;
        GroupedLinkedMap.LinkedEntry next;

        LinkedEntry() {
            this((Object)null);
        }

        LinkedEntry(Object key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }

        public void add(Object value) {
            if (this.values == null) {
                this.values = new ArrayList();
            }

            this.values.add(value);
        }

        @Nullable
        public Object pop() {
            int valueSize = this.size();
            // Takes from the end of the list, so values come out in reverse order of adding.
            return valueSize > 0 ? this.values.remove(valueSize - 1) : null;
        }

        public int size() {
            return this.values != null ? this.values.size() : 0;
        }
    }
}
