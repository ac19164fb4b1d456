package unnamed;

/** The name under which the base activity calls CloudMessagingHelper. */
public final class SessionStateHelper {
    private SessionStateHelper() {
    }

    public static void resendFcmToken() {
        CloudMessagingHelper.resendFcmToken();
    }
}
