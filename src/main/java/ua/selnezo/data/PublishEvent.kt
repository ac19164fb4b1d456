/*
 * Open base for events that carry an optional payload of any type.
 */
package ua.selnezo.data

open class PublishEvent(val eventData: Any? = null)
