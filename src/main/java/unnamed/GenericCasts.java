/*
 * Unchecked cast helper: cast returns its argument typed as whatever T the caller's context
 * infers.
 */
package unnamed;

public final class GenericCasts {
    private GenericCasts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        // No runtime check happens here; a wrong type fails later, where the value is used as T.
        return (T) value;
    }
}
