/*
 * Wraps a list of ListElement values so that one object is both a ListElement and a read-only
 * List. Every List query forwards to the wrapped content. Serialization goes through
 * JsonArraySerializer, both through the annotation and through the companion's serializer().
 */
package unnamed

/** Read-only list of [ListElement]s backed by [content]. */
@Serializable(with = JsonArraySerializer::class)
class ReadOnlyElementList(private val content: List<ListElement>) :
        ListElement(), List<ListElement> {

    override val size: Int
        get() = content.size

    override fun isEmpty(): Boolean = content.isEmpty()

    override fun iterator(): Iterator<ListElement> = content.iterator()

    override fun listIterator(): ListIterator<ListElement> = content.listIterator()

    override fun listIterator(index: Int): ListIterator<ListElement> = content.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<ListElement> =
            content.subList(fromIndex, toIndex)

    override fun get(index: Int): ListElement = content.get(index)

    override fun indexOf(element: ListElement): Int = content.indexOf(element)

    override fun containsAll(elements: Collection<ListElement>): Boolean =
            content.containsAll(elements)

    override fun contains(element: ListElement): Boolean = content.contains(element)

    override fun lastIndexOf(element: ListElement): Int = content.lastIndexOf(element)

    /**
     * Compares the wrapped list with other directly, so a plain List with equal elements in the
     * same order also counts as equal. hashCode is taken from the same list.
     */
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Joins elements with commas and no spaces, so elements a and b print as [a,b].
     */
    override fun toString(): String = content.joinToString(",", "[", "]")

    companion object {
        /** Returns the serializer for [ReadOnlyElementList]. */
        fun serializer(): KSerializer<ReadOnlyElementList> = JsonArraySerializer
    }
}
