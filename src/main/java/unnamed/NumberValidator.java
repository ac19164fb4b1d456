package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The document number checks and the money and weight texts of the tracking and payment screens,
 * as {@link BasisNumberHelper} makes them.
 */
public final class NumberValidator {

    private NumberValidator() {
    }

    public static boolean isValid(String number) {
        return BasisNumberHelper.isValidNumber(number);
    }

    public static boolean isValidNumber(String number) {
        return BasisNumberHelper.isValidNumber(number);
    }

    public static boolean isValidDocumentNumber(String number) {
        return BasisNumberHelper.isValidDocNumber(number);
    }

    /** Whether the text is a document number, spaces aside. */
    public static boolean isDocumentNumber(String text) {
        return BasisNumberHelper.isDocumentNumber(text);
    }

    /** The first valid document number in the text (a link, a message), or null. */
    public static String extractNumber(String text) {
        return BasisNumberHelper.extractNumber(text);
    }

    public static String formatAmount(double amount) {
        return BasisNumberHelper.formatAmount(amount);
    }

    /** The amount without grouping, as it is typed into an amount field: 1234.5 gives "1234.5". */
    public static String formatAmountPlain(double amount) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    public static String formatMoney(double amount) {
        return BasisNumberHelper.formatPrice(amount);
    }

    public static String formatCost(String cost) {
        return BasisNumberHelper.formatPrice(cost);
    }

    public static double roundValue(float weight) {
        return BasisNumberHelper.roundWeight(weight);
    }

    public static BigDecimal formatNumber(float weight) {
        return BasisNumberHelper.toDecimal(weight);
    }

    public static String formatWeight(double weight) {
        return BasisNumberHelper.formatWeight(weight);
    }

    public static String formatWeight(BigDecimal weight) {
        return BasisNumberHelper.formatWeight(weight);
    }
}
