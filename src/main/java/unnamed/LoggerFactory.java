/*
 * Returns the logger supplied by the module, passed through ProvisionChecks.requireNonNull.
 */
package unnamed;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static EventLogger create(AppModule module) {
        return ProvisionChecks.requireNonNull(module.provideLogger());
    }
}
