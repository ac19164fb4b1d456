/*
 * generateTimeout picks uniformly in [min, max). generateBackoffTimeout adds up to initialTimeout
 * to base·2^(count+1)·[0.5, 1.5), so arguments 500, 3000 and 0 give 500 to 4500 ms.
 */
@file:JvmName("ReconnectionTimeoutKt")

package ua.selnezo.api.utils

import java.util.Random
import kotlin.math.pow

fun generateBackoffTimeout(
        baseTimeout: Long,
        initialTimeout: Long, countTimeout: Int
): Int {
        val random = Random()
        return (initialTimeout * random.nextDouble() +
                baseTimeout * 2.0.pow(countTimeout + 1) * (random.nextDouble() + 0.5)).toInt()
}

fun generateTimeout(timeoutMin: Long, timeoutMax: Long) =
        (timeoutMin + (timeoutMax - timeoutMin) * Random().nextDouble()).toInt()
