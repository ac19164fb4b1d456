package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field a plain decimal as it is typed: a comma becomes the decimal point, only the
 * first point stays, and leading zeros before another digit are dropped ("007" becomes "7",
 * "0.5" stays).
 */
public class NumberTextWatcher implements TextWatcher {

    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String normalized = normalize(s.toString());
        if (!normalized.contentEquals(s)) {
            editing = true;
            s.replace(0, s.length(), normalized);
            editing = false;
        }
    }

    static String normalize(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean hasPoint = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ',') {
                c = '.';
            }
            if (c == '.') {
                if (hasPoint) {
                    continue;
                }
                hasPoint = true;
            }
            sb.append(c);
        }
        while (sb.length() > 1 && sb.charAt(0) == '0' && Character.isDigit(sb.charAt(1))) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
}
