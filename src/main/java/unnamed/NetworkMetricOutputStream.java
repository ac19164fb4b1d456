/*
 * Wraps an OutputStream to record network metrics. Each successful write adds its byte count to a
 * running total, which is pushed to the metric builder as payload size. Close records the request
 * end time. Any IOException from the wrapped stream records a failure time, logs the builder
 * through NetworkMetricsUtils and is rethrown. Every timestamp is read from the timer's c method.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class NetworkMetricOutputStream extends OutputStream {
    private final OutputStream delegate;
    private final Timer timer;
    NetworkMetricBuilder metricBuilder;

    // -1 means nothing has been written yet
    long bytesWritten = -1L;

    public NetworkMetricOutputStream(
            OutputStream outputStream,
            NetworkMetricBuilder builder,
            Timer timer) {
        this.delegate = outputStream;
        this.metricBuilder = builder;
        this.timer = timer;
    }

    @Override
    public void close() throws IOException {
        // Payload size is set only if at least one write succeeded, so a stream closed without
        // writes leaves it unset.
        if (this.bytesWritten != -1L) {
            this.metricBuilder.setPayloadBytes(this.bytesWritten);
        }

        // The end time is recorded before the delegate closes, so it is present even when that
        // close then fails.
        this.metricBuilder.setRequestEndTime(timer.c());

        try {
            this.delegate.close();
        } catch (IOException ioException) {
            this.metricBuilder.setFailureTime(timer.c());
            NetworkMetricsUtils.logFailure(this.metricBuilder);
            throw ioException;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            this.delegate.flush();
        } catch (IOException ioException) {
            this.metricBuilder.setFailureTime(timer.c());
            NetworkMetricsUtils.logFailure(this.metricBuilder);
            throw ioException;
        }
    }

    @Override
    public void write(int byte2Write) throws IOException {
        try {
            this.delegate.write(byte2Write);
            // The first successful write turns the -1 marker into 0 before counting, so a single
            // byte gives a total of 1.
            if (bytesWritten == -1L) {
                bytesWritten = 0L;
            }
            // Counting happens only after the delegate write returns, so the bytes of a failed
            // write are never added.
            bytesWritten++;

            this.metricBuilder.setPayloadBytes(bytesWritten);
        } catch (IOException ioException) {
            this.metricBuilder.setFailureTime(timer.c());
            NetworkMetricsUtils.logFailure(this.metricBuilder);
            throw ioException;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            this.delegate.write(buffer);
            if (bytesWritten == -1L) {
                bytesWritten = 0L;
            }
            // The whole array length is counted: writes of 10 and then 5 bytes give a payload of
            // 15.
            bytesWritten += (long) buffer.length;

            this.metricBuilder.setPayloadBytes(bytesWritten);
        } catch (IOException ioException) {
            this.metricBuilder.setFailureTime(timer.c());
            NetworkMetricsUtils.logFailure(this.metricBuilder);
            throw ioException;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            this.delegate.write(buffer, offset, length);
            if (bytesWritten == -1L) {
                bytesWritten = 0L;
            }
            // Only length is counted: writing 4 bytes from offset 2 of a 100-byte array adds 4.
            bytesWritten += (long) length;

            this.metricBuilder.setPayloadBytes(bytesWritten);
        } catch (IOException ioException) {
            this.metricBuilder.setFailureTime(timer.c());
            NetworkMetricsUtils.logFailure(this.metricBuilder);
            throw ioException;
        }
    }
}
