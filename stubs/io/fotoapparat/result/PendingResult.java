// Stand-in for io.fotoapparat.result.PendingResult (Fotoapparat, served by no registry): the
// outcome of a camera operation, a value or the failure that prevented it.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.log.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PendingResult<T> {
    private final T value;
    private final RuntimeException failure;
    private final Logger logger;

    private PendingResult(T value, RuntimeException failure, Logger logger) {
        this.value = value;
        this.failure = failure;
        this.logger = logger;
    }

    public static <T> PendingResult<T> of(T value, Logger logger) {
        return new PendingResult<>(value, null, logger);
    }

    public static <T> PendingResult<T> failed(RuntimeException failure, Logger logger) {
        return new PendingResult<>(null, failure, logger);
    }

    /** A failure, here or thrown by the transformer, passes on to the new result. */
    public <R> PendingResult<R> transform(Function1<T, R> transformer) {
        if (failure != null) {
            return failed(failure, logger);
        }
        try {
            return of(transformer.invoke(value), logger);
        } catch (RuntimeException e) {
            return failed(e, logger);
        }
    }

    /** The value is handed to the callback on the main thread; a failure is only logged. */
    public void whenDone(final Function1<T, Unit> callback) {
        if (failure != null) {
            logger.log("Result failed: " + failure);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(value));
    }
}
