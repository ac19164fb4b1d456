/*
 * Retrofit interface with two GET calls yielding UserData, plus query-parameter name constants.
 */
package ua.selnezo.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;


public interface ContentService {

    @GET("login")
    Call<UserData> getRestLoginFromOAuth();

    @GET
    Call<UserData> getRestLoginFromOAuthTest(@Url String token);

    // Parameters for API requests
    String WHERE = "where";
    String PAGE = "page";
    String Q = "q";
    String LIMIT = "limit";
}
