/*
 * Shorthand extensions on WorkLauncher that pass a fixed second argument: null when starting, and
 * -512 when stopping without a reason.
 */
package unnamed

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

fun WorkLauncher.startWork(workSpecId: StartStopToken) = startWork(workSpecId, null)

fun WorkLauncher.stopWork(workSpecId: StartStopToken) = stopWork(workSpecId, -512)

fun WorkLauncher.stopWork(workSpecId: StartStopToken, reason: Int) = stopWork(workSpecId, reason)
