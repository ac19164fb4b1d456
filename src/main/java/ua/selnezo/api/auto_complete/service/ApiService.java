/*
 * Retrofit interface for the place autocomplete request; the query map supplies every request
 * parameter, and the relative path resolves against the client's base URL.
 */
package ua.selnezo.api.auto_complete.service;

import java.util.Map;

import ua.selnezo.api.auto_complete.responses.PredictionResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;


public interface ApiService {
    @GET("place/autocomplete/json")
    Call<PredictionResponse> getPredictions(@QueryMap Map<String, String> params);
}
