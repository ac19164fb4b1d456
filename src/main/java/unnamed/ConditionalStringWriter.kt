/*
 * Redirects raw string output by a flag fixed at construction, keeping the inherited raw path or
 * switching to writeString.
 */
package unnamed

class ConditionalStringWriter(writer: PrimitiveWriter, private val quoteStrings: Boolean) : ValueEncoder(writer) {

    override fun writeRawString(value: String) {
        // When quoteStrings is false, raw strings go through the inherited writeString instead.
        if (quoteStrings) {
            super.writeRawString(value)
        } else {
            super.writeString(value)
        }
    }
}
