/*
 * Declares the Retrofit calls for the advertising-campaign service. One GET fetches any URL, and
 * five POSTs send JSON to the same relative path, so only the body type distinguishes them. Each
 * suspend call returns a Retrofit Response, so callers check the HTTP status instead of catching
 * an exception for non-2xx replies.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AdCampaignApi {
    @GET
    suspend fun fetchUrl(@Url url: String): Response<ResponseBody>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun createCampaign(@Body body: CreateCampaignRequest): Response<CampaignResponse>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun submitCampaignData(@Body body: SubmitCampaignDataRequest): Response<ResponseBody>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun createAdvertisement(@Body body: CloseAdsRequest): Response<ResponseBody>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun updateAdvertisement(@Body body: UpdateAdvertisementRequest): Response<ResponseBody>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun deleteAdvertisement(@Body body: DeleteAdRequest): Response<ResponseBody>

    @POST("advertising-campaign/api/v1")
    @Headers("Content-Type: application/json")
    suspend fun swipeAdvertisement(@Body body: SwipeAdsRequest): Response<ResponseBody>
}
