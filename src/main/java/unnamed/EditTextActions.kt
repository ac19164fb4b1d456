package unnamed

import android.widget.EditText

object EditTextActions {
    /** Runs [action] when the keyboard's editor action [actionId] is pressed in [editText]. */
    @JvmStatic
    fun onEditorAction(editText: EditText, action: () -> Unit, actionId: Int) {
        editText.setOnEditorActionListener { _, id, _ ->
            if (id == actionId) {
                action()
                true
            } else {
                false
            }
        }
    }
}
