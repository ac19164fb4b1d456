/*
 * Retrofit interface that POSTs to the relative path "json", passes location, radius, key and
 * language as query parameters, and parses a PlacesResponse.
 */
package ua.selnezo.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;


interface GooglePlacesApiService {

    @POST("json")
    Call<PlacesResponse> getPlaces(@Query("location") String location,
                                      @Query("radius") String radius,
                                      @Query("key") String apiKey,
                                      @Query("language") String lang);

}
