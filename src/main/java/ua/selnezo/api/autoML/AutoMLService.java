/*
 * Retrofit endpoint that posts a JSON object and parses the reply as AutoMLResponse.
 */
package ua.selnezo.api.autoML;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;


public interface AutoMLService {

    /**
     * Retrofit resolves this relative path against the base URL.
     */
    String AUTO_ML_API_URL_ROOT = "./";

    @POST(AutoMLService.AUTO_ML_API_URL_ROOT) Call<AutoMLResponse> validatePicture(@Body JsonObject bodyJson);
}
