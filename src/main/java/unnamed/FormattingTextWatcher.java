package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import ua.selnezo.event.listenrs.DocumentNumberListener;

/**
 * Shows the digits typed into a field in groups of four ("2045 0000 1234 56"). When the digits
 * make a valid document number, the listener gets the number and the action view is enabled with
 * the click listener; otherwise the action view is disabled.
 */
public class FormattingTextWatcher implements TextWatcher {

    private final View actionView;
    private final View.OnClickListener clickListener;
    private final EditText field;
    private final DocumentNumberListener listener;
    private boolean formatting;

    public FormattingTextWatcher(View actionView, View.OnClickListener clickListener, EditText field,
                                 DocumentNumberListener listener) {
        this.actionView = actionView;
        this.clickListener = clickListener;
        this.field = field;
        this.listener = listener;
    }

    /** The digits of the text in groups of four separated by spaces; other characters are dropped. */
    public static String format(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % 4 == 0) {
                    sb.append(' ');
                }
                sb.append(c);
                digits++;
            }
        }
        return sb.toString();
    }

    public static String formatNumber(String number) {
        return format(number);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(s);
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            if (field != null) {
                field.setSelection(s.length());
            }
        }
        String digits = formatted.replace(" ", "");
        boolean valid = BasisNumberHelper.isValidNumber(digits);
        if (actionView != null) {
            actionView.setEnabled(valid);
            actionView.setOnClickListener(valid ? clickListener : null);
        }
        if (valid && listener != null) {
            listener.onCorrectSize(digits);
        }
    }
}
