package unnamed;

/**
 * Wraps a provider so that its value is built on the first call only; no locking.
 */
public final class ProviderHelper implements ScopedMarker {
    private static final Object UNINITIALIZED = new Object();

    private ScopedMarker provider;
    private Object instance = UNINITIALIZED;

    private ProviderHelper(ScopedMarker provider) {
        this.provider = provider;
    }

    public static ScopedMarker wrap(ScopedMarker delegate) {
        if (delegate instanceof ProviderHelper || delegate instanceof ScopedProviders) {
            return delegate;
        }
        return new ProviderHelper(BuilderChecks.checkNotNull(delegate));
    }

    @Override
    public Object get() {
        if (instance == UNINITIALIZED) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
