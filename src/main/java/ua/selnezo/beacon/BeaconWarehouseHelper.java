/*
 * Answers questions about one warehouse from local data, given its ref or its loaded object. It
 * checks whether the warehouse was visited within the last 15 minutes according to shared
 * preferences, and finds stored documents addressed to it with status 7 or sent from it. Every
 * database method opens a Realm instance, runs a single query and closes the instance before
 * returning.
 */
package ua.selnezo.beacon;

import android.text.TextUtils;

import com.stanko.tools.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

public class BeaconWarehouseHelper {

    /**
     * Calls equals on the argument, so a null wareHouseRef throws NullPointerException, whereas a
     * missing stored ref just yields false.
     */
    public static boolean isWareHouseVisitedRecently(String wareHouseRef) {
        String recentReference = SharedPrefsHelper.getLastBeaconWareHouseRef();
        long lastWareHouseVisit = SharedPrefsHelper.getLastBeaconWareHouseVisit();

        // a visit counts as recent for 15 minutes
        return wareHouseRef.equals(recentReference) && System.currentTimeMillis() - lastWareHouseVisit < 900000L;
    }

    public static WareHouse getWareHouse(String wareHouseRef) {
        Realm realm = DBHelper.getRealmInstance();
        WareHouse wareHouse = realm.where(WareHouse.class).equalTo("ref", wareHouseRef).findFirst();
        // copyFromRealm detaches the object so its fields stay readable after the instance is
        // closed below; no match gives null.
        wareHouse = wareHouse != null ? realm.copyFromRealm(wareHouse) : null;
        DBHelper.closeRealmInstance(realm);
        return wareHouse;
    }

    /**
     * Counts matches instead of loading them; wareHouse must be non-null because its ref is read
     * directly.
     */
    public static boolean hasSomethingToReceive(WareHouse wareHouse) {
        Realm realm = DBHelper.getRealmInstance();
        // The same filter as getReceiveRealmList.
        boolean hasIncomeDocuments = realm.where(StatusDocuments.class)
                .equalTo("warehouseRecipientInternetAddressRef", wareHouse.getRef())
                .equalTo("isArchive", false)
                .equalTo("statusCodeInteger", 7)
                .count() > 0;
        DBHelper.closeRealmInstance(realm);
        return hasIncomeDocuments;
    }

    public static RealmResults getReceiveRealmList(WareHouse wareHouse) {
        RealmResults reultsList = null;
        // A null warehouse yields null rather than an empty result, so callers must check for
        // null.
        if (wareHouse == null) {
            return null;
        }

        Log.i("wareHouseNumber: " + wareHouse.getNumber());

        Realm realm = DBHelper.getRealmInstance();

        // Selects documents that are not archived, have status code 7 and are addressed to this
        // warehouse, ordered by number.
        reultsList = realm.where(StatusDocuments.class)
                .equalTo("warehouseRecipientInternetAddressRef", wareHouse.getRef())
                .equalTo("isArchive", false)
                .equalTo("statusCodeInteger", 7)
                .findAll()
                .sort("number");

        DBHelper.closeRealmInstance(realm);

        return reultsList;
    }

    public static RealmResults getSendRealmList(String wareHouseRef) {
        RealmResults results = null;

        // A null or empty ref yields null, not an empty result.
        if (TextUtils.isEmpty(wareHouseRef)) {
            return null;
        }

        Realm realm = DBHelper.getRealmInstance();
        results = realm.where(InternetDocument.class)
                .equalTo("senderAddress", wareHouseRef)
                .findAll();

        DBHelper.closeRealmInstance(realm);

        return results;
    }

    /**
     * Uses the same filter as getSendRealmList, but without the empty-ref guard, and only checks
     * whether the count is above zero.
     */
    public static boolean hasSomethingToSend(String wareHouseRef) {
        Realm realm = DBHelper.getRealmInstance();

        boolean hasOutgoingDocuments = realm.where(InternetDocument.class)
                .equalTo("senderAddress", wareHouseRef)
                .count() > 0;

        DBHelper.closeRealmInstance(realm);

        return hasOutgoingDocuments;
    }
}
