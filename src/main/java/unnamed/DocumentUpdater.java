/*
 * Refreshes the locally stored tracking documents from the remote API, keeping one run at a time
 * through the shared updateTaskState lock. updateIfNeeded and updateRegisteredDocs claim that lock
 * with tryStart, and onUpdateFinished or onUpdateFailed release it. A full run starts in
 * startDocumentsUpdate, then for a simple profile does the unclosed and closed lookups by phone,
 * then updateDocumentsOnline saves internet documents and adds credit documents before
 * updateDocumentsInner merges stored numbers and drops deleted ones. The merged list passes
 * through the main handler to a background thread with its own Looper, where a DocumentPager is
 * built from a portion count based on getPortionSize. handleUpdateResponse fetches and stores a
 * pager's current portion, then trackDocuments stores order info and additional documents. Timing
 * checks read timestamps in AppPreferences2 that finishUpdateState and finishFetch write.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreditInternetDocument;
import ua.selnezo.data.StatusDocResponseWrapper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.StoreFilter;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.StatusDocuments;
import com.google.gson.JsonArray;

/**
 * Updates the user's tracked documents in DB.
 */
public abstract class DocumentUpdater {
    /**
     * Cached portion size, where -1 means not loaded yet. getPortionSize fills it from
     * AppSettings.getDefaultPortionSize on first use and reloads it whenever the cached value is
     * zero or negative. It sizes both the portion count and the page size of the closed-documents
     * request.
     */
    private static int portionSize = -1;

    // Track state of update task to avoid method reentrance from same time
    static final BackgroundLock updateTaskState = new BackgroundLock();

    /**
     * Wraps the API method name and message into an APIError for the callback; onUpdateFailed
     * posts this to the main handler.
     */
    private static void reportUpdateError(Callback2 callback, List docNumbers, String apiMethod, String errorMessage) {
        callback.onError(docNumbers, new APIError(apiMethod, errorMessage));
    }

    /**
     * Runs on the main handler after a successful run: the callback's onComplete comes first, then
     * the same default Toggle and ValueHolder4 pair that is posted when there is no callback.
     */
    private static void finishUpdateCallback(Callback2 callback) {
        callback.onComplete();
        EventBus2.getInstance().post(new Toggle());
        EventBus2.getInstance().post(new ValueHolder4());
    }

    /**
     * Single-document path from updateDocumentsIfAny; unlike startUpdateTaskForCount it passes
     * false for includeAdditional, notifyOnFinish and additionalDocsLoaded.
     */
    private static void startPortionedUpdateForCount(int docsCount, List docNumbers, Callback2 callback, List additionalDocs, StoreFilter filter) {
        Logger3.debug("docsCount to update: " + docsCount);
        startUpdateThread(docNumbers, callback, false, false, additionalDocs, false, filter);
    }

    /**
     * Body of the background update thread. Outdated finished documents are filtered out first.
     * The portion count is then a ceiling division: with a portion size of 20, 45 numbers give 45
     * / 20 = 2 plus one tail portion, so 3, while 40 numbers give exactly 2 and an empty list
     * gives 0. The pager gets that count, -1 for portionDocs and a zero archived counter, and
     * loads its first portion before the thread enters its Looper.
     */
    private static void updateDocumentsInPortions(List docNumbers, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, List additionalDocs, boolean additionalDocsLoaded, StoreFilter filter) {
        // Gives this thread a Looper so handlers created during the portion load can post to it;
        // prepare throws if the thread already has one.
        Looper.prepare();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        List filteredDocs = filterOutdatedDocs(docNumbers);
        int docsCount = filteredDocs.size();
        int tailEntryCount = docsCount % getPortionSize() == 0 ? 0 : 1;
        int portions = (docsCount / getPortionSize()) + tailEntryCount;
        int portionDocs = -1;
        AtomicInteger docsArchived = new AtomicInteger(0);
        DocumentPager pager = new DocumentPager(filteredDocs, portions, portionDocs, docsArchived, callback, includeAdditional, notifyOnFinish, additionalDocs, additionalDocsLoaded, filter);
        pager.loadNextPortion();
        // Blocks here, processing messages for this thread until its Looper is quit.
        Looper.loop();
    }

    /**
     * Collects valid stored numbers minus deleted ones and subscribes them with state true, all on
     * one Realm instance that is closed at the end.
     */
    private static void subscribeDocumentsInBackground() {
        ToastHelper.show("UserDocsHelper.subscribeDocuments() started");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Realm realm = DBHelper.getRealmInstance();
        HashSet storedDocNumbers = collectStoredDocNumbers(realm);
        subscribeStoredDocs(realm, storedDocNumbers, true);
        DBHelper.closeRealmInstance(realm);
    }

    /**
     * Continues the merged path from updateDocumentsInner on the main handler, passing true for
     * additionalDocsLoaded where the single-document path passes false.
     */
    private static void startUpdateTaskForCount(int docsCount, List docNumbers, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, List additionalDocs, StoreFilter filter) {
        Logger3.debug("sUpdateTaskState docsCount to update: " + docsCount);
        startUpdateThread(docNumbers, callback, includeAdditional, notifyOnFinish, additionalDocs, true, filter);
    }

    /**
     * Builds the final number set on a background thread. includeAdditional carries the force flag
     * from updateDocumentsOnline, so only unforced runs merge stored documents. Each stored number
     * is added if it is valid or if notifyOnFinish is set, invalid ones are removed, and every
     * DeletedTtn number is removed last. Example: caller list [A, B], stored B (valid), C
     * (invalid), D (valid), deleted D gives {A, B}.
     */
    private static void updateDocumentsInner(List docNumbers, boolean includeAdditional, boolean notifyOnFinish, Callback2 callback, List additionalDocs, StoreFilter filter) {
        final List finalDocNumbers = docNumbers;
        boolean wasEmpty = finalDocNumbers.isEmpty();
        // Duplicates in the caller's list collapse here, and the caller's order is lost from this
        // point on.
        HashSet<String> allDocs = !wasEmpty ? new HashSet<>(finalDocNumbers) : new HashSet<>();

        if (!includeAdditional) {
            Realm realm = DBHelper.getRealmInstance();
            // Any exception while reading Realm is swallowed, keeping whatever was merged so far;
            // the finally block still closes the instance.
            try {
                RealmResults<StatusDocuments> registeredDocs = DBHelper.getAllIncludingAttachedStatusDocuments(realm);
                if (registeredDocs != null && !registeredDocs.isEmpty()) {
                    for (StatusDocuments sd : registeredDocs) {
                        final String docNumber = sd.getNumber();
                        boolean isValidNumber = BasisNumberHelper.isValidNumber(docNumber);
                        if (isValidNumber || notifyOnFinish) {
                            Logger3.debug("updateDocumentsInner(), ADDING docNumber: " + docNumber);
                            allDocs.add(docNumber);
                        } else {
                            Logger3.debug("updateDocumentsInner(), ignoring docNumber: " + docNumber + " isArchived: " + sd.isArchive() + " isAttached: " + sd.isAttachedTtn());
                            // An invalid number can only be in the set if the caller supplied it,
                            // so removal is skipped when the caller list was empty.
                            if (!wasEmpty) {
                                allDocs.remove(docNumber);
                            }
                        }
                    }
                }

                RealmResults<DeletedTtn> deletedDocs = DBHelper.findAllOf(realm, DeletedTtn.class);
                if (!deletedDocs.isEmpty()) {
                    for (DeletedTtn dd : deletedDocs) {
                        final String docNumber = dd.getNumber();
                        Logger3.debug("updateDocumentsInner(), REMOVING docNumber: " + docNumber);
                        allDocs.remove(docNumber);
                    }

                }
            } catch (Exception e) {
            } finally {
                DBHelper.closeRealmInstance(realm);
            }
        }

        // Replaces the caller's list contents in place, so the same List object, now holding the
        // merged set in HashSet order, is what the next stages receive.
        finalDocNumbers.clear();
        finalDocNumbers.addAll(allDocs);

        final int docsCount = finalDocNumbers.size();
        // An empty result starts no update thread; finishUpdateState runs directly on this
        // background thread instead.
        if (docsCount == 0) {
            Logger3.debug("sUpdateTaskState NO docs to update: docsCount = 0");
            finishUpdateState(callback, includeAdditional, notifyOnFinish);
        } else {
            // docsCount and the list are captured here, and the main handler then starts the
            // portioned update thread.
            NovaPoshtaApp.mainHandler.post(() -> startUpdateTaskForCount(docsCount, finalDocNumbers, callback, includeAdditional, notifyOnFinish, additionalDocs, filter));
        }
    }

    public static void reset() {

    }

    /**
     * Closing step for runs that finish processing or have nothing to update. When notifyOnFinish
     * is set it clears the language-change-failed flag that forces isTimeToUpdate true, then hands
     * over to HistoryUpdater.makeAutoArchiveUpdate. The last-update time that isTimeToUpdate
     * measures its seven minutes from is written only when the full profile is set, so without one
     * this run does not move that timer.
     */
    static void finishUpdateState(Callback2 callback, boolean includeAdditional, boolean notifyOnFinish) {
        Logger3.debug("sUpdateTaskState Priority: " + Thread.currentThread().getPriority());
        if (notifyOnFinish) {
            AppPreferences2.clearDocsLangChangeFailed();
        }
        HistoryUpdater.makeAutoArchiveUpdate(callback, includeAdditional);

        final boolean isSet = UserProfile.getInstance().isProfileSet();

        if (isSet)
            AppPreferences2.setLastUpdateTtnSession(System.currentTimeMillis());
    }

    /**
     * Failure end of a run. The error reaches the callback later through the main handler, but the
     * lock is released at once on this thread, so a new run can start before the callback sees the
     * error. Listeners get Toggle and ValueHolder4 built with false, and the update trace is
     * cancelled rather than stopped.
     */
    private static void onUpdateFailed(Callback2 callback, List docNumbers, String apiMethod, String errorDescription) {
        Logger3.debug("sUpdateTaskState onUpdateFailed");
        if (callback != null) {
            NovaPoshtaApp.mainHandler.post(() -> reportUpdateError(callback, docNumbers, apiMethod, errorDescription));
        }

        synchronized (updateTaskState) {
            updateTaskState.setFinished();
            Logger3.debug("onUpdateFinished() sUpdateTaskState.setFinished(): " + updateTaskState.isFinished());
        }

        EventBus2.getInstance().post(new Toggle(false));
        EventBus2.getInstance().post(new ValueHolder4(false));
        BannerRegistry.documentsUpdateTrace().cancel();
    }

    /**
     * Success end of a run, where the lock is released before anyone is notified. With a callback,
     * onComplete and the default events run later on the main handler; without one, the events are
     * posted from the current thread. The postomat refresh and pending-document report follow, and
     * the trace started in startUpdateThread is stopped.
     */
    static void onUpdateFinished(Callback2 callback) {
        Logger3.debug("sUpdateTaskState onUpdateFinished");
        synchronized (updateTaskState) {
            updateTaskState.setFinished();
            Logger3.debug("onUpdateFinished() sUpdateTaskState.setFinished(): " + updateTaskState.isFinished());
        }
        if (callback != null) {
            NovaPoshtaApp.mainHandler.post(() -> finishUpdateCallback(callback));
        } else {
            EventBus2.getInstance().post(new Toggle());
            EventBus2.getInstance().post(new ValueHolder4());
        }
        PostomatCodeUpdater.Companion.refreshEnPostomatCodes();
        BannerRegistry.reportPendingDocuments();
        BannerRegistry.documentsUpdateTrace().stop();
    }

    /**
     * Entry point.
     * Starts a documents update if it is time to update and no update is running.
     */
    public static void updateIfNeeded() {
        // Cheap check before heavy synced block
        if (!isTimeToUpdate()) {
            // Even when no update is due, listeners get both events, so anything waiting for an
            // update to end is released.
            EventBus2.getInstance().post(new Toggle());
            EventBus2.getInstance().post(new ValueHolder4());
            return;
        }
        // Checking and claiming the lock under one monitor keeps two callers from both starting a
        // run; the run starts with no callback, an empty list, force false and notifyOnFinish
        // false.
        synchronized (updateTaskState) {
            Logger3.debug("Called from: " + Logger3.getCaller() + " sUpdateTaskState.isRunning()?: " + updateTaskState.isRunning());
            if (updateTaskState.tryStart()) {
                startDocumentsUpdate(null, new ArrayList(), false, false, StoreFilter.Default.INSTANCE);
            } else {
                // Another run holds the lock; the events are posted anyway so this caller's
                // listeners are not left waiting.
                EventBus2.getInstance().post(new Toggle());
                EventBus2.getInstance().post(new ValueHolder4());
            }
        }
    }

    /**
     * Fetches status for the additional numbers with the blocking getStatusDocuments overload on
     * the current thread, parses the result and stores it when the wrapper is valid; an invalid
     * response is only logged. Either way pager.onPortionDocsStored is called, so the pager
     * proceeds even when nothing was stored.
     */
    private static void storeAdditionalDocs(ArrayList<String> additionalDocs, DocumentPager pager, StatusDocResponseWrapper wrapper) {
        wrapper.docsFileUA = RemoteDataParser.parseResponse(APIHelper.getStatusDocuments(additionalDocs, "UA"), StatusDocuments.class);
        Logger3.debug("Priority: " + Thread.currentThread().getPriority());
        if (wrapper.isValid()) {
            ArrayList<String> docsNumbers = new ArrayList<>();
            RemoteDataParser.parseAndStore(new WarehouseParseRequest(wrapper.docsFileUA, StatusDocuments.class, docsNumbers, pager.additionalDocs, pager.additionalDocsLoaded, pager.filter));
        } else {
            ErrorLogger.logError("No addDocs for UA or RU locale to store, or count does not match");
            Logger3.warn("No addDocs for UA or RU locale to store, or count does not match");
        }
        pager.onPortionDocsStored();
    }

    /**
     * Runs after a portion is stored (pager set) or for the standalone additional-documents pass
     * (pager null). Without a simple profile the orders request is skipped. With one,
     * getOrdersList goes first and both of its outcomes continue on a BackgroundRunner thread, so
     * order info is stored before additional documents load. A failed request only skips storing
     * that info.
     */
    private static void trackDocuments(final DocumentPager pager, final long timestamp) {
        if (!UserProfile.getInstance().isProfileSimpleSet()) {
            if (pager == null) {
                processAdditionalDocs();
            } else {
                loadAdditionalDocsByDate(pager, timestamp);
            }
        } else {
            APICallback callback = new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    BackgroundRunner.run("trackDocuments", () -> {
                        if (pager == null) {
                            HistoryUpdater.showPromoDefault();
                            DocumentUpdater.runAdditionalDocs();
                        } else {
                            HistoryUpdater.showPromoIfEligible(pager, timestamp);
                            DocumentUpdater.loadAdditionalDocsFor(pager, timestamp);
                        }
                    });
                }

                @Override
                public void onSuccess(APIResponse response) {
                    BackgroundRunner.run("trackDocuments", () -> {
                        // prepare must come before the follow-up work, which may create handlers
                        // on this thread; loop then keeps the thread processing messages until its
                        // Looper is quit.
                        Looper.prepare();
                        // Only the first element is read, and only if it is a JSON object. Each of
                        // the three lists is stored only when its key is present, tagged with type
                        // 1, 2 or 4 and the portion's timestamp.
                        if (response.data != null && response.data.size() > 0 && response.data.get(0) != null && response.data.get(0).isJsonObject()) {
                            if (response.data.get(0).getAsJsonObject().get("ReturnOrdersList") != null) {
                                JsonArray returnOrders = response.data.get(0).getAsJsonObject().get("ReturnOrdersList").getAsJsonArray();
                                DBHelper.insertAdditionalServiceInfo(returnOrders, 1, timestamp);
                            }
                            if (response.data.get(0).getAsJsonObject().get("RedirectionOrdersList") != null) {
                                JsonArray redirectedOrders = response.data.get(0).getAsJsonObject().get("RedirectionOrdersList").getAsJsonArray();
                                DBHelper.insertAdditionalServiceInfo(redirectedOrders, 2, timestamp);
                            }
                            if (response.data.get(0).getAsJsonObject().get("ChangeEWOrdersList") != null) {
                                JsonArray storageOrders = response.data.get(0).getAsJsonObject().get("ChangeEWOrdersList").getAsJsonArray();
                                DBHelper.insertAdditionalServiceInfo(storageOrders, 4, timestamp);
                            }
                        }
                        if (pager == null) {
                            HistoryUpdater.showPromoDefault();
                            DocumentUpdater.runAdditionalDocs();
                        } else {
                            HistoryUpdater.showPromoIfEligible(pager, timestamp);
                            DocumentUpdater.loadAdditionalDocsFor(pager, timestamp);
                        }
                        Looper.loop();
                    });
                }
            };
            APIHelper.getOrdersList(callback);
        }
    }

    /**
     * Skips the phone lookups, credit fetch and DB merge. A non-empty list goes straight to the
     * portioned update through the main handler, and an empty one finishes at once with both flags
     * false.
     */
    static void updateDocumentsIfAny(List docNumbers, Callback2 callback, List additionalDocs, StoreFilter filter) {
        final int docsCount = docNumbers.size();
        if (docsCount == 0) {
            Logger3.debug("NO docs to update: docsCount = 0");
            finishUpdateState(callback, false, false);
        } else {
            NovaPoshtaApp.mainHandler.post(() -> startPortionedUpdateForCount(docsCount, docNumbers, callback, additionalDocs, filter));
        }
    }

    /**
     * Starts the update trace, which onUpdateFinished stops and onUpdateFailed cancels, then runs
     * the portioned update on its own BackgroundRunner thread.
     */
    private static void startUpdateThread(List docNumbers, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, List additionalDocs, boolean additionalDocsLoaded, StoreFilter filter) {
        Logger3.debug("Called from: " + Logger3.getCaller() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);
        BannerRegistry.documentsUpdateTrace().start();
        BackgroundRunner.run("UpdateDocumentsByPortionsThread", () -> updateDocumentsInPortions(docNumbers, callback, includeAdditional, notifyOnFinish, additionalDocs, additionalDocsLoaded, filter));
    }

    /**
     * Subscribes stored documents for push notifications on a background thread.
     */
    public static void subscribeDocuments() {
        // An exception from the logging or scheduling inside this try is ignored, so it does not
        // reach the caller.
        try {
            Logger3.debug("subscribeDocuments() sUpdateTaskState in progress? " + isUpdateRunning() + " called from: " + Logger3.getCaller());
            BackgroundRunner.run("subscribeDocumentsTask", () -> subscribeDocumentsInBackground());
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up each number in the given Realm, drops numbers with no stored document, and
     * subscribes all found documents in one call. After a non-empty subscription the thread sleeps
     * 777 ms; an interrupt ends the sleep early and is only printed.
     */
    private static void subscribeStoredDocs(Realm realm, HashSet storedDocNumbers, boolean withState) {
        ArrayList<StatusDocuments> storedDocs = new ArrayList<>();
        for (Object storedDocNumber : storedDocNumbers) {
            String docNumber = (String) storedDocNumber;
            StatusDocuments storedDoc = DBHelper.findStatusDocumentByNumber(realm, docNumber);
            if (storedDoc != null) {
                storedDocs.add(storedDoc);
                Logger3.debug("backgroundSubscribeTtnPushIfNeed subscribeTtnPushIfNeed TTN: " + docNumber);

            }
        }
        if (!storedDocs.isEmpty()) {
            DBHelper.subscribeTtnPushIfNeed(withState, storedDocs.toArray(new StatusDocuments[0]));
            try {
                Thread.sleep(777);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Standalone pass over numbers from DBHelper.find100AdditionalDocs, storing them through a
     * fresh pager whose counter starts at 1. With nothing to load, the run ends through
     * onUpdateFinished with no callback, which calls setFinished on the lock.
     */
    private static void processAdditionalDocs() {
        ArrayList<String> additionalDocs = DBHelper.find100AdditionalDocs();

        if (!additionalDocs.isEmpty()) {
            StatusDocResponseWrapper wrapper = new StatusDocResponseWrapper();
            DocumentPager pager = new DocumentPager(new AtomicInteger(1));
            storeAdditionalDocs(additionalDocs, pager, wrapper);
        } else {
            onUpdateFinished(null);
        }
    }

    /**
     * Loads additional numbers for the given timestamp. When there are none, the pager is told the
     * portion is stored directly, so it continues without an API call.
     */
    private static void loadAdditionalDocsByDate(DocumentPager pager, long timestamp) {
        ArrayList<String> additionalDocs = DBHelper.findAdditionalDocs(timestamp);

        if (!additionalDocs.isEmpty()) {
            StatusDocResponseWrapper wrapper = new StatusDocResponseWrapper();
            storeAdditionalDocs(additionalDocs, pager, wrapper);
        } else {
            pager.onPortionDocsStored();
        }
    }

    private static void trackDocumentsAfter(DocumentPager pager, long timestamp) {
        trackDocuments(pager, timestamp);
    }

    /**
     * Update user's document by its number.
     *
     * @param docNumber document number
     */
    public static void updateDocument(String docNumber) {
        if (!BasisNumberHelper.isValidNumber(docNumber)) {
            ErrorLogger.logError("updateDocument() - invalid doc number: " + docNumber);
            return;
        }
        // A count of 1 means onDocumentStatus acts on the first response, success or failure. On
        // failure docsUA stays unset, and the wrapper's isValid decides between storing and
        // removing the document.
        final AtomicInteger pending = new AtomicInteger(1);
        final StatusDocResponseWrapper docsWrapper = new StatusDocResponseWrapper();
        final ArrayList<String> numbers = new ArrayList<>(1);
        numbers.add(docNumber);

        APICallback callback = new APICallback() {
            @Override
            public void onFailure(APIError error) {
                onDocumentStatus(docsWrapper, pending, docNumber);
            }

            @Override
            public void onSuccess(APIResponse response) {
                docsWrapper.docsUA = response.data;
                onDocumentStatus(docsWrapper, pending, docNumber);
                // This number's postomat code is refreshed only after a successful response has
                // been handled.
                PostomatCodeUpdater.Companion.refreshPostomatCodeForNumber(docNumber);
            }
        };
        APIHelper.getStatusDocuments(callback, numbers, "UA");
    }

    /**
     * Same as updateDocument but without marking the postomat code.
     */
    public static void updateDocumentByGcm(String docNumber) {
        if (!BasisNumberHelper.isValidNumber(docNumber)) {
            ErrorLogger.logError("updateDocumentByGcm() - invalid doc number: " + docNumber);
            return;
        }
        // Uses the same single-request counter as updateDocument, but the response goes to
        // onGcmDocumentStatus.
        final AtomicInteger pending = new AtomicInteger(1);
        final ArrayList<String> numbers = new ArrayList<>(1);
        numbers.add(docNumber);

        final StatusDocResponseWrapper docsWrapper = new StatusDocResponseWrapper();
        APICallback callback = new APICallback() {
            @Override
            public void onFailure(APIError error) {
                onGcmDocumentStatus(docsWrapper, pending, docNumber);
            }

            @Override
            public void onSuccess(APIResponse response) {
                docsWrapper.docsUA = response.data;
                onGcmDocumentStatus(docsWrapper, pending, docNumber);
            }
        };
        APIHelper.getStatusDocuments(callback, numbers, "UA");
    }

    /**
     * Update all user's documents stored in db.
     *
     * @param docNumbers      associated document numbers
     * @param callback        callback
     * @param force           use true to ignore the update interval
     * @param notifyOnFinish  flag passed on to the update task
     */
    private static void updateDocumentsOnline(List docNumbers, Callback2 callback, boolean force, boolean notifyOnFinish, StoreFilter filter) {
        Logger3.debug("Called from: " + Logger3.getCaller() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);
        // Without loaded app state the run fails at once, which also releases the lock.
        if (!NovaPoshtaApp.isStateLoaded()) {
            onUpdateFailed(callback, docNumbers, "updateDocuments()", "No network available");
            return;
        }
        UserProfile profile = UserProfile.getInstance();
        final boolean profileSimpleIsSet = profile.isProfileSimpleSet();
        // Saving internet documents and fetching credit documents are skipped when there is no
        // simple profile, or when the call is not forced and isTimeToUpdate says no update is due.
        // In that case the list goes straight to the DB-merge step with an empty credit list.
        if (!profileSimpleIsSet || (!force && !isTimeToUpdate())) {
            updateDocumentsFiltered(docNumbers, callback, force, notifyOnFinish, new ArrayList(), filter);
            return;
        }

        SaveCallback saveCallback = new SaveCallback() {
            @Override
            public void onFailure(APIError error) {
                // A failed save does not stop the run; credit documents are still fetched.
                fetchCreditDocuments(docNumbers, callback, force, notifyOnFinish, filter);
            }

            @Override
            public void onSuccess(CreateDocumentResponse response, JsonArray... responses) {
                // The DB write and postomat refresh run off the main thread. Exceptions are logged
                // and the run continues, going back through the main handler for the credit step.
                BackgroundRunner.run("saveInternetDocsThread", () -> {
                    if (responses != null) {
                        try {
                            DBHelper.createInternetDocumentsMultiple(null, response, null, responses);
                            PostomatCodeUpdater.Companion.refreshIdPostomatCodes();
                        } catch (Exception e) {
                            ErrorLogger.logException(e);
                        }
                    }

                    NovaPoshtaApp.mainHandler.post(() -> fetchCreditDocuments(docNumbers, callback, force, notifyOnFinish, filter));
                });
            }
        };

        DocumentSaver.saveDocuments(saveCallback, null);
    }

    /**
     * Moves the DB merge in updateDocumentsInner onto a BackgroundRunner thread.
     */
    static void updateDocumentsFiltered(List docNumbers, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, List additionalDocs, StoreFilter filter) {
        BackgroundRunner.run("updateDocumentsFilterThread", () ->
                updateDocumentsInner(docNumbers, includeAdditional, notifyOnFinish, callback, additionalDocs, filter));
    }

    /**
     * Handles the pager's current portion. An empty portion is logged and finished without a
     * request. Otherwise the status request is made synchronously and the pager is told the
     * portion is stored before the result is checked. A valid response is then parsed and stored,
     * and the timestamp taken just before storing later tags order info and selects additional
     * documents. A parse failure or invalid response ends the run through onUpdateFailed with only
     * this portion's numbers.
     */
    static void handleUpdateResponse(DocumentPager pager) {
        Logger3.debug("Priority: " + Thread.currentThread().getPriority() + " docNumbers count: (" + pager.docNumbers.size() + ")  response count: " + pager.currentPortion.size());
        if (pager.currentPortion.isEmpty()) {
            String caller = Logger3.getCaller();
            Logger3.warn("Empty docs array! Called from: " + caller);
            ErrorLogger.logError("Empty docs array! Called from: " + caller);
            pager.onCurrentPortionDocsStored();
            finishUpdateState(pager.callback, pager.includeAdditional, pager.notifyOnFinish);
            return;
        }

        StatusDocResponseWrapper wrapper = new StatusDocResponseWrapper();
        wrapper.docsFileUA = RemoteDataParser.parseResponse(APIHelper.getStatusDocuments(pager.currentPortion, "UA"), StatusDocuments.class);

        pager.onCurrentPortionDocsStored();

        if (wrapper.isValid()) {
            final long timestamp = System.currentTimeMillis();
            if (RemoteDataParser.parseAndStore(new WarehouseParseRequest(wrapper.docsFileUA, StatusDocuments.class, pager.additionalDocs, pager.additionalDocsLoaded, pager.filter))) {
                pager.onAdditionalDocsCompleted();
                trackDocumentsAfter(pager, timestamp);
            } else {
                onUpdateFailed(pager.callback, pager.currentPortion, "SyncUsingStream.parseAndDeleteFile()", "Parse and save Error");
            }
        } else {
            // The wrapper's files are deleted before the error message is read and reported.
            wrapper.deleteFiles();
            String message = wrapper.getErrorMessage();
            ErrorLogger.logError(message);
            Logger3.warn("API Response invalid: " + message);
            Logger3.warn(message);
            onUpdateFailed(pager.callback, pager.currentPortion, "updateTrackingDocuments()", message);
        }
    }

    /**
     * Package-level entry that lets DocsLoadCallback and UnclosedDocsCallback end a run with an
     * error.
     */
    static void failUpdate(Callback2 callback, List docNumbers, String apiMethod, String errorDescription) {
        onUpdateFailed(callback, docNumbers, apiMethod, errorDescription);
    }

    static void runAdditionalDocs() {
        processAdditionalDocs();
    }

    static void loadAdditionalDocsFor(DocumentPager pager, long timestamp) {
        loadAdditionalDocsByDate(pager, timestamp);
    }

    /**
     * Package-level entry used by UnclosedDocsCallback; fetchClosedDocuments also goes through it.
     */
    static void updateDocumentsOnlineFor(List docNumbers, Callback2 callback, boolean force, boolean notifyOnFinish, StoreFilter filter) {
        updateDocumentsOnline(docNumbers, callback, force, notifyOnFinish, filter);
    }

    /**
     * Does not call tryStart on updateTaskState and skips the phone lookups and DB merge; the
     * one-number list goes straight to updateDocumentsIfAny.
     */
    public static void updateSingleDocument(String docNumber, Callback2 callback) {
        List<String> docNumbers = new ArrayList<>(1);
        docNumbers.add(docNumber);
        updateDocumentsIfAny(docNumbers, callback, new ArrayList(), StoreFilter.Default.INSTANCE);
    }

    /**
     * Drops numbers whose stored document has status code "9" or "2" and a recipient date more
     * than maxAgeDays ago. Days are truncated, so with maxAgeDays 30 a document received 30.9 days
     * ago counts as 30 and stays, while one received 31 days ago is dropped. A setting of 0 turns
     * the filter off and returns the caller's own list rather than a copy. Exceptions while
     * reading Realm are swallowed, keeping removals made so far.
     */
    private static List filterOutdatedDocs(List docNumbers) {
        long timeMillis = System.currentTimeMillis();
        List result = new ArrayList();
        result.addAll(docNumbers);
        long maxAgeDays = AppSettings.getInstance().getMaxAgeDays();
        if (maxAgeDays != 0) {
            Realm realm = DBHelper.getRealmInstance();
            try {
                RealmResults<StatusDocuments> registeredDocs = DBHelper.getAllIncludingAttachedStatusDocuments(realm);
                if (registeredDocs != null && !registeredDocs.isEmpty()) {
                    for (StatusDocuments sd : registeredDocs) {
                        final String docNumber = sd.getNumber();
                        long archiveMillis = HistoryUpdater.parseDate(sd.getRecipientDateTime());
                        long daysPassed = TimeUnit.DAYS.convert((timeMillis - archiveMillis), TimeUnit.MILLISECONDS);
                        if ("9".equals(sd.getStatusCode()) || "2".equals(sd.getStatusCode())) {
                            if (daysPassed > maxAgeDays) {
                                result.remove(docNumber);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                DBHelper.closeRealmInstance(realm);
            }
        } else return docNumbers;
        return result;
    }

    /**
     * Starts a forced run over all valid stored numbers, claiming the lock first. If the
     * stored-documents query returns null the lock is released again, and a failing size() is
     * logged and treated as zero documents.
     */
    public static void updateRegisteredDocs() {
        synchronized (updateTaskState) {
            Logger3.debug("Called from: " + Logger3.getCaller() + " sUpdateTaskState.isRunning()?: " + updateTaskState.isRunning());
            if (!updateTaskState.tryStart()) {
                Logger3.debug("Called from: " + Logger3.getCaller() + " sUpdateTaskState.isRunning() - abort");
                return;
            }
        }
        RealmResults<StatusDocuments> registeredStatusDocs = DBHelper.findAllStatusDocuments();
        if (registeredStatusDocs == null) {
            synchronized (updateTaskState) {
                updateTaskState.setFinished();
            }
            return;
        }
        int docCount = 0;
        try {
            docCount = registeredStatusDocs.size();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        final List<String> registeredDocs;
        if (docCount > 0) {
            registeredDocs = new ArrayList<>(docCount);

            for (StatusDocuments sd : registeredStatusDocs) {
                final String docNumber = sd.getNumber();
                if (BasisNumberHelper.isValidNumber(docNumber)) {
                    registeredDocs.add(docNumber);
                }
            }
        } else registeredDocs = new ArrayList<>();
        Logger3.debug("registeredDocs: " + registeredDocs + " size(): " + registeredDocs.size());
        // force is true here, so updateDocumentsOnline ignores isTimeToUpdate. Because force
        // becomes includeAdditional, updateDocumentsInner also skips its DB merge.
        startDocumentsUpdate(null, registeredDocs, true, false, StoreFilter.Default.INSTANCE);
    }

    public static long getRetentionMillis() {
        // Converts days to milliseconds with a long multiplier: 7 days give 7 × 86,400,000 =
        // 604,800,000 ms.
        return AppSettings.getInstance().getRetentionDays() * 86400000L;
    }

    /**
     * Load complete list of document numbers clients has by its phone number.
     */
    static void fetchClosedDocuments(String phoneNumber, List docNumbers, Calendar todayCalendar, int monthsCount, int page, Callback2 callback, boolean includeAdditional, StoreFilter filter) {
        Logger3.debug("Called from: " + Logger3.getCaller() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);

        APICallback callbackClosed = new APICallback() {
            @Override
            public void onFailure(APIError error) {
                finishFetch(true);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // Barcodes are merged into the shared docNumbers list without duplicates.
                ArrayList<String> closedDocs = GsonUtils.extractBarcodes(response.data);
                if (!closedDocs.isEmpty()) {
                    for (String closedDoc : closedDocs) {
                        if (!docNumbers.contains(closedDoc)) {
                            docNumbers.add(closedDoc);
                        }
                    }
                }
                final int docsCount = closedDocs.size();
                // A full page may have more behind it, so the next page is requested, while a
                // short page ends this month. Example: with a page size of 20, 20 results ask for
                // page + 1 and 7 results finish.
                if (docsCount < getPortionSize()) {
                    finishFetch(false);
                } else {
                    fetchClosedDocuments(phoneNumber, docNumbers, todayCalendar, monthsCount, page + 1, callback, includeAdditional, filter);
                }

            }

            // After the current month ends, the previous month is fetched too if today's day of
            // month is below the closed-days setting (14 when unset or non-positive): on the 10th
            // it goes back, on the 20th it does not. monthsCount limits this to one step back, and
            // todayCalendar moves in place, into the previous year in January. Only an error-free
            // final request records the auth update time, and the list then goes on as a
            // non-notifying online update with includeAdditional as force.
            private void finishFetch(boolean error) {
                long closedDaysCount = AppSettings.getInstance().getClosedDocsDays();
                if (closedDaysCount <= 0) closedDaysCount = 14;
                if (monthsCount < 1 && todayCalendar.get(Calendar.DAY_OF_MONTH) < closedDaysCount) {
                    todayCalendar.add(Calendar.MONTH, -1);
                    fetchClosedDocuments(phoneNumber, docNumbers, todayCalendar, monthsCount + 1, 1, callback, includeAdditional, filter);
                } else {
                    if (!error) {
                        AppPreferences2.setLastAuthUpdateTtnSession(System.currentTimeMillis());
                    }

                    updateDocumentsOnlineFor(docNumbers, callback, includeAdditional, false, filter);
                }
            }
        };
        // Calendar.MONTH starts at 0, so one is added, and the page size sent is getPortionSize.
        APIHelper.getClosedDocumentsByPhone(callbackClosed, phoneNumber, todayCalendar.get(Calendar.MONTH) + 1, todayCalendar.get(Calendar.YEAR), page, getPortionSize());
    }

    /**
     * Adds credit document numbers when credit is enabled; if credit is disabled or the request
     * fails, the run continues with an empty credit list. Parsing runs on a BackgroundRunner
     * thread and adds each non-empty IntDocNumber to both lists without a duplicate check. An
     * exception stops parsing but keeps what was added, and the run then goes back through the
     * main handler.
     */
    static void fetchCreditDocuments(List docNumbers, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, StoreFilter filter) {
        List creditDocuments = new ArrayList<String>();
        AppSettings settings = AppSettings.getInstance();
        if (settings.isCreditEnabled()) {
            APICallback callbackCredit = new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    updateDocumentsFiltered(docNumbers, callback, includeAdditional, notifyOnFinish, creditDocuments, filter);
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (response != null && response.data != null && response.success && !response.data.isEmpty()) {
                        BackgroundRunner.run("saveInternetDocsThread", () -> {
                            try {
                                for (int i = 0; i < response.data.size(); i++) {
                                    CreditInternetDocument creditInternetDocument = GsonUtils.fromJsonElement(response.data.get(i), CreditInternetDocument.class);
                                    if (!TextUtils.isEmpty(creditInternetDocument.getIntDocNumber())) {
                                        creditDocuments.add(creditInternetDocument.getIntDocNumber());
                                        docNumbers.add(creditInternetDocument.getIntDocNumber());
                                    }
                                }
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                            }
                            NovaPoshtaApp.mainHandler.post(() -> updateDocumentsFiltered(docNumbers, callback, includeAdditional, notifyOnFinish, creditDocuments, filter));
                        });
                        // Prevents a second updateDocumentsFiltered call, since the background
                        // thread makes that call after parsing.
                        return;
                    }
                    updateDocumentsFiltered(docNumbers, callback, includeAdditional, notifyOnFinish, creditDocuments, filter);
                }
            };
            APIHelper.getCreditDocumentsByPhone(callbackCredit);
        } else updateDocumentsFiltered(docNumbers, callback, includeAdditional, notifyOnFinish, creditDocuments, filter);
    }

    static int getPortionSize() {
        if (portionSize <= 0) portionSize = AppSettings.getDefaultPortionSize();
        return portionSize;
    }

    /**
     * Run entry after the lock is claimed, and a missing app state fails the run. With a simple
     * profile and notifyOnFinish false, the unclosed-documents lookup by phone comes first.
     * Otherwise the list goes to updateDocumentsOnline, with a null or empty list replaced by a
     * fresh ArrayList.
     */
    static void startDocumentsUpdate(Callback2 callback, List docNumbers, boolean force, boolean notifyOnFinish, StoreFilter filter) {
        if (!NovaPoshtaApp.isStateLoaded()) {
            onUpdateFailed(callback, docNumbers, "updateDocuments()", "No network available");
            return;
        }

        UserProfile profile = UserProfile.getInstance();
        if (profile.isProfileSimpleSet() && !notifyOnFinish) {
            final String onlyDigitsNumber = profile.getOnlyDigitsPhoneNumberInInternationalFormat();
            UnclosedDocsCallback callbackUnclosed = new UnclosedDocsCallback(docNumbers, callback, onlyDigitsNumber, force, filter, notifyOnFinish);
            APIHelper.getUnclosedDocumentsByPhone(callbackUnclosed, profile.getOnlyDigitsPhoneNumberInInternationalFormat());
        } else {
            if (docNumbers == null || docNumbers.isEmpty()) {
                updateDocumentsOnline(new ArrayList(), callback, force, notifyOnFinish, filter);
            } else {
                updateDocumentsOnlineFor(docNumbers, callback, force, notifyOnFinish, filter);
            }
        }
    }

    /**
     * Collects valid stored numbers minus every DeletedTtn number. A failing stored-documents
     * query is swallowed, leaving only the deleted-number pass over an empty set.
     */
    private static HashSet collectStoredDocNumbers(Realm realm) {
        final HashSet allDocs = new HashSet();
        RealmResults storedDocs = null;
        try {
            storedDocs = DBHelper.getAllIncludingAttachedStatusDocuments(realm);
        } catch (Exception e) {
        }
        if (storedDocs != null && !storedDocs.isEmpty()) {
            for (Iterator iterator = storedDocs.iterator(); iterator.hasNext(); ) {
                StatusDocuments sd = (StatusDocuments) iterator.next();
                final String docNumber = sd.getNumber();
                if (!BasisNumberHelper.isValidNumber(docNumber)) continue;
                allDocs.add(docNumber);
            }

        }
        RealmResults deletedDocs = DBHelper.findAllOf(realm, DeletedTtn.class);
        if (deletedDocs != null && !deletedDocs.isEmpty()) {
            for (Iterator iterator = deletedDocs.iterator(); iterator.hasNext();) {
                DeletedTtn deletedTtn = (DeletedTtn) iterator.next();
                final String docNumber = deletedTtn.getNumber();
                allDocs.remove(docNumber);
            }
        }
        return allDocs;
    }

    /**
     * Acts only when the counter reaches zero, so only the last of the pending responses proceeds;
     * with a count of 1 that is the first. A valid wrapper is stored, and an invalid one removes
     * the document locally. An IllegalStateException from storing is logged with whether it ran on
     * the main thread, and then no events are posted; otherwise SyncRequestEvent and
     * DocumentStatusEvent follow.
     */
    static void onGcmDocumentStatus(StatusDocResponseWrapper wrapper, AtomicInteger counter, String docNumber) {
        if (counter.decrementAndGet() == 0) {
            if (wrapper.isValid()) {
                try {
                    wrapper.storeDocs(false);
                } catch (IllegalStateException e) {
                    ErrorLogger.logError("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    Logger3.warn("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    return;
                }
            } else {
                List<String> list = new ArrayList<>(1);
                list.add(docNumber);
                DocumentsCleanup.removeDocs(list);
            }

            EventBus2.getInstance().post(new SyncRequestEvent());
            EventBus2.getInstance().post(new DocumentStatusEvent(docNumber));
        }
    }

    /**
     * Same handling as onGcmDocumentStatus; it serves updateDocument.
     */
    static void onDocumentStatus(StatusDocResponseWrapper wrapper, AtomicInteger counter, String docNumber) {
        // Follows the same counter rule: with several pending responses, only the one that brings
        // the count to zero proceeds.
        if (counter.decrementAndGet() == 0) {
            if (wrapper.isValid()) {
                try {
                    wrapper.storeDocs(false);
                } catch (IllegalStateException e) {
                    ErrorLogger.logError("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    Logger3.warn("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    return;
                }
            } else {
                List<String> list = new ArrayList<>(1);
                list.add(docNumber);
                DocumentsCleanup.removeDocs(list);
            }
            EventBus2.getInstance().post(new SyncRequestEvent());
            EventBus2.getInstance().post(new DocumentStatusEvent(docNumber));
        }
    }

    /**
     * True when more than 24 hours (86,400,000 ms) separate now from the last archive update. The
     * absolute value means a stored time in the future also counts by its distance.
     */
    public static boolean isUpdateOutdated() {
        long lastTime = AppPreferences2.getLastUpdateArchiveTtnSession();
        long currTime = System.currentTimeMillis();
        long diff = Math.abs(currTime - lastTime);
        return diff > 1000 * 60 * 60 * 24;
    }

    /**
     * True once more than five minutes (300,000 ms) have passed since the last user update, or at
     * any time while offline-added documents exist.
     */
    public static boolean needsOfflineSync() {
        long lastTime = AppPreferences2.getLastUserUpdateTtnSession();
        long currTime = System.currentTimeMillis();
        long diff = Math.abs(currTime - lastTime);
        final long fiveMinutesLimit = 1000 * 60 * 5;
        return diff > fiveMinutesLimit || DBHelper.hasOfflineAddedDocs();
    }

    /**
     * Due when the language-change-failed flag is set, or when more than seven minutes (420,000
     * ms) separate now from the last update. A last update 8 minutes ago gives 480,000 > 420,000
     * and is due, while 6 minutes is not. isAutoupdatable is computed only for the log line, and
     * the absolute difference makes a clock set back by more than seven minutes count as due too.
     */
    public static boolean isTimeToUpdate() {
        final long currPollSession = System.currentTimeMillis();
        final long sevenMinutesLimit = 1000 * 60 * 7;
        long toUpdateSession = AppPreferences2.getLastUpdateTtnSession() + sevenMinutesLimit;
        boolean isAutoupdatable = currPollSession > toUpdateSession;
        final boolean isTmeToUpdate = AppPreferences2.isDocsLangChangeFailed() || Math.abs(System.currentTimeMillis() - AppPreferences2.getLastUpdateTtnSession()) > sevenMinutesLimit;
        Logger3.debug("currentTimeMillis(): " + DateFormatUtils.formatDateTimeSafe(currPollSession) +
                " toUPD: " + DateFormatUtils.formatDateTimeSafe(toUpdateSession) +
                " AUTOUPDATABLE: " + isAutoupdatable +
                " isTmeToUpdate: " + isTmeToUpdate);
        return isTmeToUpdate;
    }

    /**
     * Reads under the same monitor used for tryStart and setFinished.
     */
    public static boolean isUpdateRunning() {
        synchronized (updateTaskState) {
            Logger3.debug("Called from: " + Logger3.getCaller() + " sUpdateTaskState.isRunning(): " + updateTaskState.isRunning());
            return updateTaskState.isRunning();
        }
    }
}
