/*
 * Immutable ValueSupplier wrapping a single object. The factory rejects null with a
 * NullPointerException, so instances made through it always return a non-null value from get.
 */
package unnamed;

public final class ValueHolder3 implements ValueSupplier {
  private static final ValueHolder3 nullInstance = new ValueHolder3(null);
  private final Object instance;

  private ValueHolder3(Object instance) {
    this.instance = instance;
  }

  public static ValueSupplier of(Object instance) {
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new ValueHolder3(instance);
  }

  @Override
  public final Object get() {
    return instance;
  }
}
