package unnamed;

import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.concurrent.Executor;

/** Factory methods for executors. */
public abstract class ExecutorUtils {

  /** Wraps the given executor in a {@link LimitedExecutor} with the given limit. */
  public static Executor limitedExecutor(Executor base, int limit) {
    return FirebaseExecutors.newLimitedConcurrencyExecutor(base, limit);
  }

  /**
   * Wraps the given executor in a {@link SerialExecutor}.
   */
  public static Executor serialExecutor(Executor base) {
    return FirebaseExecutors.newSequentialExecutor(base);
  }

  /**
   * Returns an executor that directly executes tasks on the calling thread.
   */
  public static Executor directExecutor() {
    return DirectExecutor.INSTANCE;
  }

  /**
   * A single-element enum gives one shared instance. Tasks run synchronously on the caller's
   * thread, and their exceptions reach the caller.
   */
  private enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
      command.run();
    }
  }
}
