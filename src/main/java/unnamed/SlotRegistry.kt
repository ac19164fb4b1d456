package unnamed

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Base class for a pool of reusable slots.
 */
abstract class SlotRegistry {
    private var slots: Array<FlowSlot?>? = null
    private var usedCount = 0
    private var nextIndex = 0

    /**
     * Acquire a free slot, creating a new one if necessary.
     */
    protected fun acquireSlot(): FlowSlot =
        synchronized(this) {
            // Create the slot array, or grow it when every slot is in use
            var curSlots = slots
            // The array is created lazily on first acquire with room for two slots.
            if (curSlots == null) {
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (usedCount >= curSlots.size) {
                // When every slot is taken, the capacity doubles (2 to 4 to 8); the new tail is
                // null and is filled by createSlot during the scan.
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            // The scan starts where the last one stopped and wraps to 0.
            var i = nextIndex
            while (true) {
                val slot = curSlots[i] ?: createSlot().also { curSlots[i] = it }
                i++
                if (i >= curSlots.size) i = 0
                if (slot.tryAllocate(this)) {
                    nextIndex = i
                    usedCount++
                    return@synchronized slot
                }
            }
        }

    /**
     * Release a previously acquired slot.
     */
    protected fun releaseSlot(slot: FlowSlot) {
        // Frees the slot and collects the continuations that have to be resumed
        val released: Array<Continuation<Unit>?> = synchronized(this) {
            // Once the pool is empty, the next scan starts from index 0 again.
            if (--usedCount == 0) nextIndex = 0
            slot.free(this)
        }

        // now outside of the lock we can resume all those that were waiting
        for (cont in released) {
            cont?.resumeWith(Result.success(Unit))
        }
    }

    protected abstract fun createSlot(): FlowSlot

    protected abstract fun createSlotArray(capacity: Int): Array<FlowSlot?>

    protected fun getSlots(): Array<FlowSlot?>? = slots
}
