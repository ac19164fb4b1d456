/*
 * Adds a Bearer Authorization header from the UserProfile singleton to every request, using
 * idToken when useJwtToken is set and authToken otherwise.
 */
package ua.selnezo.api

import okhttp3.Interceptor
import okhttp3.Response
import ua.selnezo.data.UserProfile

class AuthorizationInterceptor(private val useJwtToken: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userProfile = UserProfile.getInstance()
        val authKey = if (useJwtToken) userProfile.idToken else userProfile.authToken

        // A null or empty token leaves the request as it came; header() replaces any Authorization
        // value already present.
        val request = if (authKey.isNullOrEmpty().not()) {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $authKey").build()
        } else {
            chain.request()
        }

        return chain.proceed(request)
    }
}
