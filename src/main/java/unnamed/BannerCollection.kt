/*
 * Holds an ordered run of banners split into earlier ones, one current banner and later ones;
 * create starts with both sides empty.
 */
package unnamed

data class BannerCollection(
        val previous: List<BannerData>,
        val current: BannerData,
        val next: List<BannerData>,
        val maxHistorySize: Int
) {
    companion object {

        fun create(bannerData: BannerData, maxHistorySize: Int) =
                BannerCollection(emptyList(), bannerData, emptyList(), maxHistorySize)
    }

    /**
     * Built anew on each read, so with 2 previous and 1 next the list has 4 items and current sits
     * at index 2.
     */
    val banners: List<BannerData>
        get() = previous + current + next

    /** Position of [current] within [banners]. */
    val currentIndex: Int
        get() = previous.size
}
