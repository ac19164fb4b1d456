/*
 * Callback pair reporting whether a request succeeded or failed with a RetrofitError.
 */
package ua.selnezo.api.auto_complete.service;

import retrofit.RetrofitError;

public interface RequestListener {

    void onSuccess();

    void onFailed(RetrofitError retrofitError);

}
