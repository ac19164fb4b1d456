package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.data.RegisterUserProfile;

/** Phone number and password helpers of the login and profile screens. */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** Every non-digit removed; null stays null. */
    public static String getDigitsOnly(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    /** The digits without the country code 38, e.g. "+38 (050) 123-45-67" gives "0501234567". */
    public static String toLocalDigits(String phone) {
        String digits = getDigitsOnly(phone);
        return digits != null && digits.startsWith("38") ? digits.substring(2) : digits;
    }

    public static String toLocalFormat(String phone) {
        return PhoneUtils2.reducePhone(phone);
    }

    public static String format(String phone) {
        return PhoneUtils2.formatPhoneNumber(phone);
    }

    /** The password as the server expects it (see RegisterUserProfile.getPasswordHash). */
    public static String hashPassword(String password) {
        return RegisterUserProfile.getPasswordHash(password);
    }

    public static String normalize(String password) {
        return hashPassword(password);
    }

    /** Replaces every occurrence of word in text; case is ignored unless caseSensitive. */
    public static String replaceWord(String word, String replacement, String text, boolean caseSensitive) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Pattern pattern = Pattern.compile(Pattern.quote(word),
                caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        return pattern.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
    }
}
