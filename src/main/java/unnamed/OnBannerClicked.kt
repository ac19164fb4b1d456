/*
 * When the state holds a banner collection, a click yields actions to follow the current banner's
 * link and to track its campaign. The state itself is unchanged.
 */
package unnamed

data object OnBannerClicked : Event {
    override fun reduce(state: BannerState): StateUpdate {
        val actions = if (state is BannerState.HasBannerCollection) {
            listOf(
                FollowBannerLink(state.bannerCollection.current.link),
                TrackBannerClick(state.bannerCollection.current.campaignId),
            )
        } else listOf()

        return StateUpdate(state, actions)
    }
}
