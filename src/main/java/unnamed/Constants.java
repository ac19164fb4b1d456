/*
 * Holds app-wide values as public statics: numeric limits filled from AppSettings by loadLimits, a
 * list-row height, two lists of time windows, two lists of passport field keys, the location
 * permission pair and promo and event strings. The static initializer runs loadLimits and then
 * builds the time windows in the app's current locale, so everything is ready on first use of the
 * class. The limit fields are not final, so a later loadLimits call overwrites them for every
 * reader.
 */
package unnamed;

import android.Manifest;

import java.util.ArrayList;

import ua.selnezo.api.DeclaredValueConfig;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.TimeInterval;

public abstract class Constants {

    /**
     * Copied from branchLimit at the end of each loadLimits call.
     */
    public static int maxLimit;
    public static int branchLimit;
    public static int postomatLimit;
    public static int pudoLimit;
    public static int cargoBranchLimit;
    /**
     * The only limit-like field with a fixed starting value; loadLimits never writes it.
     */
    public static int defaultCounter = 100;
    public static int declaredValueDefault;
    public static int documentValueLimit;
    public static int postomatWeightLimit;
    public static int cargoWeightLimit;
    public static int assessedValueMax;
    public static int cargoValueLimit;

    /**
     * Evaluated once at class initialization: 400 on a tablet, 250 otherwise.
     */
    public static final int listItemHeight = DeviceUtils.isTablet() ? 400 : 250;
    /**
     * Filled with seven windows by the static initializer; shortTimeIntervals gets three.
     */
    public static final ArrayList<TimeInterval> timeIntervals = new ArrayList<>(10);
    public static final ArrayList<TimeInterval> shortTimeIntervals = new ArrayList<>(10);

    public static final String[] locationPermissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Both passport lists receive the same five keys in the same order.
     */
    public static final ArrayList<String> passportFields = new ArrayList<>();
    public static final ArrayList<String> passportFieldsAlt = new ArrayList<>();

    static {
        // Fills the limit fields during class initialization, so readers get loaded values instead
        // of the int default of 0.
        loadLimits();

        AppSettings.getInstance();

        // Each bound is formatted with %02d:00 in the current locale, so 9 becomes 09:00 and 12
        // stays 12:00; each pair becomes one TimeInterval.
        String from0900 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 9);
        String to1200 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 12);
        timeIntervals.add(new TimeInterval(from0900, to1200));

        String from0900_1 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 9);
        String to1700_1 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 17);
        timeIntervals.add(new TimeInterval(from0900_1, to1700_1));

        String from0900_2 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 9);
        String to1800 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        timeIntervals.add(new TimeInterval(from0900_2, to1800));

        String from1200 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 12);
        String to1500_1 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 15);
        timeIntervals.add(new TimeInterval(from1200, to1500_1));

        String from1500 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 15);
        String to1800_1 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        timeIntervals.add(new TimeInterval(from1500, to1800_1));

        String from1800 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        String to2000 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 20);
        timeIntervals.add(new TimeInterval(from1800, to2000));

        String from18002100 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        String to2100 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 21);
        timeIntervals.add(new TimeInterval(from18002100, to2100));

        passportFields.add("PassportFirstPage");
        passportFields.add("PassportSecondPage");
        passportFields.add("PassportThirdPage");
        passportFields.add("PassportFourthPage");
        passportFields.add("IdentificationNumber");

        passportFieldsAlt.add("PassportFirstPage");
        passportFieldsAlt.add("PassportSecondPage");
        passportFieldsAlt.add("PassportThirdPage");
        passportFieldsAlt.add("PassportFourthPage");
        passportFieldsAlt.add("IdentificationNumber");

        // The short list holds 09:00 to 15:00, 15:00 to 18:00 and 18:00 to 20:00.
        String from0900_pudo = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 9);
        String to1500 = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 15);
        shortTimeIntervals.add(new TimeInterval(from0900_pudo, to1500));

        String from1500_pudo = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 15);
        String to1800_pudo = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        shortTimeIntervals.add(new TimeInterval(from1500_pudo, to1800_pudo));

        String from1800_pudo = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 18);
        String to2000_pudo = String.format(NovaPoshtaApp.getCurrentLocale(), "%02d:00", 20);
        shortTimeIntervals.add(new TimeInterval(from1800_pudo, to2000_pudo));
    }

    /**
     * Load assessed value limits
     */
    public static void loadLimits() {
        AppSettings appSettings = AppSettings.getInstance();

        // When the flag is set, limits come straight from DeclaredValueConfig with no adjustment;
        // otherwise each is one below its AppSettings value.
        if (FeatureFlags.isDisableWarehousesUpdate()) {
            DeclaredValueConfig cfg = appSettings.getDeclaredValueConfig();

            declaredValueDefault = cfg.defaultValue;
            branchLimit = cfg.postBranchLimit;
            cargoWeightLimit = cfg.cargoWeightLimiter;
            int configCargoBranchLimit = cfg.cargoBranchLimit;
            // Only this config value gets a fallback: zero or a negative value becomes 5000000.
            cargoBranchLimit = configCargoBranchLimit > 0 ? configCargoBranchLimit : 5000000;

            postomatLimit = cfg.postomatLimit;
            pudoLimit = cfg.pudoLimit;
        } else {
            declaredValueDefault = appSettings.getDefaultDeclaredValue();
            // Fixed in this branch, not read from settings.
            cargoWeightLimit = 100;

            // Settings values are taken as exclusive bounds: a stored 500000 becomes 499999, while
            // a stored 0 gives -1, fails the positive test and falls back to 998999.
            int temp = appSettings.getCargoBranchLimit() - 1;
            cargoBranchLimit = temp > 0 ? temp : 998999;

            temp = appSettings.getBranchLimit() - 1;
            branchLimit = temp > 0 ? temp : 399999;

            // The postomat bound comes from the tariff config's assessed value threshold, not from
            // a dedicated setting.
            temp = AppSettings.getInstance().getTariffConfig().assessedValue.limit.threshold - 1;
            postomatLimit = temp > 0 ? temp : 14999;

            // In this branch pudo shares the postomat bound.
            pudoLimit = postomatLimit;
        }

        maxLimit = branchLimit;

        // These four are computed the same way whatever the flag: one below the setting, or the
        // fixed fallback when that result is not positive.
        int temp = appSettings.getDocumentValueLimit() - 1;
        documentValueLimit = temp > 0 ? temp : 14999;

        temp = appSettings.getPostomatWeightLimit() - 1;
        postomatWeightLimit = temp > 0 ? temp : 29999;

        // Same source and fallback as branchLimit in the else branch, so the two match when the
        // flag is off.
        temp = appSettings.getBranchLimit() - 1;
        cargoValueLimit = temp > 0 ? temp : 399999;

        // Derived from the cargo branch setting, with its own fallback of 999999.
        temp = appSettings.getCargoBranchLimit() - 1;
        assessedValueMax = temp > 0 ? temp : 999999;
    }

    /**
     * Non-final statics, so a change to isPromoShown is seen by every caller in the process.
     */
    public static boolean isPromoShown = false;
    public static String promoUrl = "https://promo.example/uk-ua/Birthday-2025";
    public static String promoPackageName = "eu.example.app";
    public static String parcelPlacedEvent = "ParcelPlaced";
    public static String cellOpenEvent = "CellCanBeOpened";

}
