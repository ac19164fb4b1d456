/*
 * Waits for groups of tasks; an empty array returns an empty list, and a collection is joined one
 * task at a time, in order.
 */
package unnamed

suspend fun <T> awaitAll(deferreds: Array<out DeferredResult<T>>): List<T> {
    return if (deferreds.isEmpty()) emptyList() else AwaitAllTask(deferreds).await()
}

suspend fun awaitAllIterable(collection: Collection<JobHandle>) {
    collection.forEach {
        it.join()
    }
}
