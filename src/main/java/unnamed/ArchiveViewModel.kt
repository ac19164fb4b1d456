/*
 * Pages archived status documents for the user's phone from the API into the local Realm database,
 * and exposes the stored archive as a Realm query result. loadNextPage raises the page counter and
 * starts a request. Its callback collects each response element's "result" list into a buffer,
 * decides whether the archive has ended, publishes that state through stateLiveData and stores the
 * mapped documents via DBHelper. reset clears the counters and the buffer, then loads again from
 * page 1. The Realm instance opened at construction is closed in onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.realm.RealmResults
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.StatusDocuments
import com.google.gson.reflect.TypeToken

class ArchiveViewModel : ViewModel() {
    /**
     * archivedDocuments reads from this instance, and onCleared closes it, so those results must
     * not be used after the view model is cleared.
     */
    private val realm = DBHelper.getRealmInstance()

    /**
     * Holds the last requested page; 0 means nothing has been requested yet.
     */
    private var page = 0

    /**
     * Set when a request starts and cleared when its callback returns, on both success and
     * failure.
     */
    private var loading: Boolean = false
    private val pageSize = 15

    /**
     * Once set, loadNextPage makes no request until reset.
     */
    private var endReached = false

    private val userProfile = UserProfile.getInstance()

    private val archivedDocuments: RealmResults<StatusDocuments> =
        DBHelper.getArchivedDocuments(realm)

    private val countLiveData = MutableLiveData(0)

    /**
     * Collects the documents of one response; it is emptied after each store.
     */
    private val buffer = arrayListOf<StatusDocumentArchive>()

    val isNotLoading
        get() = !loading

    fun reset() {
        countLiveData.value = 0
        page = 0
        buffer.clear()
        endReached = false
        onReset()
        loadNextPage()
    }

    private fun onReset() {
    }

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }


    private val stateLiveData = MutableLiveData(0 to false) // Pair(page, endReached)

    fun getStateLiveData(): MutableLiveData<Pair<Int, Boolean>> = stateLiveData

    fun getPageSize(): Int {
        return pageSize
    }

    fun getArchivedDocuments(): RealmResults<StatusDocuments> {
        return archivedDocuments
    }

    /**
     * Returns false without making a request once the end is reached, and true when a request was
     * started.
     */
    fun loadNextPage(): Boolean {
        if (endReached) return false
        // The page is raised before the request, so the first request is page 1. It is rolled
        // back on failure, so the next call asks for the same page again.
        page++
        val onlyNumbersPhone = userProfile.onlyDigitsPhoneNumberInInternationalFormat
        fetchArchivePage(onlyNumbersPhone, page)
        return true
    }

    private fun fetchArchivePage(
        phoneNumber: String,
        page: Int
    ) {
        Logger3.log(this, "getArchiveDocuments(), page: $page")
        loading = true
        APIHelper.getArchiveDocumentsByPhone(object : APICallback<APIResponse>() {
            override fun onSuccess(apiResponse: APIResponse) {
                val listTypeToken = object : TypeToken<List<StatusDocumentArchive>>() {}.type
                for (i in 0 until apiResponse.data.size()) {
                    val element = apiResponse.data[i].asJsonObject["result"]
                    val dtos =
                        GsonUtils.fromJsonElement<List<StatusDocumentArchive>>(element, listTypeToken)
                    buffer += dtos
                }
                // A response holding exactly 15 documents matches pageSize, so more pages may
                // follow. A response with 9, 0 or more than 15 documents marks the end.
                when (buffer.size) {
                    pageSize -> {
                        storeDocuments(ArrayList(buffer), page, isEnd = false)
                        buffer.clear()
                    }
                    else -> {
                        storeDocuments(ArrayList(buffer), page, isEnd = true)
                        buffer.clear()
                    }
                }
                loading = false
            }

            override fun onFailure(error: APIError) {
                // Rolls the page back only if no later page was requested in the meantime. For
                // example, if page 3 fails while page is still 3, page becomes 2, so the next call
                // asks for page 3 again.
                if (this@ArchiveViewModel.page == page) this@ArchiveViewModel.page = page - 1
                loading = false
            }
        }, phoneNumber, page, pageSize)
    }

    private fun storeDocuments(
        documentList: ArrayList<StatusDocumentArchive>,
        page: Int,
        isEnd: Boolean
    ) {
        // The end flag and state are updated even when the list is empty, so an empty last page
        // still stops paging.
        endReached = isEnd
        stateLiveData.postValue(page to isEnd)

        if (documentList.isNotEmpty()) {
            // Documents the mapper returns null for are dropped, so fewer may be stored than
            // received.
            val listToStore =
                documentList.mapNotNull { ArchivedDocumentMapper.map(it) }
            DBHelper.insertArchivedStatusDocuments(listToStore)
        }
    }
}
