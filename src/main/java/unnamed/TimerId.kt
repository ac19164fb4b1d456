package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Identifies one run of the banner timer; a new run gets a new id. */
@JvmInline
value class TimerId(val value: Int) {
    fun next(): TimerId = TimerId(value + 1)

    companion object {
        private val lastId = AtomicInteger()

        fun next(): TimerId = TimerId(lastId.incrementAndGet())
    }
}
