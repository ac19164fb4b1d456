package unnamed

/**
 * Calculates and caches JSON escapes for ASCII characters.
 */
object JsonEscapes {
    /**
     * Indexed by char code. 93 entries cover codes 0 to 92, ending at '\\' (92). Null entries and
     * codes of 93 and above are written unchanged.
     */
    @JvmStatic
    val escapeStrings = arrayOfNulls<String>(93)

    // 1 for characters written as \u escapes, otherwise the character that follows the backslash
    @JvmStatic
    val escapeBytes: ByteArray

    init {
        for (c in 0..0x1f) {
            escapeStrings[c] = "\\u" + hexDigit(c shr 12).toString() +
                    hexDigit(c shr 8) + hexDigit(c shr 4) + hexDigit(c)
        }
        escapeStrings['"'.code] = "\\\""
        escapeStrings['\\'.code] = "\\\\"
        escapeStrings['\t'.code] = "\\t"
        escapeStrings['\b'.code] = "\\b"
        escapeStrings['\n'.code] = "\\n"
        escapeStrings['\r'.code] = "\\r"
        // 12 is form feed.
        escapeStrings[12] = "\\f"
        // Same length as escapeStrings, so the same char code indexes both tables.
        escapeBytes = ByteArray(escapeStrings.size)
        for (c in 0..0x1f) {
            escapeBytes[c] = 1
        }
        escapeBytes['"'.code] = '"'.code.toByte()
        escapeBytes['\\'.code] = '\\'.code.toByte()
        escapeBytes['\t'.code] = 't'.code.toByte()
        escapeBytes['\b'.code] = 'b'.code.toByte()
        escapeBytes['\n'.code] = 'n'.code.toByte()
        escapeBytes['\r'.code] = 'r'.code.toByte()
        escapeBytes[12] = 'f'.code.toByte()
    }

    /**
     * Writes `value` as a quoted JSON string by escaping characters that require escaping and
     * wrapping the entire string in quotes. For example, a tab character will be written as output
     * characters backslash and t (`\t`).
     */
    @JvmStatic
    fun StringBuilder.appendEscaped(value: String) {
        append('"')

        // Start of the pending run of unescaped characters, copied in bulk once an escape is met.
        var mark = 0

        for (i in 0 until value.length) {
            val c = value[i]
            val escaped = if (c.code >= escapeStrings.size) null else escapeStrings[c.code]
            if (escaped != null) {
                this.append(value, mark, i)
                this.append(escaped)
                mark = i + 1
            }
        }

        // Zero means nothing was escaped, so the whole string is appended once.
        if (mark != 0) {
            this.append(value, mark, value.length)
        } else {
            this.append(value)
        }

        append('"')
    }

    /**
     * Tries to parse a string into a boolean value. Returns true if the string equals "true"
     * ignoring case, and false if the string equals "false" ignoring case. Returns null if the
     * string does not contain one of the expected contents.
     */
    @JvmStatic
    fun String.parseBoolean(): Boolean? {
        if (this.equals("true", ignoreCase = true)) {
            return true
        }
        return if (this.equals("false", ignoreCase = true)) {
            false
        } else null
    }

    /**
     * Returns the hex digit for i, just the last 4 bits of the argument.
     */
    private fun hexDigit(i: Int): Char {
        val nibble = i and 0xf
        // Lowercase output; 10 gives 'a', 15 gives 'f'.
        return (if (nibble < 10) '0'.code + nibble else 'a'.code + nibble - 10).toChar()
    }
}
