package unnamed

data object OnBannerClicked : ReducerHolder(
    reducer = {
        val actions = if (this is BannerState.HasBannerCollection) {
            listOf(
                OnBannerClicked.FollowBannerLink(bannerCollection.data.link),
                TrackBannerClicked(bannerCollection.data.tracking),
            )
        } else listOf()

        StateWithActions(
            state = this,
            actions = actions,
        )
    },
) {
    // Opening the link is a separate action, emitted before tracking.
    private data class FollowBannerLink(val link: Link) : ActionBase({
        linkClickAction(link)
    })
}
