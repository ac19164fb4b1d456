/*
 * Declares a lookup of an object by long key and a timestamp getter.
 */
package unnamed;

public interface ValueProvider2 {
    Object lookup(long key);

    long getTimestamp();
}
