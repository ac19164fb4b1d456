/*
 * Turns a swipe-idle moment into the next banner state, plus a timer-start command when one
 * applies.
 */
package unnamed

internal object OnSwipeIdleMapper : (BannerState) -> ReducerResult {
    override fun invoke(state: BannerState): ReducerResult = when (state) {
        is BannerState.Showing -> {
            val timer = TimerState.OnHold(state.timer.id)
            // The swipe only restarts anything when a visible banner's timer is currently held; a
            // running timer leaves the state as it is.
            val shouldSwipeOut = state.timer is TimerState.OnHold && state.isVisible
            val nextState = if (shouldSwipeOut) {
                // Swaps in a new held timer built from only the old id.
                state.copy(timer = timer)
            } else {
                state
            }
            // The start command carries that held timer and the configured display duration.
            ReducerResult(nextState).withCommandIf(shouldSwipeOut) { StartTimer(timer, state.bannerCollection.config.displayDuration) }
        }
        else -> ReducerResult(state)
    }.let(StateMapper::trimResult)
}
