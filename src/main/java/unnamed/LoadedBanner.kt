package unnamed

/**
 * The downloaded and decoded image of an ad.
 */
data class LoadedBanner(val content: BannerContent)
