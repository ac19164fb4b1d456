/*
 * Defines a banner workflow action that loads a banner's image through the image repository in the
 * environment. A loaded image becomes a NextState with the banner's new state. A failure becomes
 * OnImageLoadError, whose reducer produces an error state and logs a failed-image analytics event
 * for the banner's campaign.
 */
package unnamed

internal data class LoadImageData(private val bannerModel: BannerModel) : ActionBase(loadImageCoroutine(bannerModel)) {

    override fun toString(): String {
        return "LoadImageData(bannerModel=$bannerModel)"
    }


    internal data class OnImageLoadError(private val bannerModel: BannerModel, private val error: Throwable) : ReducerHolder({
        val newState = msgWithError(error)
        val event = AnalyticsEvents.BannerImageFailed
        val campaign = wrap(bannerModel.campaignId)
        ReducerResult(newState, LogAnalyticsEvent(event, campaign))
    })
}

/**
 * The result is folded so exactly one message reaches deps.accept: NextState, built with the
 * environment config, on success, or OnImageLoadError carrying the original Throwable on failure.
 */
private fun loadImageCoroutine(bannerModel: BannerModel): suspend (BannerWorkflowDeps) -> Unit = { deps ->
    val repository = deps.environment.imageRepository

    val contentType = bannerModel.contentType
    val contentUrl = bannerModel.contentUrl
    val result = repository.loadImage(contentType, contentUrl)
    result.fold(
        onSuccess = { bImage ->
            val bannerState = bannerWithImage(bannerModel, bImage)
            deps.accept(NextState(bannerState, deps.environment.config))
        },
        onFailure = {
            deps.accept(LoadImageData.OnImageLoadError(bannerModel, it))
        }
    )
}
