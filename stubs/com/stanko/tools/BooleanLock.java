// Stand-in for com.stanko.tools.BooleanLock (the author's own library, not served): a running flag
// that only one caller can take at a time.
package com.stanko.tools;

public class BooleanLock {

    private boolean running;

    /** Takes the flag: true if it was free, false if a task already runs. */
    public synchronized boolean setRunning() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    public synchronized void setFinished() {
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
