/*
 * Makes NamedThread workers named measurement-1, measurement-2 and onward, numbered atomically so
 * concurrent calls never share a number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class MeasurementThreadFactory implements ThreadFactory {

    /**
     * Static, so numbering continues across every factory instance.
     */
    private static final AtomicInteger threadCount = new AtomicInteger();

    MeasurementThreadFactory(final MeasurementConfig config) {

    }

    @Override
    public final Thread newThread(final Runnable r) {
        String threadName = "measurement-" + threadCount.incrementAndGet();

        return new NamedThread(r, threadName);
    }
}
