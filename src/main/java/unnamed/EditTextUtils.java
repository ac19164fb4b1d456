package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the whole number typed into a field within a range.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Replaces the old watcher with one that clamps the field's number to [min, max], and clamps
     * the text already there. An empty field becomes min.
     */
    public static TextWatcher setRangeWatcher(EditText field, int min, int max, TextWatcher old) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isDigitsOnly(s)) {
                    return;
                }
                long number;
                try {
                    number = s.length() == 0 ? min : Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    number = max;
                }
                String result = String.valueOf(Math.max(min, Math.min(max, number)));
                if (!result.contentEquals(s)) {
                    s.replace(0, s.length(), result);
                    field.selectAll();
                }
            }
        };
        if (old != null) {
            field.removeTextChangedListener(old);
        }
        field.addTextChangedListener(watcher);
        field.setText(field.getText().toString());
        return watcher;
    }
}
