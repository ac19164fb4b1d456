/*
 * Exponential backoff counter for one connection. Each nextBackoffTimeout uses the current attempt
 * number and then advances it, reset sets it back to zero, and isRetryLimitReached compares it
 * with a limit. The defaults can be overridden by remote config values in milliseconds.
 */
package ua.selnezo.api.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class ReconnectionTimeout {
    private val retryCount = AtomicInteger()

    private var retryBaseTimeoutMillis = 500L
    private var retryInitialTimeoutMillis = TimeUnit.SECONDS.toMillis(3)
    private var retryCountLimit = 8

    init {
        FirebaseRemoteConfig.getInstance().getValue("connection_retry_base_timeout").let {
            if (it.source != 0 && it.asLong() > 0) {
                retryBaseTimeoutMillis = it.asLong()
            }
        }
        FirebaseRemoteConfig.getInstance().getValue("connection_retry_initial_timeout").let {
            if (it.source != 0 && it.asLong() > 0) {
                retryInitialTimeoutMillis = it.asLong()
            }
        }
        // The initial spread is never below the base; with the defaults, max(500, 3000) keeps
        // 3000.
        retryInitialTimeoutMillis =
                max(retryBaseTimeoutMillis, retryInitialTimeoutMillis)
        FirebaseRemoteConfig.getInstance().getValue("connection_retry_count_limit").let {
            if (it.source != 0) {
                retryCountLimit = it.asLong().toInt()
            } else {
                retryInitialTimeoutMillis / retryBaseTimeoutMillis
            }
        }
    }

    /**
     * Uses strictly greater, so with the default limit of 8 this becomes true after nine
     * nextBackoffTimeout calls since reset.
     */
    fun isRetryLimitReached(): Boolean = retryCount.get() > retryCountLimit

    fun nextBackoffTimeout() =
            generateBackoffTimeout(retryBaseTimeoutMillis, retryInitialTimeoutMillis, retryCount.getAndIncrement())

    fun reset() = retryCount.set(0)

}
