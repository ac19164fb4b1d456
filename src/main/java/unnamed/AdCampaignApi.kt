package unnamed

import okhttp3.ResponseBody

/**
 * Every campaign operation shares the same endpoint path and JSON content type, so only the
 * payload type tells them apart.
 */
interface AdCampaignApi {
    /**
     * Takes a complete URL and returns the raw, unparsed body.
     */
    @FetchRequest
    suspend fun fetchUrl(@RequestUrl url: String): ApiResponse<ResponseBody>

    @Endpoint("advertising-campaign/api/v1")
    @RequestHeaders("Content-Type: application/json")
    suspend fun createCampaign(@RequestPayload body: CampaignRequest): ApiResponse<CampaignResponse>

    @Endpoint("advertising-campaign/api/v1")
    @RequestHeaders("Content-Type: application/json")
    suspend fun submitCampaignData(@RequestPayload body: CampaignDataRequest): ApiResponse<ResponseBody>

    @Endpoint("advertising-campaign/api/v1")
    @RequestHeaders("Content-Type: application/json")
    suspend fun createAdvertisement(@RequestPayload body: AdCreateRequest): ApiResponse<ResponseBody>

    @Endpoint("advertising-campaign/api/v1")
    @RequestHeaders("Content-Type: application/json")
    suspend fun updateAdvertisement(@RequestPayload body: AdUpdateRequest): ApiResponse<ResponseBody>

    @Endpoint("advertising-campaign/api/v1")
    @RequestHeaders("Content-Type: application/json")
    suspend fun deleteAdvertisement(@RequestPayload body: AdDeleteRequest): ApiResponse<ResponseBody>
}
