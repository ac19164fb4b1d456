/*
 * Adapts an operation to Callable by invoking its function.
 */
package unnamed

import java.util.concurrent.Callable

internal class OperationCallable(
    private val operation: CancellableExecutor.Operation
) : Callable<Any?> {
    override fun call(): Any? = operation.function()
}
