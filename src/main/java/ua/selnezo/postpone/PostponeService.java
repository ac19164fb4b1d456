/*
 * Runs queued offline work once the device is online: a sync request, push subscribe and
 * unsubscribe calls for tracking numbers and for the profile phone, confirming received push
 * messages, and server deletion of documents removed offline. Both onStartCommand and
 * NetworkStateEvent lead into handleNetworkState, which checks that the database is restored and a
 * network is up, then starts each job whose preference or database flag says work is waiting. The
 * confirm, phone and tracking-number jobs each use a boolean field to block a second run while
 * theirs is in flight. Tracking-number batches poll on the main-thread handler every 777 ms, using
 * an AtomicInteger that the request callback brings back to 0. Several jobs end in stopIfIdle,
 * which stops the service once PostponeHelper reports nothing left.
 */
package ua.selnezo.postpone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.RegisterPushResponse;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.Fcm;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.UnSubscribeTtnNumber;

import unnamed.AnalyticsHelper;
import unnamed.AppVersion;
import unnamed.AppPreferences;
import unnamed.CrashReporter;
import unnamed.EventBus2;
import unnamed.EventLogger;
import unnamed.EventSubscriber;
import unnamed.CloudMessagingHelper;
import unnamed.Logger3;
import unnamed.NetworkStateEvent;
import unnamed.PreferenceStore;
import unnamed.ResourceHelper;
import unnamed.StatusCodeUtils;
import unnamed.SyncRequestEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostponeService extends Service {

    /**
     * Bound to the main looper, so every polling tick runs on the main thread, the same thread
     * that NetworkStateEvent is delivered on.
     */
    static final Handler mainHandler = new Handler(NovaPoshtaApp.getAppContext().getMainLooper());

    /**
     * Each flag is set just before its request and cleared in both callbacks, so a repeated
     * trigger while a request is in flight returns without sending a second one.
     */
    boolean phoneUnsubscribeInProgress = false;
    boolean phoneSubscribeInProgress = false;
    boolean confirmInProgress = false;
    /**
     * These two stay true for the whole polling loop, not just one request, and are cleared only
     * by the cleanup step or when there is nothing to send.
     */
    boolean subscribeInProgress;
    boolean unsubscribeInProgress;

    /**
     * Each start runs onStartCommand, which reruns every pending job against the current network
     * state.
     */
    public static void startService(Context context) {
        context.startService(new Intent(context, PostponeService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not offered.
        return null;
    }

    /**
     * Both flags of the event are passed as true; other subscribers perform the sync, and this
     * method only tries to stop afterwards.
     */
    private void postSyncEvent() {
        EventBus2.getInstance().post(new SyncRequestEvent(true, true));
        stopIfIdle();
    }

    /**
     * Handles one message per call and chains to the next one through markConfirmed or
     * retryConfirm.
     */
    private void confirmPendingFcm() {
        final Fcm fcm = DBHelper.getFcmToConfirm();
        if (fcm == null) {
            stopIfIdle();
            return;
        }

        // Checked after the lookup, so a call made while a confirm is in flight returns without
        // calling stopIfIdle.
        if (confirmInProgress) {
            return;
        }

        confirmInProgress = true;
        // Both callbacks clear confirmInProgress before going on, which is what lets the chained
        // confirmPendingFcm call pass the guard instead of returning at once.
        APIHelper.smsPushConfirmRequest(new Callback<RegisterPushResponse>() {
            @Override
            public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> response) {
                confirmInProgress = false;
                if ("push_sms".equals(fcm.getType())) {
                    AnalyticsHelper.sendEvent("success", "event", ResourceHelper.getString(2131887347));
                }
                // response.isSuccessful() is not checked here, so any HTTP response, whatever its
                // status, leads to markConfirmed.
                markConfirmed(fcm);
            }

            @Override
            public void onFailure(Call<RegisterPushResponse> call, Throwable t) {
                confirmInProgress = false;
                retryConfirm(fcm);
            }

        }, fcm.getMessageId());
    }

    /**
     * The count goes up on every failure; it is greater than 3 on the fourth failure (3 becomes
     * 4), and then mustBeConfirmed is cleared before saving.
     */
    void retryConfirm(Fcm fcm) {
        fcm.setConfirmTries(fcm.getConfirmTries() + 1);
        if (fcm.getConfirmTries() > 3) {
            fcm.setMustBeConfirmed(false);
        }
        DBHelper.saveFcm(fcm);
        // The next confirm starts right away, with no delay between tries.
        if (DBHelper.hasFcmToConfirm()) {
            confirmPendingFcm();
        }
    }

    /**
     * The confirmed flag is saved before checking for more, so this message is not counted as
     * pending again.
     */
    void markConfirmed(Fcm fcm) {
        fcm.setConfirmed(true);
        DBHelper.saveFcm(fcm);
        if (DBHelper.hasFcmToConfirm()) {
            confirmPendingFcm();
        } else {
            stopIfIdle();
        }
    }

    /**
     * Static and without a guard flag; a second call before the first finishes sends the same
     * deletions again.
     */
    private static void removeOfflineDeletedDocuments() {
        final ArrayList<String> deletedRefs = DBHelper.getDeletedOffLineInternetDocumentsRefs();
        if (deletedRefs.isEmpty()) {
            Logger3.debug("No deleted offline InternetDocuments, skipping");
        } else {
            Logger3.debug("InternetDocuments deleted offline: " + deletedRefs);
            // Register documents are looked up only when there are deleted InternetDocument refs,
            // so on their own they never trigger a request.
            ArrayList<String> delRegisterDocuments = DBHelper.getDeletedOffLineRegisterDocumentsNumbers();
            if (!delRegisterDocuments.isEmpty()) {
                // Both callbacks are empty, so the outcome of this removal is not recorded
                // anywhere.
                APIHelper.removeRegisterDocuments(new APICallback<APIResponse>() {
                    @Override
                    public void onSuccess(APIResponse response) {
                    }

                    @Override
                    public void onFailure(APIError throwable) {
                    }
                }, null, delRegisterDocuments);
            }
            // Local rows are removed only in onSuccess; on failure they stay in place.
            APIHelper.deleteDocument(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(APIResponse response) {
                    Realm realm = DBHelper.getRealmInstance();

                    // Matches every local InternetDocument whose ref is among the refs sent to the
                    // server.
                    RealmResults<InternetDocument> internetDocuments = realm
                            .where(InternetDocument.class)
                            .in("ref", deletedRefs.toArray(new String[deletedRefs.size()]))
                            .findAll();

                    Logger3.debug("internetDocuments.REALM.size: " + internetDocuments.size() + " arrayList.size: " + deletedRefs.size());

                    // The transaction is opened only when there is something to delete.
                    if (!internetDocuments.isEmpty()) {
                        realm.beginTransaction();
                        internetDocuments.deleteAllFromRealm();
                        realm.commitTransaction();
                    } else {
                        Logger3.debug("No docs in Realm");
                    }
                    // This callback opened its own Realm instance and closes it here.
                    DBHelper.closeRealmInstance(realm);
                }

                @Override
                public void onFailure(APIError error) {
                }
            }, deletedRefs.toArray(new String[deletedRefs.size()]));
        }
    }

    /**
     * Sends only for the phone of the current profile; a stored phone that no longer matches is
     * discarded instead of sent.
     */
    private void subscribeByPhone(final String subscribePhone,
                                  String cityRef) {
        final String token = CloudMessagingHelper.getFcmToken();
        Logger3.debug("doSubscribeRequest " + subscribePhone + " cityRef: " + cityRef + " hasToken: " + !TextUtils.isEmpty(token));

        // Without a push token nothing can be registered, so the stored phone is kept for a later
        // try.
        if (TextUtils.isEmpty(token)) {
            stopIfIdle();
            return;
        }

        UserProfile profile = UserProfile.getInstance();
        // Compared against the profile phone as digits only in international format, so the stored
        // phone must be kept in that same format.
        if (!profile.isProfileSet() || !TextUtils.equals(subscribePhone, profile.getOnlyDigitsPhoneNumberInInternationalFormat())) {
            AppPreferences.clearSubscribePhone();
            stopIfIdle();
            return;
        }

        if (phoneSubscribeInProgress) {
            return;
        }
        phoneSubscribeInProgress = true;
        APIHelper.subscribeByPhone(new Callback<RegisterPushResponse>() {
            @Override
            public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> response) {
                phoneSubscribeInProgress = false;
                // On an unsuccessful response the stored phone is kept, so the next trigger sends
                // it again.
                if (!response.isSuccessful()) {
                    return;
                }
                // Clearing the stored phone ends the retries; the token, upload time and app
                // version code record what is now registered.
                AppPreferences.clearSubscribePhone();
                AppPreferences.setUploadedFcmToken(token);
                PreferenceStore.getInstance().putLong("LAST_UPLOAD_FCM_TOKEN", System.currentTimeMillis());
                AppPreferences.setRegisteredVersion(AppVersion.getVersionCode(NovaPoshtaApp.getAppContext()));

                Bundle bundle = new Bundle();
                bundle.putString("response_body", response.toString());
                EventLogger.logEvent(bundle, "register_token_event", UserProfile.getInstance().loyaltyCardNumber);
            }

            @Override
            public void onFailure(Call<RegisterPushResponse> call, Throwable t) {
                phoneSubscribeInProgress = false;
            }
        }, subscribePhone, cityRef, token);
    }

    /**
     * Reads unprocessed SubscribeTtnNumber rows, marks the ones it will not send as processed, and
     * sends the remaining ones together as one batch.
     */
    private void processSubscribeTtns() {
        if (subscribeInProgress) {
            return;
        }
        subscribeInProgress = true;
        final Realm realm = DBHelper.getRealmInstance();
        boolean someProcessed = false;
        RealmResults<SubscribeTtnNumber> subscribeTtnNumbers = realm
                .where(SubscribeTtnNumber.class)
                .equalTo("isProcessed", false)
                .findAll();
        for (SubscribeTtnNumber docNumber : subscribeTtnNumbers) {
            Logger3.debug("doSubscribeTTnPush() docNumber.TtnNumber: " + docNumber.getTtnNumber());
            StatusDocuments document = DBHelper.findStatusDocumentByNumber(realm, docNumber.getTtnNumber());
            // Rows are kept for sending only when their document exists, is not archived and has a
            // final status; every other row, including one with no matching document, is marked
            // processed with no request.
            if (document != null && !document.isArchive() && StatusCodeUtils.isFinalStatus(document.getStatusCode())) {
                continue;
            }
            someProcessed = true;
            realm.beginTransaction();
            docNumber.setProcessed(true);
            realm.commitTransaction();
        }

        // Queried again only when some row changed, so the list that follows holds just the rows
        // kept for sending.
        if (someProcessed) {
            subscribeTtnNumbers = realm
                    .where(SubscribeTtnNumber.class)
                    .equalTo("isProcessed", false)
                    .findAll();
        }

        if (!subscribeTtnNumbers.isEmpty()) {
            List<SubscribeTtnNumber> list = new ArrayList<>();
            // Detached copies stay usable after this Realm is closed below and in the later
            // handler ticks.
            for (SubscribeTtnNumber uSubscribeTtnNumber : realm.copyFromRealm(subscribeTtnNumbers)) {
                list.add(uSubscribeTtnNumber);
            }
            AtomicInteger counter = new AtomicInteger(0);
            // Index -1 with the counter at 0 makes the first call send the whole list at once.
            subscribeNextTtn(list, -1, counter);
        } else {
            // With nothing to send, no polling loop starts and no cleanup runs.
            subscribeInProgress = false;
        }

        DBHelper.closeRealmInstance(realm);
    }

    // Re-checks every 777 ms; a new step starts only once the request in flight has finished
    private void subscribeNextTtn(final List<SubscribeTtnNumber> list, int index, AtomicInteger counter) {
        // Both counters start at 0 and index at -1, so the first tick always sends. For a list of 3,
        // ++index gives 0 < 3, index jumps to 2 and all three numbers go out in one request. Once the
        // callback brings the counter back to 0, the next tick gives ++index = 3, which is not < 3, so
        // the cleanup runs.
        if (counter.get() == 0) {
            if (++index < list.size()) {
                // Setting index to the last index makes the next ++index reach list.size(), so the whole
                // list counts as a single step.
                index = list.size() - 1;
                counter = new AtomicInteger(1);
                subscribeDocumentsToPush(list, counter);
            } else {
                // No tick is posted after the cleanup, so it runs only once.
                counter = new AtomicInteger(1);
                clearProcessedSubscribeTtns();
                subscribeInProgress = false;
                index = 0;
                return;
            }
        }
        // While the counter is not 0, the same index and counter are posted again unchanged, so
        // the loop waits for the callback.
        final int currentIndex = index;
        final AtomicInteger cntr = counter;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeSubscribe(PostponeService.this, list, currentIndex, cntr);
            }
        }, 777);
    }

    /**
     * Static bridge called from the posted Runnable; it only forwards to the instance method.
     */
    static void resumeSubscribe(PostponeService postponeService, List<SubscribeTtnNumber> list, int index, AtomicInteger counter) {
        postponeService.subscribeNextTtn(list, index, counter);
    }

    /**
     * Sends one request with the push token and all the numbers sorted; every exit path decrements
     * the counter once, from 1 to 0, which lets the next tick move on.
     */
    private static void subscribeDocumentsToPush(final List<SubscribeTtnNumber> list,
                                                 final AtomicInteger counter) {
        String token = CloudMessagingHelper.getFcmToken();
        // An early return decrements without marking anything, so the rows stay unprocessed and
        // the cleanup leaves the pending flag set for a later retry.
        if (TextUtils.isEmpty(token) || list == null || list.isEmpty()) {
            counter.decrementAndGet();
            return;
        }
        APIHelper.subscribeDocumentToPush(new Callback<RegisterPushResponse>() {
            @Override
            public void onResponse(Call<RegisterPushResponse> call,
                                   Response<RegisterPushResponse> response) {
                // Rows are looked up again by number because the list holds detached copies.
                // response.isSuccessful() is not checked, so any response marks them subscribed
                // and processed.
                Realm realm = DBHelper.getRealmInstance();
                for (SubscribeTtnNumber docNumber : list) {
                    StatusDocuments statusDocument = realm
                            .where(StatusDocuments.class)
                            .equalTo("number", docNumber.getTtnNumber())
                            .findFirst();
                    if (statusDocument != null) {
                        realm.beginTransaction();
                        statusDocument.setSubscribedForGCM(true);
                        realm.commitTransaction();
                    }

                    SubscribeTtnNumber uSubscribeTtnNumber = realm
                            .where(SubscribeTtnNumber.class)
                            .equalTo("ttnNumber", docNumber.getTtnNumber())
                            .findFirst();
                    if (uSubscribeTtnNumber != null) {
                        realm.beginTransaction();
                        uSubscribeTtnNumber.setProcessed(true);
                        realm.commitTransaction();
                    }
                }
                DBHelper.closeRealmInstance(realm);
                AnalyticsHelper.sendEvent("success", "event", ResourceHelper.getString(2131887256));
                counter.decrementAndGet();
            }

            @Override
            public void onFailure(Call<RegisterPushResponse> call, Throwable t) {
                // Rows stay unprocessed on failure, so they survive the cleanup and keep the
                // pending flag true.
                counter.decrementAndGet();
            }
        }, token, list.stream()
                .map(ttn -> subscribeTtnKey(ttn))
                .sorted()
                .collect(Collectors.toList())
                .toArray(new String[0]));
    }

    private static String subscribeTtnKey(SubscribeTtnNumber ttn) {
        return ttn.getTtnNumber();
    }

    /**
     * Runs once as the last step of the polling loop.
     */
    private void clearProcessedSubscribeTtns() {
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<SubscribeTtnNumber> subscribeTtnNumbers = realm
                .where(SubscribeTtnNumber.class)
                .equalTo("isProcessed", true)
                .findAll();
        if (!subscribeTtnNumbers.isEmpty()) {
            realm.beginTransaction();
            subscribeTtnNumbers.deleteAllFromRealm();
            realm.commitTransaction();
        }
        // The flag is worked out from the rows still unprocessed; for example, a batch that failed
        // leaves all its rows unprocessed, so the flag stays true and the next network event tries
        // them again.
        AppPreferences.setHasPendingTtnSubscribe(realm.where(SubscribeTtnNumber.class).equalTo("isProcessed", false).count() > 0);
        DBHelper.closeRealmInstance(realm);
    }

    /**
     * Mirrors processSubscribeTtns, but picks which rows to send with a different rule.
     */
    private void processUnsubscribeTtns() {
        if (unsubscribeInProgress) {
            return;
        }
        unsubscribeInProgress = true;
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<UnSubscribeTtnNumber> ttns = realm
                .where(UnSubscribeTtnNumber.class)
                .equalTo("isProcessed", false)
                .findAll();
        if (!ttns.isEmpty()) {
            List<UnSubscribeTtnNumber> list = new ArrayList<>();

            for (final UnSubscribeTtnNumber docNumber : ttns) {
                StatusDocuments document = realm
                        .where(StatusDocuments.class)
                        .equalTo("number", docNumber.getTtnNumber())
                        .findFirst();
                // A missing document counts as sendable here, unlike in the subscribe path;
                // archived rows and rows with a non-final status are marked processed without a
                // request.
                if (document == null || (!document.isArchive() && StatusCodeUtils.isFinalStatus(document.getStatusCode()))) {
                    // Each row is detached one by one, so the list stays usable after this Realm
                    // is closed.
                    list.add(realm.copyFromRealm(docNumber));
                } else {
                    realm.beginTransaction();
                    docNumber.setProcessed(true);
                    realm.commitTransaction();
                }
            }

            if (list.size() > 0) {
                AtomicInteger counter = new AtomicInteger(0);
                unsubscribeNextTtn(list, -1, counter);
            } else {
                unsubscribeInProgress = false;
            }
        } else {
            unsubscribeInProgress = false;
        }
        DBHelper.closeRealmInstance(realm);
    }

    private void unsubscribeNextTtn(final List<UnSubscribeTtnNumber> list, int index, AtomicInteger counter) {
        // Same single-step scheme as subscribeNextTtn: the first tick sends the whole list, and
        // the first tick after the counter returns to 0 runs the cleanup.
        if (counter.get() == 0) {
            if (++index < list.size()) {
                index = list.size() - 1;
                counter = new AtomicInteger(1);
                unSubscribeDocumentsToPush(list, counter);
            } else {
                // No tick is posted after the cleanup, so it runs only once.
                counter = new AtomicInteger(1);
                clearProcessedUnSubscribeTtns();
                unsubscribeInProgress = false;
                index = 0;
                return;
            }
        }
        // A request still in flight keeps the counter at 1, so this tick only reposts itself.
        final int currentIndex = index;
        final AtomicInteger cntr = counter;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeUnsubscribe(PostponeService.this, list, currentIndex, cntr);
            }
        }, 777);
    }

    static void resumeUnsubscribe(PostponeService postponeService, List<UnSubscribeTtnNumber> list, int index, AtomicInteger counter) {
        postponeService.unsubscribeNextTtn(list, index, counter);
    }

    /**
     * Same flow as subscribeDocumentsToPush, except that documents are marked not subscribed.
     */
    private static void unSubscribeDocumentsToPush(final List<UnSubscribeTtnNumber> documentsToUnSubscribe,
                                                   final AtomicInteger counter) {
        String token = CloudMessagingHelper.getFcmToken();
        // The counter is brought back to 0 straight away, so the loop reaches cleanup and the rows
        // stay pending.
        if (TextUtils.isEmpty(token) || documentsToUnSubscribe == null || documentsToUnSubscribe.isEmpty()) {
            counter.decrementAndGet();
            return;
        }
        APIHelper.unSubscribeDocumentToPush(new Callback<RegisterPushResponse>() {
                                                @Override
                                                public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> response) {
                                                    // response.isSuccessful() is not checked, so any
                                                    // response marks each listed row processed and its
                                                    // document unsubscribed.
                                                    Realm realm = DBHelper.getRealmInstance();
                                                    for (UnSubscribeTtnNumber docuuNumber : documentsToUnSubscribe) {
                                                        StatusDocuments statusDocument = realm
                                                                .where(StatusDocuments.class)
                                                                .equalTo("number", docuuNumber.getTtnNumber())
                                                                .findFirst();
                                                        if (statusDocument != null) {
                                                            realm.beginTransaction();
                                                            statusDocument.setSubscribedForGCM(false);
                                                            realm.commitTransaction();
                                                        }

                                                        UnSubscribeTtnNumber uSubscribeTtnNumber = realm
                                                                .where(UnSubscribeTtnNumber.class)
                                                                .equalTo("ttnNumber", docuuNumber.getTtnNumber())
                                                                .findFirst();
                                                        if (uSubscribeTtnNumber != null) {
                                                            realm.beginTransaction();
                                                            uSubscribeTtnNumber.setProcessed(true);
                                                            realm.commitTransaction();
                                                        }
                                                    }
                                                    DBHelper.closeRealmInstance(realm);
                                                    AnalyticsHelper.sendEvent("success", "event", ResourceHelper.getString(2131887256));
                                                    counter.decrementAndGet();
                                                }

                                                @Override
                                                public void onFailure(Call<RegisterPushResponse> call, Throwable t) {
                                                    // On failure the rows stay unprocessed and the
                                                    // pending-unsubscribe flag stays set after cleanup.
                                                    counter.decrementAndGet();
                                                }
                                            }, token, documentsToUnSubscribe.stream()
                        .map(ttn -> unsubscribeTtnKey(ttn))
                        .sorted()
                        .collect(Collectors.toList())
                        .toArray(new String[0])
        );
    }

    private static String unsubscribeTtnKey(UnSubscribeTtnNumber ttn) {
        return ttn.getTtnNumber();
    }

    /**
     * Runs once at the end of the unsubscribe polling loop.
     */
    private void clearProcessedUnSubscribeTtns() {
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<UnSubscribeTtnNumber> unSubscribeTtnNumbers = realm.where(UnSubscribeTtnNumber.class)
                .equalTo("isProcessed", true)
                .findAll();
        if (!unSubscribeTtnNumbers.isEmpty()) {
            realm.beginTransaction();
            unSubscribeTtnNumbers.deleteAllFromRealm();
            realm.commitTransaction();
        }
        // True while any row is left unprocessed, for example after a failed request.
        AppPreferences.setHasPendingTtnUnsubscribe(realm.where(UnSubscribeTtnNumber.class).equalTo("isProcessed", false).count() > 0);
        DBHelper.closeRealmInstance(realm);
    }

    private void unsubscribeByPhone(final String unsubscribePhone) {
        Logger3.debug("doUnsubscribeRequest " + unsubscribePhone);

        UserProfile profile = UserProfile.getInstance();
        // The stored phone is dropped when it still belongs to the set profile; this compares
        // profile.phoneNumber as it stands, not the digits-only form used for subscribing.
        if (profile.isProfileSet() && TextUtils.equals(unsubscribePhone, profile.phoneNumber)) {
            AppPreferences.clearUnsubscribePhone();
            stopIfIdle();
            return;
        }

        final String token = CloudMessagingHelper.getFcmToken();
        if (TextUtils.isEmpty(token)) {
            stopIfIdle();
            return;
        }

        if (phoneUnsubscribeInProgress) {
            return;
        }
        phoneUnsubscribeInProgress = true;
        // Only a successful response clears the stored phone and the recorded upload time; both
        // paths then try to stop the service.
        APIHelper.unSubscribeByPhone(new Callback<RegisterPushResponse>() {
            @Override
            public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> response) {
                phoneUnsubscribeInProgress = false;
                if (response.isSuccessful()) {
                    AppPreferences.clearUnsubscribePhone();
                    AppPreferences.remove("LAST_UPLOAD_FCM_TOKEN");
                }
                stopIfIdle();
            }

            @Override
            public void onFailure(Call<RegisterPushResponse> call, Throwable t) {
                phoneUnsubscribeInProgress = false;
                stopIfIdle();
            }
        }, unsubscribePhone, token);
    }

    /**
     * Synchronized, because a start command and a network event can both lead here.
     */
    private synchronized void handleNetworkState(boolean isNetworkAvailable) {
        Logger3.debug("handleNetworkState() isNetworkAvailable: " + isNetworkAvailable + " called from: " + Logger3.getCallerInfo());

        // Without a restored database no job can run, so the service stops even if work is
        // waiting.
        if (!DBHelper.isDBRestored()) {
            CrashReporter.reportDbNotRestored();
            stopSelf();
            return;
        }

        // Returns without stopping, so the service stays started until a later NetworkStateEvent
        // runs the jobs.
        if (!isNetworkAvailable) {
            Logger3.debug("handleNetworkState() - no active connection");
            return;
        }

        if (AppPreferences.isSyncRequired()) {
            postSyncEvent();
        }

        if (AppPreferences.hasPendingTtnSubscribe()) {
            processSubscribeTtns();
        }

        if (AppPreferences.hasPendingTtnUnsubscribe()) {
            processUnsubscribeTtns();
        }

        // Only the newer of the two phone requests is sent
        if (AppPreferences.isPhoneRequestOrderTracked()) {
            long loyaltySubscribedVersion = AppPreferences.getLoyaltySubscribedVersion();
            long pushIdVersion = AppPreferences.getPushIdVersion();
            // Ties go to the unsubscribe branch; for example, 5 and 5 sends only the unsubscribe
            // request.
            if (loyaltySubscribedVersion > pushIdVersion) {
                Logger3.debug("subscribe");
                if (!TextUtils.isEmpty(AppPreferences.getSubscribePhone()))
                    subscribeByPhone(AppPreferences.getSubscribePhone(), UserProfile.getInstance().cityRef);
            } else {
                Logger3.debug("unSubscribe");
                if (!TextUtils.isEmpty(AppPreferences.getUnsubscribePhone()))
                    unsubscribeByPhone(AppPreferences.getUnsubscribePhone());
            }
        } else {
            // Without tracked order both requests may go out, the unsubscribe one first.
            if (!TextUtils.isEmpty(AppPreferences.getUnsubscribePhone()))
                unsubscribeByPhone(AppPreferences.getUnsubscribePhone());
            if (!TextUtils.isEmpty(AppPreferences.getSubscribePhone()))
                subscribeByPhone(AppPreferences.getSubscribePhone(), UserProfile.getInstance().cityRef);
        }

        if (DBHelper.hasFcmToConfirm()) {
            confirmPendingFcm();
        } else {
            Logger3.debug("has no confirm Group/SMS GCMs");
        }

        // Runs last and never calls stopIfIdle itself.
        if (DBHelper.hasOfflineDeletedInternetDocs()) {
            removeOfflineDeletedDocuments();
        }
    }

    private void stopIfIdle() {
        // The decision depends only on PostponeHelper.hasTasks(), not on the in-progress flags of
        // this service.
        boolean hasAnyJobLeft = PostponeHelper.hasTasks();
        Logger3.debug("stopServiceIfNoJobLeft " + hasAnyJobLeft);
        if (!hasAnyJobLeft) {
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger3.debug("onCreate()");
        // Registering in onCreate means events can arrive from the first start command on.
        EventBus2.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy(), so no event reaches a destroyed instance.
        EventBus2.getInstance().unregister(this);
        super.onDestroy();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateEvent event) {
        Logger3.debug("onEvent(): NetworkStateEvent");
        // Any Throwable is logged and not rethrown, so a failing job does not break event delivery
        // on the main thread.
        try {
            handleNetworkState(event.isAvailable);
        } catch (Throwable t) {
            CrashReporter.logException(t);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger3.debug("onStartCommand() called from: " + Logger3.getCallerInfo());
        try {
            handleNetworkState(NovaPoshtaApp.isNetworkAvailable());
        } catch (Throwable t) {
            CrashReporter.logException(t);
        }
        // If the process is killed, the system does not restart the service; queued work waits for
        // the next startService call or network event.
        return Service.START_NOT_STICKY;
    }

}
