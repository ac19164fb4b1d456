/*
 * Counts how many bytes the UTF-16 chars from startIndex up to endIndex take when encoded as
 * UTF-8, without building the encoded array.
 */
package unnamed

inline fun String.utf8Length(startIndex: Int = 0, endIndex: Int = length): Long {
    require(startIndex >= 0) { "beginIndex < 0: $startIndex" }
    require(endIndex >= startIndex) { "endIndex < beginIndex: $endIndex < $startIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L

    var i = startIndex
    while (i < endIndex) {
        val c = this[i]

        when {
            c < '\u0080' -> {
                result++
                i++
            }

            c < '\u0800' -> {
                result += 2
                i++
            }

            // Non-surrogate chars from U+0800 up take three bytes, so "aé€" counts 1+2+3 = 6.
            c !in '\ud800'..'\udfff' -> {
                result += 3
                i++
            }

            else -> {
                // A high surrogate followed by a low one is a pair worth four bytes. A lone or
                // reversed surrogate, or one whose partner lies at or past endIndex, counts as one
                // byte.
                val low = if (i + 1 < endIndex) {
                    this[i + 1]
                } else {
                    0.toChar()
                }
                if (c > '\udbff' || low !in '\udc00'..'\udfff') {
                    result++
                    i++
                } else {
                    result += 4
                    i += 2
                }
            }
        }
    }

    return result
}
