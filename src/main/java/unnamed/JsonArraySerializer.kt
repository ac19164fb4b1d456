package unnamed

/**
 * Serializes a JSON array through the list serializer of its elements,
 * reporting its own serial name.
 */
internal object JsonArraySerializer : o00<VY> {
    /**
     * Same structure as the element list's descriptor; only the serial name differs.
     */
    private object JsonArrayDescriptor : GF0 by (yf.h(oZ).a()) {
        override fun h(): String = "kotlinx.serialization.json.JsonArray"
    }
    private val descriptor: GF0 = JsonArrayDescriptor

    override fun a(): GF0 = descriptor

    override fun e(encoder: rC, value: VY) {
        pZ.c(encoder)
        yf.h(oZ).e(encoder, value)
    }

    override fun b(decoder: pv): VY {
        pZ.b(decoder)
        // The decoded list is wrapped in VY.
        return VY(yf.h(oZ).b(decoder))
    }
}
