/*
 * Adapts a Retrofit Callback so that subclasses receive only a RegisterTokenResponse, through
 * onSuccess; failures are only logged with the caller.
 */
package ua.selnezo.api;

import unnamed.Logger3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RegisterTokenCallback<T> implements Callback<T> {

    /**
     * Keeps the last matching body; it is assigned just before onSuccess runs.
     */
    RegisterTokenResponse registerTokenResponse;
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t != null) {
            Logger3.debug("called from: " + Logger3.getCaller() + " error: " + t);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger3.debug("called from: " + Logger3.getCaller());
        // A body that is null, as on an HTTP error, or of any other type falls through, so
        // onSuccess is not called and the subclass gets no signal.
        if(response.body() instanceof RegisterTokenResponse){
            registerTokenResponse = (RegisterTokenResponse)response.body();
            onSuccess(registerTokenResponse);
        }
    }

    public abstract void onSuccess(RegisterTokenResponse t);

}
