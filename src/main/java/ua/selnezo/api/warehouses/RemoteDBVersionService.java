/*
 * Retrofit endpoint that fetches the remote database version with a POST that has no request body.
 */
package ua.selnezo.api.warehouses;

import retrofit2.Call;
import retrofit2.http.POST;


public interface RemoteDBVersionService {
    @POST("divisions/versions/mobileoldzstd")
    Call<RemoteDBVersion> getRemoteDBVersion();
}
