/*
 * Shows a four-digit PIN as four separate cells while the digits are typed into one hidden field.
 * The field input sits under the row of cells in this FrameLayout, is one pixel wide and takes no
 * focus at first. A click on the view posts a delayed call that makes input focusable, focuses it
 * and asks the input method service for the soft keyboard. A TextWatcher on input copies each
 * character into the matching cell, so input holds the PIN and the cells only display it.
 * getPinCode reads input, and setText writes both input and the cells.
 */
package ua.selnezo.view.np

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import ua.selnezo.R
import ua.selnezo.view.museo.EditTextMuseo500

class NpPinCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * holds views for displaying current pin digits
     */
    var fields: Array<EditText> = arrayOf()
    private val pinContainer: LinearLayout = LinearLayout(context)
    private val containerParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    private val cellParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1f)
    private val input: EditTextMuseo500 = EditTextMuseo500(context)
    /**
     * A width of one pixel keeps the real input field in the layout while the cells cover it.
     */
    private val inputParams = LinearLayout.LayoutParams(1, MATCH_PARENT)
    private val paddingTop = resources.getDimension(R.dimen.pin_code_view_padding).toInt()
    private val paddingBottom = resources.getDimension(R.dimen.pin_code_view_padding).toInt()
    private val paddingSide = resources.getDimension(R.dimen.text_default_padding_nullable).toInt()

    // input text before the latest change
    private var currentPin = ""

    init {
        isClickable = true
        setOnClickListener(this)

        input.layoutParams = inputParams
        // At most four characters are accepted, matching the four cells built in createFieldViews.
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        input.setTextColor(Color.BLACK)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.isCursorVisible = false
        // Focus stays off until showKeyboard turns it on, so the keyboard appears only after a
        // click has reached onClick.
        input.isFocusable = false
        input.isFocusableInTouchMode = false
        input.isClickable = false
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.gravity = Gravity.CENTER

        if (pinContainer.childCount > 0) pinContainer.removeAllViews()
        if (childCount > 0) removeAllViews()

        pinContainer.isClickable = false
        pinContainer.setPadding(paddingSide, paddingTop, paddingSide, paddingBottom)
        pinContainer.layoutParams = containerParams
        pinContainer.orientation = LinearLayout.HORIZONTAL
        createFieldViews()
        addTextWatcher()
        // Added before pinContainer, so the row of cells, added last, is drawn over the hidden
        // input in this FrameLayout.
        super.addView(input)
        super.addView(pinContainer)
    }

    private fun addTextWatcher() {
        input.addTextChangedListener(object : TextWatcher {
            // Keeps the pre-edit text so onTextChanged knows which cells held digits before the edit.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                currentPin = s.toString()
            }

            // Every cell that held or now holds a digit is refreshed. "123" -> "12" clears fields[2],
            // and "12" -> "193" sets fields[1] to "9" and fields[2] to "3".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clamping to fields.size keeps the index within the cells even if the text were
                // longer than the number of cells.
                val end = minOf(maxOf(s.length, currentPin.length), fields.size)
                for (i in 0 until end) {
                    fields[i].setText(if (i < s.length) s[i].toString() else "")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun createFieldViews() {
        // Builds four cells, each an EditTextMuseo500 in a centred LinearLayout inside a container
        // with weight 1, so the cells share the row width equally.
        for (i in 0 until 4) {
            val container = LinearLayout(context)
            container.layoutParams = cellParams
            container.gravity = Gravity.CENTER
            val cell = LinearLayout(context)
            cell.gravity = Gravity.CENTER

            val field = EditTextMuseo500(context).apply {
                isClickable = true
                setOnClickListener(this@NpPinCodeView)
                setTextColor(Color.BLACK)
                inputType = InputType.TYPE_CLASS_NUMBER
                isCursorVisible = false
                isFocusable = false
                isFocusableInTouchMode = false
                isClickable = false
                imeOptions = EditorInfo.IME_ACTION_DONE
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                gravity = Gravity.CENTER
            }
            cell.addView(field)
            // Appending here keeps fields in left-to-right cell order, which the watcher and
            // setText rely on when they index by position.
            fields += field
            container.addView(cell)
            pinContainer.addView(container)
        }
    }

    private fun requestInputFocus() {
        // The keyboard request is posted with a 77 ms delay, so it runs after the click handling
        // has returned.
        input.postDelayed({ showKeyboard() }, 77)
    }

    private fun showKeyboard() {
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.isCursorVisible = true
        input.requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onClick(v: View?) {
        requestInputFocus()
    }

    /**
     * Ignores an empty string. Otherwise it writes the text to input, which also fires the
     * watcher, and then sets each cell from text[i], so the text needs at least as many characters
     * as there are cells. The cursor is placed after the fourth character.
     */
    fun setText(text: String) {
        if (TextUtils.isEmpty(text)) return
        input.setText(text)
        for (i in fields.indices) {
            fields[i].setText(text[i].toString())
        }
        input.setSelection(fields.size)
    }

    /**
     * Returns the text of input as it stands, so a partly typed PIN such as "12" comes back
     * unchanged, and returns an empty string when input is empty.
     */
    fun getPinCode(): String = if (!TextUtils.isEmpty(input.text)) input.text.toString() else ""

    companion object
}
