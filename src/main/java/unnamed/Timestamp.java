/*
 * Holds one millisecond count, fixed at construction and readable within the package.
 */
package unnamed;

public final class Timestamp {
    final long millis;

    Timestamp(long millis) {
        this.millis = millis;
    }
}
