/*
 * Builds a SerialDescriptor whose backing object is usable only for leaves, which returns the
 * single primitive serializer.
 */
package unnamed

fun primitiveDescriptor(name: String, primitiveSerializer: KSerializer<*>): SerialDescriptor =
    SerializerBackedDescriptor(name, object : TreeNode2 {
        // This member and the two overrides below throw IllegalStateException through error() if
        // called.
        override val descriptor: SerialDescriptor get() = error("unsupported")

        override fun deserialize(decoder: Decoder): Any? = error("unsupported")

        override val leaves: Array<KSerializer<out Any?>>? get() = arrayOf(primitiveSerializer)

        override fun serialize(encoder: Encoder, value: Any?) {
            error("unsupported")
        }
    })
