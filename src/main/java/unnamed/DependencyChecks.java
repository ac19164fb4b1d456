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
    public static Object checkObjectNotNull(Object a) {
        // Calling getClass dereferences a, so a null argument throws NullPointerException here.
        a.getClass();
        return a;
    }

    /** A version of {@link Objects#requireNonNull(Object, String)}. */
    public static Object requireNonNullWithMessage(Object a, String message) {
        if (a == null) {
            throw new NullPointerException(message);
        }
        return a;
    }

    /** A version of {@link Objects#requireNonNull(Object)} with a fixed message for provider methods. */
    public static Object requireNonNullProvides(Object a) {
        if (a == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return a;
    }
}
