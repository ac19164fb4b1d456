/*
 * Describes a banner action that reports a next-swipe for one campaign to the campaign repository
 * and then passes an analytics event back through deps.accept, marked Success or Failure by the
 * swipe result.
 */
package unnamed

internal class TrackBannerSwipedNext(
    private val campaignId: CampaignId,
) : BannerAction({ deps ->
    deps.external.campaignRepository.swipe(campaignId, "next").fold(
        onSuccess = {
            deps.accept(OnAnalyticsEvent(AnalyticsEventData.Success("swipeToNext"), campaignId))
        },
        onFailure = {
            deps.accept(OnAnalyticsEvent(AnalyticsEventData.Failure("swipeToNext"), campaignId))
        },
    )
}) {

    // Equality and the hash use campaignId only, so two actions for the same campaign compare
    // equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackBannerSwipedNext) return false

        if (this.campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.campaignId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackBannerSwipedNext(" +
            "campaignId=${this.campaignId}" +
            ")"
    }

}
