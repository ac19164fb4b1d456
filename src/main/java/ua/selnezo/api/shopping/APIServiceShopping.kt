/*
 * Retrofit interface that posts a bonus-account request to a fixed endpoint and returns a
 * BonusesResponse call.
 */
package ua.selnezo.api.shopping

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url


private const val BONUSES_API_URL = "https://api.shop.example/bonus-account/api/v2"

interface APIServiceShopping {

    @POST
    fun getBonuses(
        @Url url: String = BONUSES_API_URL,
        @Body body: BonusesRequest,
    ): Call<BonusesResponse>


    companion object {
        const val BONUSES_API_URL = ua.selnezo.api.shopping.BONUSES_API_URL
    }
}
