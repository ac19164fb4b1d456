/*
 * Retrofit interface with one bodiless POST to notifications/commercial that subscribes to promo
 * pushes.
 */
package ua.selnezo.api

import retrofit2.Call
import retrofit2.http.POST


interface APIServiceEU {

    @POST("notifications/commercial")
    fun subscribeToPromoPushes(): Call<APIResponseEU>

}
