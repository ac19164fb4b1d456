/*
 * Untyped supplier contract: one no-argument method that returns an Object.
 */
package unnamed;

public interface Supplier3 {
    Object get();
}
