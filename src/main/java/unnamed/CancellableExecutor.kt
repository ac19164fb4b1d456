/*
 * Runs operations on an executor, a single thread by default, and keeps the futures of cancellable
 * ones so that cancelAll can interrupt the ones still pending. Each submit adds the future and
 * then drops finished or cancelled entries, which keeps the list short. The list is shared by
 * submit and cancelAll with no locking.
 */
package unnamed

import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class CancellableExecutor(private val executor: ExecutorService = Executors.newSingleThreadExecutor()) {
    private val operations: MutableList<Future<*>> = LinkedList()

    private fun removeCompleted() {
        operations.removeAll { !it.isPending() }
    }

    private fun Future<*>.isPending() = !isCancelled && !isDone

    fun cancelAll() {
        operations.filter { it.isPending() }.forEach {
            it.cancel(true)
        }
        // After cancelAll the list is empty until the next cancellable operation is submitted.
        operations.clear()
    }

    /**
     * @param operation returns result when completed
     */
    fun submit(operation: Operation): Future<*> {
        val future = executor.submit(OperationCallable(operation))
        if (operation.cancellable) operations.add(future)
        removeCompleted()
        return future
    }

    data class Operation(val cancellable: Boolean = false, val function: () -> Any)
}
