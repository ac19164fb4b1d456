/*
 * Stores one logger function per fragment in a static map, shared by every caller and guarded by
 * the class lock.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

/**
 * Keeps the analytics logger injected into each fragment.
 */
public final class FragmentInjector {
    /**
     * The map is a WeakHashMap, so an entry can be dropped once its fragment key is no longer
     * strongly reachable.
     */
    private static final Map<BaseFragment, Function2> loggers = new WeakHashMap<>();

    private FragmentInjector() {
    }

    public static synchronized void injectLogger(BaseFragment instance, Function2 logger) {
        // Injecting again for the same fragment replaces the earlier logger.
        loggers.put(instance, logger);
    }

    public static synchronized Function2 getLogger(BaseFragment instance) {
        // Returns null if no logger was injected or the entry has been dropped.
        return loggers.get(instance);
    }
}
