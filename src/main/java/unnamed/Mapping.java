/*
 * Declares apply, taking one target object to a result, and a no-argument get.
 */
package unnamed;

public interface Mapping {
    Object apply(Object target);

    Object get();
}
