package unnamed

/**
 * The ads backend: asks for an ad, loads its image and reports what the user did with it. Every
 * call gives a Result instead of throwing.
 */
interface CampaignRepository {

    suspend fun requestAd(campaignType: CampaignType): Result<BannerModel>

    suspend fun loadImage(contentType: ContentType, url: String): Result<LoadedBanner>

    suspend fun trackImpression(campaignId: String): Result<Unit>

    suspend fun trackClick(campaignId: String): Result<Unit>

    suspend fun trackClose(campaignId: String): Result<Unit>

    suspend fun submitFeedback(campaignId: String, feedback: String): Result<Unit>

    /** The user swiped away from the campaign's ad, in the given direction ("next" or "previous"). */
    suspend fun swipe(campaignId: CampaignId, direction: String): Result<Unit>

    suspend fun trackBannerClicked(campaignId: CampaignId): Result<Unit> = trackClick(campaignId.value)

    suspend fun trackBannerClosed(campaignId: CampaignId): Result<Unit> = trackClose(campaignId.value)
}
