/*
 * Holds either a segment or a closed marker, compared by identity with En.a(); reading segment on
 * the marker throws an error.
 */
package unnamed

@JvmInline
value class SegmentOrClosed<S : XE0>(private val value: Any?) {
    val isClosed: Boolean
        get() = value === En.a()

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() {
            if (value === En.a()) error("Does not contain segment")
            return value as S
        }
}
