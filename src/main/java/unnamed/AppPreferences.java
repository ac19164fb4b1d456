/*
 * Two kinds of state live here. The static methods forward to AppPreferences2, or read and write
 * PreferenceStore directly. They cover push subscriptions by number and by phone, the uploaded FCM
 * token, sync and archive times, the sorting of deliveries and UI flags. The single instance holds
 * in memory only what the user changed while creating a parcel, for the creation analytics. This
 * class never persists those values, and resetAll leaves them untouched.
 */
package unnamed;

import io.realm.Sort;

/**
 * The app preferences of {@link AppPreferences2} under the names the push, sync and profile code
 * uses, plus raw reads from the store.
 */
public final class AppPreferences {

    /**
     * Built when the class is initialised; the private constructor keeps it the only instance, so
     * every caller of getInstance shares the same creation flags.
     */
    private static final AppPreferences INSTANCE = new AppPreferences();

    /**
     * setRegisteredVersion stores its value directly in PreferenceStore under this key, without
     * going through AppPreferences2.
     */
    private static final String REGISTERED_VERSION = "registeredVersion";

    /** Set once a parcel has been created from the postomat screen. */
    public static boolean parcelCreated;

    // What the user did in the parcel being created, for the creation analytics.
    private boolean recipientChanged;
    /**
     * The recipient kind chosen during creation; null until it is set.
     */
    private String recipientType;
    private boolean receiverAddressClicked;
    private boolean receiverNameClicked;
    private boolean weightChanged;
    /**
     * Starts at 0.5 and changes only through setWeight, so the analytics report 0.5 when the user
     * never set a weight.
     */
    private double weight = 0.5;
    private boolean backwardDeliveryChanged;

    private AppPreferences() {
    }

    public boolean getRecipientChanged() {
        return recipientChanged;
    }

    public void setRecipientChanged(boolean recipientChanged) {
        this.recipientChanged = recipientChanged;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public boolean getReceiverAddressClicked() {
        return receiverAddressClicked;
    }

    public void setReceiverAddressClicked(boolean receiverAddressClicked) {
        this.receiverAddressClicked = receiverAddressClicked;
    }

    public boolean getReceiverNameClicked() {
        return receiverNameClicked;
    }

    public void setReceiverNameClicked(boolean receiverNameClicked) {
        this.receiverNameClicked = receiverNameClicked;
    }

    public boolean getWeightChanged() {
        return weightChanged;
    }

    public void setWeightChanged(boolean weightChanged) {
        this.weightChanged = weightChanged;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean getBackwardDeliveryChanged() {
        return backwardDeliveryChanged;
    }

    public void setBackwardDeliveryChanged(boolean backwardDeliveryChanged) {
        this.backwardDeliveryChanged = backwardDeliveryChanged;
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * An instance method, unlike the static helpers, that reads PreferenceStore directly rather
     * than through AppPreferences2. For example, getLong("registeredVersion", 0) reads back what
     * setRegisteredVersion wrote.
     */
    public long getLong(String key, long defaultValue) {
        return PreferenceStore.getInstance().getLong(key, defaultValue);
    }

    public static boolean isSyncRequired() {
        return AppPreferences2.isTtnKey();
    }

    public static boolean hasPendingTtnSubscribe() {
        return AppPreferences2.isTtnSubscribed();
    }

    public static void setHasPendingTtnSubscribe(boolean pending) {
        AppPreferences2.setTtnSubscribed(pending);
    }

    public static boolean hasPendingTtnUnsubscribe() {
        return AppPreferences2.isTtnUnsubscribed();
    }

    public static void setHasPendingTtnUnsubscribe(boolean pending) {
        AppPreferences2.setTtnUnsubscribed(pending);
    }

    /** Both a phone subscribe and a phone unsubscribe are waiting, so their order matters. */
    public static boolean isPhoneRequestOrderTracked() {
        return AppPreferences2.isPhoneSubscribedAndUnsubscribed();
    }

    /**
     * Returns the subscribe time kept by AppPreferences2; getPushIdVersion below returns the
     * unsubscribe time in the same way.
     */
    public static long getLoyaltySubscribedVersion() {
        return AppPreferences2.getSubscribeTime();
    }

    public static long getPushIdVersion() {
        return AppPreferences2.getUnsubscribeTime();
    }

    /**
     * The phones waiting to be subscribed and unsubscribed each have their own getter and clear
     * method, which forward to the matching AppPreferences2 calls.
     */
    public static String getSubscribePhone() {
        return AppPreferences2.getSubscribePhone();
    }

    public static String getUnsubscribePhone() {
        return AppPreferences2.getUnsubscribePhone();
    }

    public static void clearSubscribePhone() {
        AppPreferences2.clearSubscribePhone();
    }

    public static void clearUnsubscribePhone() {
        AppPreferences2.clearUnsubscribePhone();
    }

    public static void setUploadedFcmToken(String token) {
        AppPreferences2.setPushToken(token);
    }

    public static void setRegisteredVersion(long version) {
        PreferenceStore.getInstance().putLong(REGISTERED_VERSION, version);
    }

    public static void remove(String key) {
        AppPreferences2.removePref(key);
    }

    public static void setLastPushReceivedTime(long millis) {
        AppPreferences2.setRecentPushReceiveTime(millis);
    }

    public static void setHadDM(boolean hadDm) {
        AppPreferences2.setHadDm(hadDm);
    }

    public static String getRecentLogin() {
        return AppPreferences2.getRecentLogin();
    }

    public static void clearDocsHash() {
        AppPreferences2.clearDocsHash();
    }

    /**
     * Hands the full reset to AppPreferences2; the instance's creation flags and the static
     * parcelCreated are not changed here.
     */
    public static void resetAll() {
        AppPreferences2.resetAll();
    }

    public static void setLastUpdateLoyaltyInfo(long time) {
        AppPreferences2.setLastUpdateLoyaltyInfo(time);
    }

    public static void setLastUpdateArchiveTtnSession(long time) {
        AppPreferences2.setLastUpdateArchiveTtnSession(time);
    }

    public static void setSortDeliveriesField(String fieldName) {
        AppPreferences2.setSortDeliveriesField(fieldName);
    }

    /**
     * The order is passed on as a Realm Sort value; setSortDeliveriesField sets the field that
     * order applies to.
     */
    public static void setSortDeliveriesWay(Sort sort) {
        AppPreferences2.setSortDeliveriesWay(sort);
    }

    public static boolean isLoyaltyCardExpanded() {
        return AppPreferences2.isLoyaltyCardExpanded();
    }

    public static void setLoyaltyCardExpanded(boolean expanded) {
        AppPreferences2.setLoyaltyCardExpanded(expanded);
    }

    public static boolean isStartLogoAnimationEnabled() {
        return AppPreferences2.isStartLogoAnimationEnabled();
    }

    public static void setStartLogoAnimationEnabled(boolean enabled) {
        AppPreferences2.setStartLogoAnimationEnabled(enabled);
    }

    public static boolean isSettingsTutorialShown() {
        return AppPreferences2.isSettingsTutorialShown();
    }

    public static void setSettingsTutorialShown(boolean shown) {
        AppPreferences2.setSettingsTutorialShown(shown);
    }
}
