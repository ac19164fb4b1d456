/*
 * Formats and checks phone numbers, treating numbers without a country code as Ukrainian by
 * prefixing 38 and parsing with region UA through libphonenumber. Simple digit-count rules group
 * digits with spaces, and numbers starting with 38054 or 054 get a fixed local layout instead of
 * libphonenumber formatting. Failures are reported through Logger3 and become null, empty or false
 * results.
 */
package unnamed;

import android.text.TextUtils;

public abstract class PhoneUtils2 {
    public static String formatPhoneNumber(String phone) {
        // phone must not be null; all non-digits are dropped before counting.
        String editPhone = phone.replaceAll("[^0-9]", "");
        if (editPhone.length() == 10) {
            StringBuilder formatted = new StringBuilder(editPhone);
            // The second insert index counts the first space, so 0123456789 becomes 012 34 56789.
            formatted.insert(3, " ");
            formatted.insert(6, " ");
            return formatted.toString();
        } else if (editPhone.length() == 12) {
            return new StringBuilder(formatInternationalNumber(editPhone)).toString();
        } else {
            // Other lengths return the input unchanged, including any non-digits.
            return phone;
        }
    }

    public static String formatInternationalNumber(String phone) {
        int i;
        // Both null and empty input give an empty string.
        if (TextUtils.isEmpty(phone)) {
            return new StringBuilder("").toString();
        }
        if (phone.length() != 12) {
            return new StringBuilder(phone).toString();
        }
        StringBuilder sb = new StringBuilder(phone);
        int offset = 0 + 1;
        i = '+';
        // Example: 123456789012 becomes +123 45 678 90 12, each insert index counting the '+' and
        // the spaces already added.
        sb.insert(0, (char) i);
        sb.insert(offset + 3, ' ');
        sb.insert(offset + 6, ' ');
        sb.insert(offset + 10, ' ');
        sb.insert(offset + 13, ' ');
        return sb.toString();
    }

    public static String formatNationalNumber(String phone) {
        String phone2 = null;
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        String normalized = phone.replaceAll(" ", "").replace("+", "");
        // Needs at least ten digits after removing spaces and '+'; anything shorter or not all
        // digits gives null.
        if (TextUtils.isEmpty(normalized) || !TextUtils.isDigitsOnly(normalized) || normalized.length() < 10) {
            return null;
        }
        if (!normalized.startsWith("38")) {
            normalized = "38" + normalized;
        }
        // Local mobile numbers skip libphonenumber: the 38 is cut and the rest formatted by
        // formatPhoneNumber.
        if (isLocalMobileNumber(normalized)) {
            return formatPhoneNumber(normalized.substring(2));
        }
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number = phoneUtil.parse(normalized, "UA");
            if (phoneUtil.isValidNumber(number)) {
                return phoneUtil.format(number, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            }
            // phone2 stays null, so invalid or unparsable numbers give null.
            return phone2;
        } catch (Exception e) {
            Logger3.reportThrowable(e);
            ErrorLogger.d(e);
            return phone2;
        }
    }

    public static String add38Prefix(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        String normalized = phone.replaceAll(" ", "").replace("+", "");
        // Only a ten-digit number without 38 gets the prefix; every other input comes back with
        // spaces and '+' removed.
        if (TextUtils.isEmpty(normalized) || !TextUtils.isDigitsOnly(normalized) || normalized.startsWith("38") || normalized.length() != 10) {
            return normalized;
        }
        return "38" + normalized;
    }

    public static String reducePhone(String phone) {
        String digitsOnly;
        String reducedPhone;
        if (TextUtils.isEmpty(phone)) {
            digitsOnly = "";
        } else {
            digitsOnly = phone.replaceAll("[^\\d]", "");
        }
        if (TextUtils.isDigitsOnly(digitsOnly)) {
            // Numbers of ten or more digits first try national formatting; the length rules below
            // apply only when that gives nothing.
            if (digitsOnly.length() > 9) {
                reducedPhone = formatNationalNumber(digitsOnly);
            } else {
                reducedPhone = "";
            }
            if (TextUtils.isEmpty(reducedPhone)) {
                if (digitsOnly.length() == 13) {
                    // Example: 13 digits group as 3, 3, 3 and 4, and 12 digits as 2, 3, 3 and 4.
                    reducedPhone = digitsOnly.substring(0, 3) + ' ' + digitsOnly.substring(3, 6) + ' ' + digitsOnly.substring(6, 9) + ' ' + digitsOnly.substring(9);
                } else if (digitsOnly.length() == 12) {
                    reducedPhone = digitsOnly.substring(0, 2) + ' ' + digitsOnly.substring(2, 5) + ' ' + digitsOnly.substring(5, 8) + ' ' + digitsOnly.substring(8);
                } else if (digitsOnly.length() == 11) {
                    reducedPhone = digitsOnly.substring(0, 2) + ' ' + digitsOnly.substring(2, 5) + ' ' + digitsOnly.substring(5);
                } else if (digitsOnly.length() == 10) {
                    reducedPhone = digitsOnly.substring(0, 3) + ' ' + digitsOnly.substring(3, 6) + ' ' + digitsOnly.substring(6);
                } else {
                    reducedPhone = digitsOnly;
                }
            }
        } else {
            reducedPhone = "";
        }
        Logger3.d("reducedPhone: " + reducedPhone);
        return reducedPhone;
    }

    public static boolean isValidPhone(String phone) {
        boolean isValid;
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Non-digits are stripped first, so spaces, '+' and dashes do not affect the check.
        String digits = phone.replaceAll("[\\D]", "");
        if (!TextUtils.isEmpty(digits) && TextUtils.isDigitsOnly(digits) && digits.length() >= 10) {
            if (!digits.startsWith("38")) {
                digits = "38" + digits;
            }
            com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            try {
                isValid = phoneUtil.isValidNumber(phoneUtil.parse(digits, "UA"));
            } catch (Exception e) {
                Logger3.reportThrowable(e);
                isValid = false;
            }
            // 12-digit numbers starting with 38054 are accepted even when libphonenumber rejects them.
            if (!isValid && digits.length() == 12 && isLocalMobileNumber(digits)) {
                return true;
            }
            return isValid;
        }
        return false;
    }

    public static boolean isLocalMobileNumber(String phone) {
        // Accepts the prefix with '+', without it, or as the national 054 form.
        return phone.startsWith("+38054") || phone.startsWith("38054") || phone.startsWith("054");
    }

    public static String format(String phone) {
        return formatPhoneNumber(phone);
    }

    public static boolean isValidNumber(String phone) {
        return isValidPhone(phone);
    }

    public static String toReducedPhone(String phone) {
        return reducePhone(phone);
    }
}
