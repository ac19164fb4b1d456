package ua.selnezo.data

/**
 * @param eventData optional event data
 */
open class BehaviorEvent(val eventData: Any? = null)
