/*
 * Turns a swipe to a given banner index into a new banner state. It moves the collection one step
 * forward or back only when a banner exists on that side. Showing states also put the timer on
 * hold, and every other state passes through unchanged.
 */
package unnamed

internal class BannerSwipedEvent(private val swipedToIndex: Int) : Event {
    override fun reduce(state: BannerState): StateUpdate = when (state) {
        is BannerState.Showing -> {
            // A larger index means a forward swipe; the timer of the new banner starts once the
            // swipe settles (OnSwipeIdle).
            val collection = state.bannerCollection
            val moved = when {
                // A jump of several indexes still calls moveToNext or moveToPrevious only once. An
                // equal index, or no banner on that side, keeps the collection as it is.
                swipedToIndex > collection.currentIndex && collection.next.isNotEmpty() -> collection.moveToNext()
                swipedToIndex < collection.currentIndex && collection.previous.isNotEmpty() -> collection.moveToPrevious()
                else -> collection
            }
            // The timer goes on hold even when the collection did not move.
            StateUpdate(state.copy(bannerCollection = moved, timer = TimerState.OnHold()))
        }
        is BannerState.ShowingLast -> {
            // Only a swipe back leaves the last banner.
            if (swipedToIndex < state.bannerCollection.currentIndex && state.bannerCollection.previous.isNotEmpty()) {
                StateUpdate(
                    BannerState.Showing(state.isVisible, state.bannerCollection.moveToPrevious(), TimerState.OnHold(), NoPendingBanner)
                )
            } else StateUpdate(state)
        }
        is BannerState.Error,
        is BannerState.Initial,
        is BannerState.Loading,
        is BannerState.Closed -> StateUpdate(state)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerSwipedEvent) return false

        if (swipedToIndex != other.swipedToIndex) return false

        return true
    }

    /**
     * Equality and hash depend on swipedToIndex alone, so two swipes to the same index are equal.
     */
    override fun hashCode(): Int {
        return swipedToIndex
    }

    override fun toString(): String {
        return "OnBannerSwiped(swipedToIndex=$swipedToIndex)"
    }
}
