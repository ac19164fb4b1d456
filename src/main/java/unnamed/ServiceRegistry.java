/*
 * Discovers every CoroutineExceptionHandler implementation once, at class load, through
 * ServiceLoader and exposes them as a list. reportUncaught passes a throwable to the current
 * thread's uncaught-exception handler.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

public abstract class ServiceRegistry {
    private static final Collection services;

    public static final Collection getServices() {
        return services;
    }

    public static final void reportUncaught(Throwable th) {
        Thread currentThread = Thread.currentThread();
        // If no handler was set on the thread, Java returns the thread's ThreadGroup here, which
        // then handles the throwable.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    static {
        Iterator it = ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
        // Iterating the loader eagerly instantiates each provider now, so any provider error
        // surfaces during class initialization.
        services = (Collection) SequencesKt.toList(SequencesKt.asSequence(it));
    }
}
