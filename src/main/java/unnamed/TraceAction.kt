/*
 * Sends a trace's start, stop, cancel and attribute calls to one of two tracers, named by the
 * analytics event's key. FirebaseTraceAction forwards every call to PerformanceTracer, and
 * StorageTraceAction forwards the same calls to StorageTracer. Because the class is sealed, its
 * subclasses are limited to this module and package.
 */
package unnamed

/**
 * Each subclass reaches its trace only through traceEvent.key, recomputed on every call.
 * start, stop, cancel and setProperty therefore affect the same trace only while that key stays
 * the same.
 */
sealed class TraceAction(val traceEvent: AnalyticsEvent) : SessionController {

    /**
     * Routes each SessionController call to PerformanceTracer, passing the event's key as the
     * trace name.
     */
    class FirebaseTraceAction(traceEvent: AnalyticsEvent) : TraceAction(traceEvent) {

        override fun start() {
            PerformanceTracer.startTrace(traceEvent.key)
            "FirebaseTraceAction ${traceEvent.key} started"
        }

        override fun stop() {
            PerformanceTracer.stopTrace(traceEvent.key)
            "FirebaseTraceAction ${traceEvent.key} stopped"
        }

        override fun cancel() {
            PerformanceTracer.discardTrace(traceEvent.key)
            "FirebaseTraceAction ${traceEvent.key} cancelled"
        }

        /**
         * The attribute name and value pass through unchanged, together with the event's key.
         */
        override fun setProperty(attr: String, value: String) {
            PerformanceTracer.addAttribute(traceEvent.key, attr, value)
            "FirebaseTraceAction ${traceEvent.key} attribute $attr:$value added"
        }
    }

    /**
     * Same calls as FirebaseTraceAction, sent to StorageTracer instead. The two share no state, so
     * starting one does not start the other.
     */
    class StorageTraceAction(traceEvent: AnalyticsEvent) : TraceAction(traceEvent) {

        override fun start() {
            StorageTracer.startTrace(traceEvent.key)
            "StorageTraceAction ${traceEvent.key} started"
        }

        override fun stop() {
            StorageTracer.stopTrace(traceEvent.key)
            "StorageTraceAction ${traceEvent.key} stopped"
        }

        override fun cancel() {
            StorageTracer.discardTrace(traceEvent.key)
            "StorageTraceAction ${traceEvent.key} cancelled"
        }

        override fun setProperty(attr: String, value: String) {
            StorageTracer.addAttribute(traceEvent.key, attr, value)
            "StorageTraceAction ${traceEvent.key} attribute $attr:$value added"
        }
    }
}
