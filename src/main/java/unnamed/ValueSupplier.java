/*
 * Generic single-method supplier that returns a value of type T.
 */
package unnamed;

public abstract interface ValueSupplier<T> {
  T get();
}
