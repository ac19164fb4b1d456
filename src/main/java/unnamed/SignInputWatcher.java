/*
 * Text watcher that tidies a minus sign after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class SignInputWatcher implements TextWatcher {
    final Pattern decimalPointPattern = Pattern.compile("\\.");

    public SignInputWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Each check runs on the whole text. Digits ending in a minus lose it, so 12- becomes 12,
        // and a lone -0 becomes -1.
        if (text.matches("\\d+\\-")){
            s.delete(s.length()-1, s.length());
        } else if (text.matches("\\-0")){
            s.replace(s.length()-1, s.length(), "1");
        }
    }
}
