package unnamed

internal class AnalyticsEvent2(
    private val metricActions: List<CrittercismMetricAction>,
    private val getEventCallBack: () -> AnalyticsEvent,
    private val clearFabricInstance: () -> Unit,
) : SessionController {

    private var started = false

    private fun destroy() {
        Logger.info(TAG, "destroy of ${traceName()}")
        metricActions.forEach { it.cancel() }
        clearFabricInstance()
    }

    override fun setProperty(attr: String, value: String) {
        Logger.info(TAG, "addAttribute $attr=$value for ${traceName()}")
        metricActions.forEach { it.setProperty(attr, value) }
    }

    fun addBooleanAttribute(attr: String, value: Boolean) {
        Logger.info(TAG, "addAttribute $attr=$value for ${traceName()}")
        metricActions.forEach { it.setProperty(attr, value.toString()) }
    }

    override fun cancel() {
        destroy()
    }

    fun traceName(): String {
        return getEventCallBack().name
    }

    override fun start() {
        if (!started) {
            metricActions.forEach { it.start() }
            started = true
            Logger.info(TAG, "start of ${traceName()}")
        } else {
            Logger.warn(
                TAG,
                "Already started ${traceName()} from: ${Logger.callerInfo()}"
            )
        }
    }

    override fun stop() {
        if (started) {
            Logger.info(TAG, "stop of ${traceName()}")
            metricActions.forEach { it.stop() }
        } else {
            Logger.warn(
                TAG,
                "Not started to stop ${traceName()} from: ${Logger.callerInfo()}"
            )
        }
        destroy()
    }

    private companion object {
        private const val TAG = "MetricTraceWrapper"
    }
}
