/*
 * Builds an Fx0 from five providers each time get is called, so every call yields a new Fx0 from
 * whatever the providers currently return.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextProviderFactory implements Provider {
    private final Provider3 contextProvider;
    private final Provider3 appProvider;
    private final Provider3 repoProvider;
    private final Provider3 apiProvider;
    private final Provider3 prefsProvider;

    public ContextProviderFactory(Provider3 contextProvider, Provider3 appProvider, Provider3 repoProvider, Provider3 apiProvider, Provider3 prefsProvider) {
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.repoProvider = repoProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Only forwards its arguments to the constructor.
     */
    public static ContextProviderFactory create(Provider3 contextProvider, Provider3 appProvider, Provider3 repoProvider, Provider3 apiProvider, Provider3 prefsProvider) {
        return new ContextProviderFactory(contextProvider, appProvider, repoProvider, apiProvider, prefsProvider);
    }

    public static Fx0 newInstance(CoroutineContext contextSender, VI appSender, B8 repositorySender, os servicesApiProviderSender, Supplier3 sharedPreferencesSender) {
        return new Fx0(contextSender, appSender, repositorySender, servicesApiProviderSender, sharedPreferencesSender);
    }

    @Override
    public Fx0 get() {
        // Four provider results are cast to newInstance's parameter types and throw
        // ClassCastException on a mismatch. The preferences provider itself, not its value, is
        // passed to mA.a.
        return newInstance((CoroutineContext) contextProvider.get(), (VI) appProvider.get(), (B8) repoProvider.get(), (os) apiProvider.get(), mA.a(prefsProvider));
    }
}
