package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runnable tied to a continuation; running it reports a timeout error that carries timeMillis.
 */
final class DelayedResume extends uD0 implements Runnable {
    public final long timeMillis;

    public DelayedResume(long j, Continuation continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = j;
    }

    // Runs once the time limit has elapsed
    @Override
    public void run() {
        F(TimeoutErrors.create(this.timeMillis, kx.d(getContext()), this));
    }

    @Override
    public String s0() {
        // Adds the limit to the debug text, e.g. "...(timeMillis=500)".
        return super.s0() + "(timeMillis=" + this.timeMillis + ")";
    }
}
