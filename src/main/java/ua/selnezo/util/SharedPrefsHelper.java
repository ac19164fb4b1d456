package ua.selnezo.util;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Sort;

import java.util.ArrayList;

import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import unnamed.AdditionalPackagingFragment;

/**
 * Typed accessors over the base helper's key/value store. Each key string identifies a value
 * already saved on the device, so renaming one makes the stored value unreadable under the new key
 * and it falls back to the getter's default.
 */
@SuppressWarnings({"UnusedReturnValue", "unchecked"})
public class SharedPrefsHelper extends com.stanko.tools.SharedPrefsHelper
{
    /**
     * Current app language settings
     */
    public static String getCurrentLang() {
        return getString("currentLang");
    }

    /**
     * Save new app currentLang settings
     */
    public static boolean saveCurrentLang(String currentLang) {
        return save("currentLang", currentLang);
    }

    /**
     * Current language of system.
     */
    public static String getCurrentLangSystem() {
        return getString("currentLangSystem");
    }

    /**
     * Save new system lang
     */
    public static boolean saveCurrentLangSystem(String systemLang) {
        return save("currentLangSystem", systemLang);
    }

    /**
     * @return Is DB restored from assets files
     */
    public static boolean getIsDBRestored() {
        // Absent reads as false, so the restore counts as not done until explicitly saved.
        Boolean restored = getBoolean("isDBRestoredFromAssetsFiles");
        return restored == null ? false : restored;
    }

    /**
     * Save whether DB is restored from assets files
     */
    public static boolean saveIsDBRestored(boolean isDBRestored) {
        return save("isDBRestoredFromAssetsFiles", isDBRestored);
    }

    /**
     * @return Is sp migrated from old to secured, or null if unknown
     */
    public static Boolean getIsSPMigrated() {
        // Three states: null means the migration outcome was never recorded, unlike the Boolean
        // getters elsewhere that fold absence into false.
        return getBoolean("isSPMigratedToSecured", null);
    }

    /**
     * Save is secured sp migrated
     */
    public static boolean saveIsSPMigrated(boolean isMigrated) {
        return save("isSPMigratedToSecured", isMigrated);
    }

    /**
     * @return Last tablet container width
     */
    public static int getTabletContainerWidth() {
        return getInt("NP_SP_KEY_TABLET_CONTAINER_WIDTH");
    }

    /**
     * Save new tablet container width
     */
    public static boolean saveTabletContainerWidth(int width) {
        return save("NP_SP_KEY_TABLET_CONTAINER_WIDTH", width);
    }

    /**
     * @return Last tablet menu width
     */
    public static int getTabletMenuWidth() {
        return getInt("NP_SP_KEY_TABLET_MENU_WIDTH");
    }

    /**
     * Save new tablet menu width
     */
    public static boolean saveTabletMenuWidth(int width) {
        return save("NP_SP_KEY_TABLET_MENU_WIDTH", width);
    }

    public static long getLastNewsLoadSession(Class clazz, int newsSource) {
        // The key joins the class's simple name, a literal and the source. For example, class
        // NewsFragment with source 2 gives "NewsFragmentlastNewsLoadSession2". Two classes with
        // the same simple name share a key.
        Long time = getLong(clazz.getSimpleName() + "lastNewsLoadSession" + newsSource);
        return time == null ? 0 : time;
    }

    public static boolean saveLastNewsLoadSession(Class clazz, int newsSource, long time) {
        return save(clazz.getSimpleName() + "lastNewsLoadSession" + newsSource, time);
    }

    /**
     * Manage for News page pagination
     */
    public static int getProductNewsPage() {
        return getInt("NP_PRODUCT_NEWS_PAGE");
    }

    public static boolean saveProductNewsPage(int pageNumber) {
        return save("NP_PRODUCT_NEWS_PAGE", pageNumber);
    }

    public static int getCompanyNewsPage() {
        return getInt("NP_COMPANY_NEWS_PAGE");
    }

    public static boolean saveCompanyNewsPage(int pageNumber) {
        return save("NP_COMPANY_NEWS_PAGE", pageNumber);
    }

    public static boolean saveNetworkNewsPage(int pageNumber) {
        return save("NP_NETWORK_NEWS_PAGE", pageNumber);
    }

    public static int getNetworkNewsPage() {
        return getInt("NP_NETWORK_NEWS_PAGE");
    }


    /**
     * RU Manage for News page pagination
     */
    public static int getProductNewsPageRu() {
        return getInt("NP_PRODUCT_NEWS_PAGE_RU");
    }

    public static boolean saveProductNewsPageRu(int pageNumber) {
        return save("NP_PRODUCT_NEWS_PAGE_RU", pageNumber);
    }

    public static int getCompanyNewsPageRu() {
        return getInt("NP_COMPANY_NEWS_PAGE_RU");
    }

    public static boolean saveCompanyNewsPageRu(int pageNumber) {
        return save("NP_COMPANY_NEWS_PAGE_RU", pageNumber);
    }

    public static int getNetworkNewsPageRu() {
        return getInt("NP_NETWORK_NEWS_PAGE_RU");
    }

    public static boolean saveNetworkNewsPageRu(int pageNumber) {
        return save("NP_NETWORK_NEWS_PAGE_RU", pageNumber);
    }

    /**
     * @return GCM registration id
     */
    public static String getGCMRegistrationId() {
        return getString("registration_id");
    }

    /**
     * Save GCM id after registration
     */
    public static boolean saveGCMRegistrationId(String newGCMId) {
        return save("registration_id", newGCMId);
    }

    /**
     * Remove gcm id and forget about it
     */
    public static boolean removeGCMRegistrationId() {
        // Removes the stored id, so getGCMRegistrationId goes back to the base helper's absent
        // value.
        return remove("registration_id");
    }

    public static boolean getIsNotificationsEnabled() {
        // Defaults to true when the key is absent. The null check covers the base helper returning
        // null anyway.
        Boolean notificationsEnabled = getBoolean("isNotificationsEnabled", true);
        return notificationsEnabled != null ? notificationsEnabled : true;
    }

    /**
     * Save whether notifications are enabled, default is true
     */
    public static boolean saveIsNotificationsEnabled(boolean isEnabled) {
        return save("isNotificationsEnabled", isEnabled);
    }

    /**
     * Save notifications mode
     */
    public static boolean saveNotificationsMode(int newNotiMode) {
        return save("notificationsMode", newNotiMode);
    }

    /**
     * Save field for sorting user's deliveries
     */
    public static boolean saveSortDeliveriesField(String field) {
        return save("sortDeliveriesField", field);
    }

    /**
     * @return name of field sorting user's deliveries by
     */
    public static String getSortDeliveriesField() {
        return getString("sortDeliveriesField");
    }

    /**
     * Save order for sorting user's deliveries
     */
    public static boolean saveOrderSortDeliveries(Sort order) {
        // Stores the boolean from Sort.getValue() rather than the enum, matching how
        // getOrderSortDeliveries reads it back. order must not be null.
        return save("sortDeliveriesWay", order.getValue());
    }

    /**
     * @return Sort order for user's deliveries
     */
    public static Sort getOrderSortDeliveries() {
        // Sort.getValue() is a boolean, true for ASCENDING. A missing key defaults to ascending.
        boolean ascending = getBoolean("sortDeliveriesWay", Sort.ASCENDING.getValue());
        return ascending ? Sort.ASCENDING : Sort.DESCENDING;
    }

    /**
     * Save info is MainActivityHelp FragmentDialog was shown before
     */
    public static boolean saveMainActivityHelp(boolean is) {
        return save("mainActivityHelp", is);
    }

    /**
     * @return is MainActivityHelp FragmentDialog was shown before
     */
    public static boolean getMainActivityHelp() {
        // Absent reads as false, so the help dialog counts as not yet shown.
        Boolean is = getBoolean("mainActivityHelp", false);
        return is != null ? is : false;
    }

    /**
     * Save info is TrackDeliveryActivityHelp FragmentDialog was shown before
     */
    public static boolean saveTrackDeliveryActivityHelp(boolean is) {
        return save("trackDeliveryActivityHelp", is);
    }

    /**
     * @return is TrackDeliveryActivityHelp FragmentDialog was shown before
     */
    public static boolean getTrackDeliveryActivityHelp() {
        Boolean is = getBoolean("trackDeliveryActivityHelp", false);
        return is != null ? is : false;
    }

    /**
     * Save info is DetailTrackDeliveryActivityHelp FragmentDialog was shown before
     */
    public static boolean saveDetailTrackDeliveryActivityHelp(boolean is) {
        return save("detailTrackDeliveryActivityHelp", is);
    }

    /**
     * @return is DetailTrackDeliveryActivityHelp FragmentDialog was shown before
     */
    public static boolean getDetailTrackDeliveryActivityHelp() {
        Boolean is = getBoolean("detailTrackDeliveryActivityHelp", false);
        return is != null ? is : false;
    }

    /**
     * Save info is FindOfficeActivityHelp FragmentDialog was shown before
     */
    public static boolean saveFindOfficeActivityHelp(boolean is) {
        return save("findOfficeActivityHelp", is);
    }

    /**
     * @return is FindOfficeActivityHelp FragmentDialog was shown before
     */
    public static boolean getFindOfficeActivityHelp() {
        Boolean is = getBoolean("findOfficeActivityHelp", false);
        return is != null ? is : false;
    }

    /**
     * Save info is CabinetActivityHelp FragmentDialog was shown before
     */
    public static boolean saveCabinetActivityHelp(boolean is) {
        return save("cabinetActivityHelp", is);
    }

    /**
     * @return is CabinetActivityHelp FragmentDialog was shown before
     */
    public static boolean getCabinetActivityHelp() {
        Boolean is = getBoolean("cabinetActivityHelp", false);
        return is != null ? is : false;
    }

    /**
     * Save time when last update of user's docs was made successfully
     */
    public static boolean saveLastUpdateTtnSession(long time) {
        return save("lastUpdateTtnSession", time);
    }

    /**
     * @return Time when last update of user's docs was made successfully
     */
    public static long getLastUpdateTtnSession() {
        // Absent reads as 0, the same value clearUserCachedData writes, so both mean no successful
        // update yet.
        Long time = getLong("lastUpdateTtnSession");
        return time == null ? 0 : time;
    }

    public static boolean saveLastUpdateLoyaltyInfo(long time) {
        return save("lastUpdateLoyaltyInfo", time);
    }

    public static long getLastUpdateLoyaltyInfo() {
        Long time = getLong("lastUpdateLoyaltyInfo");
        return time == null ? 0 : time;
    }

    /**
     * Save time when last user update of user's docs was made successfully
     */
    public static boolean saveLastUserUpdateTtnSession(long time) {
        return save("lastUserUpdateTtnSession", time);
    }

    /**
     * @return Time when last user update of user's docs was made successfully
     */
    public static long getLastUserUpdateTtnSession() {
        Long time = getLong("lastUserUpdateTtnSession");
        return time == null ? 0 : time;
    }

    /**
     * Save time when last update of user's archive docs was made successfully
     */
    public static boolean saveLastUpdateArchiveTtnSession(long time) {
        return save("lastUpdateArchiveTtnSession", time);
    }

    /**
     * @return Time when last update of user's archive docs was made successfully
     */
    public static long getLastUpdateArchiveTtnSession() {
        Long time = getLong("lastUpdateArchiveTtnSession");
        return time == null ? 0 : time;
    }

    /**
     * Save time when last auth of user docs was made successfully
     */
    public static boolean saveLastAuthUpdateTtnSession(long time) {
        return save("lastAuthUpdateTtnSession", time);
    }

    /**
     * @return Time when last auth of user docs was made successfully
     */
    public static long getLastAuthUpdateTtnSession() {
        Long time = getLong("lastAuthUpdateTtnSession");
        return time == null ? 0 : time;
    }

    /**
     * Save time when last warehouses update was made successfully
     */
    public static boolean saveLastWarehousesUpdateSession(long time) {
        return save("lastWarehousesUpdateSession", time);
    }

    /**
     * @return Time when last warehouses update was made successfully
     */
    public static long getLastWarehousesUpdateSession() {
        Long time = getLong("lastWarehousesUpdateSession");
        return time == null ? 0 : time;
    }

    /**
     * Save last known user location
     */
    public static boolean saveLastKnownLocation(LatLng location) {
        // The && chain stops at the first failed save, so the "set" flag is written only after
        // both coordinates were stored. location must not be null.
        return  save("lastKnownLocationLat", location.latitude) &&
                save("lastKnownLocationLon", location.longitude) &&
                save("lastKnownLocationSet", true);
    }

    /**
     * @return Last known user location or null
     */
    public static LatLng getLastKnownLocation() {
        final Boolean isLocationSet = getBoolean("lastKnownLocationSet");

        // The flag is written last in saveLastKnownLocation, so a true flag means both coordinates
        // were saved after it. A set flag with a missing coordinate still returns null.
        if (isLocationSet != null && isLocationSet) {
            boolean tryFloat = false;

            // Reading as Double throws ClassCastException when the coordinates were stored as
            // floats. The float branch then reads them again, and LatLng widens the float values
            // to double.
            try {
                final Double lat = getDouble("lastKnownLocationLat");
                final Double lon = getDouble("lastKnownLocationLon");
                if (lat != null && lon != null) return new LatLng(lat, lon);
                
            } catch (ClassCastException cce) {
                // values may be stored as floats
                tryFloat = true;
            }

            if (tryFloat) {
                final Float lat = getFloat("lastKnownLocationLat");
                final Float lon = getFloat("lastKnownLocationLon");
                if (lat != null && lon != null) return new LatLng(lat, lon);
            }
        }

        return null;
    }

    public static String getSelectedAddressCity() {
        // The stored object is cast to String; this key is only read and removed in this class.
        return (String) getObject("selectedCityAddress");
    }

    /**
     * Money transfer section
     */
    public static boolean saveMoneyTransferSeen(boolean isSeen) {
        return save("NP_SP_KEY_MONEY_TRANSFER_SEEN", isSeen);
    }

    public static boolean isMoneyTransferSeen() {
        return Boolean.TRUE.equals(getBoolean("NP_SP_KEY_MONEY_TRANSFER_SEEN"));
    }

    public static boolean saveSenderCityRef(String senderCityRef) {
        return save("NP_SP_KEY_SENDER_CITY_REF", senderCityRef);
    }

    public static String getSenderCityRef() {
        return getString("NP_SP_KEY_SENDER_CITY_REF");
    }

    public static boolean removeSenderCityRef() {
        return remove("NP_SP_KEY_SENDER_CITY_REF");
    }

    public static boolean saveReceiverCityRef(String receiverCityRef) {
        return save("NP_SP_KEY_RECEIVER_CITY_REF", receiverCityRef);
    }

    public static String getReceiverCityRef() {
        return getString("NP_SP_KEY_RECEIVER_CITY_REF");
    }

    // Returns nothing, unlike the other remove methods, so a failed removal isn't reported.
    public static void removeReceiverCityRef() {
        remove("NP_SP_KEY_RECEIVER_CITY_REF");
    }

    public static boolean saveSenderOfficeRef(String senderOfficeRef) {
        return save("NP_SP_KEY_SENDER_OFFICE_REF", senderOfficeRef);
    }

    public static String getSenderOfficeRef() {
        return getString("NP_SP_KEY_SENDER_OFFICE_REF");
    }

    public static boolean removeSenderOfficeRef() {
        return remove("NP_SP_KEY_SENDER_OFFICE_REF");
    }

    /**
     * @return Whether TTN messages were fixed
     */
    public static boolean getAreTTNMessagesFixed() {
        Boolean are = getBoolean("areTTNMessagesFixed");
        return are == null ? false : are;
    }

    public static boolean saveAreTTNMessagesFixed(boolean is) {
        return save("areTTNMessagesFixed", is);
    }

    /**
     * Use this to save "OK" mark to SP
     */
    public static boolean saveTtnNumbers(boolean is) {
        return save("ttnKey", is);
    }

    /**
     * Check, is ttn numbers mark saved
     */
    public static boolean hasTtnNumbers() {
        // Only the key's presence is checked, so a stored false also returns true.
        return has("ttnKey");
    }

    /**
     * Check, is any postponed unsubscription task saved
     */
    public static boolean hasPostponedUnSubscribe() {
        // Presence only: saveHasPostponedUnSubscribe(false) still makes this return true.
        return has("ttnUNSUBSCRIBE");
    }

    /**
     * Use this to save "OK" mark to SP
     */
    public static void saveHasPostponedUnSubscribe() {
        save("ttnUNSUBSCRIBE", true);
    }

    // The flag value is stored, but hasPostponedUnSubscribe only checks that the key exists.
    public static void saveHasPostponedUnSubscribe(boolean is) {
        save("ttnUNSUBSCRIBE", is);
    }

    /**
     * Check, is any postponed subscription task saved
     */
    public static boolean hasPostponedSubscribe() {
        // Presence only: saveHasPostponedSubscribe(false) still makes this return true.
        return has("ttnSUBSCRIBE");
    }

    /**
     * Use this to save "OK" mark to SP
     */
    public static void saveHasPostponedSubscribe() {
        save("ttnSUBSCRIBE", true);
    }

    // The flag value is stored, but hasPostponedSubscribe only checks that the key exists.
    public static void saveHasPostponedSubscribe(boolean is) {
        save("ttnSUBSCRIBE", is);
    }

    /**
     * Save time of postponed unsubscription task
     */
    public static boolean saveUnSubscribeTaskTime(Long outdateTime) {
        return save("unsubscribeTime", outdateTime);
    }

    public static Long getUnSubscribeTaskTime() {
        Long outdateTime = getLong("unsubscribeTime");
        // An absent time reads as 0L, the same value as an explicitly saved zero.
        return outdateTime == null ? 0L : outdateTime;
    }

    public static boolean saveSubscribeTaskTime(Long outdateTime) {
        return save("subscribeTime", outdateTime);
    }

    public static Long getSubscribeTaskTime() {
        Long outdateTime = getLong("subscribeTime");
        return outdateTime == null ? 0L : outdateTime;
    }

    /**
     * @return Phone of postponed unsubscription task
     */
    public static String getUnSubscribeTaskPhone() {
        return getString("unsubscribePhone");
    }

    public static boolean removeUnSubscribeTaskPhone() {
        return remove("unsubscribePhone");
    }

    public static boolean saveUnSubscribeTaskPhone(String phone) {
        return save("unsubscribePhone", phone);
    }

    public static boolean hasUnSubscribeTaskPhone() {
        return has("unsubscribePhone");
    }

    public static boolean hasSubscribeAndUnsubscribeTaskPhone() {
        // True only when both phones are stored. Either one alone gives false.
        return has("subscribePhone") && has("unsubscribePhone");
    }

    /**
     * Save phone of postponed subscription task
     */
    public static boolean saveSubscribeTaskPhone(String phone) {
        return save("subscribePhone", phone);
    }

    /**
     * @return Phone of postponed subscription task
     */
    public static String getSubscribeTaskPhone() {
        return getString("subscribePhone");
    }

    public static boolean removeSubscribeTaskPhone() {
        return remove("subscribePhone");
    }

    public static boolean hasSubscribeTaskPhone() {
        return has("subscribePhone");
    }


    /**
     * Save ID of SMS push request to confirm receive
     */
    public static boolean saveHasConfirmPushSMSRequestId(String messageID) {
        return save("confirmPushSmsMessageId", messageID);
    }

    /**
     * @return ID of SMS push request to confirm receive
     */
    public static String getPushSmsConfirmRequestId() {
        return getString("confirmPushSmsMessageId");
    }

    /**
     * @return Whether we have to send push response
     */
    public static boolean hasPushSmsConfirmRequestId() {
        return has("confirmPushSmsMessageId");
    }

    /**
     * Clear pushed sms data to not confirm echo
     */
    public static boolean removePushSmsConfirmRequestId() {
        // After removal, hasPushSmsConfirmRequestId returns false.
        return remove("confirmPushSmsMessageId");
    }

    /**
     * Save ID of push to group request to confirm receive
     */
    public static boolean saveConfirmPushGroupMessageId(String messageID) {
        return save("confirmPushGroupMessageId", messageID);
    }

    /**
     * @return ID of push to group request to confirm receive
     */
    public static String getPushGroupConfirmMessageId() {
        return getString("confirmPushGroupMessageId");
    }

    /**
     * @return Whether we have to send push response
     */
    public static boolean hasPushGroupConfirmMessageId() {
        // An empty stored string counts as absent here. hasPushSmsConfirmRequestId checks key
        // presence only, so an empty SMS id still counts there.
        return !TextUtils.isEmpty(getString("confirmPushGroupMessageId"));
    }

    /**
     * Clear push to group data to not confirm echo
     */
    public static boolean removePushGroupConfirmMessagetId() {
        // After removal, hasPushGroupConfirmMessageId returns false.
        return remove("confirmPushGroupMessageId");
    }

    /**
     * Save city location (map location)
     */
    public static boolean saveCityLocation(LatLng location) {
        // The flag is saved last and only if both coordinates saved. location must not be null.
        return save("cityLocationLat", location.latitude) &&
                save("cityLocationLon", location.longitude) &&
                save("cityLocationSet", true);
    }

    public static LatLng getCityLocation() {
        final Boolean isLocationSet = getBoolean("cityLocationSet");

        // Same flag-then-coordinates order as getLastKnownLocation. The float branch runs only
        // when the Double read threw ClassCastException.
        if (isLocationSet != null && isLocationSet) {
            boolean tryFloat = false;

            try {
                final Double lat = getDouble("cityLocationLat");
                final Double lon = getDouble("cityLocationLon");
                if (lat != null && lon != null) return new LatLng(lat, lon);

            } catch (ClassCastException cce) {
                // values may be stored as floats
                tryFloat = true;
            }

            if (tryFloat) {
                final Float lat = getFloat("cityLocationLat");
                final Float lon = getFloat("cityLocationLon");
                if (lat != null && lon != null) return new LatLng(lat, lon);
            }
        }

        return null;
    }

    public static boolean saveSortTrackedDocsByLastAdded(boolean is) {
        return save("doSortTrackedDocsByLastAdded", is);
    }

    public static boolean getSortTrackedDocsByLastAdded() {
        // Absent reads as false.
        Boolean sortGood = getBoolean("doSortTrackedDocsByLastAdded");
        return sortGood == null ? false : sortGood;
    }

    /**
     * Docs list to add for new track
     */
    public static boolean removeAddDocsList() {
        return remove("docsListToAdd");
    }

    public static boolean saveAddDocsList(ArrayList<String> docsList) {
        return save("docsListToAdd", docsList);
    }

    public static ArrayList<String> getAddDocsList() {
        // Falls back to a new empty list when nothing is stored under "docsListToAdd".
        return (ArrayList<String>) getObject("docsListToAdd", new ArrayList<String>());
    }

    /**
     * Courier data
     */
    public static void saveCourierData(
                        final InputAddressHolder addressHolder,
                        final InputNameHolder nameHolder,
                        final String phone,
                        final String cargoTypeId,
                        final AdditionalPackagingFragment.SerializableBase packaging,
                        final String comment)
    {
        // Address, name and phone are saved only when given, so a null or empty value keeps
        // whatever was stored earlier rather than clearing it.
        if (addressHolder != null) save("courierCallFormAddress", addressHolder);
        if (nameHolder != null) save("courierCallFormName", nameHolder);
        if (!TextUtils.isEmpty(phone)) save("courierCallFormPhone", phone);

        // The cargo type is saved as passed, including null or empty.
        save("courierCallFormCargoType", cargoTypeId);

        // The packaging is saved when given; otherwise any earlier packaging entry is cleared.
        if (packaging != null) {
            save("courierCallPackaging", packaging);
        } else {
            remove("courierCallPackaging");
        }

        // All whitespace is stripped only for the emptiness test; the original comment is saved. A
        // comment such as "  \n" counts as empty and removes the stored comment.
        if (!TextUtils.isEmpty(comment.replaceAll("\\s", ""))) {
            save("courierCallFormComment", comment);
        } else {
            remove("courierCallFormComment");
        }
    }

    public static void removeCourierData() {
        remove("courierCallFormAddress");
        remove("courierCallFormName");
        remove("courierCallFormPhone");
        remove("courierCallFormCargoType");
        remove("courierCallPackaging");
        remove("courierCallFormComment");
    }

    // Name and phone are kept, unlike removeCourierData, so they stay stored after an order goes
    // through.
    public static void removeCourierDataOnSuccessfulOrder() {
        remove("courierCallFormAddress");
        remove("courierCallFormCargoType");
        remove("courierCallPackaging");
        remove("courierCallFormComment");
    }

    public static InputAddressHolder getCourierAddress() {
        // Returns null when no address has been saved.
        return (InputAddressHolder) getObject("courierCallFormAddress", null);
    }

    public static InputNameHolder getCourierName() {
        // Returns null when no name has been saved.
        return (InputNameHolder) getObject("courierCallFormName", null);
    }

    public static String getCourierPhone() {
        return getString("courierCallFormPhone");
    }

    public static String getCourierCargoType() {
        return getString("courierCallFormCargoType");
    }

    public static String getCourierComment() {
        return getString("courierCallFormComment");
    }

    /**
     * IBeacon data
     */
    public static String getLastBeaconWareHouseRef() {
        return getString("LastBeaconWareHouseRef");
    }

    public static boolean saveLastBeaconWareHouseRef(String wareHouseRef) {
        return save("LastBeaconWareHouseRef", wareHouseRef);
    }

    public static long getLastBeaconWareHouseVisit() {
        // Reads key "LastBeaconWareHouseTime"; absent reads as 0.
        Long lastBeaconWareHouseVisit = getLong("LastBeaconWareHouseTime");
        return lastBeaconWareHouseVisit == null ? 0 : lastBeaconWareHouseVisit;
    }

    public static boolean saveLastBeaconWareHouseVisit(long wareHouseTime) {
        return save("LastBeaconWareHouseTime", wareHouseTime);
    }

    /**
     * IAD tutorial
     */
    public static boolean saveLastIadTutorShownVersion(int versionCode) {
        return save("LastIadTutorialVersion", versionCode);
    }

    public static boolean saveIsShownCargoAmountMessage(boolean is) {
        return save("CargoAmountMessage", is);
    }

    public static boolean getIsShownCargoAmountMessage() {
        // Absent reads as false.
        Boolean is = getBoolean("CargoAmountMessage");
        return is == null ? false : is;
    }

    /**
     * Clear current user's cached data
     */
    public static void clearUserCachedData() {
        //Notifications
        saveIsNotificationsEnabled(true);
        // Notifications are reset to enabled with mode 3 rather than removed, so the keys stay
        // present after the reset.
        saveNotificationsMode(3);

        //background loaders
        saveLastUpdateTtnSession(0);
        // These timestamps are set to 0 rather than removed; their getters also read an absent
        // value as 0. lastWarehousesUpdateSession is not reset here.
        saveLastUpdateLoyaltyInfo(0);
        saveLastUserUpdateTtnSession(0);
        saveLastUpdateArchiveTtnSession(0);
        saveLastAuthUpdateTtnSession(0);

        // Both coordinates and the flag are removed, so getLastKnownLocation returns null until a
        // new location is saved.
        remove("lastKnownLocationLat");
        remove("lastKnownLocationLon");
        remove("lastKnownLocationSet");

        remove("cityLocationLat");
        remove("cityLocationLon");
        remove("cityLocationSet");

        //Other
        remove("selectedCityAddress");
        remove("NP_SP_KEY_MONEY_TRANSFER_SEEN");
        // removeReceiverCityRef returns nothing, unlike the other remove helpers.
        removeReceiverCityRef();
        removeSenderOfficeRef();
        removeSenderCityRef();

        removeAddDocsList();
        // Clears every courier form key, including name and phone.
        removeCourierData();

        // Entries stored under these class simple names are removed, so renaming either class
        // changes the key cleared here.
        remove(StatusDocumentsUA.class.getSimpleName());
        remove(StatusDocumentsRU.class.getSimpleName());
    }

    public static boolean didFallBackFromSecuredPrefs() {
        return Boolean.TRUE.equals(getBoolean("didFallBackFromSecuredPrefs"));
    }

    // The boolean overload writes the flag; the no-argument overload above reads it.
    public static boolean didFallBackFromSecuredPrefs(boolean didFallBack) {
        return save("didFallBackFromSecuredPrefs", didFallBack);
    }

    public static String getLastUsedPhoneNumberInIDC() {
        return getString("lastUsedPhoneNumberInIDC");
    }

    public static boolean saveLastUsedPhoneNumberInIDC(String lastUsedPhoneNumberInIDC) {
        return save("lastUsedPhoneNumberInIDC", lastUsedPhoneNumberInIDC);
    }

    // The boolean overload writes the flag; the no-argument overload below reads it, with absent
    // as false.
    public static boolean forceSmartPhoneVersion(boolean force) {
        return save("forceSmartPhoneVersion", force);
    }

    public static boolean forceSmartPhoneVersion() {
        Boolean is = getBoolean("forceSmartPhoneVersion");
        return is == null ? false : is;
    }

    public static boolean saveLastUpdateCocaColaSession(long timestamp) {
        return save("lastUpdateCocaColaSession", timestamp);
    }

    public static long getLastUpdateCocaColaSession() {
        Long timestamp = getLong("lastUpdateCocaColaSession");
        return timestamp == null ? 0 : timestamp;
    }

    public static boolean saveLastUpdateIBeaconWarehousesListSession(long timestamp) {
        return save("lastUpdateIBeaconWareHousesListSession", timestamp);
    }

    public static long getLastUpdateIBeaconSession() {
        // Reads the key written by saveLastUpdateIBeaconWarehousesListSession; absent reads as 0.
        Long timestamp = getLong("lastUpdateIBeaconWareHousesListSession");
        return timestamp == null ? 0 : timestamp;
    }

    public static boolean saveLastTimeFoundIBeaconWareHouse(long timestamp) {
        return save("lastTimeFoundIBeaconWareHouse", timestamp);
    }

    public static boolean saveGooglePlayServicesAvailable(boolean is) {
        return save("areGooglePlayServicesAvailable", is);
    }

    public static boolean getGooglePlayServicesAvailable() {
        // Absent reads as false until availability has been saved.
        Boolean is = getBoolean("areGooglePlayServicesAvailable");
        return is == null ? false : is;
    }
}
