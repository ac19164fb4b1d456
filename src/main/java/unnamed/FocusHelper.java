package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Input helpers for form fields: moves focus through a row of fields with the keyboard's
 * Next/Done (Done on the last presses the confirm button), caps a numeric field at a maximum,
 * and keeps a field to a decimal number.
 */
public class FocusHelper {

    private static final Pattern DECIMAL = Pattern.compile("\\d*([.,]\\d{0,3})?");

    private final List<EditText> attached = new ArrayList<>();
    private OnFinishListener finishListener;
    private View confirmButton;

    /**
     * Next on the first and second field moves to the following one; Done on the third presses
     * confirm (when enabled). The listener is kept for the owner of the fields.
     */
    public void attach(EditText first, EditText second, EditText third, OnFinishListener listener, View confirm) {
        detach();
        finishListener = listener;
        confirmButton = confirm;
        attached.addAll(Arrays.asList(first, second, third));
        chain(first, second);
        chain(second, third);
        third.setImeOptions(EditorInfo.IME_ACTION_DONE);
        third.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && confirmButton != null && confirmButton.isEnabled()) {
                confirmButton.performClick();
                return true;
            }
            return false;
        });
    }

    private static void chain(EditText from, final EditText to) {
        from.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        from.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                to.requestFocus();
                return true;
            }
            return false;
        });
    }

    public void detach() {
        for (EditText editText : attached) {
            if (editText != null) {
                editText.setOnEditorActionListener(null);
            }
        }
        attached.clear();
        finishListener = null;
        confirmButton = null;
    }

    public OnFinishListener getFinishListener() {
        return finishListener;
    }

    /** Refuses input that would make the field's number larger than max; other filters stay. */
    public void setMaxValue(EditText editText, final long max) {
        replaceFilter(editText, MaxValueFilter.class, new MaxValueFilter(max));
    }

    /** Lets the field hold digits with one decimal point (a comma counts as one). */
    public void setupDecimalInput(EditText editText) {
        replaceFilter(editText, DecimalFilter.class, new DecimalFilter());
    }

    private static void replaceFilter(EditText editText, Class<?> type, InputFilter filter) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter existing : editText.getFilters()) {
            if (!type.isInstance(existing)) {
                filters.add(existing);
            }
        }
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    private static String result(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
    }

    static final class MaxValueFilter implements InputFilter {
        private final long max;

        MaxValueFilter(long max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = result(source, start, end, dest, dstart, dend).replace(',', '.');
            if (text.isEmpty() || text.equals(".")) {
                return null;
            }
            try {
                return Double.parseDouble(text) <= max ? null : "";
            } catch (NumberFormatException e) {
                return "";
            }
        }
    }

    static final class DecimalFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return DECIMAL.matcher(result(source, start, end, dest, dstart, dend)).matches() ? null : "";
        }
    }
}
