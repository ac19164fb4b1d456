/*
 * Encodes and decodes a JsonObject as a map from String keys to elements handled by
 * JsonElementSerializer, after the encoder or decoder passes verifyEncoder or verifyDecoder. The
 * nested descriptor forwards every property to the map serializer's descriptor except serialName,
 * which is fixed. Formats therefore see a map-shaped structure under the JsonObject name.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verifyEncoder(encoder)
        // The value is passed straight to the map serializer, which compiles only because
        // JsonObject is usable as a Map of String to JsonElement.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        verifyDecoder(decoder)
        // The decoded map is wrapped in a new JsonObject.
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    private object JsonObjectDescriptor : SerialDescriptor {
        // JsonObject is encoded as a map, so its descriptor forwards to the map's
        private val delegateDescriptor = MapSerializer(String.serializer(), JsonElementSerializer).descriptor

        // Explicitly inline serializable delegate
        override val isNullable: Boolean
            get() = delegateDescriptor.isNullable

        /**
         * Element lookups go to the map descriptor, so keys and values are indexed exactly as the
         * map kind defines them.
         */
        override fun getElementIndex(name: String): Int = delegateDescriptor.getElementIndex(name)
        override val elementsCount: Int
                get() = delegateDescriptor.elementsCount

        override fun getElementName(index: Int): String = delegateDescriptor.getElementName(index)
        override fun getElementAnnotations(index: Int): List<Annotation> =
                delegateDescriptor.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor =
                delegateDescriptor.getElementDescriptor(index)
        override val annotations: List<Annotation>
                get() = delegateDescriptor.annotations

        override val kind: SerialKind
                get() = delegateDescriptor.kind

        /**
         * This is the one property not forwarded, giving the descriptor its own name instead of
         * the map's.
         */
        override val serialName: String
            get() = "kotlinx.serialization.json.JsonObject"
        override fun isElementOptional(index: Int): Boolean = delegateDescriptor.isElementOptional(index)
        override val isInline: Boolean
            get() = delegateDescriptor.isInline
    }
}
