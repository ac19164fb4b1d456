/*
 * DocumentUpdater refreshes the given numbers first. Both its error callback and its completion
 * callback call report, which posts the lookup to the app's main handler. There each number is
 * looked up in Realm and kept when PaymentUtils says the document needs payment. The callback
 * receives that list, which may be empty.
 */
package unnamed;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.api.APIError;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.StoreFilter;
import ua.selnezo.db.model.StatusDocuments;

/**
 * Refreshes the given tracked documents from the server, then reports the numbers of those that
 * wait for payment. A failed refresh reports from the stored state.
 */
public final class DocumentStatusLoader {

    public interface Callback {
        void onLoaded(List<String> numbersToPay);
    }

    private DocumentStatusLoader() {
    }

    public static void load(List<String> numbers, Callback callback) {
        DocumentUpdater.updateDocumentsIfAny(numbers, new Callback2() {
            @Override
            public void onError(List docNumbers, APIError error) {
                report(numbers, callback);
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onComplete() {
                report(numbers, callback);
            }
        }, new ArrayList(), StoreFilter.Default.INSTANCE);
    }

    private static void report(List<String> numbers, Callback callback) {
        // The Realm lookup runs inside the posted task, so it opens Realm on the handler's thread,
        // and the callback sees the stored state after the refresh.
        NovaPoshtaApp.mainHandler.post(() -> callback.onLoaded(findNumbersToPay(numbers)));
    }

    private static List<String> findNumbersToPay(List<String> numbers) {
        List<String> toPay = new ArrayList<>();
        Realm realm = DBHelper.getRealmInstance();
        for (String number : numbers) {
            StatusDocuments document = DBHelper.findStatusDocumentByNumber(realm, number);
            // Numbers with no stored document are skipped; the input order is kept, and a number
            // given twice appears twice.
            if (document != null && PaymentUtils.needsPayment(document)) {
                toPay.add(number);
            }
        }
        DBHelper.closeRealmInstance(realm);
        return toPay;
    }
}
