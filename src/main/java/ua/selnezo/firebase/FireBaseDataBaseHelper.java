/*
 * Refreshes two per-warehouse flags in the local Realm database from key lists in the Firebase
 * Realtime Database: children of "iBeacons" set the beacon flag, and children of "CustomPromo" set
 * the custom-promo flag. Each public refresh runs only when remote config allows it, its 48-hour
 * window has passed and a network is available. It lazily initializes the shared database handle,
 * reads its node once and moves the work to a new thread. That thread rewrites every warehouse's
 * flag in one Realm transaction, saves a completion timestamp and posts sUIRunnable to the app
 * handler, which announces the change with an UpdateWareHousesPromoEvent.
 */
package ua.selnezo.firebase;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.stanko.network.NetworkStateHelper;
import com.stanko.tools.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.UpdateWareHousesPromoEvent;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

public class FireBaseDataBaseHelper {

    /**
     * Shared, lazily created database handle; it stays null until init gets an instance.
     */
    static FirebaseDatabase sFireBaseDatabase;

    /**
     * Returns true when the handle already exists or was just created and configured. Persistence
     * is enabled right after getInstance because it must be set before the instance is used for
     * anything else. Any exception is logged and reported, and false is returned. If getInstance
     * succeeds but enabling persistence throws, the field stays set, so the next call skips setup
     * and returns true.
     */
    public static boolean init() {
        boolean isInitialized = true;
        if (sFireBaseDatabase == null) {
            isInitialized = false;
            try {
                sFireBaseDatabase = FirebaseDatabase.getInstance();
                sFireBaseDatabase.setPersistenceEnabled(true);
                isInitialized = true;
            } catch (Exception e) {
                Log.e(e);
                Crashlytics.logException(e);

            }
        }
        return isInitialized;
    }

    // refresh at most once per 48 hours
    private static boolean isItTimeToRefreshCocaCola() {
        // 172800000 ms is 48 x 3600 x 1000. With a stored time T, the check is false before T +
        // 172800000 and becomes true at exactly that instant because of <=.
        return SharedPrefsHelper.getLastUpdateCocaColaSession() + 172800000L <= System.currentTimeMillis();
    }

    /**
     * Uses the same 48-hour window, but measures it from the iBeacon session timestamp instead of
     * the custom-promo one.
     */
    private static boolean isItTimeToRefreshIbeacon() {
        return SharedPrefsHelper.getLastUpdateIBeaconSession() + 172800000L <= System.currentTimeMillis();
    }


    /**
     * Refreshes the beacon flag of every warehouse. The three guards are checked left to right, so
     * network state is only queried once the config flag is on and the window has elapsed.
     */
    public static void parseAndSetBeaconWareHouses(boolean isAllowedFromFirebaseRemoteConfig) {
        if (isAllowedFromFirebaseRemoteConfig && isItTimeToRefreshIbeacon() && NetworkStateHelper.isNetworkAvailable()) {
            init();
            DatabaseReference databaseReference = sFireBaseDatabase.getReference();
            if (databaseReference == null) {
                Log.w("DatabaseReference is NULL!");
            } else {

                DatabaseReference dbr = databaseReference.child("iBeacons");
                dbr.keepSynced(true);
                dbr.keepSynced(false);

                ValueEventListener valueEventListener =  new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot dataSnapshot) {
                        Log.i("parseAndSetIBeacon", "onDataChange");
                        Thread iBeaconThread = new Thread (new Runnable() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                // Only the child keys are used, never their values; each key is
                                // later matched against warehouse refs.
                                ArrayList<String> keys = new ArrayList<>();
                                Iterable<DataSnapshot> dataSnapshotChildren = dataSnapshot.getChildren();
                                for (DataSnapshot innerSnapshot : dataSnapshotChildren) {
                                    keys.add(innerSnapshot.getKey());
                                }

                                // An empty or missing node leaves the existing flags untouched,
                                // yet the timestamp below is still saved and the event still
                                // posted.
                                if (!keys.isEmpty()) {
                                    setWareHouseBeaconRefs(keys);
                                }
                                SharedPrefsHelper.saveLastUpdateIBeaconWarehousesListSession(System.currentTimeMillis());
                                // The event goes out through the app handler rather than from this
                                // worker thread, and only after the Realm transaction has been
                                // committed.
                                NovaPoshtaApp.sHandler.post(sUIRunnable);
                            }
                        });
                        iBeaconThread.setName("parseAndSetIBeaconWareHousesThread");
                        iBeaconThread.setPriority(Thread.MAX_PRIORITY);
                        iBeaconThread.start();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read only logs; no timestamp is saved and no event is
                        // posted.
                        Log.d("parseAndSetIBeacon", "onCancelled");
                    }
                };
                // Reads the node once and then detaches. With persistence enabled, the value may
                // come from the local cache.
                dbr.addListenerForSingleValueEvent(valueEventListener);
            }
        }
    }

    /**
     * Shared by both refreshes, so subscribers get the same UpdateWareHousesPromoEvent whichever
     * flag set changed, posted from the handler's thread.
     */
    static final Runnable sUIRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new UpdateWareHousesPromoEvent());
        }
    };

    /**
     * Follows the same flow as parseAndSetBeaconWareHouses, but reads the "CustomPromo" node, sets
     * the custom-promo flag and uses the custom-promo timestamp for both the window check and the
     * saved completion time.
     */
    public static void parseAndSetCustomPromo(boolean isAllowedFromFirebaseRemoteConfig) {
        if (isAllowedFromFirebaseRemoteConfig && isItTimeToRefreshCocaCola() && NetworkStateHelper.isNetworkAvailable()) {
            init();
            DatabaseReference databaseReference = sFireBaseDatabase.getReference();
            if (databaseReference == null) {
                Log.w("DatabaseReference is NULL!");
            } else {

                DatabaseReference dbr = databaseReference.child("CustomPromo");
                dbr.keepSynced(true);
                dbr.keepSynced(false);

                ValueEventListener valueEventListener =  new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot dataSnapshot) {
                        Log.i("parseAndSetCustomPromo", "onDataChange");
                        Thread iBeaconThread = new Thread (new Runnable() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                ArrayList<String> keys = new ArrayList<>();
                                Iterable<DataSnapshot> dataSnapshotChildren = dataSnapshot.getChildren();
                                for (DataSnapshot innerSnapshot : dataSnapshotChildren) {
                                    keys.add(innerSnapshot.getKey());
                                }

                                if (!keys.isEmpty()) {
                                    setWareHouseCustomPromo(keys);
                                }
                                // Saved whether or not any key arrived, and only after the Realm
                                // write has finished.
                                SharedPrefsHelper.saveLastUpdateCocaColaSession(System.currentTimeMillis());
                                NovaPoshtaApp.sHandler.post(sUIRunnable);
                            }
                        });
                        iBeaconThread.setName("parseAndSetCustomPromoWareHousesThread");
                        iBeaconThread.setPriority(Thread.MAX_PRIORITY);
                        iBeaconThread.start();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("parseAndSetIBeacon", "onCancelled");
                    }
                };
                dbr.addListenerForSingleValueEvent(valueEventListener);
            }
        }
    }

    /**
     * Sets each warehouse's beacon flag to whether its ref is among keys, so listed warehouses
     * become true and every other one becomes false. For keys [a, b], a warehouse with ref b is
     * flagged and one with ref c is cleared. All changes happen in one transaction on a Realm
     * instance opened on the calling worker thread and closed after the commit.
     */
    private static void setWareHouseBeaconRefs(ArrayList<String> keys) {
        Realm realm = DBHelper.getRealmInstance();
        realm.beginTransaction();
        // Every warehouse is visited, and contains scans the whole key list each time, so the cost
        // grows with warehouses times keys.
        RealmResults<WareHouse> realmResults = DBHelper.findAllOf(realm, WareHouse.class);
        for (WareHouse wareHouse : realmResults) {
            wareHouse.setiBeacon(keys.contains(wareHouse.getRef()));
            Log.d("ibeacon warehouse description", wareHouse.getDescription());
        }
        realm.commitTransaction();
        DBHelper.closeRealmInstance(realm);
    }

    /**
     * Works like setWareHouseBeaconRefs but for the custom-promo flag: listed refs become true and
     * all others false, in one transaction.
     */
    private static void setWareHouseCustomPromo(ArrayList<String> keys) {
        Realm realm = DBHelper.getRealmInstance();
        realm.beginTransaction();
        RealmResults<WareHouse> realmResults = DBHelper.findAllOf(realm, WareHouse.class);
        for (WareHouse wareHouse : realmResults) {
            wareHouse.setCustomPromo(keys.contains(wareHouse.getRef()));
            Log.d("custom promo warehouse description", wareHouse.getDescription());
        }
        realm.commitTransaction();
        DBHelper.closeRealmInstance(realm);
    }

}
