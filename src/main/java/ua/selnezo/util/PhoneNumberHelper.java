/*
 * Validates and formats phone numbers with libphonenumber, treating them as Ukrainian. The three
 * checking methods share the same steps. They strip spaces and plus signs, require at least 10
 * digits and nothing else, and prefix 38 when the digits don't already start with it. Then they
 * parse with region UA and call isValidNumber. They differ only in output: a boolean, the national
 * format, or the national format with spaces removed. Parse errors are logged and treated as
 * invalid; getFormattedPhoneFromServer only inserts separators.
 */
package ua.selnezo.util;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.stanko.tools.Log;

public class PhoneNumberHelper {

    public static boolean isPhoneNumberValid(String originalPhoneNumber) {
        if (TextUtils.isEmpty(originalPhoneNumber)) {
            return false;
        } else {
            // Only spaces and plus signs are removed, so dashes or brackets fail isDigitsOnly. A
            // blank input becomes empty here and is rejected.
            String phoneNumber = originalPhoneNumber.replaceAll(" ", "").replace("+", "");
            if (!TextUtils.isEmpty(phoneNumber) &&
                    TextUtils.isDigitsOnly(phoneNumber) &&
                    phoneNumber.length() >= 10) {

                // Turns a local number into full form; for example, "0501234567" becomes
                // "380501234567". A 9-digit input never reaches this step.
                if (!phoneNumber.startsWith("38")) {
                    phoneNumber = "38" + phoneNumber;
                }

                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                boolean isValid = false;
                try {
                    Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, "UA");
                    isValid = phoneUtil.isValidNumber(phoneNumberProto);
                } catch (Exception e) {
                    Log.e(e);
                }

                return isValid;
            } else {
                return false;
            }
        }
    }

    public static String getFormattedPhoneFromServer(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only 12-character strings are reformatted, and each insert index counts the characters
        // already added. For example, "380501234567" becomes "+380 50 123 45 67". Any other length
        // is returned unchanged.
        if (phone.length() == 12) {
            StringBuilder sb = new StringBuilder(phone);
            sb.insert(0, "+");
            sb.insert(4, " ");
            sb.insert(7, " ");
            sb.insert(11, " ");
            sb.insert(14, " ");
            phone = sb.toString();
        }
        return phone;
    }

    public static String getNationalFormattedPhoneOrNull(String originalPhoneNumber) {
        if (TextUtils.isEmpty(originalPhoneNumber)) {
            return null;
        } else {
            String phoneNumber = originalPhoneNumber.replaceAll(" ", "").replace("+", "");
            if (TextUtils.isEmpty(phoneNumber) ||
                    !TextUtils.isDigitsOnly(phoneNumber) ||
                    phoneNumber.length() < 10) {
                return null;
            }

            if (!phoneNumber.startsWith("38")) {
                phoneNumber = "38" + phoneNumber;
            }

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String result = null;
            boolean isValid = false;
            try {
                Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, "UA");
                isValid = phoneUtil.isValidNumber(phoneNumberProto);
                if (isValid) {
                    // result stays null both when parsing throws and when the number parses but is
                    // invalid.
                    result = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                }
            } catch (Exception e) {
                Log.e(e);
            }

            return result;
        }

    }

    public static String getNationalPhoneOrNull(String originalPhoneNumber) {
        if (TextUtils.isEmpty(originalPhoneNumber)) {
            return null;
        } else {
            String phoneNumber = originalPhoneNumber.replaceAll(" ", "").replace("+", "");
            if (TextUtils.isEmpty(phoneNumber) ||
                    !TextUtils.isDigitsOnly(phoneNumber) ||
                    phoneNumber.length() < 10) {
                return null;
            }

            if (!phoneNumber.startsWith("38")) {
                phoneNumber = "38" + phoneNumber;
            }

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String result = null;
            boolean isValid = false;
            try {
                Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, "UA");
                isValid = phoneUtil.isValidNumber(phoneNumberProto);
                if (isValid) {
                    // Returns the national format with its spaces removed, or null under the same
                    // conditions as getNationalFormattedPhoneOrNull.
                    result = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replaceAll(" ", "");
                }
            } catch (Exception e) {
                Log.e(e);
            }

            return result;
        }
    }
}
