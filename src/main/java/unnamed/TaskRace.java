package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Task extension for running multiple task */
public abstract class TaskRace {

  /**
   * Continuations run on the thread that completes each task, so the race result is set without a
   * thread hop.
   */
  private static final Executor DIRECT_EXECUTOR = Runnable::run;

  /**
   * A cancelled input is neither successful nor failed. It only flips the flag, and the second
   * cancellation cancels the token and with it the combined task.
   */
  private static <T> Task<Void> onTaskCompleted(
      TaskCompletionSource<T> taskCompletionSource,
      AtomicBoolean completed,
      CancellationTokenSource cancellationTokenSource,
      Task<T> task) {
    // trySet calls let only the first finisher win. Later results or exceptions are ignored.
    if (task.isSuccessful()) {
      taskCompletionSource.trySetResult(task.getResult());
    } else if (task.getException() != null) {
      taskCompletionSource.trySetException(task.getException());
    } else if (completed.getAndSet(true)) {
      // The other task was cancelled too, so cancel the combined task.
      cancellationTokenSource.cancel();
    }
    // The continuation's task is not used, so an already-completed one is enough.
    return Tasks.forResult(null);
  }

  /**
   * Runs the provided tasks and completes with the first result or exception of either of them.
   * The returned task is cancelled when both tasks are cancelled.
   *
   * @param t1 the first task to run.
   * @param t2 the second task to run.
   * @return a task that completes with the first result or exception of the given tasks.
   */
  public static <T> Task<T> raceTasks(Task<T> t1, Task<T> t2) {

    CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    // Binding the source to the token makes cancel() cancel the returned task.
    TaskCompletionSource<T> taskCompletionSource =
        new TaskCompletionSource<>(cancellationTokenSource.getToken());
    // Stays false until the first input is cancelled.
    AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    Continuation<T, Task<Void>> onTaskComplete =
        task -> onTaskCompleted(taskCompletionSource, atomicBoolean, cancellationTokenSource, task);

    t1.continueWithTask(DIRECT_EXECUTOR, onTaskComplete);
    t2.continueWithTask(DIRECT_EXECUTOR, onTaskComplete);
    return taskCompletionSource.getTask();
  }
}
