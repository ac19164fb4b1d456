/*
 * Stores each channel cell's element and state side by side in one atomic array and handles
 * cancellation of a waiting sender or receiver. Cell i keeps its element at slot 2i and its state
 * at slot 2i+1; for example, cell 3 uses slots 6 and 7. onCancellation moves a waiting cell's
 * state to an interrupted marker with compare-and-set, clears its element and tells the owner. For
 * a cancelled sender, it also passes the element to the undelivered-element handler.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

// Contains states of all channel cells, each state slot is paired with the corresponding element slot.
// | ES | ES |  ES  | ES | ES | ES |  ES  | ES |    // ES == Element+State Pair
internal class ChannelSegment2<T>(
    id: Long,
    prev: ChannelSegment2<T>?,
    private val _owner: ChannelOwner?,
    cellsCount: Int
) : ChannelSegment<T>(id, prev, cellsCount) {
    private val states = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    private fun getStates(): AtomicReferenceArray<Any?> = states

    /**
     * Throws NullPointerException if the segment was created with a null owner, so only segments
     * with an owner may reach cancellation.
     */
    val owner: ChannelOwner
        get() = _owner!!

    override val numberOfSlots: Int get() = SEGMENT_SIZE

    fun cleanUpSlot(index: Int, receiver: Boolean) {
        if (receiver) {
            // Only receiver cancellations are reported, using the cell's position across all
            // segments: segment id times SEGMENT_SIZE plus the index.
            owner.onReceiverCellCancelled(id * SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }

    @Suppress("UNCHECKED_CAST")
    fun getCell(index: Int): T = getStates()[index * 2] as T

    private fun setCell(index: Int, value: Any?) {
        getStates()[index * 2] = value
    }

    fun storeCell(index: Int, value: T?) {
        setCell(index, value)
    }

    fun clearCell(index: Int) {
        setCell(index, null)
    }

    /**
     * Returns the element held before the slot was set to null; the state slot is left untouched.
     */
    fun retrieveCellAndClean(index: Int): T? {
        val value = getCell(index)
        clearCell(index)
        return value
    }

    fun getState(index: Int): Any? = getStates()[index * 2 + 1]

    fun setState(index: Int, value: Any?) {
        getStates()[index * 2 + 1] = value
    }

    /**
     * Used by onCancellation so that only one party can move a cell out of its waiting state.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean = getStates().compareAndSet(index * 2 + 1, from, to)

    fun getAndSetState(index: Int, value: Any?): Any? = getStates().getAndSet(index * 2 + 1, value)

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indices past the segment size refer to senders
        val isSender = index >= SEGMENT_SIZE
        val cellIndex = if (isSender) index - SEGMENT_SIZE else index
        // The element is read before the loop so the undelivered handler still gets it after
        // clearCell has nulled the slot.
        val element = getCell(cellIndex)
        while (true) {
            val state = getState(cellIndex)
            if (state is Waiter || state is WaiterEB) {
                // If the compare-and-set fails because another thread changed the state, the loop
                // rereads it and re-checks.
                if (casState(cellIndex, state, if (isSender) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                    clearCell(cellIndex)
                    cleanUpSlot(cellIndex, !isSender)
                    if (isSender) {
                        owner.onUndeliveredElement?.callUndeliveredElement(element, context)
                    }
                    return
                }
                continue
            }
            // The cell was already interrupted, so only the element is cleared; cleanUpSlot is not
            // repeated.
            if (state === INTERRUPTED_SEND || state === INTERRUPTED_RCV) {
                clearCell(cellIndex)
                if (isSender) {
                    owner.onUndeliveredElement?.callUndeliveredElement(element, context)
                }
                return
            }
            // The cell is being resumed right now; retry
            if (state === RESUMING_BY_EB || state === RESUMING_BY_RCV) continue
            // The cell was already received, buffered or closed, so cancellation leaves the
            // element and state unchanged.
            if (state === DONE_RCV || state === BUFFERED) return
            if (state === CHANNEL_CLOSED) return
            error("unexpected state: $state")
        }
    }
}
