package unnamed

// Collects the flow, ignoring every emitted value.
internal suspend fun <T : Any?> FK<T>.collectAll() {
  collect(fg0)
}

internal suspend fun <T : Any?> GK<T>.collectInto(flow: FK<T>) {
  KK.n(this)
  // Every value collected from flow goes to this receiver, after KK.n(this).
  flow.collect(this)
}

// Collects the flow in a new coroutine started in the given scope.
internal fun <T : Any?> FK<T>.launchCollect(scope: Uq): BY {
  return tf.d(scope) {
    KK.h(this@launchCollect)
  }
}
