/*
 * Passes the module's coroutine scope through ProvisionChecks.requireNonNull and returns the
 * result.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class EventsFactory {
    private EventsFactory() {
    }

    public static CoroutineScope create(AppModule module) {
        return ProvisionChecks.requireNonNull(module.provideScope());
    }
}
