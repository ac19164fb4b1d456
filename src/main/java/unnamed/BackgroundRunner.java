package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread: named work on its own new thread, unnamed work on a shared
 * cached pool.
 */
public final class BackgroundRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundRunner() {
    }

    /** A new, not yet started thread with the given name. */
    public static Thread createThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    /** Starts the runnable on a new thread with the given name and returns the thread. */
    public static Thread startThread(String name, Runnable runnable) {
        Thread thread = createThread(name, runnable);
        thread.start();
        return thread;
    }

    public static Thread run(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static Thread start(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static Thread execute(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static Thread runInBackground(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static Thread runInThread(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static Thread runNamed(String name, Runnable runnable) {
        return startThread(name, runnable);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
