/*
 * Chooses the app language, stores it and applies it to a Context's resources. The chosen name is
 * cached in a static field. It is read lazily from AppPreferences2, with uk as the fallback, and a
 * forced-default flag in AppSettings overrides it to uk. setLocale saves a changed name before
 * applyLocale updates the JVM default locale and the resource configuration. When the language
 * changes, DocumentUpdater is also reset and the new document language is recorded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

import ua.selnezo.app.NovaPoshtaApp;

public abstract class LocaleHelper {
    private static String currentLocale;

    public static String getLocaleName() {
        return resolveLocale(NovaPoshtaApp.getAppContext(), Language.uk.name());
    }

    private static String resolveLocale(Context context, String defaultValue) {
        AppSettings settings = AppSettings.getInstance();
        // The forced check comes first, so while it holds the cache is neither read nor filled.
        if (settings.isDefaultLocaleForced()) {
            return Language.uk.name();
        } else {
            // The preference is read only while the cache is null. A null or empty stored value
            // falls back to defaultValue, and that value is then cached too.
            if (currentLocale == null && TextUtils.isEmpty(currentLocale = AppPreferences2.getAppLocale(defaultValue))) {
                currentLocale = defaultValue;
            }
            return currentLocale;
        }
    }

    public static Context wrapContext(Context context) {
        return setLocale(context, resolveLocale(context, Language.uk.name()));
    }

    private static void saveLocale(String locale) {
        // Preferences are written only when the name differs from the cached one.
        if (!TextUtils.equals(currentLocale, locale)) {
            currentLocale = locale;
            AppPreferences2.setAppLocale(locale);
        }
    }

    public static Context setLocale(Context context, String language) {
        // A null or empty language falls back to uk before it is saved.
        if (TextUtils.isEmpty(language)) {
            language = Language.uk.name();
        }
        saveLocale(language);
        return applyLocale(context, language);
    }

    private static Context applyLocale(Context context, String language) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = new Locale(language);
        Locale.getDefault();
        // Returns early when both the JVM default and the configuration already use this language,
        // which skips the resource update and the document reset.
        if (language.equalsIgnoreCase(Locale.getDefault().getLanguage()) && language.equalsIgnoreCase(configuration.locale.getLanguage())) {
            return context;
        }
        Locale.setDefault(locale);
        configuration.locale = locale;
        // On API 24 and above the locale list is also set, both as the default list and on the
        // configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            Utils.noop();
            LocaleList list = new LocaleList(locale);
            LocaleList.setDefault(list);
            configuration.setLocales(list);
            configuration.setLayoutDirection(locale);
        } else {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
        }
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        // The reset runs only when the applied language differs from the stored document language,
        // which is then updated to match.
        if (!TextUtils.equals(language, AppPreferences2.getDocLang())) {
            DocumentUpdater.reset();
            AppPreferences2.setDocLang(language);
        }
        return context;
    }

    public enum Language {
        /**
         * The constant uk uses the API code ua.
         */
        uk("ua"),
        ru("ru");

        private String apiLocale;

        Language(String apiLocale) {
            this.apiLocale = apiLocale;
        }

        /**
         * Matching on the constant name ignores case, so "RU" gives ru, while unknown or null
         * names give uk.
         */
        public static Language getLocaleByName(String name) {
            for (Language language : values()) {
                if (language.name().equalsIgnoreCase(name)) {
                    return language;
                }
            }
            return uk;
        }

        public String getApiLocale() {
            return this.apiLocale;
        }
    }
}
