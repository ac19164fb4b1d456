/*
 * Forwards one trace's lifecycle to a list of SessionController children. start, stop, cancel and
 * attribute calls go to every child in list order, and the name used in logs is read from
 * getEventCallBack on each call. A started flag stops start from running twice, and it is never
 * reset. stop forwards to the children only after a start. Both stop and cancel end in destroy,
 * which cancels every child and then invokes clearFabricInstance.
 */
package unnamed

class AnalyticsEvent2(
    private val metricActions: List<SessionController>,
    private val getEventCallBack: () -> AnalyticsEvent,
    private val clearFabricInstance: () -> Unit,
) : SessionController {

    private var started = false

    /**
     * Shared teardown for cancel and stop. After a normal stop, each child receives stop and then
     * cancel.
     */
    private fun destroy() {
        Logger3.info(TAG, "destroy of ${traceName()}")
        metricActions.forEach { it.cancel() }
        clearFabricInstance()
    }

    override fun setProperty(attr: String, value: String) {
        Logger3.info(TAG, "addAttribute $attr=$value for ${traceName()}")
        metricActions.forEach { it.setProperty(attr, value) }
    }

    /**
     * This setter and the five after it are aliases that delegate to setProperty, so each one logs
     * and forwards in the same way.
     */
    fun setAttribute(attr: String, value: String) = setProperty(attr, value)

    fun putAttribute(attr: String, value: String) = setProperty(attr, value)

    fun putParam(attr: String, value: String) = setProperty(attr, value)

    fun put(attr: String, value: String) = setProperty(attr, value)

    fun addAttribute(attr: String, value: String) = setProperty(attr, value)

    fun addParam(attr: String, value: String) = setProperty(attr, value)

    /**
     * Booleans are forwarded as their string form, e.g. true reaches each child as "true".
     */
    fun addBooleanAttribute(attr: String, value: Boolean) {
        Logger3.info(TAG, "addAttribute $attr=$value for ${traceName()}")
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
            // The flag is set only after every child's start returns, so a throwing child leaves
            // it false.
            started = true
            Logger3.info(TAG, "start of ${traceName()}")
        } else {
            Logger3.warn(
                TAG,
                "Already started ${traceName()} from: ${Logger3.callerInfo()}"
            )
        }
    }

    override fun stop() {
        if (started) {
            Logger3.info(TAG, "stop of ${traceName()}")
            metricActions.forEach { it.stop() }
        } else {
            Logger3.warn(
                TAG,
                "Not started to stop ${traceName()} from: ${Logger3.callerInfo()}"
            )
        }
        // Runs even when stop only logged a warning, so the children are cancelled and
        // clearFabricInstance is invoked either way.
        destroy()
    }

    private companion object {
        private const val TAG = "MetricTraceWrapper"
    }
}
