/*
 * Handles an event for a transport context by moving the work onto the executor. There the
 * context's backend is looked up by name, that backend decorates the event data, and the result is
 * persisted through the scheduler's guarded run. The persisting step notifies the result callback
 * with 1. The scheduling outcome goes to the ScheduleCallback: null on success, or the exception
 * otherwise.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventDispatcher implements ResultHandler
{
    private static final Logger logger;
    private final Executor executor;
    private final ResultCallback callback;
    private final ValueLookup transportRegistry;
    private final DProvider eventStore;
    private final OProvider scheduler;

    public EventDispatcher(final Executor executor, final ValueLookup transportRegistry, final ResultCallback callback, final DProvider eventStore, final OProvider scheduler) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.callback = callback;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
    
    /**
     * Returns null only so it can serve as the value-returning body passed to runGuarded; the
     * notification is sent after persisting.
     */
    private Object storeEvent(final TransportContext transportContext, final SessionData2 sessionData2) {
        this.eventStore.persist(transportContext, sessionData2);
        this.callback.notifyResult(transportContext, 1);
        return null;
    }
    
    private void scheduleEvent(final TransportContext transportContext, final ScheduleCallback scheduleCallback, final SessionData2 sessionData2) {
        try {
            final ValueHolder2 value = this.transportRegistry.get(transportContext.getBackendName());
            // An unregistered backend name is reported to the callback as an
            // IllegalArgumentException, and nothing is stored.
            if (value == null) {
                final String format = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                EventDispatcher.logger.warning(format);
                scheduleCallback.onSchedule(new IllegalArgumentException(format));
                return;
            }
            final SessionData2 decorated = value.decorate(sessionData2);
            this.scheduler.runGuarded(() -> this.storeEvent(transportContext, decorated));
            // Reached only after runGuarded returns without throwing; a throw anywhere above lands
            // in the catch, which passes it to the callback instead.
            scheduleCallback.onSchedule(null);
        }
        catch (Exception ex) {
            EventDispatcher.logger.warning("Error scheduling event " + ex.getMessage());
            scheduleCallback.onSchedule(ex);
        }
    }
    
    @Override
    public void handleResult(final TransportContext transportContext, final SessionData2 sessionData2, final ScheduleCallback scheduleCallback) {
        // Returns at once; the lookup and the storage run later on an executor thread.
        this.executor.execute(() -> this.scheduleEvent(transportContext, scheduleCallback, sessionData2));
    }
    
    static {
        logger = Logger.getLogger(DataTransportImpl.class.getName());
    }
}
