package unnamed

/**
 * Swipe-idle event: once a swipe has settled, a visible banner whose timer is held restarts it.
 */
internal data object OnSwipeIdle : Event {
    override fun reduce(state: BannerState): StateUpdate = StateUpdate(state, listOfNotNull(state.timerStart()))
}
