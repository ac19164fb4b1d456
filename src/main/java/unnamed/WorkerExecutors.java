/*
 * Helpers over WorkManager's task executor: one runs a command on its serial executor, and the
 * other wraps that same executor as a coroutine dispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class WorkerExecutors {

    public static final void executeSerially(TaskExecutor receiver, Runnable command) {
        receiver.getSerialTaskExecutor().execute(command);
    }

    public static final CoroutineDispatcher getSerialDispatcher(TaskExecutor receiver) {
        return ExecutorsKt.from(receiver.getSerialTaskExecutor());
    }
}
