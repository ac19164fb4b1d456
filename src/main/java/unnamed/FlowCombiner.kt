package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Collects all [flows] concurrently and, once each of them has emitted at least one value,
 * calls [transform] with [collector] and the latest value of every flow.
 *
 * Values that are already waiting are handled together in one call, unless a flow delivers a
 * second value within the same batch. If [nullArrayProvider] returns an array, the latest values
 * are copied into it and that array is passed to [transform] instead.
 *
 * Returns when all flows have completed.
 */
suspend fun combineFlows(
  collector: FlowCollector<Any?>,
  flows: Array<Flow<Any?>>,
  nullArrayProvider: () -> Array<Any?>?,
  transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
) {
  coroutineScope {
    @Suppress("UNCHECKED_CAST")
    val nFlows = flows.size

    // If there are no flows, return immediately.
    if (nFlows == 0) return@coroutineScope

    // Latest value of each flow, set to "uninitializedState" until that flow has emitted.
    val values: Array<Any?> = Array(nFlows) { StateSentinels.uninitializedState }

    // Each flow sends its values as IndexedValue(index, value) into this channel and
    // suspends while it is full.
    val funnel = Channel<IndexedValue<Any?>>(nFlows)

    // closeLatch ensures the funnel is closed after all flows have been collected.
    val closeLatch: AtomicInteger = AtomicInteger(nFlows)

    // Start a coroutine for each flow for concurrency.
    for (i in 0 until nFlows) {
      launch {
        try {
          flows[i].collect(CombineEmitter(funnel, i))
        } finally {
          // Only the last collector to finish, normally or by failure, closes the funnel, so
          // receiving stops only after every flow is done.
          if (closeLatch.decrementAndGet() == 0) funnel.close()
        }
      }
    }

    // Each batch of values is stamped with a generation, so that a second value from the same
    // flow within one batch ends the batch.
    @Suppress("MagicNumber")
    val generations = ByteArray(nFlows)
    // Number of flows that have not emitted yet.
    var ready = nFlows
    // Incremented before each batch, so the first batch is 1 and differs from the zeros
    // generations starts with.
    var generation: Byte = 0

    while (true) {
      generation++
      // Suspend until the first value arrives. If the funnel is closed, return.
      // The coroutine scope will then finish when all the children are done.
      val first = funnel.receiveCatching().getOrNull() ?: return@coroutineScope

      var out = first
      while (true) {
        val index = out.index
        val oldValue = values[index]
        values[index] = out.value

        // ready drops only on a flow's first value, so it reaches zero once every flow has
        // emitted.
        if (oldValue === StateSentinels.uninitializedState) {
          ready--
        }

        // If this flow has already sent a value in this generation, end the batch.
        if (generations[index] == generation) break
        generations[index] = generation

        // Take the next waiting value without suspending, or end the batch if there is none.
        out = funnel.tryReceive().getOrNull() ?: break
      }
      // If all flows have emitted at least one element, apply the transformation.
      if (ready == 0) {
        // When the provider returns null, values itself is passed and later batches overwrite it,
        // so transform must not keep the array.
        val output: Array<Any?> = nullArrayProvider() ?: values
        if (values !== output) {
          values.copyInto(output)
        }
        // Suspends until the transformation has handled the values.
        transform(collector, output)
      }
    }
  }
}

private class CombineEmitter(
  private val channel: Channel<IndexedValue<Any?>>,
  private val index: Int,
) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    channel.send(IndexedValue(index, value))
    // Lets the other flows' collectors send too, so values from several flows can fall into one
    // batch.
    yield()
  }
}
