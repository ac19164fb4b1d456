/*
 * Adapts a Future to a coroutine DisposableHandle, so disposing the handle cancels the future.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.Future;

final class FutureDisposable implements DisposableHandle
{
    private final Future future;
    
    public FutureDisposable(final Future future) {
        this.future = future;
    }
    
    @Override
    public void dispose() {
        // Passing false lets a task that has already started run to completion; cancelling then
        // only stops a task that has not yet started.
        this.future.cancel(false);
    }
    
    @Override
    public String toString() {
        return "DisposableFutureHandle[" + this.future + "]";
    }
}
