package unnamed;

public abstract class DependencyChecks {

    /**
     * Throws when a required provider instance is absent. The message uses providerClass's
     * canonical name.
     */
    public static void checkProviderSet(Object present, Class<?> providerClass) {
        if (present == null) {
            throw new IllegalStateException(providerClass.getCanonicalName() + " must be set");
        }
    }

    /** Implements the behavior of {@link Objects#requireNonNull(Object)} */
    public static Object checkObjectNotNull(Object reference) {
        // Calling getClass dereferences reference, so a null argument throws NullPointerException here.
        reference.getClass();
        return reference;
    }

    /** A version of {@link Objects#requireNonNull(Object, String)}. */
    public static Object requireNonNullWithMessage(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** A version of {@link Objects#requireNonNull(Object)} with a fixed message for provider methods. */
    public static Object requireNonNullProvides(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
