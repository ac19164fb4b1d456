package unnamed;

import android.content.Context;
import android.content.Intent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.postpone.PostponeService;

/**
 * Stored work on tracked documents that PostponeService carries out when the network allows:
 * numbers added offline and push subscriptions to add or drop.
 */
public final class DocumentDb {

    private DocumentDb() {
    }

    /** Stores the number as a document still to be loaded, then asks for a sync. */
    public static void saveNumber(String number) {
        saveNumbers(Collections.singletonList(number));
    }

    public static void saveNumbers(List<String> numbers) {
        for (String number : numbers) {
            DBHelper.insertStatusDocumentWithoutInternet(number);
        }
        AppPreferences2.setTtnKey(true);
        startPostponeService();
        EventBus2.getDefault().post(new DocumentsChangedEvent());
    }

    /** Queues a push subscription for each number not queued yet. */
    public static void subscribeToPush(String... numbers) {
        Realm realm = DBHelper.getRealmInstance();
        boolean queued = false;
        // DBHelper.storeStatusDocument calls this inside its own write transaction, which its caller commits.
        boolean ownTransaction = !realm.isInTransaction();
        if (ownTransaction) {
            realm.beginTransaction();
        }
        for (String number : numbers) {
            if (realm.where(SubscribeTtnNumber.class).equalTo("ttnNumber", number).count() == 0) {
                realm.copyToRealm(new SubscribeTtnNumber(number));
                queued = true;
            }
        }
        if (ownTransaction) {
            realm.commitTransaction();
        }
        DBHelper.closeRealmInstance(realm);
        if (queued) {
            AppPreferences.setHasPendingTtnSubscribe(true);
        }
        startPostponeService();
    }

    /**
     * The document left the active list: its queued subscription is dropped and the server is
     * asked to stop its pushes. Runs inside the caller's write transaction.
     */
    public static void cleanupArchived(Realm realm, String number) {
        cleanupDeleted(realm, number);
        realm.copyToRealm(new UnSubscribeTtnNumber(number, NovaPoshtaApp.getApiLocaleName(),
                CloudMessagingHelper.getFcmToken()));
        AppPreferences.setHasPendingTtnUnsubscribe(true);
        startPostponeService();
    }

    /** Drops the queued push subscription of the number. Runs inside the caller's transaction. */
    public static void cleanupDeleted(Realm realm, String number) {
        RealmResults<SubscribeTtnNumber> queued = realm.where(SubscribeTtnNumber.class)
                .equalTo("ttnNumber", number).findAll();
        queued.deleteAllFromRealm();
    }

    static void startPostponeService() {
        Context context = NovaPoshtaApp.getAppContext();
        try {
            context.startService(new Intent(context, PostponeService.class));
        } catch (IllegalStateException e) {
            // Not allowed while the app is in the background; the stored work waits for the next
            // start.
            ErrorLogger.logMessage("PostponeService not started: " + e.getMessage());
        }
    }
}
