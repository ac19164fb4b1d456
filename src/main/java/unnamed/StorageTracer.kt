package unnamed

import android.os.SystemClock
import com.google.gson.Gson

/**
 * Keeps the same traces as PerformanceTracer for the debug metrics list: each stopped trace is
 * appended to the "PerformanceStorage" list of PreferenceStore as a MetricEntity with its
 * duration and attributes.
 */
object StorageTracer {
    private const val STORAGE_KEY = "PerformanceStorage"
    private val startTimes = hashMapOf<String, Long>()
    private val attributes = hashMapOf<String, LinkedHashMap<String, String>>()
    private val gson = Gson()

    @Synchronized
    fun startTrace(eventName: String) {
        startTimes[eventName] = SystemClock.elapsedRealtime()
        attributes.getOrPut(eventName) { linkedMapOf() }
    }

    @Synchronized
    fun addAttribute(eventName: String, attrName: String, attrValue: String) {
        attributes.getOrPut(eventName) { linkedMapOf() }[attrName] = attrValue
    }

    @Synchronized
    fun discardTrace(eventName: String) {
        startTimes.remove(eventName)
        attributes.remove(eventName)
    }

    /** A trace that was never started is dropped. */
    @Synchronized
    fun stopTrace(eventName: String) {
        val start = startTimes.remove(eventName)
        val attrs = attributes.remove(eventName)
        if (start == null) return
        val duration = SystemClock.elapsedRealtime() - start
        val description = buildString {
            append(duration).append(" ms")
            attrs?.forEach { (key, value) -> append("; ").append(key).append('=').append(value) }
        }
        val store = PreferenceStore.getInstance()
        val entries = store.getListString(STORAGE_KEY)
        entries.add(gson.toJson(MetricEntity(eventName, description)))
        store.putListString(STORAGE_KEY, entries)
    }
}
