/*
 * Keeps locally stored history in step with the server and moves old delivery documents to the
 * archive. loadTransactionHistory fetches loyalty card turnover at most once every five minutes
 * and saves it on a background thread. startAutoArchive runs makeAutoArchiveUpdate on a worker,
 * which flags documents whose received date is older than the retention period. Every result
 * reaches the UI callback through the application's main handler, so callbacks run on the main
 * thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Process;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PromoCode;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TransactionHistory;

public abstract class HistoryUpdater {

    /**
     * Always invoked through a main-handler post, so the message reaches the callback on the UI
     * thread.
     */
    private static void sendMessage(final Callback2 callback, final String textToDisplay) {
        callback.onMessage(textToDisplay);
    }

    private static void notifyFinished(final Callback2 callback) {
        DocumentUpdater.onUpdateFinished(callback);
    }

    /**
     * Loads the loyalty card turnover unless it was refreshed less than five minutes ago.
     *
     * @param callback to update ui with
     */
    public static void loadTransactionHistory(final Callback2 callback) {
        // The timestamp is written only after a successful save, so a failed or empty fetch leaves
        // the next call free to retry at once.
        long lastTransactionHistoryUpdate = UserProfile.getInstance().getLastTransactionHistoryUpdate();
        // 300000 ms is five minutes: a previous update 200000 ms ago skips the request and only
        // reports completion.
        if (System.currentTimeMillis() - lastTransactionHistoryUpdate < 300000L) {
            if (callback != null) {
                NovaPoshtaApp.mainHandler.post(() -> callback.onComplete());
            }
            return;
        }
        APIHelper.getLoyaltyCardTurnoverByApiKey(new APICallback() {
            private void notifyFailure(Callback2 target, APIError error) {
                target.onError(null, error);
            }

            private void storeTransactionHistory(APIResponse response, Callback2 target) {
                // Runs on the thread started in onSuccess, so lowering its priority keeps the save
                // from competing with the UI.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                DBHelper.saveTransactionHistory(response.data);
                Realm db = DBHelper.getRealmInstance();
                DBHelper.findAllOf(db, TransactionHistory.class).sort("date", Sort.DESCENDING);
                DBHelper.closeRealmInstance(db);
                // Stamped after the data is stored, which re-arms the five-minute throttle checked
                // above.
                UserProfile.getInstance().setLastTransactionHistoryUpdate(System.currentTimeMillis());
                if (target != null) {
                    NovaPoshtaApp.mainHandler.post(() -> target.onComplete());
                }
            }

            @Override
            public void onFailure(APIError e) {
                if (callback != null) {
                    NovaPoshtaApp.mainHandler.post(() -> notifyFailure(callback, e));
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                // A response without data completes the callback but leaves the timestamp
                // unchanged, so the next call fetches again.
                if (response.data != null) {
                    BackgroundRunner.start("TransactionHistoryListStoreThread",
                            () -> storeTransactionHistory(response, callback));
                } else if (callback != null) {
                    NovaPoshtaApp.mainHandler.post(callback::onComplete);
                }
            }
        });
    }

    /**
     * Starts the auto archive on a background thread.
     *
     * @param callback to update ui with
     */
    public static void startAutoArchive(final Callback2 callback) {
        // Only one archive run may be active; a second call while one is running returns without
        // touching the callback.
        if (!DocumentUpdater.updateTaskState.tryStart()) {
            return;
        }
        BackgroundRunner.start("AutoArchiveThread", () -> archiveOnWorker(callback));
    }

    private static void archiveOnWorker(final Callback2 callback) {
        HistoryUpdater.makeAutoArchiveUpdate(callback, false);
    }

    /**
     * Expects a worker thread; on the main thread the priority changes are skipped but the
     * database work still runs there.
     */
    static void makeAutoArchiveUpdate(final Callback2 callback, boolean isFromBackgroundService) {
        Realm db = null;
        try {
            Logger3.debug("sUpdateTaskState makeAutoArchiveUpdate() started");
            Logger3.debug("Priority was: " + Thread.currentThread().getPriority()
                    + " isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread())
                    + " called from: " + Logger3.getCallerLocation());
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
            Logger3.debug("Priority now: " + Thread.currentThread().getPriority());
            db = DBHelper.getRealmInstance();
            System.currentTimeMillis();
            DocumentUpdater.getRetentionMillis();

            // Only documents not yet archived are read, so a document already flagged is never
            // counted twice.
            RealmResults<StatusDocuments> allDocs = db.where(StatusDocuments.class)
                    .equalTo("isArchive", false)
                    .findAll();
            if (!allDocs.isEmpty()) {
                Logger3.debug("Docs to archive count: " + allDocs.size());
                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (StatusDocuments doc : allDocs) {
                    if (!ArchiveRules.isEligible(doc)) {
                        continue;
                    }
                    // parseDate returns 0 for a null or unreadable date, which is how such
                    // documents are recognised and skipped below.
                    long dateReceived = HistoryUpdater.parseDate(doc.getRecipientDateTime());
                    // Skip invalid docs with no received date
                    if (dateReceived == 0) {
                        continue;
                    }
                    // A document is archived once the current time reaches its received time plus
                    // the retention period.
                    if (ArchiveRules.isEligible(doc) && doc.canMoveToArchive()
                            && System.currentTimeMillis() >= dateReceived + DocumentUpdater.getRetentionMillis()) {
                        // Each document gets its own transaction, so one failing document does not
                        // undo those already committed.
                        db.beginTransaction();
                        try {
                            String ttnUA = doc.getNumber();
                            doc.setIsArchive(true);
                            // Attached documents are archived silently; only the others are listed
                            // in the message shown to the user.
                            if (!doc.isAttachedTtn()) {
                                sb.append(ttnUA).append(", ");
                                count++;
                            }
                            Logger3.debug("Archived ttnUA: " + ttnUA);
                        } catch (IllegalStateException e) {
                            // The error is only logged, and the transaction is still committed for
                            // this document.
                            ErrorLogger.logError(e);
                        }
                        db.commitTransaction();
                    }
                }

                // count is positive only after at least one "number, " was appended, so cutting
                // two characters is safe: "A, B, " becomes "A, B".
                if (count > 0) {
                    // Avoid trailing comma
                    String text = sb.substring(0, sb.length() - 2);
                    if (callback != null) {
                        NovaPoshtaApp.mainHandler.post(() -> sendMessage(callback, text));
                    }
                }

            } else {
                Logger3.debug("No docsUA found to archive");
            }
            if (!isFromBackgroundService) {
                AnalyticsHelper.markStatusDocumentsTracked(db);
            }
            AppPreferences.setLastUpdateArchiveTtnSession(System.currentTimeMillis());
            // Completion is posted on both the normal path and the exception path below.
            NovaPoshtaApp.mainHandler.post(() -> notifyFinished(callback));
        } catch (Exception e) {
            ErrorLogger.logError(e);
            NovaPoshtaApp.mainHandler.post(() -> notifyFinished(callback));
        } finally {
            // An exception thrown between beginTransaction and commitTransaction leaves a
            // transaction open; it is cancelled here before the Realm instance is closed.
            if (db != null) {
                if (db.isInTransaction()) {
                    db.cancelTransaction();
                }
                DBHelper.closeRealmInstance(db);
            }
        }
    }

    static long parseDate(String value) {
        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe,
            // and this method runs on worker threads. Parsing uses the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            return format.parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static void showPromoDefault() {
        // Uses a null pager and index 0.
        showPromoIfEligible(null, 0);
    }

    static void showPromoIfEligible(final DocumentPager documentPager, final long documentIndex) {
        // A promo is requested only when both the preference check and the simple-profile check
        // pass; otherwise nothing happens.
        boolean isEligible = AppSettings.getPreferences().clearCourierCallForm() && UserProfile.getInstance().isProfileSimpleSet();
        if (isEligible) {
            PromoCodeHolder.requestPromo(new PromoCodeCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNoPromo() {
                }

                @Override
                public void onError() {
                }

                @Override
                public void onPromoReceived(PromoCode promo) {
                }
            });
        }
    }
}
