package ua.selnezo;

import android.os.SystemClock;

/**
 * Test helper: the end of a wait. It comes once the main looper's clock has moved the given time on (the frames or
 * idled steps the wait ran) and the wall clock has passed it too: a slow or busy machine makes a wait slower, never
 * shorter in frames, and background threads (a server's answer) still get that time.
 */
public final class Deadline {

    private final long looperEnd;
    private final long wallEnd;

    public Deadline(long millis) {
        looperEnd = SystemClock.uptimeMillis() + millis;
        wallEnd = System.currentTimeMillis() + millis;
    }

    public boolean passed() {
        return SystemClock.uptimeMillis() >= looperEnd && System.currentTimeMillis() >= wallEnd;
    }
}
