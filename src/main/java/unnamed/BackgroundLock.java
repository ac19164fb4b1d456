package unnamed;

/**
 * A busy flag for one piece of background work: a start succeeds only while the work is not
 * running, and finishing (under any of its names) frees it for the next start.
 */
public class BackgroundLock {

    private boolean running;

    /** Marks the work running; false when it already was. */
    public synchronized boolean tryStart() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    public boolean tryLock() {
        return tryStart();
    }

    public boolean tryAcquire() {
        return tryStart();
    }

    public synchronized void setFinished() {
        running = false;
    }

    public void release() {
        setFinished();
    }

    public void acquire() {
        setFinished();
    }

    public void clear() {
        setFinished();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Still running when checked, that is, not finished in the meantime. */
    public boolean isExpired() {
        return isRunning();
    }

    public synchronized boolean isFinished() {
        return !running;
    }
}
