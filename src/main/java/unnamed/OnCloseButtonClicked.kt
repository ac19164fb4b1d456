package unnamed

/**
 * Equality is by type and hashCode is a constant, so all references compare equal and hash alike.
 */
object OnCloseButtonClicked : Event {
    override fun equals(other: Any?): Boolean =
        this === other || other is OnCloseButtonClicked

    override fun hashCode(): Int = -876538100

    override fun toString(): String = "OnCloseButtonClicked"

    /**
     * Always goes inactive; the close is tracked only when a banner collection is present.
     */
    override fun reduce(state: BannerState): StateUpdate =
        StateUpdate(
            BannerState.Closed(state.isVisible),
            if (state is BannerState.HasBannerCollection)
                listOf(TrackBannerClose(state.bannerCollection.current.campaignId))
            else
                emptyList()
        )
}
