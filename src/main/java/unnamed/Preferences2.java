package unnamed;

/** AppPreferences2 under the names part of the code calls. */
public abstract class Preferences2 extends AppPreferences2 {

    public static long getUpdateNotificationTime() {
        return getLastUpdateNotificationTime();
    }

    public static void setUpdateNotificationTime(long time) {
        setLastUpdateNotificationTime(time);
    }

    public static int getOAuthPromptCount() {
        return getWelcomeOAuthRepeatCount();
    }

    public static void setOAuthPromptCount(int count) {
        setWelcomeOAuthRepeatCount(count);
    }

    public static long getOAuthPromptTime() {
        return getWelcomeOAuthLastTime();
    }

    public static void setOAuthPromptTime(long time) {
        setWelcomeOAuthLastTime(time);
    }

    public static void setLastDocumentUpdateSession(long time) {
        setLastUpdateTtnSession(time);
    }

    /** The remote version block is always checked; nothing on the device turns it off. */
    public static boolean isVersionBlockCheckEnabled() {
        return true;
    }
}
