/*
 * Immutable description of one ad banner: its uid, campaign id, content URL and type, link, a
 * timeout Duration and an external-ad flag.
 */
package unnamed

import kotlin.time.Duration

public data class BannerModel(
    /**
     * Unique ad uid
     */
    public val uid: String,
    /**
     * Ad Campaign Id
     */
    public val campaignId: CampaignId,
    public val contentUrl: ContentUrl,
    public val contentType: ContentType,
    public val link: Link,
    public val timeout: Duration,
    public val isAdExternal: Boolean,
)
