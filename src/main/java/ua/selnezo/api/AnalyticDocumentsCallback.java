package ua.selnezo.api;

import unnamed.Logger3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AnalyticDocumentsCallback<T> implements Callback<T> {

    /**
     * Holds the last body passed to onSuccess and stays null until then.
     */
    AnalyticDocumentsResponse analyticDocumentsResponse;

    public abstract void onSuccess(AnalyticDocumentsResponse analyticDocumentsResponse);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(t != null) {
            Logger3.d("called from: " + Logger3.getCallerLocation() + " error: " + t);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger3.d("called from: " + Logger3.getCallerLocation());

        // An error status goes to onFailure; otherwise a null body or a body of any other type
        // fails this test, and then neither onSuccess nor onFailure runs.
        if(response.body() instanceof AnalyticDocumentsResponse) {
            analyticDocumentsResponse = (AnalyticDocumentsResponse) response.body();
            onSuccess(analyticDocumentsResponse);
        } else if(!response.isSuccessful()) {
            onFailure(call, new Exception("HTTP " + response.code() + " " + response.message()));
        }

    }

}
