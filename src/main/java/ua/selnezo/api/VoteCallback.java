/*
 * Retrofit callback that passes a VoteResponse body to onSuccess. Failures are only logged.
 */
package ua.selnezo.api;

import unnamed.Logger3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class VoteCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t != null) {
            Logger3.debug("called from: " + Logger3.getCallerInfo() + " error: " + t);
        }
    }

    VoteResponse voteResponse;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger3.debug("called from: " + Logger3.getCallerInfo());
        // A null body, as on error replies, or a body of any other type reaches no handler.
        if(response.body() instanceof VoteResponse){
            voteResponse =  (VoteResponse) response.body();
            onSuccess(voteResponse);
        }
    }

    public abstract void onSuccess(VoteResponse result);
}
