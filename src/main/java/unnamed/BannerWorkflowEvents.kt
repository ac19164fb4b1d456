package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// The banner workflow of AdsBannerFragment: events reduce BannerState (CampaignViewModel.accept)
// and their actions load banners, run the display timer and track clicks and closes.

/** No further banner is being loaded while one is shown. */
data object NoPendingBanner : PendingBannerState

/** The screen with the banner slot is shown: the first banner is requested. */
data object ScreenShown : Event {
    override fun reduce(state: BannerState): StateUpdate = when (state) {
        is BannerState.Initial, is BannerState.Error ->
            StateUpdate(BannerState.Loading(state.isVisible), listOf(LoadBanner))
        else -> StateUpdate(state)
    }
}

/** The user started dragging the banners: the display timer stops. */
class DragStarted(private val nowMillis: Long) : Event {
    override fun reduce(state: BannerState): StateUpdate = StateUpdate(state.withStoppedTimer(nowMillis))
}

/** The banner slot became visible or hidden: the timer runs only while it is visible. */
class VisibilityChanged(private val isVisible: Boolean, private val nowMillis: Long) : Event {
    override fun reduce(state: BannerState): StateUpdate {
        val visible = state.withVisibility(isVisible)
        return if (isVisible) {
            StateUpdate(visible, listOfNotNull(visible.timerStart()))
        } else {
            StateUpdate(visible.withStoppedTimer(nowMillis))
        }
    }
}

internal class BannerLoaded(private val banner: BannerData, private val maxHistorySize: Int) : Event {
    override fun reduce(state: BannerState): StateUpdate = when (state) {
        is BannerState.Loading -> {
            val showing = BannerState.Showing(
                state.isVisible,
                BannerCollection.create(banner, maxHistorySize),
                TimerState.OnHold(),
                NoPendingBanner
            )
            StateUpdate(showing, listOfNotNull(showing.timerStart()))
        }
        is BannerState.Showing -> StateUpdate(state.copy(bannerCollection = state.bannerCollection.withNext(banner)))
        else -> StateUpdate(state)
    }
}

internal class BannerLoadFailed(private val error: Throwable) : Event {
    override fun reduce(state: BannerState): StateUpdate = when (state) {
        is BannerState.Initial, is BannerState.Loading -> StateUpdate(BannerState.Error(state.isVisible, error))
        else -> StateUpdate(state)
    }
}

internal class TimerStarted(private val id: TimerId, private val now: Duration) : Event {
    override fun reduce(state: BannerState): StateUpdate =
        if (state is BannerState.Showing && state.timer is TimerState.OnHold && state.timer.id == id) {
            StateUpdate(state.copy(timer = state.timer.start(now)))
        } else StateUpdate(state)
}

/** The current banner was shown for its time: the next one follows, or the last one stays. */
internal class TimerElapsed(private val id: TimerId) : Event {
    override fun reduce(state: BannerState): StateUpdate {
        if (state !is BannerState.Showing || state.timer !is TimerState.Running || state.timer.id != id) {
            return StateUpdate(state)
        }
        val collection = state.bannerCollection
        return if (collection.next.isNotEmpty()) {
            val next = state.copy(bannerCollection = collection.moveToNext(), timer = TimerState.OnHold())
            StateUpdate(next, listOfNotNull(next.timerStart()))
        } else {
            StateUpdate(BannerState.ShowingLast(state.isVisible, collection, id))
        }
    }
}

/** Requests the banner of the campaign place and loads its image. */
internal object LoadBanner : ActionBase({ deps ->
    val repository = deps.external.campaignRepository
    repository.requestAd(deps.campaignType)
        .mapCatching { model ->
            val loaded = repository.loadImage(model.contentType, model.contentUrl.value).getOrThrow()
            BannerData(model.uid, model.campaignId, loaded.content, model.link, model.timeout, model.isAdExternal)
        }
        .fold(
            onSuccess = { deps.accept(BannerLoaded(it, deps.external.maxHistorySize)) },
            onFailure = { deps.accept(BannerLoadFailed(it)) }
        )
})

/** Runs the display timer of one banner for the time it has left. */
internal class StartBannerTimer(private val id: TimerId, private val remaining: Duration) : ActionBase({ deps ->
    deps.accept(TimerStarted(id, deps.external.timeProvider()))
    delay(remaining)
    deps.accept(TimerElapsed(id))
})

internal class FollowBannerLink(private val link: Link) : ActionBase({ deps -> deps.linkClickAction(link) })

internal class TrackBannerClick(private val campaignId: CampaignId) : ActionBase({ deps ->
    deps.external.campaignRepository.trackBannerClicked(campaignId)
})

internal class TrackBannerClose(private val campaignId: CampaignId) : ActionBase({ deps ->
    deps.external.campaignRepository.trackBannerClosed(campaignId)
})

/** A visible banner whose timer is held gets its timer started for the time left. */
internal fun BannerState.timerStart(): ActionBase? =
    if (this is BannerState.Showing && isVisible && timer is TimerState.OnHold) {
        StartBannerTimer(timer.id, bannerCollection.current.timeout - timer.elapsedTime)
    } else null

/** A running timer is held; the new id makes a pending elapse of the old run miss. */
internal fun BannerState.withStoppedTimer(nowMillis: Long): BannerState =
    if (this is BannerState.Showing && timer is TimerState.Running) {
        copy(timer = timer.stop(nowMillis.milliseconds).copy(id = TimerId.next()))
    } else this

internal fun BannerState.withVisibility(visible: Boolean): BannerState = when (this) {
    is BannerState.Initial -> copy(isVisible = visible)
    is BannerState.Loading -> copy(isVisible = visible)
    is BannerState.Error -> copy(isVisible = visible)
    is BannerState.Closed -> copy(isVisible = visible)
    is BannerState.Showing -> copy(isVisible = visible)
    is BannerState.ShowingLast -> copy(isVisible = visible)
}

internal fun BannerCollection.moveToNext(): BannerCollection =
    BannerCollection((previous + current).takeLast(maxHistorySize), next.first(), next.drop(1), maxHistorySize)

internal fun BannerCollection.moveToPrevious(): BannerCollection =
    BannerCollection(previous.dropLast(1), previous.last(), listOf(current) + next, maxHistorySize)

internal fun BannerCollection.withNext(banner: BannerData): BannerCollection = copy(next = next + banner)
