/*
 * Wraps an analytics event as a workflow action that sends the event's name and params, tagged
 * with campaign type and id.
 */
package unnamed

/**
 * Map plus keeps the right-hand value, so these two keys replace any same-named entries already in
 * the event's params.
 */
data class LogAnalyticsEvent(private val event: AnalyticsEventData, private val campaignId: CampaignId) :
    ActionBase(action@{ externalDeps: BannerWorkflowDeps ->
        externalDeps.external.sendEvent(
            event.name(),
            event.params() + mapOf(
                "campaign_type" to externalDeps.campaignType.typeName,
                "campaign_id" to campaignId.value
            )
        )
    }
)
