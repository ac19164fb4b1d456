/*
 * Gives the push subscription worker static access to the subscription flags, phones, times, token
 * and language stored in AppPreferences2. Every method passes its call or argument straight to one
 * AppPreferences2 method and keeps nothing itself, so values read here match the stored
 * preferences at the moment of the call.
 */
package unnamed;

/**
 * The push subscription preferences of {@link AppPreferences2} under the names the push worker
 * uses.
 */
public final class AppPrefs {

    /**
     * Not instantiable; all members are static.
     */
    private AppPrefs() {
    }

    public static boolean hasTtnKey() {
        return AppPreferences2.isTtnKey();
    }

    public static boolean hasTtnSubscribe() {
        return AppPreferences2.isTtnSubscribed();
    }

    /**
     * The flag is stored as given: true marks a subscribe as pending, false clears it.
     */
    public static void setHasTtnSubscribe(boolean pending) {
        AppPreferences2.setTtnSubscribed(pending);
    }

    public static boolean hasTtnUnsubscribe() {
        return AppPreferences2.isTtnUnsubscribed();
    }

    public static void setHasTtnUnsubscribe(boolean pending) {
        AppPreferences2.setTtnUnsubscribed(pending);
    }

    /**
     * Reads the single stored flag that covers a phone both subscribed and to be unsubscribed
     * later.
     */
    public static boolean hasPhoneSubscribeAndUnsubscribeLater() {
        return AppPreferences2.isPhoneSubscribedAndUnsubscribed();
    }

    public static long getSubscribeTime() {
        return AppPreferences2.getSubscribeTime();
    }

    public static long getUnsubscribeTime() {
        return AppPreferences2.getUnsubscribeTime();
    }

    public static void saveSubscribeTime(long millis) {
        AppPreferences2.setSubscribeTime(millis);
    }

    public static String getPhoneToSubscribe() {
        return AppPreferences2.getSubscribePhone();
    }

    public static void savePhoneToSubscribe(String phone) {
        AppPreferences2.setSubscribePhone(phone);
    }

    public static String getPhoneToUnsubscribe() {
        return AppPreferences2.getUnsubscribePhone();
    }

    /**
     * Only the stored phone is cleared here; the matching flag and time are set through their own
     * methods.
     */
    public static void clearSubscribePhone() {
        AppPreferences2.clearSubscribePhone();
    }

    public static void clearUnsubscribePhone() {
        AppPreferences2.clearUnsubscribePhone();
    }

    public static void savePushToken(String token) {
        AppPreferences2.setPushToken(token);
    }

    public static void savePushLang(String lang) {
        AppPreferences2.setPushLang(lang);
    }

    /**
     * Any key is passed through unchanged to AppPreferences2.
     */
    public static void removePref(String key) {
        AppPreferences2.removePref(key);
    }
}
