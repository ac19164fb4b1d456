package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.data.OnlineOrder.CounterPartyOptions
import ua.selnezo.data.UserProfile

/**
 * State shared by the consignment screens under CreateDocumentFragment: which step is shown
 * (the form, then the parcel parameters), the document being built, and the document a draft or
 * an edit started from.
 */
class DocumentViewModel2 : ViewModel() {

    enum class ScreenState { FIRST, SECOND }

    val screenStateLiveData = MutableLiveData(ScreenState.FIRST)
    val actionLiveData = SingleEventLiveData<SelectionAction>()
    private val resetLiveData = SingleEventLiveData<Unit>()
    private val editModelEvents = SingleEventLiveData<CreateDocumentModel>()

    /**
     * The sender's counterparty options (may the sender pay by non-cash), loaded with the flow.
     */
    val counterPartyOptions = MutableLiveData<CounterPartyOptions?>(null)

    var createDocumentModel = CreateDocumentModel()
        private set

    /**
     * The document this form was filled from (a saved draft or an existing one); null for a new
     * document.
     */
    var documentDraft: CreateDocumentModel? = null
        private set
    var pendingDocument: CreateDocumentModel? = null
        private set
    var isPostomatSelected = false

    val counterparty: UserProfile
        get() = UserProfile.getInstance()

    fun getScreenState(): LiveData<ScreenState> = screenStateLiveData

    fun setScreenState(state: ScreenState) {
        screenStateLiveData.value = state
    }

    /** The document being edited; null while a new one is created (CargoTypeFragment's button and tab read it so). */
    fun getDocumentModel(): CreateDocumentModel? = documentDraft

    fun getEditModel(): CreateDocumentModel? = documentDraft

    fun applyDocument(model: CreateDocumentModel) {
        documentDraft = model
        pendingDocument = model
        createDocumentModel = model
        editModelEvents.setValue(model)
    }

    fun getEditModelEvents(): LiveData<CreateDocumentModel> = editModelEvents

    fun getResetLiveData(): LiveData<Unit> = resetLiveData

    /**
     * Asks the form to start over (the "create" button after a document was saved).
     */
    fun requestReset() {
        resetLiveData.setValue(Unit)
    }

    fun getCounterpartyOptionsLiveData(): LiveData<CounterPartyOptions?> = counterPartyOptions

    fun getCounterPartyOptions(): LiveData<CounterPartyOptions?> = counterPartyOptions

    /**
     * Starts the flow on the form; a draft applied before keeps being shown.
     */
    fun load() {
        setScreenState(ScreenState.FIRST)
        val counterpartyRef = counterparty.counterpartyRef
        if (counterpartyRef.isNullOrEmpty()) {
            counterPartyOptions.value = null
            return
        }
        APIHelper.getCounterpartyOptions(object : APICallback<APIResponse>() {
            override fun onFailure(apiError: APIError?) {
                counterPartyOptions.postValue(null)
            }

            override fun onSuccess(response: APIResponse?) {
                val data = response?.data
                counterPartyOptions.postValue(
                    if (data == null || data.isEmpty) null
                    else GsonUtils.fromJsonElement(data.get(0), CounterPartyOptions::class.java)
                )
            }
        }, counterpartyRef, true)
    }

    /**
     * Re-sends the current step so a recreated screen shows the right title.
     */
    fun observeState() {
        screenStateLiveData.value = screenStateLiveData.value ?: ScreenState.FIRST
    }

    fun onFormOpened() {
        setScreenState(ScreenState.SECOND)
    }

    // PostomatParcelConfigureFragment's names for the members above
    val editedDocument: CreateDocumentModel? get() = documentDraft

    val resetRequest: LiveData<Unit> get() = resetLiveData

    fun onFormShown() = onFormOpened()

    fun updateStep(step: ScreenState) = setScreenState(step)

    fun onBackClick() {
        setScreenState(ScreenState.FIRST)
    }

    fun onRecipientRequested() {
        actionLiveData.setValue(SelectionAction.OpenParcelConfigure)
    }

    fun onSenderRequested() {
        actionLiveData.setValue(SelectionAction.OpenPostmat)
    }

    fun reset() {
        createDocumentModel = CreateDocumentModel()
        documentDraft = null
        pendingDocument = null
        isPostomatSelected = false
    }
}
