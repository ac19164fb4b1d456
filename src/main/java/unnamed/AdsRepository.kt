/*
 * Implements CampaignRepository over AdCampaignApi. Each method builds a request stamped with a
 * uuidProvider value, calls one endpoint and maps the Retrofit Response to a Result. runSafely
 * wraps every public method, so thrown exceptions become ApiException.InfrastructureError, while
 * rejected responses become ApiException.BackendError through mapError. loadImage also downloads
 * raw bytes and passes them to the injected bitmap or GIF decoder that ContentType selects.
 * Collaborators are injected through the constructor, and the class keeps no mutable state.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ensureActive
import okhttp3.ResponseBody
import pl.droidsonroids.gif.GifDrawable
import retrofit2.Response

internal class AdsRepository(
    private val adsApi: AdCampaignApi,
    private val uuidProvider: () -> String,
    private val decodeToBitmap: suspend (ByteArray) -> Bitmap,
    private val decodeToGifDrawable: suspend (ByteArray) -> GifDrawable,
): CampaignRepository {
    override suspend fun trackImpression(campaignId: String): Result<Unit> = runSafely {
        val response = adsApi.updateAdvertisement(
            UpdateAdvertisementRequest(
                params = FocusParams(campaignId),
                uuid = uuidProvider()
            )
        )

        if(response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(mapError(response))
        }
    }

    /**
     * Three cases fail here: a non-success status, a null body, and a body that decodeBody
     * rejects. The last two come from a successful response, so their BackendError carries the
     * success code, and its body text falls back to the default because a successful response has
     * no error body.
     */
    override suspend fun loadImage(contentType: ContentType, url: String): Result<LoadedBanner> = runSafely {
        val response = adsApi.fetchUrl(url)
        if(response.isSuccessful) {
            val body = response.body()
            if(body != null) {
                val bannerContent = decodeBody(body, contentType)
                if(bannerContent != null) {
                    Result.success(LoadedBanner(content = bannerContent))
                } else {
                    Result.failure(mapError(response))
                }
            } else {
                Result.failure(mapError(response))
            }
        } else {
            Result.failure(mapError(response))
        }
    }

    override suspend fun trackClick(campaignId: String): Result<Unit> = runSafely {
        val response = adsApi.createAdvertisement(
            CloseAdsRequest(
                params = CloseParams(campaignId),
                uuid = uuidProvider()
            )
        )
        if(response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(mapError(response))
        }

    }

    override suspend fun trackClose(campaignId: String): Result<Unit> = runSafely {
        val response = adsApi.deleteAdvertisement(
            DeleteAdRequest(
                params = DeleteParams(campaignId),
                uuid = uuidProvider()
            )
        )

        if(response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(mapError(response))
        }
    }

    /**
     * The body is only the endpoint call, because executeWithApi applies the same success or
     * failure mapping that the tracking methods above write out by hand.
     */
    override suspend fun submitFeedback(campaignId: String, feedback: String): Result<Unit> = executeWithApi { api ->
        api.submitCampaignData(
            SubmitCampaignDataRequest(
                params = FeedbackParams(
                    text = feedback,
                    campaignId = campaignId
                ),
                uuid = uuidProvider()
            )
        )
    }

    override suspend fun swipe(campaignId: CampaignId, direction: String): Result<Unit> = executeWithApi { api ->
        api.swipeAdvertisement(SwipeAdsRequest(SwipeAdsParams(campaignId.value), uuidProvider()))
    }

    override suspend fun requestAd(campaignType: CampaignType): Result<BannerModel> = runSafely {
        val response = adsApi.createCampaign(
            CreateCampaignRequest(
                params = ContactParams(campaignType.typeName),
                uuid = uuidProvider()
            )
        )
        val ad = if(response.isSuccessful) {
            response.body()?.ad
        } else {
            null
        }

        // An ad counts only when contentUrl and link are both non-empty. A 2xx reply with a
        // missing or incomplete ad still fails through mapError with that 2xx code.
        if(ad != null && ad.contentUrl.isNotEmpty() && ad.link.isNotEmpty()) {
            Result.success(buildRequest(ad))
        } else {
            Result.failure(mapError(response))
        }
    }

    /**
     * uid comes from a new uuidProvider call rather than the uuid sent in the request. timeout is
     * read as seconds, so a value of 30 gives a 30-second Duration.
     */
    private fun buildRequest(info: AdInfo): BannerModel = BannerModel(
        uid = uuidProvider(),
        campaignId = CampaignId(info.campaignId),
        contentUrl = ContentUrl(info.contentUrl),
        contentType = info.contentType,
        link = Link(info.link),
        timeout = info.timeout.toDuration(DurationUnit.SECONDS),
        isAdExternal = info.isAdExternal
    )

    private suspend fun decodeBody(body: ResponseBody, contentType: ContentType): BannerContent? {
        // bytes() reads the whole body into memory. An empty payload returns null, so loadImage
        // reports a failure instead of decoding zero bytes.
        val bytes = body.bytes().takeIf { it.isNotEmpty() } ?: return null
        return when(contentType) {
            ContentType.STATIC_IMAGE -> BannerContent.BitmapImage(decodeToBitmap(bytes))
            ContentType.GIF_IMAGE -> BannerContent.DrawableImage(decodeToGifDrawable(bytes))
        }
    }

    /**
     * The response type is a star projection because only its status and error fields are read.
     */
    private suspend fun executeWithApi(block: suspend (AdCampaignApi) -> Response<*>): Result<Unit> = runSafely {
        val response = block(adsApi)
        if(response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(mapError(response))
        }
    }

    /**
     * Because it catches Throwable, exceptions from the decoders are wrapped as
     * InfrastructureError just as network ones are.
     */
    private suspend fun <T> runSafely(block: suspend () -> Result<T>): Result<T> = try {
        block()
    } catch (throwable: Throwable) {
        // Rethrows if the calling coroutine was cancelled instead of reporting it as a failure.
        coroutineContext.ensureActive()
        Result.failure(ApiException.InfrastructureError(throwable, throwable.message ?: ""))
    }

    /**
     * string() reads and closes the error body, so it can be consumed only once per response.
     */
    private fun mapError(response: Response<*>): ApiException.BackendError = ApiException.BackendError(
        code = response.code(),
        body = response.errorBody()?.string() ?: "",
        message = response.message() ?: ""
    )
}
