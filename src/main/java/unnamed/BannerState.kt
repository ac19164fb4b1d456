/*
 * Sealed set of banner display states, each carrying visibility. Showing and ShowingLast both
 * expose their BannerCollection through HasBannerCollection, so callers can read banners without
 * matching each case; Showing also holds a timer and a pending state, ShowingLast only the last
 * timer's id, and Error keeps the Throwable.
 */
package unnamed

sealed interface BannerState {
    val isVisible: Boolean

    interface HasBannerCollection {
        val bannerCollection: BannerCollection
    }

    data class Initial(
        override val isVisible: Boolean,
    ) : BannerState

    data class Loading(
        override val isVisible: Boolean,
    ) : BannerState

    data class Error(
        override val isVisible: Boolean,
        val value: Throwable,
    ) : BannerState

    data class Closed(
        override val isVisible: Boolean,
    ) : BannerState

    data class Showing(
        override val isVisible: Boolean,
        override val bannerCollection: BannerCollection,
        val timer: TimerState,
        val pendingBannerState: PendingBannerState,
    ) : BannerState, HasBannerCollection

    data class ShowingLast(
        override val isVisible: Boolean,
        override val bannerCollection: BannerCollection,
        val lastTimerId: TimerId,
    ) : BannerState, HasBannerCollection
}
