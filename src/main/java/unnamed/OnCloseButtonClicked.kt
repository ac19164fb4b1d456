package unnamed

/**
 * Equality is by type and hashCode is a constant, so all references compare equal and hash alike.
 */
object OnCloseButtonClicked : ReducerHolder<BannerState, IBanner>(
    OnCloseButtonClickedMapper
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is OnCloseButtonClicked

    override fun hashCode(): Int = -876538100

    override fun toString(): String = "OnCloseButtonClicked"

    private object OnCloseButtonClickedMapper : (BannerState) -> ReducerResult<BannerState, IBanner> {
        /**
         * Always goes inactive; a close event with null text is emitted only when a banner
         * collection is present.
         */
        override fun invoke(state: BannerState): ReducerResult<BannerState, IBanner> =
            ReducerResult(
                state = state
                    .toInactive(),
                events = if (state is BannerState.HasBannerCollection)
                    listOf(
                        TrackBannerClosedEvent(
                            ttn = state.bannerCollection.document.ttn,
                            text = null
                        )
                    )
                else
                    emptyList()
            )
    }
}
