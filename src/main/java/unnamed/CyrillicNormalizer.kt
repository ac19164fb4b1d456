package unnamed


import ua.selnezo.R
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import java.util.regex.Pattern

/**
 * Converts Latin letters that look like Cyrillic ones, trims the result, and checks it against a
 * pattern loaded from resources.
 */
object CyrillicNormalizer {

    /**
     * Read and compiled once, when the object is first used, and reused for every check.
     */
    private val patternSource = ResourceStrings.getString(R.string.regex_cyrillic)
    private val pattern = Pattern.compile(patternSource)

    /**
     * Normalizes Cyrillic text by replacing visually similar English characters
     * and trimming spaces from both ends.
     *
     * @param value the input string
     * @return the normalized string
     */
    private fun normalizeCyrillic(value: String): String {
        return if (TextUtils.isEmpty(value)) {
            value
        } else {
            // Each pattern is a single letter with no regex meaning, so it matches literally. The
            // order of the calls does not matter, because no replacement output is matched by a
            // later pattern.
            var result = value.replace("a".toRegex(), "\u0430") // Cyrillic 'а'
                .replace("A".toRegex(), "\u0410") // Cyrillic uppercase 'А'
                .replace("B".toRegex(), "\u0412") // Cyrillic uppercase 'В'
                .replace("e".toRegex(), "\u0435") // Cyrillic 'е'
                .replace("E".toRegex(), "\u0415") // Cyrillic uppercase 'Е'
                .replace("H".toRegex(), "\u041D") // Cyrillic uppercase 'Н'
                .replace("K".toRegex(), "\u041A") // Cyrillic uppercase 'К'
                .replace("p".toRegex(), "\u0440") // Cyrillic 'р'
                .replace("P".toRegex(), "\u0420") // Cyrillic uppercase 'Р'
                .replace("o".toRegex(), "\u043e") // Cyrillic 'о'
                .replace("O".toRegex(), "\u041E") // Cyrillic uppercase 'О'
                .replace("c".toRegex(), "\u0441") // Cyrillic 'с'
                .replace("C".toRegex(), "\u0421") // Cyrillic uppercase 'С'
                .replace("M".toRegex(), "\u041C") // Cyrillic uppercase 'М'
                .replace("T".toRegex(), "\u0422") // Cyrillic uppercase 'Т'
                .replace("y".toRegex(), "\u0443") // Cyrillic 'у'
                .replace("x".toRegex(), "\u0445") // Cyrillic 'х'
                .replace("X".toRegex(), "\u0425") // Cyrillic uppercase 'Х'
                .replace("i".toRegex(), "\u0456") // Cyrillic 'і'
                .replace("I".toRegex(), "\u0406") // Cyrillic uppercase 'І'

            // Trim leading and trailing spaces
            var start = 0
            // The value is not empty here, so end starts at 0 or more.
            var end = result.length - 1

            var foundNonSpace = false
            while (start <= end) {
                val checkIndex = if (!foundNonSpace) start else end
                // Anything at or below U+0020 counts as a space, so tabs, newlines and other
                // control characters are trimmed too.
                val isSpace = result[checkIndex] <= ' '
                if (!foundNonSpace) {
                    if (!isSpace) {
                        foundNonSpace = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpace) {
                        break
                    }
                    end--
                }
            }

            // If the input is all spaces, start passes end and this yields "". Example: "  ok\t"
            // becomes "оk", with a Cyrillic о and the Latin k kept.
            result.subSequence(start, end + 1).toString()
        }
    }

    /**
     * Normalizes the text input in an EditText field (if present).
     *
     * @param editText input field to normalize
     */
    private fun normalizeText(editText: EditText?) {
        val text = editText?.text ?: return

        // Empty fields are left untouched, so setText is not called for them.
        if (!TextUtils.isEmpty(text)) {
            val normalizedText = normalizeCyrillic(text.toString())
            editText.setText(normalizedText)
        }
    }

    /**
     * Checks whether the provided text matches the validation pattern.
     *
     * @param charSequence input text
     * @return true if text matches the pattern, false otherwise
     */
    @JvmStatic
    fun matches(charSequence: Editable?): Boolean {
        // The whole text must match the pattern, not just part of it.
        return pattern.matcher(charSequence).matches()
    }

    /**
     * Normalizes and validates an EditText against the validation pattern.
     *
     * @param editText input field
     * @return true if the text matches the pattern, false otherwise
     */
    @JvmStatic
    fun validate(editText: EditText): Boolean {
        // Normalizes the field text in place first, so the text changes even when validation then
        // fails.
        normalizeText(editText)
        return matches(editText.text)
    }
}
