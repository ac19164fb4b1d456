/*
 * Static helpers that turn strings into ints and check the formats of document numbers and
 * barcodes.
 */
package ua.selnezo.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class NumberUtils {

    private static final Pattern FLOAT_PATTERN = Pattern.compile("^([+-]?\\d*\\.?\\d*)$");

    public static int getInt(String s, int defaultValue) {
        // isDigitsOnly rejects signs, so "-5" returns defaultValue. An all-digit string too large
        // for an int throws and yields 0.
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            try {
                return Integer.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        } else {
            return defaultValue;
        }
    }

    public static int getInt(String s) {
        return getInt(s, 0);
    }

    public static boolean isValidTtn(String docNumber) {
        // Accepts 11 digits starting with 1, or 14 digits not starting with 0. The empty check
        // runs first, so substring always has a character to read.
        return !TextUtils.isEmpty(docNumber) && TextUtils.isDigitsOnly(docNumber) &&
                ((docNumber.substring(0, 1).equals("1") && docNumber.length() == 11) ||
                        (!docNumber.substring(0, 1).equals("0") && docNumber.length() == 14));
    }

    public static boolean isInternationalDelivery(String barcode) {
        return !TextUtils.isEmpty(barcode) && barcode.startsWith("NP");
    }


}
