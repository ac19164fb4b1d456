/*
 * Runs pending push-notification sync work each time the worker executes, but only after the local
 * database has been restored. runSyncTasks checks preference flags and database state, then starts
 * requests for several jobs: subscribing and unsubscribing document numbers, subscribing or
 * unsubscribing a phone number, confirming received pushes and deleting documents removed offline.
 * Each request reports back through a private callback class that updates Realm and preferences.
 * The pending document rows are cleaned up after the server answers, and the stored flags are
 * recomputed so the next run knows whether work remains. Push confirmations are sent one at a
 * time, and each callback starts the next one.
 */
package ua.selnezo.sync

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.realm.RealmResults
import java.util.stream.Collectors
import ua.selnezo.R
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.UserProfile
import ua.selnezo.data.RegisterPushResponse
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.Fcm
import ua.selnezo.db.model.InternetDocument
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.db.model.SubscribeTtnNumber
import ua.selnezo.db.model.UnSubscribeTtnNumber
import unnamed.AnalyticsHelper
import unnamed.AnalyticsHelper3
import unnamed.AppPrefs
import unnamed.CloudMessagingHelper
import unnamed.ErrorLogger
import unnamed.EventBus2
import unnamed.Logger3
import unnamed.PreferenceStore
import unnamed.ResourceStrings
import unnamed.StatusCodeUtils
import unnamed.SyncRequestEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Background worker responsible for syncing various pieces of data.
 * Subscribes/Unsubscribes doc numbers and phone numbers for push notifications,
 * confirms FCM/SMS pushes received and deletes internet documents removed offline.
 * If both a phone subscription and unsubscription are pending, only the later one is sent.
 */
class PushWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * WorkManager entry point. The sync requests report back through callbacks, so their outcome
     * does not change the success result returned here.
     */
    override fun doWork(): Result {
        runSyncTasks()
        return Result.success()
    }

    /**
     * Posts a request to sync documents on the event bus
     */
    private fun requestSubscriptionSync() {
        // Posts the event with both flags set to true. Listeners on the event bus handle the
        // actual document sync.
        EventBus2.get().post(SyncRequestEvent(true, true))
    }

    /**
     * Sends a request to confirm delivery of the next push that must be confirmed
     */
    private fun confirmNextFcm() {

        // Takes one push at a time from the database. If none is waiting, nothing is sent and the
        // confirmation chain stops.
        val fcm = DBHelper.getFcmToConfirm() ?: return

        val messageId = fcm.getMessageId()

        // The callback holds this worker so that it can store the result and then move on to the
        // next waiting push.
        APIHelper.smsPushConfirmRequest(SmsPushConfirmCallback(fcm,this), messageId)
    }
    private class SmsPushConfirmCallback(private val fcm: Fcm,
                                         private val worker: PushWorker) : Callback<RegisterPushResponse> {
        override fun onResponse(call: Call<RegisterPushResponse>, response: Response<RegisterPushResponse>) {
            // The analytics event is sent only for pushes of type "push_sms". The push is marked
            // confirmed for every type.
            if ("push_sms" == fcm.getType()) {
                AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.sms_push))
            }
            worker.markFcmConfirmed(fcm)
        }

        override fun onFailure(call: Call<RegisterPushResponse>, t: Throwable) {
            // A network failure counts as one failed attempt for this push. It does not stop the
            // chain.
            worker.retryFcmConfirm(fcm)
        }
    }

    /**
     * Asks the server to delete documents that were removed while offline, and removes the local
     * Realm rows once the server succeeds.
     */
    private fun deleteOfflineInternetDocs() {
        val deletedOffLineInternetDocumentsRefs = DBHelper.getDeletedOffLineInternetDocumentsRefs()
        if (deletedOffLineInternetDocumentsRefs.isEmpty()) {
            Logger3.d("No deleted offline InternetDocuments, skipping")
            return
        }
        Logger3.d("InternetDocuments deleted offline: $deletedOffLineInternetDocumentsRefs")
        val deletedOffLineRegisterDocumentsNumbers = DBHelper.getDeletedOffLineRegisterDocumentsNumbers()

        // The request by number is sent only when some numbers exist. The request by ref below is
        // sent whenever any refs were found.
        if (!deletedOffLineRegisterDocumentsNumbers.isEmpty()) {
            APIHelper.removeRegisterDocuments(
                DeleteInternetDocsByNumberCallback(
                    deletedOffLineRegisterDocumentsNumbers, deletedOffLineInternetDocumentsRefs
                ), null, deletedOffLineRegisterDocumentsNumbers
            )
        }

        APIHelper.deleteDocument(DeleteInternetDocsByRefCallback(deletedOffLineInternetDocumentsRefs), *deletedOffLineInternetDocumentsRefs.toTypedArray())
    }
    /**
     * Holds both lists, but deletes InternetDocument rows matching only the numbers. The refs list
     * is used just for the size in the log line.
     */
    private class DeleteInternetDocsByNumberCallback(private val deletedOfflineDocNumbers: ArrayList<String>,
                                                      private val deletedOfflineDocRefs : ArrayList<String> ) : APICallback<APIResponse>() {
        override fun onSuccess(apiResponse: APIResponse) {
            val realmInstance = DBHelper.getRealmInstance()
            // Opens its own Realm instance because the callback runs after the worker has
            // returned. The instance is closed at the end in every case.
            val internetDocuments = realmInstance.where(InternetDocument::class.java)
                .`in`("number", deletedOfflineDocNumbers.toTypedArray<String>()).findAll()

            Logger3.d("internetDocuments.REALM.size: " + internetDocuments.size + " arrayList.size: " + deletedOfflineDocRefs.size)

            // The transaction is opened only when rows matched, so an empty result writes nothing.
            if (!internetDocuments.isEmpty()) {
                realmInstance.beginTransaction()
                internetDocuments.deleteAllFromRealm()
                realmInstance.commitTransaction()
            }
            DBHelper.closeRealmInstance(realmInstance)
        }

        override fun onFailure(apiError: APIError) {

        }
    }

    private class DeleteInternetDocsByRefCallback(private val deletedOfflineDocRefs : ArrayList<String> )  : APICallback<APIResponse>() {
        override fun onSuccess(apiResponse: APIResponse) {
            val realmInstance = DBHelper.getRealmInstance()
            // Matches InternetDocument rows by their "ref" field. For example, refs [a, b] with
            // only a stored locally gives 1 row deleted and logs sizes 1 and 2.
            val internetDocuments = realmInstance.where(InternetDocument::class.java).`in`("ref", deletedOfflineDocRefs.toTypedArray()).findAll()

            Logger3.d("internetDocuments.REALM.size: " + internetDocuments.size + " arrayList.size: " + deletedOfflineDocRefs.size)

            if (!internetDocuments.isEmpty()) {
                realmInstance.beginTransaction()
                internetDocuments.deleteAllFromRealm()
                realmInstance.commitTransaction()
            } else {
                Logger3.d("No docs in Realm")
            }
            DBHelper.closeRealmInstance(realmInstance)
        }

        override fun onFailure(apiError: APIError) {

        }
    }

    /**
     * Subscribes the phone to pushes with the current FCM token and the given city ref.
     */
    private fun subscribeByPhone(phoneNumber: String, cityRef: String) {
        val token = CloudMessagingHelper.getFcmToken()
        Logger3.d("doSubscribeRequest $phoneNumber cityRef: $cityRef token: $token")

        // Without a token the method returns and leaves the pending phone in preferences, so a
        // later run tries it again.
        if (TextUtils.isEmpty(token)) {
            return
        }
        val profile = UserProfile.getInstance()
        // The stored phone must equal the profile phone in digits-only international form. If
        // there is no profile or the phones differ, the pending subscription is dropped.
        if (!profile.isProfileSet() || !TextUtils.equals(phoneNumber, profile.getOnlyDigitsPhoneNumberInInternationalFormat())) {
            AppPrefs.clearSubscribePhone()
            return
        }

        if (TextUtils.isEmpty(token)) {
            AppPrefs.saveSubscribeTime(System.currentTimeMillis())
            AppPrefs.savePhoneToSubscribe(phoneNumber)
            SyncScheduler.obtain().enqueuePushWorker()
            return
        }

        // The callback receives the token so that, on success, it can record exactly the token
        // that was registered.
        APIHelper.subscribeByPhone(SubscribeByPhoneCallback(token), phoneNumber, cityRef, token)
    }
    private class SubscribeByPhoneCallback(private val token: String) : Callback<RegisterPushResponse> {
        override fun onResponse(call: Call<RegisterPushResponse>, response: Response<RegisterPushResponse>) {
            // A non-successful HTTP status leaves every preference unchanged, so the subscription
            // stays pending.
            if (!response.isSuccessful) return
            AppPrefs.clearSubscribePhone()

            // Stores the registered token, the API locale and the upload time. The same
            // "LAST_UPLOAD_FCM_TOKEN" key is removed again after a successful phone
            // unsubscription.
            AppPrefs.savePushToken(token)
            AppPrefs.savePushLang(NovaPoshtaApp.getApiLocaleName())
            PreferenceStore.getInstance().putLong("LAST_UPLOAD_FCM_TOKEN", System.currentTimeMillis())
            val params = Bundle()
            params.putString("response_body", response.toString())
            params.putString("register_token", token)
            AnalyticsHelper3.sendCustomEvent(
                params,
                "register_token_event",
                UserProfile.getInstance().loyaltyCardNumber
            )
        }

        override fun onFailure(call: Call<RegisterPushResponse>, t: Throwable) {

        }
    }


    /**
     * Collects unprocessed document-number subscriptions, marks the ones that do not qualify as
     * processed, and sends the rest in one request.
     */
    private fun processSubscribeTtnNumbers() {
        val realmInstance = DBHelper.getRealmInstance()
        var newSubscribeDocs: RealmResults<SubscribeTtnNumber> = realmInstance.where(
            SubscribeTtnNumber::class.java).equalTo("isProcessed", false).findAll()

        var hasChangesMade = false

        with (newSubscribeDocs.iterator()) {
            forEach {
                Logger3.d("doSubscribeTTnPush() docNumber.TtnNumber: " +it.getTtnNumber())
                // Looks up the status record for the number through the same open Realm instance,
                // so the managed objects stay valid inside the loop.
                val statusDocuments = DBHelper.findStatusDocumentByNumber(realmInstance, it.getTtnNumber())

                // Only documents that are present, not archived and in a matching status stay for subscription
                if (statusDocuments == null || statusDocuments.isArchive() || !StatusCodeUtils.isFinalStatus(statusDocuments.getStatusCode())) {
                    // Each change gets its own short transaction. Rows marked processed here are
                    // deleted by cleanupProcessedSubscriptions after the request.
                    realmInstance.beginTransaction()
                    hasChangesMade = true
                    it.setProcessed(true)
                    realmInstance.commitTransaction()
                }
            }
        }

        // Queries again after changes so that the rows just marked processed are left out of the
        // request.
        if (hasChangesMade) {
            newSubscribeDocs = realmInstance.where(SubscribeTtnNumber::class.java)
                .equalTo("isProcessed", false).findAll()
        }

        if (!newSubscribeDocs.isEmpty()) {
            // copyFromRealm detaches the rows, so the callback can still read them after this
            // Realm instance is closed on the next line.
            subscribeDocumentsToPush(realmInstance.copyFromRealm(newSubscribeDocs))
        }
        DBHelper.closeRealmInstance(realmInstance)
    }

    /**
     * Maps a subscription row to its document number for the stream in subscribeDocumentsToPush.
     */
    private object SubscribeTtnNumberMapper : (SubscribeTtnNumber) -> String {
        fun mapToTtnNumber(number: SubscribeTtnNumber): String {
            return number.getTtnNumber()
        }

        override fun invoke(number: SubscribeTtnNumber): String {
            return mapToTtnNumber(number)
        }
    }

    /**
     * A pending unsubscription is sent only when its document has no status record, or is not
     * archived and has a final status. Every other row is marked processed without a request.
     */
    private fun processUnSubscribeTtnNumbers() {
        val realmInstance = DBHelper.getRealmInstance()
        val unSubscribeDocs =
            realmInstance.where(UnSubscribeTtnNumber::class.java).equalTo("isProcessed", false).findAll()

        if (!unSubscribeDocs.isEmpty()) {
            val docsToDelete = ArrayList<UnSubscribeTtnNumber>()
            for (docNumber in unSubscribeDocs) {
                val statusDocuments = realmInstance.where(
                    StatusDocuments::class.java).equalTo("number", docNumber.getTtnNumber()).findFirst()

                if (statusDocuments == null || (!statusDocuments.isArchive() && StatusCodeUtils.isFinalStatus(
                        statusDocuments.getStatusCode()
                    ))
                ) {
                    // Detached copies are collected so that the list stays usable in the callback
                    // after the Realm instance is closed.
                    val detachedObject = realmInstance.copyFromRealm(docNumber);
                    docsToDelete.add(detachedObject)
                } else {
                    realmInstance.beginTransaction()
                    docNumber.setProcessed(true)
                    realmInstance.commitTransaction()
                }
            }

            if (docsToDelete.size > 0) {
                unSubscribeDocumentsToPush(docsToDelete)
            }
        }
        DBHelper.closeRealmInstance(realmInstance)
    }

    /**
     * Maps an unsubscription row to its document number for the request in
     * unSubscribeDocumentsToPush.
     */
    private object UnSubscribeTtnNumberMapper : (UnSubscribeTtnNumber) -> String {
        fun mapToTtnNumber(number: UnSubscribeTtnNumber): String {
            return number.getTtnNumber()
        }

        override fun invoke(number: UnSubscribeTtnNumber): String {
            return mapToTtnNumber(number)
        }
    }





    /**
     * Unsubscribes the phone from pushes using the current FCM token.
     */
    private fun unSubscribeByPhone(phoneNumber: String) {
        Logger3.d("doUnsubscribeRequest $phoneNumber")
        val profile = UserProfile.getInstance()
        // If the phone is the current profile phone, the pending unsubscription is cleared and no
        // request is sent.
        if (profile.isProfileSet() && TextUtils.equals(phoneNumber, profile.phoneNumber)) {
            AppPrefs.clearUnsubscribePhone()
            return
        }
        val token = CloudMessagingHelper.getFcmToken()
        // Without a token the pending phone stays stored, so a later run retries it.
        if (TextUtils.isEmpty(token)) {
            return
        }
        APIHelper.unSubscribeByPhone(UnSubscribeByPhoneCallback(), phoneNumber, token)
    }

    private class UnSubscribeByPhoneCallback : Callback<RegisterPushResponse> {
        override fun onResponse(call: Call<RegisterPushResponse>, response: Response<RegisterPushResponse>) {
            // Only a successful status clears the pending phone and the upload timestamp and sends
            // the analytics events.
            if (!response.isSuccessful) return
            AppPrefs.clearUnsubscribePhone()
            AppPrefs.removePref("LAST_UPLOAD_FCM_TOKEN")
            AnalyticsHelper.sendEvent("notifications_unsubscribe", "event", "API")
            AnalyticsHelper3.logSimpleEvent("notifications_unsubscribe")
        }

        override fun onFailure(call: Call<RegisterPushResponse>, t: Throwable) {

        }
    }


    /**
     * Performs pending tasks, depending on the state of prefs.
     */
    private fun runSyncTasks() {

        // Every task reads Realm or preferences tied to it, so nothing runs until the database has
        // been restored.
        if (!DBHelper.isDBRestored()) {
            ErrorLogger.logDbNotRestored()
            return
        }

        if (AppPrefs.hasTtnKey()) {
            requestSubscriptionSync()
        }

        if (AppPrefs.hasTtnSubscribe()) {
            processSubscribeTtnNumbers()
        }

        if (AppPrefs.hasTtnUnsubscribe()) {
            processUnSubscribeTtnNumbers()
        }

        // When both a phone subscription and an unsubscription are pending, only the newer one is
        // sent. For example, subscribe time 2000 and unsubscribe time 1000 gives a subscribe only.
        // Equal times choose the unsubscribe.
        if (AppPrefs.hasPhoneSubscribeAndUnsubscribeLater()) {
            if (AppPrefs.getSubscribeTime() > AppPrefs.getUnsubscribeTime()) {
                Logger3.d("subscribe")
                if (!TextUtils.isEmpty(AppPrefs.getPhoneToSubscribe())) {
                    subscribeByPhone(AppPrefs.getPhoneToSubscribe(), UserProfile.getInstance().cityRef)
                }
            } else {
                Logger3.d("unSubscribe")
                if (!TextUtils.isEmpty(AppPrefs.getPhoneToUnsubscribe())) {
                    unSubscribeByPhone(AppPrefs.getPhoneToUnsubscribe())
                }
            }
        } else {
            // In this branch the unsubscription is started before the subscription, and each one
            // runs only if its phone is non-empty.
            if (!TextUtils.isEmpty(AppPrefs.getPhoneToUnsubscribe())) {
                unSubscribeByPhone(AppPrefs.getPhoneToUnsubscribe())
            }

            if (!TextUtils.isEmpty(AppPrefs.getPhoneToSubscribe())) {
                subscribeByPhone(AppPrefs.getPhoneToSubscribe(), UserProfile.getInstance().cityRef)
            }
        }

        // Starts the confirmation chain. markFcmConfirmed and retryFcmConfirm continue it until no
        // push is left to confirm.
        if (DBHelper.hasFcmToConfirm()) {
            confirmNextFcm()
        } else {
            Logger3.d("No confirmable Group/SMS GCM/FCM pushes")
        }

        if (DBHelper.hasOfflineDeletedInternetDocs()) {
            deleteOfflineInternetDocs()
        }
    }

    /**
     * Removes processed subscribeTtnNumbers and stores whether unprocessed ones remain.
     */
    private fun cleanupProcessedSubscriptions() {
        // Called from both outcomes of the subscribe request. Rows that were never marked
        // processed survive, so the flag stays set and the next run sends them again.
        val realmInstance = DBHelper.getRealmInstance()

        val processedTtnNumbers = realmInstance.where(SubscribeTtnNumber::class.java).equalTo("isProcessed", true).findAll()

        if (!processedTtnNumbers.isEmpty()) {
            realmInstance.beginTransaction()
            processedTtnNumbers.deleteAllFromRealm()
            realmInstance.commitTransaction()
        }

        // Recomputes the flag that runSyncTasks checks. For example, 3 rows with 2 processed
        // leaves 1 row, so the flag is true.
        AppPrefs.setHasTtnSubscribe(realmInstance.where(SubscribeTtnNumber::class.java).equalTo("isProcessed", false).count() > 0)
        DBHelper.closeRealmInstance(realmInstance)
    }

    /**
     * The unsubscribe counterpart: it deletes processed unsubscription rows and stores whether any
     * unprocessed rows remain.
     */
    private fun cleanupProcessedUnSubscriptions() {
        val realmInstance = DBHelper.getRealmInstance()

        val processedUnSubscribeTtnNumbers = realmInstance.where(UnSubscribeTtnNumber::class.java).equalTo("isProcessed", true).findAll()

        if (!processedUnSubscribeTtnNumbers.isEmpty()) {
            realmInstance.beginTransaction()
            processedUnSubscribeTtnNumbers.deleteAllFromRealm()
            realmInstance.commitTransaction()
        }

        AppPrefs.setHasTtnUnsubscribe(realmInstance.where(UnSubscribeTtnNumber::class.java).equalTo("isProcessed", false).count() > 0)
        DBHelper.closeRealmInstance(realmInstance)

    }

    private fun subscribeDocumentsToPush(subscribeDocs: List<SubscribeTtnNumber>?) {
        val pushToken = CloudMessagingHelper.getFcmToken()

        // Returns without a request if there is no token or no document; the rows stay
        // unprocessed.
        if (TextUtils.isEmpty(pushToken) || subscribeDocs == null || subscribeDocs.isEmpty()) {
            return
        }

        // Sends all document numbers in one request under a single push token.
        val ips =  subscribeDocs.stream().map(SubscribeTtnNumberMapper).collect(Collectors.toList())
        APIHelper.subscribeDocumentToPush(SubscribeDocumentToPushCallback(subscribeDocs, this), pushToken, *ips.toTypedArray())
    }
    private class SubscribeDocumentToPushCallback(private val subscribeDocs: List<SubscribeTtnNumber>,
                                                  private val worker: PushWorker
    ) : Callback<RegisterPushResponse> {

        /**
         * Once the server answers, each document is marked as subscribed and its pending row as
         * processed, then cleanup runs.
         */
        override fun onResponse(call: Call<RegisterPushResponse>, response: Response<RegisterPushResponse>) {
            val realmInstance = DBHelper.getRealmInstance()
            for (items in subscribeDocs) {
                // The rows in subscribeDocs are detached copies. Changes are therefore made to
                // managed objects looked up again by number in a fresh Realm instance.
                val statusDocuments = realmInstance.where(StatusDocuments::class.java).equalTo("number", items.getTtnNumber()).findFirst()
                if (statusDocuments != null) {
                    realmInstance.beginTransaction()
                    statusDocuments.setSubscribedForGCM(true)
                    realmInstance.commitTransaction()
                }
                val subscribeTtnNumber = realmInstance.where(
                    SubscribeTtnNumber::class.java).equalTo("ttnNumber", items.getTtnNumber()).findFirst()

                if (subscribeTtnNumber != null) {
                    realmInstance.beginTransaction()
                    subscribeTtnNumber.setProcessed(true)
                    realmInstance.commitTransaction()
                }
            }
            DBHelper.closeRealmInstance(realmInstance)
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.subscribe))
            worker.cleanupProcessedSubscriptions()
        }

        override fun onFailure(call: Call<RegisterPushResponse>, t: Throwable) {
            worker.cleanupProcessedSubscriptions()
        }
    }

    /**
     * Mirrors subscribeDocumentsToPush, but sends the unsubscribe request for the given numbers.
     */
    private fun unSubscribeDocumentsToPush(unSubscribeDocs: List<UnSubscribeTtnNumber>?) {
        val token = CloudMessagingHelper.getFcmToken()

        if (TextUtils.isEmpty(token) || unSubscribeDocs == null || unSubscribeDocs.isEmpty()) {
            return
        }

        val ips =  unSubscribeDocs.stream().map(UnSubscribeTtnNumberMapper).collect(Collectors.toList())

        APIHelper.unSubscribeDocumentToPush(UnSubscribeDocumentToPushCallback(unSubscribeDocs, this), token, *ips.toTypedArray())
    }

    private class UnSubscribeDocumentToPushCallback(private val unSubscribeDocs: List<UnSubscribeTtnNumber>,
                                                    private val worker: PushWorker
    ) : Callback<RegisterPushResponse> {

        /**
         * Clears the subscribed flag on each matching status record and marks its pending row
         * processed, then runs cleanup.
         */
        override fun onResponse(call: Call<RegisterPushResponse>, response: Response<RegisterPushResponse>) {
            val realmInstance = DBHelper.getRealmInstance()
            for (items in unSubscribeDocs) {
                val statusDocuments = realmInstance.where(StatusDocuments::class.java).equalTo("number", items.getTtnNumber()).findFirst()
                if (statusDocuments != null) {
                    realmInstance.beginTransaction()
                    statusDocuments.setSubscribedForGCM(false)
                    realmInstance.commitTransaction()
                }
                val unSubscribeTtnNumber = realmInstance.where(UnSubscribeTtnNumber::class.java).equalTo("ttnNumber", items.getTtnNumber()).findFirst()
                if (unSubscribeTtnNumber != null) {
                    realmInstance.beginTransaction()
                    unSubscribeTtnNumber.setProcessed(true)
                    realmInstance.commitTransaction()
                }
            }
            DBHelper.closeRealmInstance(realmInstance)
            worker.cleanupProcessedUnSubscriptions()
        }

        override fun onFailure(call: Call<RegisterPushResponse>, t: Throwable) {
            worker.cleanupProcessedUnSubscriptions()
        }
    }

    /**
     * Counts one failed attempt. When the new count goes above 3, for example from 3 to 4, the
     * push is no longer required to be confirmed.
     */
    fun retryFcmConfirm(fcm: Fcm) {
        fcm.setConfirmTries(fcm.getConfirmTries()+1)
        if (fcm.getConfirmTries() > 3) {
            fcm.setMustBeConfirmed(false)
        }
        // Saves the push before checking for more. Otherwise the same push could be picked again
        // with its old counter.
        DBHelper.saveFcm(fcm)
        if (DBHelper.hasFcmToConfirm()) {
            confirmNextFcm()
        }
    }

    /**
     * Stores the successful confirmation first, so the push is not sent again, then starts the
     * next one if any remain.
     */
    fun markFcmConfirmed(fcm: Fcm) {
        fcm.setConfirmed(true)
        DBHelper.saveFcm(fcm)
        if (DBHelper.hasFcmToConfirm()) {
            confirmNextFcm()
        }
    }
}
