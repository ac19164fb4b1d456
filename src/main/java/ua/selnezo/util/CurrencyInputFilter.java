package ua.selnezo.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets a field hold only a money amount: digits with one decimal point (a comma counts as one)
 * and at most two digits after it.
 */
public class CurrencyInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("\\d*([.,]\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
