package unnamed

/**
 * What the banner actions need: the external dependencies, the banner's place, how to open a
 * clicked link, how to feed an event back into the workflow, and the log.
 */
public data class BannerWorkflowDeps(
    val external: BannerWorkflowDepsExternal,
    val campaignType: CampaignType,
    val linkClickAction: suspend (Link) -> Unit,
    val accept: (Event) -> Unit,
    val logger: EventLogger,
)
