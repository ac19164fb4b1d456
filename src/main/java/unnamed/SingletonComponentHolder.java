/*
 * Calls the provider at most once under double-checked locking and caches the result for every
 * later caller.
 */
package unnamed;

/**
 * Builds the application component on first use and keeps it.
 */
public final class SingletonComponentHolder {
    private final ValueProvider provider;
    private final Object lock = new Object();
    /**
     * Volatile, so a thread that skips the lock sees a fully built component.
     */
    private volatile Object component;

    public SingletonComponentHolder(ValueProvider provider) {
        this.provider = provider;
    }

    public Object getValue() {
        // If provider.get returns null, the next call asks the provider again.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
