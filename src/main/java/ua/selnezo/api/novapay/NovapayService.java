/*
 * Retrofit interface that fetches a payment result, sending the transaction id as the sid query
 * parameter.
 */
package ua.selnezo.api.novapay;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;


public interface NovapayService {
    @GET("./api/pay-result/")
    Call<NovaPayResultResponse> getResult(@Query("sid") String tranId);
}
