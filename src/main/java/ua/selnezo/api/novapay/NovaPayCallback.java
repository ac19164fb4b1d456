/*
 * Adapts a Retrofit callback to two abstract hooks, onSuccess and onFailure. A response whose body
 * is a NovaPayResultResponse goes to onSuccess, and anything else is passed on as a failure.
 * Subclasses implement only the two single-argument methods.
 */
package ua.selnezo.api.novapay;

import unnamed.Logger3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NovaPayCallback<T> implements Callback<T> {

    NovaPayResultResponse resultResponse;

    public abstract void onFailure(Throwable error);
    public abstract void onSuccess(NovaPayResultResponse response);

    @Override
public void onFailure(Call<T> call, Throwable error) {
        // The error is logged only when present, but onFailure is called either way.
        if (error != null) {
            Logger3.d("called from: " + Logger3.getCallerInfo() + " error: " + error);
        }
        onFailure(error);
    }

    @Override
public void onResponse(Call<T> call, Response<T> response) {
        Logger3.d("called from: " + Logger3.getCallerInfo());
        // A null body, as Retrofit gives for non-2xx responses, fails this check and is reported
        // as "invalid response".
        if (response.body() instanceof NovaPayResultResponse) {
            // Keeps the last parsed body on the callback as well as passing it on.
            resultResponse = (NovaPayResultResponse) response.body();
            onSuccess(resultResponse);

        } else
            onFailure(new Throwable("invalid response"));
    }
}
