/*
 * Factory that builds a new LineReportRepository on each get() from five providers. The first four
 * providers are resolved at that moment, and the fifth is passed on unresolved.
 */
package unnamed;

public final class ProviderFactory2 implements Supplier2 {
  private final Provider3 firstProvider;
  private final Provider3 secondProvider;
  private final Provider3 thirdProvider;
  private final Provider3 fourthProvider;
  private final Provider3 fifthProvider;

  public ProviderFactory2(Provider3 firstProvider, Provider3 secondProvider, Provider3 thirdProvider,
                            Provider3 fourthProvider, Provider3 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static ProviderFactory2 create(Provider3 firstProvider, Provider3 secondProvider, Provider3 thirdProvider,
                                          Provider3 fourthProvider, Provider3 fifthProvider) {
    return new ProviderFactory2(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Casts the third and fourth arguments to HardwareInfoProvider and LineReportCache, so an object
   * of another type fails with ClassCastException.
   */
  public static LineReportRepository newInstance(DispatcherSource airport, DispatcherSource coroutineDispatcher, Object hardwareInfoProvider, Object lineReportCacheImpl, Provider3 responseParser) {
    return new LineReportRepository(
        airport,
        coroutineDispatcher,
        (HardwareInfoProvider) hardwareInfoProvider,
        (LineReportCache) lineReportCacheImpl,
        responseParser
    );
  }

  @Override
  public LineReportRepository get() {
    // Each call asks the first four providers again and returns a new repository, sharing no
    // instance between calls.
    return newInstance(
        (DispatcherSource) firstProvider.get(),
        (DispatcherSource) secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider
    );
  }
}
