/*
 * Postomat feedback, confirmation and service-not-open calls on APIHelper; each returns false
 * without making a request, and only the feedback one logs.
 */
package ua.selnezo.api

import unnamed.Logger3

fun APIHelper.postomatFeedbackSync(
    document: String,
    feedback: String?
): Boolean? {
    Logger3.log("Feed","postomatFeedbackSync")
    val result = false
    Logger3.log("Feedback","$result")
    return result
}

fun APIHelper.postomatConfirmationSync(document: String): Boolean? = false

fun APIHelper.postomatServiceNotOpenSync(document: String): Boolean? = false
