package unnamed

/** Base class of the string serialization format; [Default] is its default instance. */
abstract class TextSerialFormat private constructor(
        val configuration: FormatConfiguration,
        override val serializersModule: SerialModule
) : StringSerialFormat {
    internal val moduleRegistry = DescriptorValueCache()

    /**
     * Encodes [value] to string using [serializer].
     */
    override fun <T> write(serializer: ValueSerializer<T>, value: T): String {
        val output = StringOutput()
        try {
            JsonStreamEncoder.encodeToStream(this, output, serializer, value)
            return output.toString()
        } finally {
            // Released even when encoding throws.
            output.release()
        }
    }

    /**
     * Decodes value from string using [deserializer].
     */
    override fun <T> decodeFromString(deserializer: ValueDeserializer<T>, string: String): T {
        val input = StringInput(string)
        val reader = ValueDecoder(this, ReadMode.OBJ, input, deserializer.descriptor, null)
        // The input is finished only after a successful decode.
        return reader.decodeValue(deserializer)
                .also { input.finish() }
    }

    /**
     * The companion is itself a format, so calls on TextSerialFormat use the default configuration
     * and modules; the private constructor admits only nested subclasses.
     */
    companion object Default : TextSerialFormat(FormatConfiguration(), DefaultModules.create())
}
