/*
 * An action whose body, given to ActionBase as a lambda, reports the closure to the campaign
 * repository. It then sends a Success or Failure OnAnalyticsEvent to deps.accept, depending on the
 * returned result. Equality, hashing and text form depend only on campaignId, so two instances for
 * the same campaign are equal.
 */
package unnamed

// Reports the closed banner and emits an analytics event for the outcome
class TrackBannerClosedEvent(private val campaignId: CampaignId) : ActionBase({ deps ->
    val campaignRepository = deps.external.campaignRepository
    /**
     * run makes the repository's result the receiver, so isSuccess below is read from that result.
     */
    campaignRepository.trackBannerClosed(campaignId).run {

        if (isSuccess) {
            deps.accept(
                OnAnalyticsEvent(
                    eventType = AnalyticsEventData.Success,
                    campaignId = campaignId
                )
            )
        } else {
            deps.accept(
                OnAnalyticsEvent(
                    eventType = AnalyticsEventData.Failure,
                    campaignId = campaignId
                )
            )
        }
    }
}) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is TrackBannerClosedEvent) return false
            if (campaignId != other.campaignId) return false
            return true
        }

        // Hashes campaignId alone, matching equals.
        override fun hashCode(): Int {
            var result = campaignId.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackBannerClosed(campaignId=$campaignId)"
        }

}
