/*
 * Exception with no message or cause, plus an empty companion object.
 */
package ua.selnezo.feature.postomat.novobox

class NBControllerClientException : Exception() {

    companion object
}
