/*
 * Lazily built singleton around a Retrofit client for the Google Places autocomplete service, with
 * Gson parsing the answers. init must run first, because getInstance never creates the instance.
 * getSyncPredictionList builds the query map and runs the call on the calling thread. On success
 * it stores the predictions in ContentManager and also returns them.
 */
package ua.selnezo.api.auto_complete.managers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.selnezo.api.APIHelper;
import ua.selnezo.api.auto_complete.model.Prediction;
import ua.selnezo.api.auto_complete.responses.PredictionResponse;
import ua.selnezo.api.auto_complete.service.ApiService;
import ua.selnezo.app.NovaPoshtaApp;

import unnamed.Logger3;

/**
 * Sends the autocomplete requests and hands the predictions to ContentManager.
 */
public class RestClientManager {

    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/";

    private static RestClientManager msInstance;
    private final ApiService mApiService;

    private RestClientManager() {
        mApiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Returns null until init has been called once.
     */
    public static RestClientManager getInstance() {
        return msInstance;
    }

    public static RestClientManager init() {
        if (msInstance == null)
            msInstance = new RestClientManager();
        return msInstance;
    }

    /**
     * Blocks until the answer arrives. Cities are asked for with the "(cities)" type, streets with
     * "address". Returns null when the request fails or the answer is not "OK".
     */
    public ArrayList<Prediction> getSyncPredictionList(String input, boolean cities) {
        Map<String, String> params = new HashMap<>();
        // Example: input "Kyi" with cities true sends types=(cities), the app locale's language,
        // country:ua as the component filter, and the key.
        params.put("input", input);
        params.put("types", cities ? "(cities)" : "address");
        params.put("language", NovaPoshtaApp.getApiLocaleName());
        params.put("components", "country:ua");
        params.put("key", APIHelper.googleApiKey());
        try {
            // execute blocks the calling thread, so this must not run on the Android main thread,
            // where network access throws an unchecked exception that is not caught here.
            Response<PredictionResponse> response = mApiService.getPredictions(params).execute();
            PredictionResponse body = response.body();
            if (body == null || body.getStatus() == null || body.isFailure()) {
                Logger3.d("PREDICTIONS failed: " + (body != null ? body : response.message()));
                return null;
            }
            // An accepted answer without a predictions array becomes an empty list, so
            // ContentManager gets an empty list rather than null.
            ArrayList<Prediction> predictions = body.getPredictions() != null ? body.getPredictions() : new ArrayList<>();
            ContentManager.getInstance().setPredictionList(predictions);
            return predictions;
        } catch (IOException e) {
            Logger3.d("PREDICTIONS failed: " + e.getMessage());
            return null;
        }
    }
}
