package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class SignInputWatcher implements TextWatcher {
    final Pattern decimalPointPattern = Pattern.compile("\\.");

    public SignInputWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    /**
     * A minus typed after digits is removed ("12-" becomes "12"), and "-0" becomes "-1". Editing s
     * here runs this watcher again, but neither result matches a pattern, so it stops there.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if (str.matches("\\d+\\-")){
            s.delete(s.length()-1, s.length());
        } else if (str.matches("\\-0")){
            s.replace(s.length()-1, s.length(), "1");
        }
    }
}
