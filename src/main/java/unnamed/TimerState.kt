/*
 * Models a timer as an immutable state that alternates between OnHold and Running, and each
 * transition returns a new object with the same id.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed interface TimerState {
    val id: TimerId
    val elapsedTime: Duration

    // Стан при запуску таймера
    data class Running(
        override val id: TimerId,
        val startTime: Duration,
        override val elapsedTime: Duration
    ) : TimerState {
        /**
         * Adds the time since startTime to elapsedTime: 5s elapsed, started at 10s and stopped at
         * 13s gives 8s; now must use the same clock as startTime.
         */
        fun stop(now: Duration): OnHold {
            return OnHold(id, elapsedTime + now - startTime)
        }
    }

    // Стан при зупинці таймера
    data class OnHold(
        override val id: TimerId = TimerId.next(),
        override val elapsedTime: Duration = 0.seconds
    ) : TimerState {
        fun start(startTime: Duration): Running {
            return Running(id, startTime, elapsedTime)
        }
    }
}
