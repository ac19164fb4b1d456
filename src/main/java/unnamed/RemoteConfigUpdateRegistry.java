/*
 * Keeps an ordered set of update listeners and shares it with the handler built in the
 * constructor; adding a listener calls E() on that handler. Registration.remove takes its listener
 * out again. Every mutating method is synchronized on the registry, so adds, removals and the
 * enable switch never interleave.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class RemoteConfigUpdateRegistry {


    private final ControllerOptions sourceClient;
    private final RemoteConfigConnector connector;
    private final com.google.firebase.remoteconfig.internal.d configCache;
    private final com.google.firebase.remoteconfig.internal.e realtimeHandler;
    /**
     * Insertion-ordered with no duplicates: adding the same listener twice keeps one entry, and
     * one remove drops it.
     */
    private final Set<UpdateListener> listeners = new LinkedHashSet<>();

    private final com.google.firebase.remoteconfig.internal.b metadataClient;
    private final Context context;
    private final String namespace;
    private final com.google.firebase.remoteconfig.internal.f settingsCache;
    private final ScheduledExecutorService executor;


    public RemoteConfigUpdateRegistry(
            ControllerOptions sourceClient,
            RemoteConfigConnector connector,
            com.google.firebase.remoteconfig.internal.d configCache,
            com.google.firebase.remoteconfig.internal.b metadataClient,
            Context appContext,
            String namespace,
            com.google.firebase.remoteconfig.internal.f settingsCache,
            ScheduledExecutorService executor) {

        // Built first and given the listeners set that addListener and removeListener change;
        // every other field is stored only after this call.
        this.realtimeHandler = new com.google.firebase.remoteconfig.internal.e(
                sourceClient, connector, configCache, metadataClient, appContext,
                namespace, listeners, settingsCache, executor);

        this.sourceClient = sourceClient;
        this.configCache = configCache;
        this.connector = connector;
        this.metadataClient = metadataClient;
        this.context = appContext;
        this.namespace = namespace;
        this.settingsCache = settingsCache;
        this.executor = executor;

    }


    /**
     * With no listeners this returns without calling E(), so an empty registry never reaches the
     * handler.
     */
    private synchronized void startRealtimeIfNeeded() {
        if (listeners.isEmpty()) {
            return;
        }
        this.realtimeHandler.E();
    }

    /**
     * A listener already present still returns a new Registration and triggers E() again.
     */
    public synchronized UpdateRegistration addListener(UpdateListener listener) {
        listeners.add(listener);

        startRealtimeIfNeeded();

        return new Registration(listener);
    }

    private synchronized void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The flag is always passed to B; only after B(false) does it call startRealtimeIfNeeded,
     * which calls E() when listeners remain.
     */
    public synchronized void setRealtimeEnabled(boolean enabled) {
        this.realtimeHandler.B(enabled);
        if (!enabled)
            startRealtimeIfNeeded();
    }

    public class Registration implements UpdateRegistration {
        private final UpdateListener listener;

        public Registration(UpdateListener listener) {
            this.listener = listener;
        }

        /**
         * Goes through the outer registry's synchronized removeListener; a second remove finds
         * nothing and changes nothing, and E() is not called.
         */
        public void remove() {
            removeListener(listener);
        }


    }
}
