package unnamed

import androidx.work.Data

/**
 * Sends a kind of collected logs to the server; the log-sending workers' companions implement it.
 */
interface LogsSender {
    fun send(data: Data)
}
