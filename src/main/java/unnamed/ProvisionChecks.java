/*
 * Returns the instance unchanged, or throws a NullPointerException saying that a non-nullable
 * @Provides method returned null.
 */
package unnamed;

public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static <T> T requireNonNull(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
