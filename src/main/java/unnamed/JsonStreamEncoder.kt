/*
 * Builds a qM0 from the writer and json, then passes the serializer and value to its w method.
 */
package unnamed

object JsonStreamEncoder {
    @JvmStatic
    fun encodeToStream(json: SY, writer: DW, serializer: SF0<*>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val enc = qM0(writer, json, m31.OBJ, arrayOfNulls<rZ>(m31.entries.size))
        enc.w(serializer as SF0<Any?>, value)
    }
}
