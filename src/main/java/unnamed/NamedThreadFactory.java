/*
 * Builds threads through the platform's default factory and wraps each task in a PriorityRunnable
 * constructed with 0 before the thread is created.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link java.util.concurrent.ThreadFactory} that names its threads after the given name
 * followed by a running index.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Creation is delegated here, so this class changes only the thread's runnable and its name.
     */
    private final ThreadFactory delegateFactory = Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(String name) {
        ArgumentChecks.checkNotNull(name, "Name must not be null");
        threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Runnable wrappedRunnable = new PriorityRunnable(r, 0);
        Thread thread = delegateFactory.newThread(wrappedRunnable);
        // getAndIncrement gives each caller its own index, even when threads are made
        // concurrently; a factory named "io" yields "io[0]", then "io[1]".
        int threadNumber = threadCounter.getAndIncrement();
        thread.setName(threadName + "[" + threadNumber + "]");
        return thread;
    }
}
