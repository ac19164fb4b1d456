package unnamed

import kotlin.time.Duration

class BannerData
/** Create a new [BannerData] object. */
constructor(
        /** The uid of the banner. */
        public val uid: String,

        /** The campaign id of the banner. */
        public val campaignId: CampaignId,

        /** The content of the banner. */
        public val content: BannerContent,

        /** The link associated with the banner. */
        public val link: Link,

        /** The timeout for the banner. */
        public val timeout: Duration,

        /** Whether to show the ad label on the banner. */
        public val shouldShowAdLabel: Boolean,
) {
    // Equality covers all six constructor properties; a property added later belongs here, in
    // hashCode and in toString.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerData) return false

        if (uid != other.uid) return false
        if (campaignId != other.campaignId) return false
        if (content != other.content) return false
        if (link != other.link) return false
        if (timeout != other.timeout) return false
        if (shouldShowAdLabel != other.shouldShowAdLabel) return false

        return true
    }

    // Folds the same six properties as equals, so equal banners hash alike. Each step is result =
    // 31 * result + next hash, e.g. hashes 1 then 2 give 31 + 2 = 33.
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + shouldShowAdLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerData(" +
                "uid=$uid, " +
                "campaignId=$campaignId, " +
                "content=$content, " +
                "link=$link, " +
                "timeout=$timeout, " +
                "shouldShowAdLabel=$shouldShowAdLabel" +
                ")"
    }
}
