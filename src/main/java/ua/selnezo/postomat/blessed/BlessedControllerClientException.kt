/*
 * Exception that carries only a message.
 */
package ua.selnezo.postomat.blessed

class BlessedControllerClientException(message: String) : Exception(message)
