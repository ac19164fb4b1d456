package unnamed

/**
 * Both linkClickAction and accept receive an id string as their first argument.
 */
public data class BannerWorkflowDeps(
    val external: BannerWorkflowDepsExternal,
    val campaignType: CampaignType,
    val linkClickAction: (id: String, clickHandler: BannerClickData) -> Unit,
    val accept: (id: String) -> Unit,
    val logger: EventLogger,
)
