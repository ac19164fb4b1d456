package unnamed

import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.connectivity.ConnectionBuilder

/**
 * Opens the connections AppAuth makes to the non-production OAuth servers. Unlike AppAuth's
 * default builder, it does not insist on https.
 */
class ApiClientProvider private constructor() {

    fun connectionBuilder(): ConnectionBuilder = ConnectionBuilder { uri ->
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        connection.connectTimeout = CONNECT_TIMEOUT_MS
        connection.readTimeout = READ_TIMEOUT_MS
        connection.instanceFollowRedirects = false
        connection
    }

    companion object {
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 10_000

        @JvmStatic
        val instance = ApiClientProvider()
    }
}
