package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A job run off the main thread with one argument. A new execute replaces a pending one, so quick
 * successive calls (typing in a search field) run the job once, with the last argument.
 */
public abstract class BackgroundTask implements Runnable {
    private static final long DELAY_MS = 300;
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    private volatile Object argument;
    private Future<?> pending;

    public synchronized void execute(Object argument) {
        cancel();
        this.argument = argument;
        pending = EXECUTOR.schedule(this, DELAY_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    public Object getArgument() {
        return argument;
    }
}
