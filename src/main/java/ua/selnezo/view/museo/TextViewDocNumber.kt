/*
 * Text view in the 300 font weight that shows 14-digit document numbers with their last four
 * characters in bold.
 */
package ua.selnezo.view.museo

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import unnamed.FormattingTextWatcher

class TextViewDocNumber(context: Context, attrs: AttributeSet?) : TextViewMuseo(context, attrs) {

    init {
        applyFont(300)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // A candidate only when the text is non-empty and its first four characters are digits;
        // whitespace is then stripped.
        val full = text?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it.take(4)) }
            ?.replace("\\s".toRegex(), "")
        if (full != null && TextUtils.isDigitsOnly(full) && full.length == 14) {
            // Unspaced input is run through FormattingTextWatcher.format; input that already had
            // spaces is kept as given, so its bold tail may include a space.
            val toDisplay = if (full == text) FormattingTextWatcher.format(full) else text.toString()
            val str = SpannableString(toDisplay)
            str.setSpan(
                StyleSpan(Typeface.BOLD), toDisplay.length - 4, toDisplay.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            super.setText(str, type)
        } else {
            super.setText(text, type)
        }
    }
}
