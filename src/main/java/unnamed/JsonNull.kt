package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Represents JSON `null` value.
 *
 * Getting [JsonPrimitive.content] from [JsonNull] results in `"null"`.
 */
@Serializable(with = JsonNullSerializer::class)
public object JsonNull : JsonPrimitive() {
    /**
     * This is always the text "null", never a Kotlin null, so reading content needs no null check.
     */
    override val content: String = "null"

    /**
     * Returns the serializer for [JsonNull] class.
     */
    public fun serializer(): KSerializer<JsonNull> = JsonNullSerializer
}
