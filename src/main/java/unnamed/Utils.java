/*
 * Abstract holder of one static method, noop, which does nothing.
 */
package unnamed;

public abstract class Utils {
    public static void noop() {}
}
