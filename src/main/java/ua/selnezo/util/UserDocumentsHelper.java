/*
 * Keeps the local Realm store of shipment documents up to date with the server and archives old
 * delivered ones. Document numbers come from the local UA table, from phone-based queries when a
 * profile is set, and from an internet-documents download. Their statuses are then fetched in UA
 * and RU in portions of 100 by UserDocumentsTask, and finally documents whose delivery was 11 or
 * more days ago are archived. One update runs at a time: the public entry points claim the static
 * taskState flag, and onFinishUpdate releases it and tells the callback on the main thread and
 * EventBus listeners. Work moves between new worker threads and the main-looper handler, so
 * callbacks always arrive on the main thread. Separate paths update a single number from a push
 * message, load transaction history and renew push subscriptions after a language change.
 */
package ua.selnezo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonArray;
import com.stanko.tools.BooleanLock;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.StatusDocResponseWrapper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.StatusDocuments;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateDocumentTrackingEvent;
import ua.selnezo.event.UpdateTtnFromPushEvent;
import ua.selnezo.event.UpdateUserDocumentsFinishedEvent;
import ua.selnezo.interfaces.OnCreateInternetDocument;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.sync.SyncUsingStream;

public class UserDocumentsHelper {

    /**
     * Callback for the caller of an update. Every method is invoked through mHandler, so it runs
     * on the main thread: onJobFinished when the chain ends, onFailedToUpdateDocumentNumbers once
     * per failed portion or failed history load (the list is null for history), and
     * onArchivedDocumentNumbers with a comma-separated list of newly archived numbers.
     */
    public interface IUserDocumentsHelper {
        void onJobFinished();
        void onJobAlreadyInProgress();
        void onFailedToUpdateDocumentNumbers(List<String> docNumbers, APIError apiError);
        void onArchivedDocumentNumbers(String archived);
    }

    /**
     * Handler on the application's main looper. Callbacks are posted through it from worker
     * threads, and updateDocumentsInner also uses it to hand work back before it starts the
     * portions thread.
     */
    static final Handler mHandler = new Handler(NovaPoshtaApp.getAppContext().getMainLooper());

    /**
     * Shared flag that makes document updates exclusive. It is claimed with setRunning under its
     * own monitor and released only in onFinishUpdate. A false result from setRunning is treated
     * as another update holding it, so the caller returns without doing work.
     */
    private static final BooleanLock taskState = new BooleanLock();

    /**
     * Login variant. It claims taskState, then seeds the update with every valid number already
     * stored in the UA table. isOnLogin=true later makes updateDocumentsInner skip its own
     * database scan and keeps makeAutoArchiveUpdate from sending analytics.
     */
    public static void getAndStoreUserDocumentsOnLogin() {
        synchronized (taskState) {
            if (!taskState.setRunning()) {
                Log.i("Called from: " + Log.getMethodName() + " UserDocumentsHelper update task is already running - skipping");
                return;
            }
        }

        // The Realm is closed before the network calls, so only plain strings copied out of the
        // results are passed on.
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<StatusDocumentsUA> registeredDocs = realm.where(StatusDocumentsUA.class).findAll();
        ArrayList<String> docNumbers;

        if (!registeredDocs.isEmpty()) {
            docNumbers = new ArrayList<>(registeredDocs.size());

            for (StatusDocumentsUA doc : registeredDocs) {
                String docNumber = doc.getNumber();

                // Numbers that fail isValidTtn are dropped here, so an invalid stored number never
                // reaches the status requests.
                if (NumberUtils.isValidTtn(docNumber)) {
                    docNumbers.add(docNumber);
                }
            }
        } else {
            docNumbers = new ArrayList<>();
        }

        DBHelper.closeRealmInstance(realm);
        Log.i("registeredDocs: " + docNumbers + " size(): " + docNumbers.size());
        // From here taskState stays claimed until onFinishUpdate runs at the end of the chain.
        getUserDocuments(null, docNumbers, true);
    }

    /**
     * Automatic refresh. It does nothing, and claims nothing, unless at least 15 minutes have
     * passed since the last completed update.
     */
    public static void refreshUserDocuments() {
        if(isItTimeToRefreshUserDocs()) {
            synchronized (taskState) {
                if (!taskState.setRunning()) {
                    Log.i("Called from: " + Log.getMethodName() + " UserDocumentsHelper update task is already running - skipping");
                    return;
                }
            }

            // It starts with an empty list, so the numbers come only from the server queries and
            // from the scan in updateDocumentsInner.
            getUserDocuments(null, new ArrayList<String>(), false);
        }
    }

    public static boolean isItTimeToRefreshUserDocs() {
        long currentTimeMillis = System.currentTimeMillis();
        // 900000 ms is 15 minutes. Example: last update at T gives true only when now > T +
        // 900000, so exactly 15 minutes later still returns false.
        long toUPD = SharedPrefsHelper.getLastUpdateTtnSession() + 900000L;
        Log.i("currentTimeMillis(): " + currentTimeMillis + " toUPD: " + toUPD);
        Log.i("AUTOUPDATABLE? " + (currentTimeMillis > toUPD));
        return (currentTimeMillis > toUPD);
    }

    public static boolean isItTimeToManualRefreshUserDocs() {
        // 300000 ms is 5 minutes. A manual refresh is also allowed earlier when DBHelper reports
        // documents added offline. The boundary is inclusive here, unlike the strict comparison in
        // isItTimeToRefreshUserDocs.
        return SharedPrefsHelper.getLastUserUpdateTtnSession() + 300000L <= System.currentTimeMillis() || DBHelper.hasOfflineAddedDocs();
    }

    public static boolean isItTimeToCheckArchive() {
        // 86400000 ms is 24 hours after the last saved archive run, inclusive.
        return (SharedPrefsHelper.getLastUpdateArchiveTtnSession() + 86400000L) <= System.currentTimeMillis();
    }

    /**
     * Caller-driven update. If another update holds taskState, the callback gets
     * onJobAlreadyInProgress on the calling thread rather than through mHandler, and nothing else
     * happens.
     */
    public static void getAndStoreUserDocuments(final IUserDocumentsHelper iUDHCallback) {
        synchronized (taskState) {
            if (!taskState.setRunning()) {
                Log.i("Called from: " + Log.getMethodName() + " UserDocumentsHelper update task is already running - skipping");
                if (iUDHCallback != null) {
                    iUDHCallback.onJobAlreadyInProgress();
                }
                return;
            }
        }

        getUserDocuments(iUDHCallback, new ArrayList<String>(), false);
    }

    @SuppressWarnings("ConstantConditions")
    static void getUserDocuments(final IUserDocumentsHelper iUDHCallback, final ArrayList<String> docNumbers, final boolean isOnLogin) {
        if (!NovaPoshtaApp.isNetworkAvailable()) {
            onFinishUpdate(iUDHCallback);
            return;
        }

        UserProfile userProfile = UserProfile.getInstance();

        if (!userProfile.isProfileSet()) {
            // A null or empty list is replaced by a fresh empty list, so later steps can add to it
            // and clear it without a null check.
            if (docNumbers != null && docNumbers.size() != 0) {
                updateDocuments(docNumbers, iUDHCallback, isOnLogin);
            }
            else {
                updateDocuments(new ArrayList<String>(), iUDHCallback, isOnLogin);
            }

            return;
        }

        final String phoneNumber = userProfile.getOnlyDigitsPhoneNumberInInternationalFormat();
        final String password = userProfile.password;

        APIHelper.getUnclosedDocumentsByPhone(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                ArrayList<String> barCodes = ParseHelper.parseClosedUnclosedDocumentsByPhone(response.data);

                // Numbers are merged without duplicates. contains is linear, so each merge costs
                // O(n) per number on this list.
                if (barCodes != null && !barCodes.isEmpty()) {
                    for (String docNumber : barCodes) {
                        if (!docNumbers.contains(docNumber)) {
                            docNumbers.add(docNumber);
                        }
                    }
                }

                proceedToNextRequest(true);
            }

            @Override
            public void onFailure(APIError error) {
                proceedToNextRequest(false);
            }

            // Success and failure take the same route. A failed request only means no open
            // documents were added.
            private void proceedToNextRequest(boolean withError) {
                // 2592000000 ms is 30 days. If closed documents were fetched within the last 30
                // days, the three monthly closed-document queries are skipped. Otherwise
                // getClosedDocuments starts from the current month with iteration 0.
                if (System.currentTimeMillis() - SharedPrefsHelper.getLastAuthUpdateTtnSession() < 2592000000L) {
                    updateDocuments(docNumbers, iUDHCallback, isOnLogin);
                } else {
                    getClosedDocuments(phoneNumber, password, docNumbers, Calendar.getInstance(), 0, iUDHCallback, isOnLogin);
                }
            }
        }, userProfile.getOnlyDigitsPhoneNumberInInternationalFormat(), userProfile.password);
    }

    /**
     * Queries closed documents for one month, then calls itself for the previous month until
     * iteration 2. That is three months in total, the current one included. The month sent is
     * calendar MONTH+1 because Calendar months start at 0. The Calendar is shifted in place.
     * Example: started in January 2024, it asks for 1/2024, 12/2023 and 11/2023, because add rolls
     * the year back.
     */
    static void getClosedDocuments(final String phoneNumber, final String password, final ArrayList<String> docNumbers, final Calendar calendar, final int iteration, final IUserDocumentsHelper iUDHCallback, final boolean isOnLogin) {
        Log.i("Called from: " + Log.getMethodName() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);

        APIHelper.getClosedDocumentsByPhone(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse apiResponse) {
                ArrayList<String> closedTtnNumbers = ParseHelper.parseClosedUnclosedDocumentsByPhone(apiResponse.data);

                if(closedTtnNumbers != null && !closedTtnNumbers.isEmpty()) {
                    for (String docNumber : closedTtnNumbers) {
                        if (!docNumbers.contains(docNumber)) {
                            docNumbers.add(docNumber);
                        }
                    }
                }

                nextIteration();
            }

            @Override
            public void onFailure(APIError error) {
                // A failed month does not stop the loop. The next month is still requested, so a
                // gap only means fewer numbers.
                nextIteration();
            }

            private void nextIteration() {
                if (iteration < 2) {
                    calendar.add(Calendar.MONTH, -1);
                    getClosedDocuments(phoneNumber, password, docNumbers, calendar, iteration + 1, iUDHCallback, isOnLogin);
                } else {
                    // The 30-day stamp is saved only after all three months were requested, even
                    // if some of them failed.
                    SharedPrefsHelper.saveLastAuthUpdateTtnSession(System.currentTimeMillis());
                    updateDocuments(docNumbers, iUDHCallback, isOnLogin);
                }
            }
        }, phoneNumber, password, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    /**
     * Refreshes one number directly. This goes into the portion stage and skips the taskState
     * check and the filtering in updateDocumentsInner. The end of the chain still calls
     * onFinishUpdate, which sets taskState finished.
     */
    public static void addDocument(String docNumber, IUserDocumentsHelper iUDHCallback) {
        ArrayList<String> docNumbers = new ArrayList<>(1);
        docNumbers.add(docNumber);
        splitByPortionsAndUpdateDocuments(docNumbers, iUDHCallback, false);
    }


    /**
     * Package-level entry into the portion stage with isOnLogIn=false. An empty list goes straight
     * to onPortionsCompleted on the calling thread without starting the portions thread.
     */
    static void splitByPortionsAndUpdateDocuments(ArrayList<String> docNumbers, IUserDocumentsHelper iUDHCallback) {
        int docsCount = docNumbers.size();

        if (docsCount == 0) {
            Log.i("NO docs to update: docsCount = 0");
            onPortionsCompleted(iUDHCallback, false);
        } else {
            Log.i("docsCount to update: " + docsCount);
            splitByPortionsAndUpdateDocuments(docNumbers, iUDHCallback, false);
        }
    }

    /**
     * Without network, the callback gets one failure for the whole list and the chain ends. With a
     * profile and no stamp from the last 5 minutes, it first downloads internet documents for the
     * profile and saves them. This happens before updateDocumentsInner scans the database, so the
     * scan sees the saved documents. Either way the chain goes on in updateDocumentsInner.
     */
    private static void updateDocuments(final ArrayList<String> docNumbers, final IUserDocumentsHelper iUDHCallback, final boolean isOnLogIn) {
        Log.i("Called from: " + Log.getMethodName() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);

        if (!NovaPoshtaApp.isNetworkAvailable()) {
            if (iUDHCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iUDHCallback.onFailedToUpdateDocumentNumbers(docNumbers, new APIError("updateDocuments()", "No network available"));
                    }
                });
            }

            // onFinishUpdate runs right away on this thread, while the failure callback is only
            // posted. The handler queue holds the failure ahead of onFinishUpdate's own posted
            // onJobFinished.
            onFinishUpdate(iUDHCallback);
            return;
        }

        // getLastUserUpdateTtnSession is only read in this file. Any stamp newer than 5 minutes
        // skips the internet-documents download.
        if(!UserProfile.getInstance().isProfileSet() || SharedPrefsHelper.getLastUserUpdateTtnSession() + 300000L > System.currentTimeMillis()) {
            updateDocumentsInner(docNumbers, iUDHCallback, isOnLogIn);
            return;
        }

        CreateInternetDocumentHelper.getInternetDocsByPeriod(new OnCreateInternetDocument() {
            @Override
            public void onSuccess(final CreateDocumentResponse createDocumentResponse, final JsonArray data) {
                // Saving runs on its own thread. An exception while saving is only reported to
                // Crashlytics, so the update still goes on. The next step is posted back to the
                // main handler, which then starts updateDocumentsInner's filter thread.
                Thread saveInternetDocsThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DBHelper.createInternetDocuments(data, null, createDocumentResponse, null);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateDocumentsInner(docNumbers, iUDHCallback, isOnLogIn);
                            }
                        });
                    }
                });

                saveInternetDocsThread.setName("saveInternetDocsThread");
                saveInternetDocsThread.setPriority(Thread.MAX_PRIORITY);
                saveInternetDocsThread.start();
            }

            @Override
            public void onFailure(APIError error) {
                // A failed download does not stop the update. It goes on with the numbers gathered
                // so far.
                updateDocumentsInner(docNumbers, iUDHCallback, isOnLogIn);
            }
        }, null);
    }

    /**
     * Builds the final set of numbers on a worker thread. It starts from the numbers passed in.
     * Outside login it adds every updatable, valid number in the current-language table, drops
     * non-updatable ones and drops every number listed in DeletedTtn. The HashSet removes
     * duplicates, and the list order that follows is not defined.
     */
    static void updateDocumentsInner(final ArrayList<String> docNumbers, final IUserDocumentsHelper iUDHCallback, final boolean isOnLogIn) {
        Log.i("Called from: " + Log.getMethodName() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);

        // исключаем документы, которые не обновляются, и удалённые документы
        Thread filterThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // When the incoming list is empty, the set only ever gets updatable numbers, so
                // the removal of non-updatable ones is needed only when the list had entries.
                boolean hasAutoAddedDocs = docNumbers.size() > 0;
                HashSet<String> docsSet;

                if(hasAutoAddedDocs) {
                    docsSet = new HashSet<>(docNumbers);
                } else {
                    docsSet = new HashSet<>();
                }

                if(!isOnLogIn) {
                    Realm realm = DBHelper.getRealmInstance();
                    RealmResults allDocuments = DBHelper.getAllStatusDocumentByLang(realm);

                    if (!allDocuments.isEmpty()) {
                        for (Object object : allDocuments) {
                            StatusDocuments documentsTracking = (StatusDocuments) object;
                            String ttnNumber = documentsTracking.getNumber();

                            // A non-updatable document is skipped even if a server query returned
                            // its number, because it is removed from the set taken from
                            // docNumbers.
                            if (!documentsTracking.isUpdatable()) {
                                Log.i("updateDocumentsInner(), ignoring docNumber: " + ttnNumber + " isArchived: " + documentsTracking.isArchive() + " isAttached: " + documentsTracking.isAttachedTtn());
                                if(hasAutoAddedDocs) {
                                    docsSet.remove(ttnNumber);
                                }
                                continue;
                            }

                            if (NumberUtils.isValidTtn(ttnNumber)) {
                                Log.i("updateDocumentsInner(), ADDING docNumber: " + ttnNumber);
                                docsSet.add(ttnNumber);
                            }
                        }
                    }

                    // проверяем на наличие удалённых документов
                    RealmResults<DeletedTtn> deletedDocs = DBHelper.findAllOf(realm, DeletedTtn.class);

                    if (!deletedDocs.isEmpty()) {
                        for (DeletedTtn deletedDoc : deletedDocs) {
                            String ttnNumber = deletedDoc.getNumber();
                            Log.i("updateDocumentsInner(), REMOVING docNumber: " + ttnNumber);
                            docsSet.remove(ttnNumber);
                        }
                    }

                    DBHelper.closeRealmInstance(realm);
                }

                // The list is refilled in place, so the caller's list object now holds the
                // filtered numbers. The portion task keeps subList views over this same list.
                docNumbers.clear();
                docNumbers.addAll(docsSet);

                final int docsCount = docNumbers.size();

                if (docsCount == 0) {
                    Log.i("NO docs to update: docsCount = 0");
                    // With nothing left, the chain goes straight to onPortionsCompleted on this
                    // filter thread. It still runs linked-document tracking and the archive pass,
                    // so onFinishUpdate is reached.
                    onPortionsCompleted(iUDHCallback, isOnLogIn);
                } else {
                    // The portion stage is started from the main thread, and it starts its own
                    // worker thread at once.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("docsCount to update: " + docsCount);
                            splitByPortionsAndUpdateDocuments(docNumbers, iUDHCallback, isOnLogIn);
                        }
                    });
                }
            }
        });

        filterThread.setName("updateDocumentsFilterThread");
        filterThread.setPriority(Thread.MAX_PRIORITY);
        filterThread.start();
    }

    /**
     * Starts the portion loop on a new thread. The count of 100-number portions is rounded up,
     * with the size of the last partial portion kept apart. Example: 250 numbers give lastPortion
     * 50 and portions 3. 200 numbers give lastPortion 0 and portions 2.
     */
    private static void splitByPortionsAndUpdateDocuments(final ArrayList<String> docNumbers, final IUserDocumentsHelper iUDHCallback, final boolean isOnLogIn) {
        Log.i("Called from: " + Log.getMethodName() + " docNumbers: (" + docNumbers.size() + ") " + docNumbers);
        Thread portionsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Log.i("Priority: " + Thread.currentThread().getPriority());
                int docsCount = docNumbers.size();
                int lastPortion = docsCount % 100;
                int portions = (docsCount / 100) + (lastPortion > 0 ? 1 : 0);
                // currentPortionIndex starts at -1 and the counter at 0, so the first nextPortion
                // passes its guard and moves to portion 0.
                UserDocumentsTask userDocumentsTask = new UserDocumentsTask(docNumbers, portions, lastPortion, -1, new AtomicInteger(0), iUDHCallback, isOnLogIn);
                // From here the whole loop runs on this thread. Each requestPortion call leads to
                // the next one through the counter callbacks.
                userDocumentsTask.requestPortion();
            }
        });

        portionsThread.setName("UpdateDocumentsByPortionsThread");
        portionsThread.setPriority(Thread.MAX_PRIORITY);
        portionsThread.start();
    }

    /**
     * State for walking docNumbers in slices of 100. apiProgress counts the signals still owed by
     * the current portion: requests done, documents stored and linked documents done. When the
     * count reaches zero, the next portion is requested. After the last portion,
     * onPortionsCompleted is called.
     */
    static class UserDocumentsTask {
        final List<String> docNumbers;
        int portionsCount;
        int lastPortion;
        /**
         * Index of the portion in progress. It starts at -1 so that the first pre-increment in
         * nextPortion gives 0.
         */
        int currentPortionIndex;
        /**
         * subList view of docNumbers for the current portion. It is valid only while docNumbers is
         * not structurally changed.
         */
        List<String> currentPortionDocNumbers;
        /**
         * A fresh AtomicInteger(3) is set for each portion, so a late decrement on an old instance
         * cannot touch the new count.
         */
        AtomicInteger apiProgress;
        IUserDocumentsHelper iUDHCallback;
        boolean isOnLogIn;

        UserDocumentsTask(List<String> docNumbers, int portionsCount, int lastPortion, int currentPortionIndex, AtomicInteger apiProgress, IUserDocumentsHelper iUDHCallback, boolean isOnLogIn) {
            this.docNumbers = docNumbers;
            this.portionsCount = portionsCount;
            this.lastPortion = lastPortion;
            this.currentPortionIndex = currentPortionIndex;
            this.apiProgress = apiProgress;
            this.iUDHCallback = iUDHCallback;
            this.isOnLogIn = isOnLogIn;
        }

        /**
         * Counter-only task for linked-document tracking outside the portion loop. Its docNumbers
         * is empty, so setAdditionalDocsCompleted never starts a portion from it.
         */
        UserDocumentsTask(AtomicInteger apiProgress) {
            this.apiProgress = apiProgress;
            this.docNumbers = new ArrayList<>();
        }

        /**
         * Moves to the next slice only when no signal is owed. The short-circuit && means the
         * index is not advanced while apiProgress is above zero. Example with 250 numbers: index 0
         * gives [0,100), index 1 gives [100,200), and index 2 gives an end of 300. That is past
         * 250, so the end becomes 200+50 = 250.
         */
        boolean nextPortion() {
            Log.i();
            if(apiProgress.get() == 0 && ++currentPortionIndex < portionsCount) {
                int startIndex = currentPortionIndex * 100;
                int endIdx = startIndex + 100;

                // неполная последняя порция
                if (endIdx > docNumbers.size()) {
                    endIdx = startIndex + lastPortion;
                }

                // Three signals are expected for this portion: setCurrentPortionRequestsFinished,
                // setCurrentPortionDocsStored and setAdditionalDocsCompleted.
                apiProgress = new AtomicInteger(3);

                Log.i("docNumbers.subList(" + startIndex + " , " + endIdx + "), currentPortionIndex: " + currentPortionIndex +  " portions: " + portionsCount);
                currentPortionDocNumbers = docNumbers.subList(startIndex, endIdx);

                return true;
            }

            return false;
        }

        /**
         * Each of the three signal methods decrements the shared counter. Whichever one brings it
         * to zero moves the loop on, so their order does not matter.
         */
        void setCurrentPortionRequestsFinished() {
            if(apiProgress.decrementAndGet() == 0) {
                requestPortion();
            }
        }

        void setCurrentPortionDocsStored() {
            if(apiProgress.decrementAndGet() == 0) {
                requestPortion();
            }
        }

        void setAdditionalDocsCompleted() {
            // The size check keeps the counter-only task built by trackLinkedDocuments() from
            // starting a portion or calling onPortionsCompleted again when its single count
            // reaches zero.
            if(apiProgress.decrementAndGet() == 0 && docNumbers.size() > 0) {
                requestPortion();
            }
        }

        /**
         * Either starts the current slice or, after the last slice, ends the loop with
         * onPortionsCompleted. It runs on whichever thread brought the counter to zero.
         */
        void requestPortion() {
            Log.i("Priority: " + Thread.currentThread().getPriority());
            if (nextPortion()) {
                updateTrackingDocuments(UserDocumentsTask.this);
            } else {
                onPortionsCompleted(iUDHCallback, isOnLogIn);
            }
        }
    }

    /**
     * Ends the status stage: a linked-document pass without a task, then the archive pass, which
     * posts onFinishUpdate. The update stamp read by isItTimeToRefreshUserDocs is saved after both
     * return.
     */
    private static void onPortionsCompleted(IUserDocumentsHelper iUDHCallback, boolean isOnLogIn) {
        Log.i("Priority: " + Thread.currentThread().getPriority());
        trackLinkedDocuments();
        makeAutoArchiveUpdate(iUDHCallback, isOnLogIn);
        SharedPrefsHelper.saveLastUpdateTtnSession(System.currentTimeMillis());
    }

    /**
     * Fetches the statuses of the current slice in both languages, one call after another on the
     * current thread, and pays the three counter signals. A valid pair is parsed into Realm, then
     * linked documents are looked up by the time saved before parsing. An invalid pair is
     * discarded, reported to the callback, and followed by the generic linked-document lookup.
     */
    private static void updateTrackingDocuments(final UserDocumentsTask userDocumentsTask) {
        Log.i("Priority: " + Thread.currentThread().getPriority() + " docNumbers: (" + userDocumentsTask.docNumbers.size() + ") " + userDocumentsTask.docNumbers);

        final StatusDocResponseWrapper docsResponse = new StatusDocResponseWrapper();

        // An empty slice makes no requests and pays only two of the three signals.
        if (userDocumentsTask.currentPortionDocNumbers.size() == 0) {
            Log.e("EMPTY DOCS ARRAY! Called from: " + Log.getMethodName());
            Crashlytics.log("EMPTY DOCS ARRAY! Called from: " + Log.getMethodName());

            userDocumentsTask.setCurrentPortionRequestsFinished();
            userDocumentsTask.setCurrentPortionDocsStored();
        } else {
            docsResponse.docsFileUA = SyncUsingStream.handleAndCloseResponseStream(APIHelper.getStatusDocuments(userDocumentsTask.currentPortionDocNumbers, "UA"), StatusDocumentsUA.class);
            docsResponse.docsFileRU = SyncUsingStream.handleAndCloseResponseStream(APIHelper.getStatusDocuments(userDocumentsTask.currentPortionDocNumbers, "RU"), StatusDocumentsRU.class);

            // First signal: both requests have returned, whatever their result.
            userDocumentsTask.setCurrentPortionRequestsFinished();

            if (docsResponse.isValid()) {
                // Taken before parsing and handed to findAdditionalDocs once this slice is stored.
                final long saveDocsStartTime = System.currentTimeMillis();

                SyncUsingStream.parseAndDeleteFile(docsResponse.docsFileUA, StatusDocumentsUA.class);
                SyncUsingStream.parseAndDeleteFile(docsResponse.docsFileRU, StatusDocumentsRU.class);

                Realm realm = DBHelper.getRealmInstance();
                DBHelper.closeRealmInstance(realm);

                userDocumentsTask.setCurrentPortionDocsStored();
                trackLinkedDocuments(userDocumentsTask, saveDocsStartTime);
            } else {
                Log.e("Response invalid!");

                // Temporary response files are removed even when the pair is rejected. If delete
                // fails, removal is left to JVM exit.
                if(docsResponse.docsFileUA != null && !docsResponse.docsFileUA.delete()) {
                    docsResponse.docsFileUA.deleteOnExit();
                }

                if(docsResponse.docsFileRU != null && !docsResponse.docsFileRU.delete()) {
                    docsResponse.docsFileRU.deleteOnExit();
                }

                String errorMessage = null;

                if(docsResponse.apiError != null) {
                    errorMessage = APIError.getErrorMessage(docsResponse.apiError);
                }

                // The API error's message is used when there is one. Otherwise a fixed text is
                // logged.
                if(TextUtils.isEmpty(errorMessage)) {
                    errorMessage = "No docs for UA or RU locale to store or count does not match";
                }

                Crashlytics.log(errorMessage);
                Log.e(errorMessage);

                if (userDocumentsTask.iUDHCallback != null) {
                    // currentPortionDocNumbers is read only when the posted Runnable runs on the
                    // main thread. By then the field may already point at a later slice.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userDocumentsTask.iUDHCallback.onFailedToUpdateDocumentNumbers(userDocumentsTask.currentPortionDocNumbers, docsResponse.apiError);
                        }
                    });
                }

                // The storing signal is still paid after a failure, so the loop moves on to the
                // next slice.
                userDocumentsTask.setCurrentPortionDocsStored();
                trackLinkedDocuments(userDocumentsTask);
            }
        }

    }

    /**
     * Third signal for a stored slice. With no extra numbers it is paid at once. Otherwise
     * requestLinkedDocument pays it after fetching them.
     */
    private static void trackLinkedDocuments(UserDocumentsTask userDocumentsTask, long saveDocsStartTime) {
        ArrayList<String> additionalDocuments = DBHelper.findAdditionalDocs(saveDocsStartTime);

        if (additionalDocuments.size() == 0) {
            userDocumentsTask.setAdditionalDocsCompleted();
        } else {
            StatusDocResponseWrapper docsResponse = new StatusDocResponseWrapper();
            requestLinkedDocument(additionalDocuments, userDocumentsTask, docsResponse);
        }
    }

    /**
     * Third signal after a rejected slice. It uses find100AdditionalDocs instead of the time-based
     * lookup.
     */
    private static void trackLinkedDocuments(UserDocumentsTask userDocumentsTask) {
        ArrayList<String> additionalDocuments = DBHelper.find100AdditionalDocs();

        if (additionalDocuments.size() == 0) {
            userDocumentsTask.setAdditionalDocsCompleted();
        } else {
            StatusDocResponseWrapper docsResponse = new StatusDocResponseWrapper();
            requestLinkedDocument(additionalDocuments, userDocumentsTask, docsResponse);
        }
    }

    /**
     * Linked-document pass at the end of the loop. It uses a counter-only task with count 1, so
     * its single signal reaches zero without starting a portion.
     */
    private static void trackLinkedDocuments() {
        ArrayList<String> additionalDocuments = DBHelper.find100AdditionalDocs();

        if (additionalDocuments.size() > 0) {
            StatusDocResponseWrapper docsResponse = new StatusDocResponseWrapper();
            requestLinkedDocument(additionalDocuments, new UserDocumentsTask(new AtomicInteger(1)), docsResponse);
        }
    }

    /**
     * Fetches the given extra numbers in UA and RU on the current thread and parses them if the
     * pair is valid. The caller's counter is decremented in every case, so a failed fetch cannot
     * hold up the portion loop.
     */
    private static void requestLinkedDocument(ArrayList<String> additionalDocuments, UserDocumentsTask userDocumentsTask, StatusDocResponseWrapper docsResponse) {
        docsResponse.docsFileUA = SyncUsingStream.handleAndCloseResponseStream(APIHelper.getStatusDocuments(additionalDocuments, "UA"), StatusDocumentsUA.class);
        docsResponse.docsFileRU = SyncUsingStream.handleAndCloseResponseStream(APIHelper.getStatusDocuments(additionalDocuments, "RU"), StatusDocumentsRU.class);

        Log.i("Priority: " + Thread.currentThread().getPriority());

        if (docsResponse.isValid()) {
            SyncUsingStream.parseAndDeleteFile(docsResponse.docsFileUA, StatusDocumentsUA.class, true);
            SyncUsingStream.parseAndDeleteFile(docsResponse.docsFileRU, StatusDocumentsRU.class, true);
        } else {
            Crashlytics.log("No addDocs for UA or RU locale to store, or count does not match");
            Log.e("No addDocs for UA or RU locale to store, or count does not match");
        }

        userDocumentsTask.setAdditionalDocsCompleted();
    }

    /**
     * Archive-only entry point. It claims taskState like the update entry points, calls
     * onJobAlreadyInProgress on the calling thread if that fails, and otherwise runs the archive
     * pass on a new thread that ends in onFinishUpdate.
     */
    public static void makeAutoArchiveUpdate(final IUserDocumentsHelper iUDHCallback) {
        synchronized (taskState) {
            if (!taskState.setRunning()) {
                Log.i("Called from: " + Log.getMethodName() + " UserDocumentsHelper update task is already running - skipping");
                if (iUDHCallback != null) {
                    iUDHCallback.onJobAlreadyInProgress();
                }
                return;
            }
        }

        Thread archivingTask = new Thread(new Runnable() {
            @Override
            public void run() {
                makeAutoArchiveUpdate(iUDHCallback, false);
            }
        });

        archivingTask.setName("AutoArchiveThread");
        archivingTask.setPriority(Thread.MAX_PRIORITY);
        archivingTask.start();
    }

    /**
     * Archives documents that are not updatable and whose delivery date is above 0 and at least
     * 950400000 ms in the past. The UA table is handled first, and only UA numbers not attached
     * are collected for the message. The RU table is then handled by the same rule. It ends by
     * releasing taskState through a posted onFinishUpdate.
     */
    static void makeAutoArchiveUpdate(final IUserDocumentsHelper iUDHCallback, boolean isOnLogIn) {
        setThreadPriority();
        Log.i("UserDocumentsHelper makeAutoArchiveUpdate() started");

        int archivedDocsCount = 0;
        Realm realm = DBHelper.getRealmInstance();
        StringBuilder sb = new StringBuilder("");
        long archiveDate = System.currentTimeMillis() - 950400000L; // -11 days

        RealmResults<StatusDocumentsUA> documentsUA = realm.where(StatusDocumentsUA.class)
                .equalTo("isArchive", false)
                .greaterThan("deliveryDate", 0)
                .lessThanOrEqualTo("deliveryDate", archiveDate)
                .findAll();

        // The RU pass and the notice are inside this branch, so nothing in RU is archived when no
        // UA document matched the query.
        if (!documentsUA.isEmpty()) {
            Log.i("Docs to archive count: " + documentsUA.size());
            for (Object docObj : documentsUA) {
                StatusDocuments statusDocument = (StatusDocuments) docObj;

                // The cast to StatusDocumentsUA is needed for RealmObject.isValid. Objects deleted
                // since the query are skipped.
                if (statusDocument == null || !RealmObject.isValid((StatusDocumentsUA) statusDocument)) {
                    continue;
                }

                long scheduleDeliveryDate = statusDocument.getDeliveryDate();

                // The query already limited the delivery date. This check adds the updatable test
                // and compares with the current time again, since time has passed since
                // archiveDate was taken.
                if (RealmObject.isValid((StatusDocumentsUA) statusDocument) && !statusDocument.isUpdatable() && (System.currentTimeMillis() >= (scheduleDeliveryDate + 950400000L))) {
                    // One transaction per document. commitTransaction is reached even when
                    // setIsArchive throws IllegalStateException, so the transaction is not left
                    // open.
                    realm.beginTransaction();

                    try {
                        String ttn = statusDocument.getNumber();
                        statusDocument.setIsArchive(true);

                        // к отслеживаемым документам это не относится
                        if(!statusDocument.isAttachedTtn()) {
                            // Attached documents are archived but not counted, so they never show
                            // up in the notice.
                            sb.append(ttn).append(", ");
                            ++archivedDocsCount;
                        }

                        Log.i("Archived ttnUA: " + ttn);
                    } catch (IllegalStateException e) {
                        Crashlytics.logException(e);
                    }

                    realm.commitTransaction();
                }

            }

            RealmResults<StatusDocumentsRU> documentsRU = realm.where(StatusDocumentsRU.class)
                    .equalTo("isArchive", false)
                    .greaterThan("deliveryDate", 0)
                    .lessThanOrEqualTo("deliveryDate", archiveDate)
                    .findAll();

            for (Object docObj : documentsRU) {
                StatusDocuments statusDocument = (StatusDocuments) docObj;

                if (statusDocument == null || !RealmObject.isValid((StatusDocumentsRU) statusDocument)) {
                    continue;
                }

                long scheduleDeliveryDate = statusDocument.getDeliveryDate();

                // RU rows are archived by the same rule but not counted. The notice reflects UA
                // numbers only.
                if (RealmObject.isValid((StatusDocumentsRU) statusDocument) && !statusDocument.isUpdatable() && (System.currentTimeMillis() >= (scheduleDeliveryDate + 950400000L))) {
                    realm.beginTransaction();

                    try {
                        statusDocument.setIsArchive(true);
                        Log.i("Archived ttnRU: " + statusDocument.getNumber());
                    } catch (IllegalStateException e) {
                        Crashlytics.logException(e);
                    }

                    realm.commitTransaction();
                }

            }

            if(archivedDocsCount > 0) {
                // The last two characters drop the trailing separator. Example: "111, 222, "
                // becomes "111, 222".
                final String archivedDocsList = sb.substring(0, sb.length() - 2);

                // With a callback the list is sent to it. Without one a toast is shown, using the
                // single-item string for one number and the plural string otherwise.
                if (iUDHCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iUDHCallback.onArchivedDocumentNumbers(archivedDocsList);
                        }
                    });
                } else {
                    if (archivedDocsCount == 1) {
                        NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_added1_to_archive, archivedDocsList));
                    } else {
                        NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_added_to_archive, archivedDocsList));
                    }
                }
            }
        } else {
            Log.i("No docsUA found to archive");
        }

        // At login no analytics events are sent, so documents stored then stay untracked until a
        // later non-login pass.
        if(!isOnLogIn) {
            gaTrackAddedDocuments(realm);
        }

        DBHelper.closeRealmInstance(realm);
        SharedPrefsHelper.saveLastUpdateArchiveTtnSession(System.currentTimeMillis());

        // Posted after the Realm is closed and the archive stamp is saved, so the flag is released
        // only after all work on this thread is done.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinishUpdate(iUDHCallback);
            }
        });
    }

    /**
     * Sends analytics for UA documents that are not archived and not yet tracked, then marks those
     * UA rows and the matching RU rows as tracked in one transaction, so each document is counted
     * once. The method is synchronized on the class, so two passes cannot send the same events.
     */
    private synchronized static void gaTrackAddedDocuments(Realm realm) {
        // The count avoids building result lists when every document is already tracked.
        if(realm.where(StatusDocumentsUA.class).equalTo("tracked", false).equalTo("isArchive", false).count() != 0) {
            final RealmResults<StatusDocumentsUA> realmListUA = realm.where(StatusDocumentsUA.class).equalTo("tracked", false).equalTo("isArchive", false).findAll();
            final RealmResults<StatusDocumentsRU> realmListRU = realm.where(StatusDocumentsRU.class).equalTo("tracked", false).equalTo("isArchive", false).findAll();
            boolean mIsUserLoggedIn = UserProfile.getInstance().isProfileSet();

            // Each document sends a generic added event and one type event. Without a profile the
            // type is always third party. With a profile, a recipient name selects the sender
            // event, otherwise a sender name selects the receiver event, otherwise third party.
            for (StatusDocumentsUA doc : realmListUA) {
                GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_successfully_added_ttn));

                if (!mIsUserLoggedIn) {
                    GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_doc_type_3rd_party));
                } else {
                    if (!TextUtils.isEmpty(doc.getRecipientFullNameEW())) {
                        GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_doc_type_sender));
                    } else if (!TextUtils.isEmpty(doc.getSenderFullNameEW())) {
                        GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_doc_type_receiver));
                    } else {
                        GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_doc_type_3rd_party));
                    }
                }
            }

            // RU rows are only marked, never counted, so each document produces events through its
            // UA row alone.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (StatusDocumentsUA doc : realmListUA) {
                        if (RealmObject.isValid(doc)) {
                            doc.setTracked(true);
                        }
                    }

                    for (StatusDocumentsRU doc : realmListRU) {
                        if (RealmObject.isValid(doc)) {
                            doc.setTracked(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads loyalty-card transactions at most once per 5 minutes. Inside that window onJobFinished
     * is posted without a request. The result is saved on a background thread. Only a non-null
     * response updates the stamp in UserProfile. A null response still reports onJobFinished. This
     * path does not use taskState.
     */
    public static void loadTransactionHistory(final IUserDocumentsHelper iUDHCallback) {
        long lastTransactionHistoryUpdate = UserProfile.getInstance().getLastTransactionHistoryUpdate();

        if(System.currentTimeMillis() - lastTransactionHistoryUpdate < 300000L) {
            if (iUDHCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iUDHCallback.onJobFinished();
                    }
                });
            }
        } else {
            APIHelper.getLoyaltyCardTurnoverByApiKey(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(final APIResponse response) {
                    if (response.data != null) {
                        Thread storeThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                                DBHelper.saveTransactionHistory(response.data);
                                Realm realm = DBHelper.getRealmInstance();
                                RealmResults<TransactionHistory> tempTransactionHistoryList = DBHelper.findAllOf(realm, TransactionHistory.class);
                                tempTransactionHistoryList.sort("date", Sort.DESCENDING);
                                DBHelper.closeRealmInstance(realm);
                                UserProfile.getInstance().setLastTransactionHistoryUpdate(System.currentTimeMillis());

                                if(iUDHCallback != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            iUDHCallback.onJobFinished();
                                        }
                                    });
                                }
                            }
                        });

                        storeThread.setName("TransactionHistoryListStoreThread");
                        storeThread.setPriority(Thread.MAX_PRIORITY);
                        storeThread.start();
                    } else if(iUDHCallback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                iUDHCallback.onJobFinished();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final APIError error) {
                    if(iUDHCallback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failure reuses the document failure callback with a null
                                // number list.
                                iUDHCallback.onFailedToUpdateDocumentNumbers(null, error);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Last step of every update chain. It releases taskState first, so a new update can start
     * right away, then clears the error-reported numbers in DBHelper. It posts onJobFinished to
     * the main thread and posts two EventBus events from the current thread.
     */
    static void onFinishUpdate(final IUserDocumentsHelper iUDHCallback) {
        synchronized (taskState) {
            taskState.setFinished();
        }

        DBHelper.clearErrorReportedDocNumbers();
        if (iUDHCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    iUDHCallback.onJobFinished();
                }
            });
        }

        EventBus.getDefault().post(new UpdateUserDocumentsFinishedEvent());
        EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
    }

    /**
     * Read under the same monitor that guards setRunning and setFinished.
     */
    public static boolean isUpdateInProcess() {
        synchronized (taskState) {
            return taskState.isRunning();
        }
    }

    /**
     * Updates one number after a push message. It asks for UA and RU status in two separate calls
     * and uses a countdown of 2, so the wrapper is handled only after both replies. Invalid
     * numbers are only logged. This path does not use taskState.
     */
    public static void updateDocumentByGcm(final String number) {
        if (!NumberUtils.isValidTtn(number)) {
            Crashlytics.log("updateDocumentByGcm() - invalid doc number: " + number);
            return;
        }

        final AtomicInteger count = new AtomicInteger(2);

        final ArrayList<String> ttnNumbers = new ArrayList<>(1);
        ttnNumbers.add(number);

        final StatusDocResponseWrapper docResponseWrapper = new StatusDocResponseWrapper();

        APIHelper.getStatusDocuments(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                docResponseWrapper.docsUA = response.data;
                handleDocumentStatusByGcmResponse(docResponseWrapper, count, number);
            }

            // A failure leaves that language's data unset and still counts down, so the handler
            // always runs after the second reply.
            @Override
            public void onFailure(APIError error) {
                handleDocumentStatusByGcmResponse(docResponseWrapper, count, number);
            }
        }, ttnNumbers, "UA");

        APIHelper.getStatusDocuments(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                docResponseWrapper.docsRU = response.data;
                handleDocumentStatusByGcmResponse(docResponseWrapper, count, number);
            }

            @Override
            public void onFailure(APIError error) {
                handleDocumentStatusByGcmResponse(docResponseWrapper, count, number);
            }
        }, ttnNumbers, "RU");
    }

    /**
     * Only the caller whose decrement reaches 0 does any work. Example: UA succeeds first and
     * moves 2 to 1, then returns. RU fails and moves 1 to 0, then handles a wrapper whose docsRU
     * is null.
     */
    static void handleDocumentStatusByGcmResponse(StatusDocResponseWrapper docsResponse, AtomicInteger count, String ttnNumber) {
        if (count.decrementAndGet() == 0) {
            if (docsResponse.isValid()) {
                try {
                    // если документ нашёлся на укр. языке кладем его в бд
                    if (DBHelper.insertStatusDocuments(docsResponse.docsUA, StatusDocumentsUA.class, true)) {

                        // и только если в укр. бд он был, кладем документ на русском
                        DBHelper.insertStatusDocuments(docsResponse.docsRU, StatusDocumentsRU.class, false);
                    }
                } catch (IllegalStateException e) {
                    Crashlytics.log("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    Log.e("handleDocumentStatusByGcmResponse() caused IllegalStateException, isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                    // After this exception no events are posted, so listeners are not told about
                    // this push.
                    return;
                }
            } else {
                ArrayList<String> ttnNumbers = new ArrayList<>(1);
                ttnNumbers.add(ttnNumber);
                // A rejected pair hands the number to PostponeHelper. The tracking events below
                // are still posted.
                PostponeHelper.addDocs(ttnNumbers);
            }

            EventBus.getDefault().post(new UpdateDocumentTrackingEvent());
            EventBus.getDefault().post(new UpdateTtnFromPushEvent(ttnNumber));
        }
    }

    /**
     * Renews push subscriptions after a language change, on a background thread. It collects
     * updatable, valid numbers from the current-language table, removes deleted ones, and calls
     * subscribeTtnPushIfNeed for each one found again.
     */
    public static void onAppLanguageChanged() {
        Log.i("called from: " + Log.getMethodName());

        Thread subscribeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                HashSet<String> docsSet = new HashSet<>();
                Realm realm = DBHelper.getRealmInstance();
                RealmResults allDocuments = DBHelper.getAllStatusDocumentByLang(realm);

                if (!allDocuments.isEmpty()) {
                    for (Object object : allDocuments) {
                        StatusDocuments documentsTracking = (StatusDocuments) object;
                        String ttnNumber = documentsTracking.getNumber();

                        if (!documentsTracking.isUpdatable() || !NumberUtils.isValidTtn(ttnNumber)) {
                            continue;
                        }

                        docsSet.add(ttnNumber);
                    }
                }

                // проверяем на наличие удалённых документов
                RealmResults<DeletedTtn> deletedDocs = DBHelper.findAllOf(realm, DeletedTtn.class);

                if (!deletedDocs.isEmpty()) {
                    for (DeletedTtn deletedDoc : deletedDocs) {
                        String ttnNumber = deletedDoc.getNumber();
                        docsSet.remove(ttnNumber);
                    }
                }

                for(String docNumber: docsSet) {
                    StatusDocuments processingDocument = DBHelper.getStatusDocumentByLang(realm, docNumber);

                    if (processingDocument != null) {
                        Log.i("onAppLanguageChanged subscribeTtnPushIfNeed TTN: " + docNumber);
                        DBHelper.subscribeTtnPushIfNeed(processingDocument);
                        try {
                            // Subscriptions are spaced 777 ms apart, so 10 documents take at least
                            // 7.77 s. An interrupt is only printed and the loop goes on.
                            Thread.sleep(777);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                DBHelper.closeRealmInstance(realm);
            }
        });

        subscribeThread.setName("subscribeGCMThread");
        subscribeThread.setPriority(Thread.MAX_PRIORITY);
        subscribeThread.start();
    }

    /**
     * Called at the start of the archive pass, which may run on the filter thread, the portions
     * thread or AutoArchiveThread.
     */
    static void setThreadPriority() {
        Log.i("Priority was: " + Thread.currentThread().getPriority() + " isMain/UIThread: " + (Looper.getMainLooper().getThread() == Thread.currentThread()) + " called from: " + Log.getMethodName());
        // The main thread is never reprioritised. Worker threads get the Java maximum first and
        // then the background process priority, which is the one that stays.
        if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }

        Log.i("Priority now: " + Thread.currentThread().getPriority());
    }
}
