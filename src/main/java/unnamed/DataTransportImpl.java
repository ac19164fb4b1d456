/*
 * Turns send requests into SessionData2 events, hands them to a ResultHandler, and gives out
 * TransportFactory objects bound to a backend name. The shared instance comes from a static
 * ResourceHolder created lazily by initialize. getInstance throws IllegalStateException if
 * initialize has not run first. Every construction calls the WorkInitializer once.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class DataTransportImpl implements TransportInternal {

    /**
     * Volatile so that the double-checked locking in initialize lets other threads see the holder
     * only once it is fully built.
     */
    private static volatile ResourceHolder INSTANCE = null;

    private final ServiceLocator wallClock;
    private final ServiceLocator uptimeClock;
    private final EventStore store;
    private final ResultHandler sender;

    DataTransportImpl(
            ServiceLocator uptimeClock,
            ServiceLocator wallClock,
            ResultHandler sender,
            EventStore store,
            WorkInitializer workInitializer) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.sender = sender;
        this.store = store;
        workInitializer.initialize();
    }

    public static DataTransportImpl getInstance() {
        if (INSTANCE != null) return INSTANCE.getMetadata();
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Null, or any destination that is not EncodingAware, gets only the "proto" encoding. An
     * EncodingAware destination gets a read-only view of its own encoding set.
     */
    private static Set getSupportedEncodings(NamedExtras destination) {
        if (destination instanceof EncodingAware) {
            return Collections.unmodifiableSet(((EncodingAware) destination).getEncodings());
        } else {
            return Collections.singleton(Encoding.of("proto"));
        }
    }

    public TransportFactory forEvent(NamedExtras destination) {
        return new EncodingTransportFactory(
                getSupportedEncodings(destination),
                TransportContext.builder().setBackendName(destination.getName()).setExtras(destination.getExtras()).build(),
                this);
    }

    public EventStore getStore() {
        return store;
    }

    public TransportFactory forName(String name) {
        return new EncodingTransportFactory(
                getSupportedEncodings(null), TransportContext.builder().setBackendName(name).build(), this);
    }

    @Override
    public void send(SendRequest unencoded, SendCallback callback) {
        // Tags the transport context with the event's priority, then passes it on with the built
        // event and the caller's callback.
        this.sender.handleResult(
                unencoded.getTransportContext().withPriority(unencoded.getEvent().getPriority()), buildEvent(unencoded), callback);
    }

    private SessionData2 buildEvent(SendRequest unencoded) {
        // Both clocks are read at send time: the uptime clock gives the start time and the wall
        // clock gives the last-updated time.
        SessionData2.Builder builder =
                SessionData2.createBuilder()
                        .setStartedAt(uptimeClock.getTime())
                        .setLastUpdated(wallClock.getTime())
                        .setName(unencoded.getTransportName())
                        .setDeviceInfo(new EncodedPayload(unencoded.getEncoding(), unencoded.getPayload()))
                        .setSessionIndex(unencoded.getEvent().getCode());
        // Max size is set only when the event has product data with a non-null product id;
        // otherwise the builder is not given one.
        if (unencoded.getEvent().getProductData() != null && unencoded.getEvent().getProductData().getProductId() != null) {
            builder.setMaxSize(unencoded.getEvent().getProductData().getProductId());
        }

        unencoded.getEvent().getEventContext();
        return builder.build();
    }

    public static void initialize(Context applicationContext) {
        if (INSTANCE == null) {
            synchronized (DataTransportImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = ResourceHolderFactory.builder().setApplicationContext(applicationContext).build();
                }
            }
        }
    }
}
