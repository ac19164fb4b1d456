package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.util.NumberUtils;

/**
 * Parsing, validation and display formatting of document numbers, amounts and weights.
 */
public final class BasisNumberHelper {

    private static final Pattern DOC_NUMBER_IN_TEXT = Pattern.compile("(?<!\\d)(\\d{14}|\\d{11})(?!\\d)");

    private BasisNumberHelper() {
    }

    private static DecimalFormat format(String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        return new DecimalFormat(pattern, symbols);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An express waybill number: 11 digits starting with 1, or 14 digits not starting with 0. */
    public static boolean isValidNumber(String number) {
        return NumberUtils.isValidTtn(number);
    }

    public static boolean isValidDocNumber(String number) {
        return isValidNumber(number);
    }

    public static boolean isDocumentNumber(String number) {
        return number != null && isValidNumber(number.replaceAll("\\s", ""));
    }

    /** A loyalty card number: digits only, 8 to 19 of them. */
    public static boolean isValidCardNumber(String number) {
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)
                && number.length() >= 8 && number.length() <= 19;
    }

    /** The first valid document number in the text, or null. */
    public static String extractNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DOC_NUMBER_IN_TEXT.matcher(text);
        while (m.find()) {
            if (isValidNumber(m.group(1))) {
                return m.group(1);
            }
        }
        return null;
    }

    /** The digits of s as an int; 0 when s is empty, not all digits, or too big. */
    public static int parseInt(String s) {
        return NumberUtils.getInt(s == null ? null : s.trim());
    }

    public static int i(String s) {
        return parseInt(s);
    }

    /** A status code as an int; -1 when it is not a number. */
    public static int parseCode(String code) {
        return NumberUtils.getInt(code == null ? null : code.trim(), -1);
    }

    /** Whether the value is a decimal number (a comma counts as the decimal point). */
    public static boolean validate(String value) {
        if (isNullOrEmpty(value)) {
            return false;
        }
        try {
            new BigDecimal(value.trim().replace(',', '.'));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String formatAmount(double amount) {
        return format("#,##0.##").format(amount);
    }

    public static String formatAmount(String amount) {
        return validate(amount) ? formatAmount(new BigDecimal(amount.trim().replace(',', '.')).doubleValue()) : "";
    }

    public static String formatPrice(int price) {
        return format("#,##0").format(price);
    }

    public static String formatPrice(double price) {
        return formatAmount(price);
    }

    public static String formatPrice(String price) {
        return formatAmount(price);
    }

    public static String formatWeight(double weight) {
        return format("0.###").format(weight);
    }

    /** The weight rounded half up to tenths of a kilogram. */
    public static double roundWeight(float weight) {
        return toDecimal(weight).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** The float as the decimal it prints as, free of binary noise (0.1f gives 0.1). */
    public static BigDecimal toDecimal(float value) {
        return new BigDecimal(Float.toString(value));
    }

    public static String formatWeight(BigDecimal weight) {
        return formatWeight(weight.doubleValue());
    }
}
