package unnamed;

/**
 * Request codes for startActivityForResult, one per activity class, so a result can be matched to
 * the activity that was started. They stay within the 16 bits that FragmentActivity allows.
 */
public final class RequestCodes {
    private RequestCodes() {
    }

    public static int getRequestCode(Class<?> activityClass) {
        return activityClass.getName().hashCode() & 0xFFFF;
    }

    public static int requestCodeOf(Class<?> activityClass) {
        return getRequestCode(activityClass);
    }

    public static int forClass(Class<?> activityClass) {
        return getRequestCode(activityClass);
    }

    public static int forActivity(Class<?> activityClass) {
        return getRequestCode(activityClass);
    }

    public static int of(Class<?> activityClass) {
        return getRequestCode(activityClass);
    }
}
