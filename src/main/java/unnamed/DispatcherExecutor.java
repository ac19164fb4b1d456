/*
 * Adapts a coroutine dispatcher to Executor. Each command runs at once on the calling thread when
 * the dispatcher reports that no dispatch is needed; otherwise it is handed to the dispatcher with
 * an empty coroutine context.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

final class DispatcherExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(CoroutineDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable command) {
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        if (this.dispatcher.isDispatchNeeded(emptyCoroutineContext)) {
            this.dispatcher.dispatch(emptyCoroutineContext, command);
        } else {
            command.run();
        }
    }

    @Override
    public String toString() {
        // Delegates to the dispatcher, so the executor prints as the dispatcher it wraps.
        return this.dispatcher.toString();
    }
}
