/*
 * Extension functions that move `BannerState` between its phases and manage the banner timer by
 * id.
 */
package unnamed

internal fun BannerState.Showing.hasItems() = bannerCollection.banners.isNotEmpty()

/**
 * Reaching the duration exactly counts as expired: elapsed 5000 against a duration of 5000 gives
 * true.
 */
internal fun BannerState.Showing.isExpired() =
    timer.elapsedTime >= bannerCollection.config.displayDuration

/**
 * A banner already on screen keeps showing and only records a pending load, while ShowingLast and
 * Closed ignore the request.
 */
internal fun BannerState.toLoading(): BannerState = when (this) {
    is BannerState.Initial, is BannerState.Error -> BannerState.Loading(isVisible)
    is BannerState.Loading, is BannerState.ShowingLast, is BannerState.Closed -> this
    is BannerState.Showing -> copy(pendingBannerState = PendingBannerState.Loading)
}

/**
 * During display a failure is stored as pending rather than replacing the shown banner.
 */
internal fun BannerState.withError(error: Throwable): BannerState = when (this) {
    is BannerState.Initial, is BannerState.Loading, is BannerState.Error ->
        BannerState.Error(isVisible, error)

    is BannerState.Showing ->
        copy(pendingBannerState = PendingBannerState.Failed(error))

    is BannerState.ShowingLast, is BannerState.Closed -> this
}

internal fun BannerState.toInactive(): BannerState = BannerState.Closed(isVisible)

/**
 * A start only applies if it carries the held timer's id, so a start issued for an older timer is
 * ignored.
 */
internal fun BannerState.withStartedTimer(startedTimer: TimerState.Running): BannerState =
    if (this is BannerState.Showing && timer is TimerState.OnHold && startedTimer.id == timer.id) {
        copy(timer = startedTimer)
    } else {
        this
    }

/**
 * Stopping bumps the id with `next()`, so a start that was issued for the previous id no longer
 * matches in `withStartedTimer`.
 */
internal fun BannerState.Showing.withStoppedTimer(stoppedTimer: TimerState.OnHold): BannerState.Showing =
    if (timer is TimerState.Running && stoppedTimer.id == timer.id) {
        copy(timer = stoppedTimer.copy(id = timer.id.next()))
    } else {
        this
    }

/**
 * Each subtype needs its own `copy` call because `isVisible` is set through each data class's own
 * `copy`.
 */
internal fun BannerState.withVisibility(visible: Boolean) = when (this) {
    is BannerState.Initial -> copy(isVisible = visible)
    is BannerState.Loading -> copy(isVisible = visible)
    is BannerState.Showing -> copy(isVisible = visible)
    is BannerState.ShowingLast -> copy(isVisible = visible)
    is BannerState.Error -> copy(isVisible = visible)
    is BannerState.Closed -> copy(isVisible = visible)
}
