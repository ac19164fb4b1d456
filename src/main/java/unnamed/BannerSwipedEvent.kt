package unnamed

internal class BannerSwipedEvent(private val swipedToIndex: Int) : ReducerHolder({
    when (val state = this) {
        is BannerState.Showing -> {
            // Swiping forward tracks the banner left behind, swiping back tracks the banner now shown
            val currentBanner: String
            // A larger index means a forward swipe. An equal index takes this branch and moves
            // back, but neither tracking command below fires.
            val bannerCollection = if (swipedToIndex > state.bannerCollection.previousCount) {
                currentBanner = state.bannerCollection.current.id
                state.bannerCollection.moveToNext()
            } else {
                val previous = state.bannerCollection.moveToPrevious()
                currentBanner = previous.current.id
                previous
            }

            bannerCollection.toShowingResult(state.isVisible, state.pendingBannerState.displayMode, state.nextBannerState)
                .withCommandIf(swipedToIndex > state.bannerCollection.previousCount) { TrackBannerSwipedNext(currentBanner) }
                .withCommandIf(swipedToIndex < state.bannerCollection.previousCount) { TrackBannerSwipedPrevious(currentBanner) }
        }
        is BannerState.ShowingLast -> {
            val currentBanner: String
            val bannerCollection = state.bannerCollection.moveToPrevious()
            // Read from the unmoved collection, so this tracks the last banner being left, unlike
            // the backward case above.
            currentBanner = state.bannerCollection.current.id
            bannerCollection.toShowingResult(state.isVisible, state.displayMode, NextBannerState.None)
                .withCommand { TrackBannerSwipedPrevious(currentBanner) }
        }
        is BannerState.Error,
        is BannerState.Initial,
        is BannerState.Loading,
        is BannerState.Closed -> StateTransition(state)
    }
}) {

    // Equality rests on swipedToIndex alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerSwipedEvent) return false

        if (swipedToIndex != other.swipedToIndex) return false

        return true
    }

    override fun hashCode(): Int {
        return swipedToIndex
    }

    override fun toString(): String {
        return "OnBannerSwiped(swipedToIndex=$swipedToIndex)"
    }
}
