/*
 * Builds EventDispatcher instances from five injected zt0 suppliers. get pulls one value from each
 * supplier, casts it to the parameter type and passes all five to newEventDispatcher, so each get
 * call creates a new dispatcher. create and newEventDispatcher are static shortcuts for the
 * constructor and for direct construction without suppliers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class EventDispatcherFactory implements LE {
  private final zt0 executorProvider;
  private final zt0 databaseProvider;
  private final zt0 resultCallbackProvider;
  private final zt0 dispatchTargetProvider;
  private final zt0 dispatchMonitorProvider;

  public EventDispatcherFactory(zt0 executorProvider, zt0 databaseProvider, zt0 resultCallbackProvider, zt0 dispatchTargetProvider, zt0 dispatchMonitorProvider) {
    this.executorProvider = executorProvider;
    this.databaseProvider = databaseProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.dispatchTargetProvider = dispatchTargetProvider;
    this.dispatchMonitorProvider = dispatchMonitorProvider;
  }

  public static EventDispatcherFactory create(zt0 executorProvider, zt0 databaseProvider, zt0 resultCallbackProvider, zt0 dispatchTargetProvider, zt0 dispatchMonitorProvider) {
    return new EventDispatcherFactory(executorProvider, databaseProvider, resultCallbackProvider, dispatchTargetProvider, dispatchMonitorProvider);
  }

  public static EventDispatcher newEventDispatcher(Executor executor, ValueLookup database, ResultCallback resultCallback, DispatchTarget dispatchTarget, DispatchMonitor dispatchMonitor) {
    return new EventDispatcher(executor, database, resultCallback, dispatchTarget, dispatchMonitor);
  }

  @Override
  public EventDispatcher get() {
    // Suppliers are queried in argument order on every call; a value of the wrong type fails here
    // with ClassCastException.
    return newEventDispatcher((Executor) executorProvider.get(), (ValueLookup) databaseProvider.get(), (ResultCallback) resultCallbackProvider.get(), (DispatchTarget) dispatchTargetProvider.get(), (DispatchMonitor) dispatchMonitorProvider.get());
  }
}
