package unnamed

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

object PerformanceTracer {
    /**
     * The [PerformanceTracer] class provides an easy way to trace and measure performance of various actions within the app.
     * It uses Firebase to start, stop and add attributes to traces.
     *
     * A trace typically represents the duration of a process and metadata (attributes) associated with this process.
     * This class is especially helpful when one needs to measure performance characteristics of different scenarios.
     */
    private val traces = hashMapOf<String, Trace>()
    /**
     * Attributes are kept apart from the traces, so they can be added before or after the trace
     * starts; they are applied only when it stops.
     */
    private val attributes = mutableMapOf<String, HashMap<String, String>>()

    /**
     * This function allows you to add custom attributes to a trace. These attributes can then be used for
     * filtering and grouping the investigated data in the Firebase Performance Monitoring dashboard.
     *
     * @param eventName The name of the trace to which this attribute should be added
     * @param attrName The name of the attribute
     * @param attrValue The value of the attribute
     */

    fun addAttribute(eventName: String, attrName: String, attrValue: String) {
        // The map is created on demand, so attributes can be added even before startTrace; they
        // stay until stopTrace or discardTrace.
        if (attributes.containsKey(eventName).not()) {
            attributes.put(eventName, hashMapOf())
        }
        attributes[eventName]?.put(attrName, attrValue)
        "$eventName attr add: $attrName $attrValue"
    }

    /**
     * Discards the trace data related to the provided event name.
     * It removes the trace from the stored traces without stopping it.
     * Also, it removes the attributes associated with the trace.
     *
     * @param eventName The name of the event whose trace needs to be discarded.
     */
    fun discardTrace(eventName: String) {
        // The trace is dropped without stop(), so its measurement is never completed.
        traces.remove(eventName)
        attributes.remove(eventName)
    }

    /**
     * Starts a trace for a given event. This operation is the beginning of the measured event
     * and typically involves starting a timer and optionally adding an attribute to the trace.
     *
     * If no attribute key and value is provided, the trace will start without any attribute.
     *
     * @param eventName The name of the event to start the trace for.
     * @param key Optional parameter. If provided this will set the attribute key for tracing.
     * @param value Optional parameter. If provided this will set the attribute value for tracing.
     */
    fun startTrace(eventName: String, key: String? = null, value: String? = null) {
        // A second start under the same name replaces the stored trace without stopping the
        // earlier one.
        val trace = Firebase.performance.newTrace(eventName)
        if (key != null && value != null)
            trace.putAttribute(key, value)
        traces.put(eventName, trace)
        // Existing attributes are kept, so those added before start survive.
        if (attributes.containsKey(eventName).not()) {
            attributes.put(eventName, hashMapOf())
        }
        trace.start()
        "$eventName started"
    }

    /**
     * Stops an ongoing trace for a given event. This operation is used to complete the measured event,
     * typically involves stopping a timer and optionally adding an attribute to the trace.
     *
     * If no trace was started for the event or if the trace was already stopped, the method will do nothing.
     *
     * @param eventName The name of the event to stop the trace for.
     * @param key Optional parameter. If provided this will set the attribute key for tracing.
     * @param value Optional parameter. If provided this will set the attribute value for tracing.
     */
    fun stopTrace(eventName: String, key: String? = null, value: String? = null) {
        val trace = traces[eventName]
        trace?.run {
            if (key != null && value != null)
                trace.putAttribute(key, value)
            // Stored attributes are applied after the key/value arguments, so a stored attribute
            // with the same name wins.
            this@PerformanceTracer.attributes[eventName]?.forEach { (key, value) ->
                trace.putAttribute(key, value)
            }
            trace.stop()
            // After removal, a second stop for this name finds no trace.
            traces.remove(eventName)
            attributes.remove(eventName)
            "$eventName traceStopped and attributes cleared!"
        } ?: TraceNotFoundLogger(eventName)()
    }

    private class TraceNotFoundLogger(val eventName: String) : () -> Int {
        override fun invoke(): Int {
            // Log.e returns the number of bytes written.
            return Log.e("PerformanceFirebase", "Trace $eventName not found - did you started it?")
        }
    }
}
