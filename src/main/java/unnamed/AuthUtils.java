package unnamed;

/**
 * Account state that is dropped when the user signs out.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    /** Forgets when the security question was last asked after suspicious account activity. */
    public static void clearSuspiciousActivitiesNotices() {
        AppPreferences2.setRecentSecurityQuestionTime(0);
    }
}
