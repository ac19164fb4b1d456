package unnamed

/**
 * Each subclass reaches its trace only through traceEvent.buildKey(), recomputed on every call.
 * start, stop, cancel and setProperty therefore affect the same trace only while that key stays
 * the same.
 */
sealed class TraceAction(val traceEvent: AnalyticsEvent) : SessionController {

    /**
     * Sends every call to PerformanceTracer.
     */
    class FirebaseTraceAction(traceEvent: AnalyticsEvent) : TraceAction(traceEvent) {

        override fun start() {
            PerformanceTracer.startTrace(traceEvent.buildKey())
            "FirebaseTraceAction ${traceEvent.buildKey()} started"
        }

        override fun stop() {
            PerformanceTracer.stopTrace(traceEvent.buildKey())
            "FirebaseTraceAction ${traceEvent.buildKey()} stopped"
        }

        override fun cancel() {
            PerformanceTracer.discardTrace(traceEvent.buildKey())
            "FirebaseTraceAction ${traceEvent.buildKey()} cancelled"
        }

        override fun setProperty(attr: String, value: String) {
            PerformanceTracer.addAttribute(traceEvent.buildKey(), attr, value)
            "FirebaseTraceAction ${traceEvent.buildKey()} attribute $attr:$value added"
        }
    }

    /**
     * Same lifecycle as FirebaseTraceAction, but sends every call to StorageTracer.
     */
    class StorageTraceAction(traceEvent: AnalyticsEvent) : TraceAction(traceEvent) {

        override fun start() {
            StorageTracer.startTrace(traceEvent.buildKey())
            "StorageTraceAction ${traceEvent.buildKey()} started"
        }

        override fun stop() {
            StorageTracer.stopTrace(traceEvent.buildKey())
            "StorageTraceAction ${traceEvent.buildKey()} stopped"
        }

        override fun cancel() {
            StorageTracer.discardTrace(traceEvent.buildKey())
            "StorageTraceAction ${traceEvent.buildKey()} cancelled"
        }

        override fun setProperty(attr: String, value: String) {
            StorageTracer.addAttribute(traceEvent.buildKey(), attr, value)
            "StorageTraceAction ${traceEvent.buildKey()} attribute $attr:$value added"
        }
    }
}
