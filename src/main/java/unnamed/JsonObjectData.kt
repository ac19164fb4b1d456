/*
 * Presents a read-only map of keys to list elements as a list element itself. Every map query goes
 * straight to the wrapped map, and serialization goes through JsonObjectSerializer.
 */
package unnamed

@SerializableWith(with = JsonObjectSerializer::class)
internal class JsonObjectData(private val content: Map<String, ListElement>) : ListElement(),
    Map<String, ListElement> {

    override fun containsKey(key: String): Boolean = content.containsKey(key)

    override fun containsValue(value: ListElement): Boolean = content.containsValue(value)

    override fun get(key: String): ListElement? = content[key]

    override val entries: Set<Map.Entry<String, ListElement>>
        get() = content.entries

    override val keys: Set<String>
        get() = content.keys

    override val size: Int
        get() = content.size

    override val values: Collection<ListElement>
        get() = content.values

    override fun isEmpty() = content.isEmpty()

    /**
     * Compares the wrapped map with other, so a plain map with the same entries counts as equal to
     * this object.
     */
    override fun equals(other: Any?) = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Writes entries as {key:value,...}, escaping each key and using each value's own toString; an
     * empty map gives {}.
     */
    override fun toString() = content.entries.joinToString(separator = ",", prefix = "{", postfix = "}") { (key, value) ->
        val builder = StringBuilder()
        builder.appendEscaped(key)
        builder.append(':').append(value).toString()
    }

    internal companion object {
        fun serializer(): ValueSerializer<JsonObjectData> = JsonObjectSerializer
    }
}
