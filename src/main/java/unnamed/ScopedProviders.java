/*
 * Memoizes a ScopedMarker with double-checked locking: the first get calls the wrapped provider
 * inside a lock, caches the result and drops the provider.
 */
package unnamed;

/**
 * Wraps a provider so that it builds its value once and then returns that value.
 */
public final class ScopedProviders implements ScopedMarker {
    /**
     * A private sentinel, so a provider that returns null is still cached and is not called again.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile ScopedMarker provider;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProviders(ScopedMarker provider) {
        this.provider = provider;
    }

    public static ScopedMarker scope(ScopedMarker delegate) {
        // An already scoped delegate is returned as it is, so wrapping twice adds no layer.
        if (delegate instanceof ScopedProviders) {
            return delegate;
        }
        return new ScopedProviders(BuilderChecks.checkNotNull(delegate));
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
