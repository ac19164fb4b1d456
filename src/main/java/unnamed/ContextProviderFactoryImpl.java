/*
 * Each get call creates a new ContextBinder around the Context taken from the provider; the
 * provider must yield a Context, or the cast throws.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactoryImpl implements Provider {
    private final Provider3 contextProvider;

    public ContextProviderFactoryImpl(Provider3 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactoryImpl create(Provider3 contextProvider) {
        return new ContextProviderFactoryImpl(contextProvider);
    }

    public static ContextBinder createFromContext(Context context) {
        return new ContextBinder(context);
    }

    @Override
    public ContextBinder get() {
        return createFromContext((Context) contextProvider.get());
    }
}
