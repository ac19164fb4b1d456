package unnamed;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ua.selnezo.data.SupportCenterConfig;

/**
 * Static access to the remote settings of the screens (AppSettings, the remote config): texts,
 * switches and JSON blocks. A missing or malformed value gives the default.
 */
public final class AppConfigHolder {

    private AppConfigHolder() {
    }

    private static AppSettings settings() {
        return AppSettings.getInstance();
    }

    public static boolean isEnabled(String key) {
        return settings().isEnabled(key);
    }

    public static boolean isFeatureEnabled(String key) {
        return settings().isFeatureEnabled(key);
    }

    public static String getConfigString(String group, String key, String defaultValue) {
        return settings().getConfigString(group, key, defaultValue);
    }

    public static boolean isLanguageHidden() {
        return settings().getBoolean("hide_language_selection");
    }

    public static String getSupportText() {
        return settings().getString("support_text");
    }

    public static String getSupportPhone() {
        return settings().getString("support_phone");
    }

    public static String getSupportPhoneDisplay() {
        return settings().getString("support_phone_display");
    }

    /** The support center page, or null when the remote config holds none. */
    public static SupportCenterConfig getConfig() {
        return fromJson("support_center_config", new TypeToken<SupportCenterConfig>() { }.getType());
    }

    /** Hosts whose pages may receive the user's credentials ("*" prefix = any subdomain). */
    public static List<String> getCredentialDomains() {
        return fromJson("credential_domains", new TypeToken<List<String>>() { }.getType());
    }

    /** The remote text named by the string resource, read as HTML. */
    public static Spanned getSpanned(int keyResId) {
        String text = settings().getString(keyResId);
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    private static <T> T fromJson(String key, java.lang.reflect.Type type) {
        String json = settings().getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonParser.fromJson(json, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
