package unnamed;

import android.widget.EditText;

/** The name under which the base activity calls FieldUtils. */
public final class TextFieldUtils {
    private TextFieldUtils() {
    }

    public static void hideKeyboard(EditText editText) {
        FieldUtils.hideKeyboard(editText);
    }
}
