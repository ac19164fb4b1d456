/*
 * Keeps the postomat codes stored in Realm up to date for status documents (EN numbers) and
 * internet documents (ID numbers). It queries Realm for candidate numbers, keeps those whose
 * stored code is missing or invalid, closes Realm, and then requests each code from the API one at
 * a time on an IO coroutine. Each request is wrapped in suspendCoroutine, and the callback classes
 * resume it once the reply is handled. On success, a callback parses the first element of the
 * reply into a PostomatCode and saves it through a Realm instance that it opens and closes itself.
 * The EN pass ends by starting the ID pass.
 */
package unnamed

import io.realm.Realm
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.InternetDocument
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.feature.postomat.PostomatCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Everything is in the companion object, so callers use the class name and never need an instance.
 */
abstract class PostomatCodeUpdater {
    companion object {
        /**
         * onSuccess and onFailure both end by resuming the continuation, so the waiting
         * fetchRecipientCode returns whether or not a code was saved.
         */
        class RecipientCodeCallback(
            private val number: String,
            private val continuation: Continuation<Unit>
        ) : APICallback<APIResponse>() {
            /**
             * The TypeToken subclass gives Gson the PostomatCode type to deserialize into.
             */
            private class PostomatCodeTypeToken : TypeToken<PostomatCode>()

            override fun onSuccess(apiResponse: APIResponse) {
                val typeValue = PostomatCodeTypeToken().type
                /**
                 * Any exception thrown while reading the first data element or parsing it leaves
                 * parcelData null, so nothing is written.
                 */
                val parcelData: PostomatCode? = try {
                    Gson().fromJson(apiResponse.data.get(0), typeValue)
                } catch (e: Exception) {
                    null
                }

                /**
                 * A save happens only when parsing produced a code and a Realm instance was
                 * obtained; that instance is closed right after the save.
                 */
                if (parcelData != null) DBHelper.getRealmInstance()?.let {
                    PostomatCodeHelper.savePostomatCodeToStatus(it, number, parcelData)
                    DBHelper.closeRealmInstance(it)
                    Logger3.e("PostomatCodeUpdater", "requestRecipientCode() UPDATED postomat code for EN: $number")
                }

                /**
                 * Resuming only after the save lets a sequential caller move to the next number
                 * once this one is fully handled.
                 */
                continuation.resume(Unit)
            }

            /**
             * A failed request is only logged; resuming lets the caller's loop carry on with the
             * remaining numbers.
             */
            override fun onFailure(error: APIError) {
                Logger3.e("PostomatCodeUpdater", "requestRecipientCode() postomat code for EN: $number request FAILED: $error")
                continuation.resume(Unit)
            }
        }

        /**
         * Works like RecipientCodeCallback but writes into the internet document, and the success
         * log depends on the save reporting true.
         */
        class SenderCodeCallback(
            private val number: String,
            private val continuation: Continuation<Unit>
        ) : APICallback<APIResponse>() {
            private class PostomatCodeTypeToken : TypeToken<PostomatCode>()

            override fun onSuccess(apiResponse: APIResponse) {
                val typeValue = PostomatCodeTypeToken().type
                val parcelData: PostomatCode? = try {
                    Gson().fromJson(apiResponse.data.get(0), typeValue)
                } catch (e: Exception) {
                    null
                }

                if (parcelData != null) DBHelper.getRealmInstance()?.let {
                    // The Boolean result only controls the log line; Realm is closed in both
                    // cases.
                    if (PostomatCodeHelper.savePostomatCodeToInternet(it, number, parcelData))
                        Logger3.e("PostomatCodeUpdater", "requestSenderCode() UPDATED postomat code for ID: $number")
                    DBHelper.closeRealmInstance(it)
                }

                continuation.resume(Unit)
            }

            override fun onFailure(error: APIError) {
                Logger3.e("PostomatCodeUpdater", "requestSenderCode() postomat code for ID: $number request FAILED: $error")
                continuation.resume(Unit)
            }
        }


        /**
         * Selects non-archived status documents that have the reservation flag and status code 7
         * or 8, then fetches codes for them in turn. Afterwards it starts the ID pass, even when
         * Realm was unavailable or no EN needed a code.
         */
        fun refreshEnPostomatCodes() {
            CoroutineScope(Dispatchers.IO).launch {
                val forRefresh = DBHelper.getRealmInstance()?.let { realm ->
                    val numbers = collectPostomatNumbers(
                        realm,
                        realm.where(StatusDocuments::class.java)
                            .equalTo("isArchive", false)
                            .equalTo("postomatV3CellReservationNumber", true)
                            .beginGroup()
                            .equalTo("statusCode", "7")
                            .or()
                            .equalTo("statusCode", "8")
                            .endGroup()
                            .findAll()
                            .map { it.number }
                            .filterNotNull(),
                        true
                    )
                    // Realm is closed before any network call, and only plain number strings leave
                    // this block.
                    DBHelper.closeRealmInstance(realm)
                    numbers
                }
                // forRefresh is null when no Realm instance was available; that case is treated
                // the same as an empty list.
                if (!forRefresh.isNullOrEmpty()) {
                    Logger3.e("PostomatCodeUpdater", "refreshPostomatCodes() has ${forRefresh.size} ENs to get postomat codes")
                    updateRecipientCodes(forRefresh)
                } else {
                    Logger3.e("PostomatCodeUpdater", "refreshPostomatCodes() has NO ENs to get postomat codes")
                }

                // This launches its own coroutine, so the ID pass starts only after every EN
                // request above has resumed.
                refreshIdPostomatCodes()
            }
        }

        /**
         * Selects internet documents that are at the cell-open status and still have
         * postomatCodeDate 0, drops empty numbers, then fetches their sender codes in turn.
         */
        fun refreshIdPostomatCodes() {
            CoroutineScope(Dispatchers.IO).launch {
                val forRefresh = DBHelper.getRealmInstance()?.let { realm ->
                    val numbers = collectPostomatNumbers(
                        realm,
                        realm.where(InternetDocument::class.java)
                            .equalTo("parcelFromPostomatStatus", LimitsConfig.cellOpenEvent)
                            .equalTo("postomatCodeDate", 0L)
                            .findAll()
                            .filter { internetDocument ->
                                internetDocument.number.isNotEmpty()
                            }
                            .map {
                                it.number
                            },
                        false
                    )
                    DBHelper.closeRealmInstance(realm)
                    numbers
                }
                if (!forRefresh.isNullOrEmpty()) {
                    Logger3.e("PostomatCodeUpdater", "refreshIDPostomatCodes() has ${forRefresh.size} IDs to get postomat codes")
                    updateSenderCodes(forRefresh)
                } else {
                    Logger3.e("PostomatCodeUpdater", "refreshIDPostomatCodes() has NO IDs to get postomat codes")
                }
            }
        }

        /**
         * Runs on the calling thread. The lookup and check happen while Realm is open, but the
         * request itself is launched in the background, so Realm is closed before the reply
         * arrives.
         */
        fun refreshPostomatCodeForNumber(docNumber: String) {
            DBHelper.getRealmInstance()?.let {
                DBHelper.findStatusDocumentByNumber(it, docNumber)?.also {
                    refreshPostomatCodeIfNeeded(it)
                }
                DBHelper.closeRealmInstance(it)
            }
        }

        /**
         * Applies the same conditions as the query in refreshEnPostomatCodes to a single object,
         * comparing statusCodeInteger instead of the string field. Unlike the batch path, it does
         * not run the number through BasisNumberHelper.isValidNumber.
         */
        fun refreshPostomatCodeIfNeeded(statusDocument: StatusDocuments) {
            if (!statusDocument.isArchive
                && statusDocument.isPostomatV3CellReservationNumber
                && (statusDocument.statusCodeInteger == 7 || statusDocument.statusCodeInteger == 8)
                && needsPostomatCodeUpdate(statusDocument.postomatCode, false)
            ) {
                Logger3.e("PostomatCodeUpdater", "refreshPostomatCodeIfNeed() going to update postomat code for EN: ${statusDocument.number}")
                // The early return keeps the "NOT going" log for documents that fail the check.
                requestRecipientCodeInBackground(statusDocument.number)
                return
            }
            Logger3.e("PostomatCodeUpdater", "refreshPostomatCodeIfNeed() NOT going to update postomat code for EN: ${statusDocument.number}")
        }


        /**
         * Each fetch suspends until its callback resumes, so only one request from the list is in
         * flight at a time.
         */
        private suspend fun updateRecipientCodes(docList: List<String>) {
            docList.forEach { number ->
                fetchRecipientCode(number)
            }
        }

        private suspend fun updateSenderCodes(docList: List<String>) {
            docList.forEach { number ->
                fetchSenderCode(number)
            }
        }


        /**
         * Fire-and-forget: the caller does not wait for the request or the save.
         */
        private fun requestRecipientCodeInBackground(number: String) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchRecipientCode(number)
            }
        }

        private suspend fun fetchRecipientCode(number: String) {
            Logger3.e("PostomatCodeUpdater", "requestRecipientCode() updating postomat code for EN: $number")
            // The coroutine stays suspended until RecipientCodeCallback calls resume in onSuccess
            // or onFailure.
            suspendCoroutine { continuation ->
                APIHelper.getRecipientCode(RecipientCodeCallback(number, continuation), number)
            }
        }

        private suspend fun fetchSenderCode(number: String) {
            Logger3.e("PostomatCodeUpdater", "requestSenderCode() updating postomat code for ID: $number")
            suspendCoroutine { continuation ->
                APIHelper.getUploadCodeByInternetDocument(
                    SenderCodeCallback(number, continuation),
                    number,
                    false
                )
            }
        }


        /**
         * Looks up each number again in the table chosen by isStatusDocument and keeps it when its
         * stored code needs refreshing. Status documents are checked with isIdObject false and
         * internet documents with true. Numbers rejected by BasisNumberHelper, or with no matching
         * document, are skipped.
         */
        private fun collectPostomatNumbers(
            realm: Realm,
            docNumbers: List<String>,
            isStatusDocument: Boolean
        ): ArrayList<String> {
            val refreshList = ArrayList<String>()

            if (isStatusDocument) {
                docNumbers.forEach { docNumber ->
                    if (BasisNumberHelper.isValidNumber(docNumber)) {
                        // A document whose stored postomatCode is null is still passed to
                        // needsPostomatCodeUpdate, which asks for a new code.
                        DBHelper
                            .findStatusDocumentByNumber(realm, docNumber)
                            ?.also { doc ->
                                if (needsPostomatCodeUpdate(doc.postomatCode, false)) {
                                    // Duplicates are not removed: for input ["A","A"] where A
                                    // needs a code, the list holds A twice and two requests are
                                    // made.
                                    refreshList += docNumber
                                }
                            }
                    }
                }
            } else {
                docNumbers.forEach { docNumber ->
                    if (BasisNumberHelper.isValidNumber(docNumber)) {
                        DBHelper
                            .findInternetDocumentByNumber(realm, docNumber)
                            ?.also { doc ->
                                if (needsPostomatCodeUpdate(doc.postomatCode, true)) {
                                    refreshList += docNumber
                                }
                            }
                    }
                }
            }

            return refreshList
        }

        // A missing, unparsable or invalid stored code has to be requested again
        private fun needsPostomatCodeUpdate(jsonString: String?, isIdObject: Boolean): Boolean {
            // Worked cases: null or "" gives true; a string for which fromJsonString returns null
            // gives false through the elvis operator and true after negation.
            return if (jsonString.isNullOrEmpty()) {
                true
            } else {
                // A parsed code that is valid for the given object kind gives true inside the
                // brackets, so no update is needed.
                !(PostomatCode.fromJsonString(jsonString)?.isValid(isIdObject) ?: false)
            }
        }
    }
}
