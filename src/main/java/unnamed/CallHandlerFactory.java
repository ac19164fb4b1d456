package unnamed;

import java.util.List;

/**
 * Creates {@link CallHandler} objects.
 */
public class CallHandlerFactory {

  private final QueryTarget2 config;
  private final FilterSet fallback;
  private final List interceptors;

  CallHandlerFactory(QueryTarget2 config, FilterSet fallback,
                     List interceptors) {
    this.config = config;
    this.fallback = fallback;
    this.interceptors = interceptors;
  }

  /**
   * Create a new {@link CallHandler} for the given route and options,
   * using the fallback when one is set.
   */
  public CallHandler create(Route route, RequestOptions options) {
    // A non-null fallback selects FallbackCallHandler, otherwise DirectCallHandler. Both receive
    // the same interceptors list.
    if (this.fallback != null) {
      return new FallbackCallHandler(route, this.config, this.fallback, options, this.interceptors);
    } else {
      return new DirectCallHandler(route, this.config, options, this.interceptors);
    }
  }
}
