/*
 * Lets a thread wait for a coroutine by parking until it completes. Other threads wake the waiter
 * through unpark; joinBlocking loops, parking up to the event loop's next due time, then unboxes
 * the final state and rethrows if it completed exceptionally.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class BlockingEventLoop(
    context: CoroutineContext,
    private val callingThread: Thread,
    private val eventLoop: EventLoopTimer?,
) : EventLoopBase(context, true, true) {

    override fun unpark(
        state: Any?,
    ) {
        // The caller's own thread is never parked while it runs this, so waking it is skipped.
        if (Thread.currentThread() != callingThread) {
            TimeSourceHolder.get()
            LockSupport.unpark(callingThread)
        }
    }

    // Runs the event loop on the calling thread until this coroutine completes.
    fun joinBlocking(): Any? {
        TimeSourceHolder.get()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Thread.interrupted clears the flag; the exception ends the wait, and the
                    // finally still lowers the use count.
                    if (Thread.interrupted()) {
                        val exception = InterruptedException()
                        reportInterrupt(exception)
                        throw exception
                    }
                    // With no event loop the park is unbounded, so only unpark or an interrupt
                    // wakes the thread.
                    val parkNanos = eventLoop?.nextTime() ?: Long.MAX_VALUE
                    if (isCompleted) {
                        break
                    }
                    TimeSourceHolder.get()
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            TimeSourceHolder.get()
        }
        return when (val state = SuspendResult.unbox(takeNextEvent())) {
            is CompletedExceptionally -> throw state.cause
            else -> state
        }
    }

    override fun isScoped(): Boolean {
        return true
    }
}
