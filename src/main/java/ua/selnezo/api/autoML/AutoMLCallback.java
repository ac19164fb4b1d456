/*
 * Retrofit callback base that hands a parsed AutoMLResponse to the subclass's onSuccess.
 * Unsuccessful HTTP responses become onFailure calls, which by default only log.
 */
package ua.selnezo.api.autoML;

import unnamed.Logger3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AutoMLCallback<T> implements Callback<T> {

    /**
     * Keeps the most recent body passed to onSuccess, and stays null until one arrives.
     */
    AutoMLResponse autoMLResponse;

    public abstract void onSuccess(AutoMLResponse autoMLResponse);

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        if (t != null) {
            Logger3.d("called from: " + Logger3.getCallerInfo() + " error: " + t);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger3.d("called from: " + Logger3.getCallerInfo());
        Object body = response.body();
        if (body instanceof AutoMLResponse) {
            autoMLResponse = (AutoMLResponse) body;
            onSuccess(autoMLResponse);
        } else if (!response.isSuccessful()) {
            onFailure(call, new Exception("HTTP " + response.code() + " " + response.message()));
        }
    }
}
