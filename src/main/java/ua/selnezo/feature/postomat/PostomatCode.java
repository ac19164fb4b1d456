/*
 * Holds a pickup code record parsed by Gson from JSON, where each field accepts several key
 * spellings, and decides whether the record is still usable. fromStorage stamps the load time and
 * a large flag. isValid then requires a well-formed MAC and a non-empty recipient code, and
 * compares the stamp against a time-to-live read from AppSettings in seconds, falling back to
 * fixed defaults when the setting is zero. Equality and hashing use the recipient code alone.
 */
package ua.selnezo.feature.postomat;

import java.util.Objects;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;


import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.AppSettings;
import unnamed.ErrorLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class PostomatCode {
    /**
     * Fallbacks used when the matching AppSettings TTL is 0: 6 hours (21,600,000 ms) for short
     * codes and 120 hours (432,000,000 ms) for long ones.
     */
    public final static long DEFAULT_SHORT_TTL_MILLIS = TimeUnit.HOURS.toMillis(6);
    public final static long DEFAULT_LARGE_TTL_MILLIS = TimeUnit.HOURS.toMillis(120);
    private static final Type CODE_TYPE = new TypeToken<PostomatCode>() {}.getType();
    /**
     * Wall-clock millis at load time. It stays 0 for objects from fromJsonString or from a failed
     * parse, so isValid measures their TTL from the epoch and they come out expired.
     */
    long savedAtMillis;
    boolean isLarge;
    /**
     * Written as PostmachineName, while reading also accepts the alternate names. A key absent
     * from the JSON keeps the empty-string default, because the class's default constructor runs
     * its field initializers.
     */
    @SerializedName(alternate = {"bluetoothName", "BluetoothName"}, value = "PostmachineName")
    String postmachineName = "";
    @SerializedName(alternate = {"uploadCode", "UploadCode"}, value = "RecipientCode")
    String recipientCode = "";
    @SerializedName(alternate = "connectionType", value = "ConnectionType")
    String connectionType = "";
    @SerializedName(alternate = "bluetoothMacAddress", value = "BluetoothMacAddress")
    String bluetoothMacAddress = "";

    public static PostomatCode fromStorage(JsonElement json, boolean large) {
        PostomatCode result;
        try {
            // For a null or JSON-null element Gson returns null, so the setSavedAt call throws
            // NullPointerException, which is caught below and produces an empty code.
            result = new Gson().fromJson(json, CODE_TYPE);
            result.setSavedAt(System.currentTimeMillis());
            result.setLarge(large);
        } catch (NullPointerException | JsonSyntaxException ex) {
            ErrorLogger.logException(ex);
            // The fallback keeps savedAtMillis at 0 and empty fields, so isValid returns false for
            // it.
            result = new PostomatCode();
        }
        return result;
    }

    public static PostomatCode fromJsonString(String json) {
        try {
            // Unlike fromStorage, this sets no save time or large flag. For a null or empty string
            // Gson returns null rather than throwing.
            return new Gson().fromJson(json, PostomatCode.class);
        } catch (JsonSyntaxException ex) {
            ErrorLogger.logException(ex);
            return new PostomatCode();
        }
    }

    private static long resolveLongTtl(boolean isLarge) {
        // The setting is in seconds and converted to millis, so 3600 becomes 3,600,000. A result
        // of 0 is treated as unset and replaced by the default.
        long ttl = TimeUnit.SECONDS.toMillis(isLarge
                ? AppSettings.getInstance().getLargeLongCodeTtlSeconds()
                : AppSettings.getInstance().getLongCodeTtlSeconds());
        return ttl == 0 ? DEFAULT_LARGE_TTL_MILLIS : ttl;
    }

    private static long resolveShortTtl(boolean isLarge) {
        long ttl = TimeUnit.SECONDS.toMillis(isLarge
                ? AppSettings.getInstance().getLargeShortCodeTtlSeconds()
                : AppSettings.getInstance().getShortCodeTtlSeconds());
        return ttl == 0 ? DEFAULT_SHORT_TTL_MILLIS : ttl;
    }

    /**
     * Accepts six colon-separated hex pairs in either case, such as "AA:bb:01:23:45:6F". Dashes, a
     * missing pair or surrounding spaces fail the match.
     */
    public static boolean isValidMac(String macAddress) {
        if (macAddress == null) {
            return false;
        }
        return Pattern.compile("^([0-9A-F]{2}:){5}([0-9A-F]{2})$", Pattern.CASE_INSENSITIVE)
                .matcher(macAddress)
                .matches();
    }

    public String getRecipientCode() {
        return recipientCode;
    }

    public long getSavedAt() {
        return savedAtMillis;
    }

    /**
     * Shortens the code for display. A code longer than 16 chars gives its first 16, a code of 11
     * to 16 chars gives its first 10, and a shorter code comes back whole, so a 14-char code
     * yields 10 chars. An empty or null code gives the placeholder text.
     */
    public String getShortCode() {
        if (!TextUtils.isEmpty(recipientCode)){
            if (recipientCode.length() > 16) {
                return recipientCode.substring(0, 16);
            } else if (recipientCode.length() > 10) {
                return recipientCode.substring(0, 10);
            } else {
                return recipientCode;
            }
        }
        return "empty/null";
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PostomatCode)) return false;
        PostomatCode other = (PostomatCode) obj;
        // Only recipientCode is compared, so two records with different MACs count as equal.
        // hashCode uses the same field, which keeps hash-based sets consistent.
        return Objects.equals(this.recipientCode, other.recipientCode);
    }

    public String toDisplayString() {
        return getShortCode() + " | MAC: " + bluetoothMacAddress;
    }

    public String getBluetoothMacAddress() {
        return bluetoothMacAddress;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(recipientCode);
    }

    public boolean isLongCode() {
        // More than 23 characters selects the long TTL in isValid.
        return recipientCode.length() > 23;
    }

    public boolean isValid(boolean isLarge) {
        boolean macAddressOk = isValidMac(bluetoothMacAddress);
        boolean recipientCodeOk = !TextUtils.isEmpty(recipientCode);
        if (macAddressOk && recipientCodeOk) {
            // The TTL is chosen first by code length and then by the isLarge argument, not by the
            // stored field. For example, a short code with its setting at 0 saved at time T stays
            // valid while now < T + 21,600,000.
            long validDurationMillis = isLongCode() ? resolveLongTtl(isLarge) : resolveShortTtl(isLarge);
            return savedAtMillis + validDurationMillis > System.currentTimeMillis();
        } else {
            return false;
        }
    }

    public void setSavedAt(long savedAtMillis) {
        this.savedAtMillis = savedAtMillis;
    }

    public void setLarge(boolean large) {
        isLarge = large;
    }

    @NonNull
    @Override
    public String toString() {
        return "PostomatCode{" +
                "" + toDisplayString() +
                " Large:" + isLarge +
                '}';
    }
}
