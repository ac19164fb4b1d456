package unnamed

import android.text.InputFilter
import android.widget.EditText

/**
 * Caps the declared value a cost field accepts: typing that would exceed the limit is refused.
 */
class CostInputHelper {
    fun applyLimit(editText: EditText, limit: Int) {
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                    dest.subSequence(dend, dest.length)
            val value = result.toFloatOrNull()
            if (result.isEmpty() || (value != null && value <= limit)) null else ""
        })
    }
}
