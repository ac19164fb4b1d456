package unnamed;

/** Translates from {@link Provider3} to {@link ScopedMarker}. */
public abstract class SupplierAdapter {

  /**
   * Converts a {@link Provider3} to a {@link ScopedMarker}.
   *
   * @param provider the provider to convert.
   * @return an {@link ScopedMarker} that delegates {@link ScopedMarker#get} to {@link
   *     Provider3#get}.
   */
  public static ScopedMarker fromProvider(final Provider3 provider) {
    // A null provider fails here, at conversion time, rather than on the first get.
    Preconditions3.checkNotNull(provider);
    return new ScopedMarker() {
      @Override
      public Object get() {
        // Every get calls the provider again, and nothing is cached.
        return provider.get();
      }
    };
  }
}
