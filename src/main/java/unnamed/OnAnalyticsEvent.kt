/*
 * Leaves the state as it is and adds one command that logs the event for the campaign.
 */
package unnamed

internal data class OnAnalyticsEvent(
    val event: BannerEvent,
    val campaignId: CampaignId,
) : MainAction({
    StateWithCommands(this, LogAnalyticsEvent(event, campaignId))
})
