/*
 * Starts a timer from its held state, reports the start, waits for the timeout, then stops it and
 * reports the elapsed timer. The start reducer stores the running timer. The elapsed reducer acts
 * only on a Showing state whose timer id matches, so stale timers leave state unchanged.
 */
package unnamed

import kotlin.time.Duration

internal data class StartTimer(
    private val stoppedTimer: OnHold,
    private val timeout: Duration
) : ActionBase<StartTimer>({ tc ->
    val startedTimer = stoppedTimer.start(tc.external.timeProvider())
    tc.accept(OnTimerStarted(startedTimer))
    delayDuration(timeout)
    tc.accept(OnTimerElapsed(startedTimer.stop(tc.external.timeProvider())))
}) {
    internal data class OnTimerStarted(private val startedTimer: Running) : ReducerHolder<OnTimerStarted>(
        {
            StateResult(withStartedTimer(startedTimer))
        }
    )

    internal data class OnTimerElapsed(private val stoppedTimer: OnHold) : ReducerHolder<OnTimerElapsed>(
        {
            // A mismatched id means a newer timer replaced this one.
            if (this is Showing &&
                stoppedTimer.id.isSameId(timer.id)
            ) {
                val t = withStoppedTimer(stoppedTimer)
                if (t.hasItems()) {
                    // When items remain, the state is rebuilt from its banner source. Otherwise, a
                    // pending banner moves to loading, and shown or hidden keeps the stopped
                    // state.
                    StateMapper.fromSource(
                        t.bannerCollection.toSource(),
                        t.isVisible,
                        t.timer.id,
                        t.pendingBannerState
                    )
                } else when (t.pendingBannerState) {
                    is PendingBannerState.Queued, is PendingBannerState.Scheduled, is PendingBannerState.Waiting ->
                        StateResult(t.toLoading(), Effects.NONE)
                    is PendingBannerState.Shown, is PendingBannerState.Hidden ->
                        StateResult(t)
                }
            } else {
                StateResult(this)
            }
        }
    )
}
