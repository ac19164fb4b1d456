/*
 * Keeps a process-wide free list of reusable nodes, each holding a payload, an owner and a next
 * link. obtain takes the most recently recycled node under the list's lock, or allocates a fresh
 * one outside the lock. recycle clears all three fields first and returns the node to the list
 * unless 10000 are already pooled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PooledWrapper {
    private static final List pool = new ArrayList();
    PooledWrapper next;
    Object payload;
    PoolOwner owner;

    private PooledWrapper(Object payload, PoolOwner owner) {
        this.payload = payload;
        this.owner = owner;
    }

    static PooledWrapper obtain(PoolOwner poolOwner, Object payload) {
        List list = pool;
        synchronized (list) {
            int size = list.size();
            if (size > 0) {
                PooledWrapper wrapper = (PooledWrapper) list.remove(size - 1);
                wrapper.payload = payload;
                wrapper.owner = poolOwner;
                wrapper.next = null;
                return wrapper;
            }
        }
        return new PooledWrapper(payload, poolOwner);
    }

    static void recycle(PooledWrapper entry) {
        entry.payload = null;
        entry.owner = null;
        entry.next = null;
        List list = pool;
        synchronized (list) {
            // Once 10000 nodes are pooled, further recycled ones are not kept.
            if (list.size() < 10000) {
                list.add(entry);
            }
        }
    }
}
