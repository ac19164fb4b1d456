package unnamed;

import io.realm.Realm;

import java.util.List;

/**
 * Follow-up work after documents are archived, deleted or fail to load, and the phone
 * subscriptions left to retry; PostponeService carries it out.
 */
public final class DocumentsCleanup {

    private DocumentsCleanup() {
    }

    /** Marks whether a documents sync is due (the mark alone counts, see AppPreferences2.isTtnKey). */
    public static void setEnabled(boolean enabled) {
        AppPreferences2.setTtnKey(enabled);
    }

    public static void setCleanupEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public static void markSubscribePending(String phone) {
        AppPreferences2.setSubscribeTime(System.currentTimeMillis());
        AppPreferences2.setSubscribePhone(phone);
        DocumentDb.startPostponeService();
    }

    public static void markUnsubscribePending(String phone) {
        AppPreferences2.setUnsubscribeTime(System.currentTimeMillis());
        AppPreferences2.setUnsubscribePhone(phone);
        DocumentDb.startPostponeService();
    }

    public static void removeRelated(Realm realm, String number) {
        DocumentDb.cleanupArchived(realm, number);
    }

    public static void deleteByNumber(Realm realm, String number) {
        DocumentDb.cleanupDeleted(realm, number);
    }

    /** The numbers could not be loaded now; they are kept to load later. */
    public static void removeDocs(List<String> numbers) {
        DocumentDb.saveNumbers(numbers);
    }

    /** Documents were marked deleted offline; the deletions are sent to the server. */
    public static void cleanUp() {
        DocumentDb.startPostponeService();
    }

    public static void refresh() {
        cleanUp();
    }
}
