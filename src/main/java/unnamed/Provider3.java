package unnamed;

/**
 * Supplies an instance of T on each call.
 */
public interface Provider3<T> {
    T get();
}
