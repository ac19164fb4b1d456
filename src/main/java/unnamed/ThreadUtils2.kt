/*
 * Holds one main-thread Handler and three single-thread executors, each of which runs its tasks
 * one at a time in submission order. Getters expose two of the executors.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils2 {

    private val workerExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val secondaryExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tertiaryExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun runOnMainThread(function: () -> Unit): Boolean {
        // Returns the result of Handler.post, which is false when the main looper could not accept
        // the message.
        return mainHandler.post { function() }
    }

    @JvmStatic
    fun getTertiaryExecutor(): ExecutorService = tertiaryExecutor

    @JvmStatic
    fun getSecondaryExecutor(): ExecutorService = secondaryExecutor
}
