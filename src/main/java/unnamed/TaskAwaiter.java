/*
 * Blocks the calling thread until a Play services Task finishes or a short timeout passes, then
 * returns the result or throws according to the task's state. A second helper waits on a latch
 * through interrupts. The continuation runs on a dedicated single-thread executor, so the latch
 * can be counted down even while the caller blocks the main thread.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.ExecutorUtils;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskAwaiter {
    private static final ExecutorService executor = ExecutorUtils.buildSingleThreadExecutorService("awaitEvenIfOnMainThread task continuation executor");

    private static Object onTaskComplete(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }

    public static Object await(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.continueWith(executor, task_ -> onTaskComplete(latch, task_));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Waits up to three seconds on the main thread and four seconds elsewhere. The latch
            // result is ignored because the task state below decides the outcome.
            latch.await(3L, TimeUnit.SECONDS);
        } else {
            latch.await(4L, TimeUnit.SECONDS);
        }
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            // A task still incomplete after the wait means the timeout elapsed.
            throw new TimeoutException();
        }
    }

    public static boolean awaitLatch(CountDownLatch latch, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    return latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    // After an interrupt the wait resumes with only the time left until the
                    // original deadline. Once that is zero or less, await returns at once,
                    // reporting whether the count has reached zero.
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                // The swallowed interrupt is restored so that callers still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
