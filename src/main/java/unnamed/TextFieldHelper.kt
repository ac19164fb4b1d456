package unnamed

import android.view.inputmethod.EditorInfo
import android.widget.EditText

object TextFieldHelper {
    /**
     * The keyboard's Done closes the keyboard and leaves the field, so the field's focus listener
     * takes the typed text.
     */
    @JvmStatic
    fun setupInput(field: EditText) {
        field.imeOptions = EditorInfo.IME_ACTION_DONE
        EditTextActions.onEditorAction(field, {
            FieldUtils.hideKeyboard(field)
            field.clearFocus()
        }, EditorInfo.IME_ACTION_DONE)
    }
}
