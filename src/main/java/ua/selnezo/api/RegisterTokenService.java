/*
 * Declares Retrofit POST calls that send a Gson JsonObject as the body, one returning a
 * RegisterTokenResponse and one an AnalyticDocumentsResponse.
 */
package ua.selnezo.api;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;


public interface RegisterTokenService {
    /**
     * Both methods POST to "./", which Retrofit resolves against the base URL it was built with,
     * so they share one endpoint.
     */
    String DEFAULT_API_URL_ROOT =  "./";
    @POST(DEFAULT_API_URL_ROOT)
    Call<RegisterTokenResponse> registerToken(@Body
                                                                          JsonObject jsonParams);

    @POST(DEFAULT_API_URL_ROOT)
    Call<AnalyticDocumentsResponse> sendDocumentAnalytics(@Body JsonObject analyticDocumentsRequest);
}
