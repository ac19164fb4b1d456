/*
 * Resolves a string key to a ResolvedValue through its single lookup method.
 */
package unnamed;

public interface StringLookup {
    ResolvedValue lookup(String key);
}
