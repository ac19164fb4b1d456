package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.selnezo.api.EN.CreateDocumentModel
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

    fun getDocumentModel(): CreateDocumentModel = createDocumentModel

    fun getEditModel(): CreateDocumentModel? = documentDraft

    fun applyDocument(model: CreateDocumentModel) {
        documentDraft = model
        pendingDocument = model
        createDocumentModel = model
    }

    /**
     * Starts the flow on the form; a draft applied before keeps being shown.
     */
    fun load() {
        setScreenState(ScreenState.FIRST)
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
