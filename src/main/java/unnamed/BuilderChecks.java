/*
 * Guards for builders. checkNotNull returns its non-null argument so it can be used inline, and
 * checkBuilderRequirement fails when a required part was never set.
 */
package unnamed;

public final class BuilderChecks {
    private BuilderChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
