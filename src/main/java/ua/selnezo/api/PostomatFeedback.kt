/*
 * Holds one nullable feedback string; @Keep protects it from code shrinking.
 */
package ua.selnezo.api

import androidx.annotation.Keep

@Keep
data class PostomatFeedback(val feedBack: String?)
