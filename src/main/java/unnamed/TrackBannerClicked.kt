/*
 * Reports a banner click for one campaign through the banner repository and emits a success or
 * failure analytics event carrying that campaign id.
 */
package unnamed

internal data class TrackBannerClicked(
    private val campaignId: CampaignId,
) : ActionBase({ scope ->
    val result = scope.external.bannerRepository.trackBannerClicked(campaignId)
    result.fold(
        onSuccess = {
            scope.accept(OnAnalyticsEvent(AnalyticsEventData.Success, campaignId = campaignId))
        },
        onFailure = {
            scope.accept(OnAnalyticsEvent(AnalyticsEventData.Failure, campaignId = campaignId))
        },
    )
})
