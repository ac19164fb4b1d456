/*
 * Wraps a message in a plain Exception subtype for the blessed controller client.
 */
package ua.selnezo.feature.postomat.blessed

class BlessedControllerClientException(message: String) : Exception(message)
