package unnamed;

/**
 * {@link Constants} under the name most screens use, with the cost limits of the parcel forms and
 * the new app's teaser. The cost values are read from the loaded limits when the class loads.
 */
public abstract class LimitsConfig extends Constants {

    public static final int DEFAULT_DECLARED_VALUE = declaredValueDefault;
    public static final int DEFAULT_COST = declaredValueDefault;
    public static final int MAX_COST = maxLimit;
    public static final int LOCKED_COST_LIMIT = maxLimit;

    public static final String NEW_APP_PACKAGE = promoPackageName;
    /** Store links to the new app; TeaserConfig tells the same teaser by this link. */
    public static final String NEW_APP_URL_PREFIX = "https://play.google.com/store/apps/details?id=" + NEW_APP_PACKAGE;
}
