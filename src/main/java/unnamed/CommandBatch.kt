package unnamed

/**
 * A new workflow state with the actions to run after it, in order.
 */
data class CommandBatch<S : Any>(
    val state: S,
    val commands: List<ActionBase> = emptyList()
)
