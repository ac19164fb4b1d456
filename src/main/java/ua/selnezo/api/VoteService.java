/*
 * Posts a JSON object to the Retrofit base URL itself and returns a VoteResponse.
 */
package ua.selnezo.api;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;


public interface VoteService {

    String VOTE_API_URL_ROOT = "./";

    @POST(VOTE_API_URL_ROOT)
    Call<VoteResponse> getCohort(@Body JsonObject params);
}
