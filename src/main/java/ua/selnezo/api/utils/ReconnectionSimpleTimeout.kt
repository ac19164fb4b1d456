/*
 * Keeps one process-wide backoff deadline on the elapsed-realtime clock, with bounds taken in
 * seconds from remote config when set and positive, else 10 and 20 seconds. setEnabled(true)
 * stores now plus a random delay and posts an event, and setEnabled(false) clears it. isEnabled
 * tells whether that deadline still lies ahead, and RequestTimeoutInterceptor checks it before
 * each request.
 */
package ua.selnezo.api.utils

import android.os.SystemClock
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import unnamed.BackoffEnabledEvent
import unnamed.EventBus2

object ReconnectionSimpleTimeout {
    /**
     * Zero means disabled; otherwise it is an absolute elapsedRealtime deadline in milliseconds.
     */
    private val backoffTime = AtomicLong(0)

    private var retryMinTimeoutMillis = TimeUnit.SECONDS.toMillis(10)
    private var retryMinTimeoutMaxMillis = TimeUnit.SECONDS.toMillis(20)

    init {
        FirebaseRemoteConfig.getInstance().run {
            // values with source 0 are ignored
            getValue("refresh_token_timeout").let {
                if (it.source != 0 && it.asLong() > 0) {
                    retryMinTimeoutMillis = TimeUnit.SECONDS.toMillis(it.asLong())
                }
            }
            getValue("refresh_token_timeout_max").let {
                if (it.source != 0 && it.asLong() > 0) {
                    retryMinTimeoutMaxMillis = TimeUnit.SECONDS.toMillis(it.asLong())
                }
            }
        }

        // The larger bound is doubled, so with the defaults the delays fall between 10000 and
        // 40000 ms.
        retryMinTimeoutMaxMillis = max(retryMinTimeoutMillis, retryMinTimeoutMaxMillis) * 2
    }

    @JvmStatic
    val backoffTimeout: Long
        get() = backoffTime.get()

    @JvmStatic
    fun isEnabled(): Boolean =
            backoffTime.get().let {
                it > 0 && it > SystemClock.elapsedRealtime()
            }

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        backoffTime.set(
                if (isEnabled) SystemClock.elapsedRealtime() + nextBackoffTimeout() else 0L)
        if (isEnabled) {
            EventBus2.getDefault().post(BackoffEnabledEvent())
        }
    }

    fun nextBackoffTimeout() = generateTimeout(retryMinTimeoutMillis, retryMinTimeoutMaxMillis)
}
