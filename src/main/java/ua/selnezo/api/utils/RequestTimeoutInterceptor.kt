/*
 * Cancels the call while ReconnectionSimpleTimeout's deadline is ahead, then still passes the
 * request on, so OkHttp's cancellation ends it.
 */
package ua.selnezo.api.utils

import okhttp3.Interceptor
import okhttp3.Response

class RequestTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (ReconnectionSimpleTimeout.isEnabled()) {
            chain.call().cancel()
        }
        return chain.proceed(chain.request())
    }
}
