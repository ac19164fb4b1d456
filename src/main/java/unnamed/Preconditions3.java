/*
 * Throws a message-less NullPointerException on null and otherwise returns the argument, so the
 * check works inline.
 */
package unnamed;

public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
