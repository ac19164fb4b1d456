/*
 * Holds a lazily created, process-wide singleton that wraps a HashSet, which callers read through
 * a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class InstanceRegistry {

    private final Set items;

    InstanceRegistry() {
        items = new HashSet();
    }

    Set getItems() {
        synchronized (items) {
            return Collections.unmodifiableSet(items);
        }
    }

    private static volatile InstanceRegistry instance;

    public static InstanceRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock keeps two threads from creating two
        // registries.
        InstanceRegistry result = instance;
        if (result == null) {
            synchronized (InstanceRegistry.class) {
                result = instance;
                if (result == null) {
                    result = new InstanceRegistry();
                    instance = result;
                }
            }
        }
        return result;
    }
}
