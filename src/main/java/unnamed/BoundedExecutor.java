package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

// A delegate executor which enforces a max number of concurrently submitted tasks.
// Once that many tasks are running, or if the delegate rejects a task, the task is run in the calling thread.
class BoundedExecutor implements Executor {

    private final Executor delegate;
    private final Semaphore semaphore;

    BoundedExecutor(int maxTasks, Executor delegate) {
        this.semaphore = new Semaphore(maxTasks);
        this.delegate = delegate;
    }

    @Override
    public void execute(final Runnable real) {
        // tryAcquire never blocks. When no permit is free, the task runs on the calling thread.
        if (semaphore.tryAcquire()) {
            try {
                delegate.execute(new Runnable() {
                    @Override
                    public void run() {
                        runAndRelease(real);
                    }
                });
            } catch (RejectedExecutionException e) {
                semaphore.release();
                real.run();
            }
        } else {
            real.run();
        }
    }

    /**
     * Runs on the delegate's thread. The permit is released once the task finishes, which lets
     * another submission go to the delegate.
     */
    private void runAndRelease(Runnable real) {
        try {
            real.run();
        } finally {
            semaphore.release();
        }
    }
}
