/*
 * Shows one stored Realm record as editable JSON, and lets the user open, edit, save over or
 * delete that record. In onViewCreated the fragment reads the "id" and "type" arguments.
 * DocumentDetailsViewModel then loads the matching record, keeps a detached copy and posts its
 * JSON to documentData, which fills the editor. Binding callbacks ask the view model to emit an
 * Action through actions, and the fragment's observer turns each Action into navigation or a save.
 * Save and delete parse the editor text back with Gson and write inside a Realm transaction,
 * reporting through saveResult and deleteResult. The type string set by loadDocument picks the
 * branch in every later view-model call, so loadDocument must run first.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm
import io.realm.kotlin.executeTransactionAwait
import io.realm.kotlin.isValid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.selnezo.R
import ua.selnezo.activity.InternetDocumentDetailsActivity
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.Fcm
import ua.selnezo.db.model.InternetDocument
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.db.model.WareHouse
import ua.selnezo.feature.office.WarehouseDetailsActivity
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity

/**
 * Needs both "id" and "type" arguments. If either is missing, or no record matches, documentData
 * never fires, so the content stays hidden behind the loading view.
 */
class DocumentDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentDocumentDetailsBinding
    /**
     * The owner is this fragment, so the view model and its cached entity survive configuration
     * changes but are not shared with other fragments of the activity.
     */
    private val viewModel by viewModels<DocumentDetailsViewModel>(ownerProducer = { this })

    /**
     * Copies the whole editor text, including any unsaved edits, not just one field. The true
     * result suits a listener that must report the event as consumed.
     */
    fun copyNumber(): Boolean {
        ClipboardUtils.copyToClipboard(context, binding.jsonEditText.text.toString())
        return true
    }


    class DocumentDetailsViewModel : ViewModel() {

        /**
         * Holds the JSON of the detached copy and is set only through post(). The fragment treats
         * its first value as the signal that loading finished.
         */
        val documentData = MutableLiveData<String>()
        /**
         * The fragment observes these Action requests and dispatches each one to navigation, the
         * edit screen or saveFromJson.
         */
        val actions = SingleEventLiveData<Action>()
        /**
         * Holds an unmanaged copy, so it stays readable after loadDocument closes its Realm. While
         * it is null, every prepare* call emits nothing.
         */
        private var entity: Any? = null
        /**
         * Stays empty until loadDocument runs. An empty value, "fcm" or any unknown value matches
         * no branch in the prepare* methods, saveFromJson or deleteFromJson.
         */
        private var type: String = ""
        /**
         * A null value means the last result was already handled. The fragment's observers set
         * these back to null after showing a toast.
         */
        val saveResult = MutableLiveData<Boolean>()
        val deleteResult = MutableLiveData<Boolean>()

        /**
         * Uses postValue, so the JSON reaches observers on the main thread. If several posts
         * happen before delivery, only the last one is seen.
         */
        private fun post() {
            documentData.postValue(GsonUtils.apiGson.toJson(entity))
        }

        /**
         * Each type matches a different key field: "division" uses ref, "parcel" and "internetDoc"
         * use number, and "fcm" uses messageId. For example, ("123", "parcel") queries
         * StatusDocuments where number equals "123". When findFirst returns null, nothing is
         * posted.
         */
        fun loadDocument(id: String, type: String) {
            this.type = type
            val realm = DBHelper.getRealmInstance()
            when (type) {
                "division" -> {
                    val warehouse =
                        realm.where(WareHouse::class.java).equalTo("ref", id).findFirst()
                    warehouse?.takeIf { it.isValid() }?.let {
                        // A copy is required because the Realm is closed at the end of this
                        // method, and a managed object would become unusable after that.
                        entity = realm.copyFromRealm(it)
                        post()
                    }
                }
                "parcel" -> {
                    val doc =
                        realm.where(StatusDocuments::class.java).equalTo("number", id).findFirst()
                    doc?.takeIf { it.isValid() }?.let {
                        entity = realm.copyFromRealm(it)
                        post()
                    }
                }
                "internetDoc" -> {
                    val doc =
                        realm.where(InternetDocument::class.java).equalTo("number", id).findFirst()
                    doc?.takeIf { it.isValid() }?.let {
                        entity = realm.copyFromRealm(it)
                        post()
                    }
                }
                "fcm" -> {
                    val fcm = realm.where(Fcm::class.java).equalTo("messageId", id).findFirst()
                    fcm?.takeIf { io.realm.RealmObject.isValid(it) }?.let {
                        entity = realm.copyFromRealm(it)
                        post()
                    }
                }
            }
            // The query runs synchronously on the calling thread and the instance is closed right
            // away. That is why every branch keeps only copyFromRealm results.
            DBHelper.closeRealmInstance(realm)
        }
        /**
         * Emits the key of the cached copy, not the original id argument. For "fcm" there is no
         * open action.
         */
        fun prepareOpenAction() {
            when (type) {
                "division" -> (entity as? WareHouse)?.let {
                    actions.setValue(Action.OpenWarehouse(it.ref))
                }

                "parcel" -> (entity as? StatusDocuments)?.let {
                    actions.setValue(Action.OpenParcel(it.number))
                }

                "internetDoc" -> (entity as? InternetDocument)?.let {
                    actions.setValue(Action.OpenInternetDocument(it.number))
                }
            }
        }
        /**
         * Hands the same type string back, so the edit fragment gets the same pair of argument
         * keys that this fragment received.
         */
        fun prepareEditAction() {
            when (type) {
                "division" -> (entity as? WareHouse)?.let {
                    actions.setValue(Action.OpenEdit(it.ref, "division"))
                }

                "parcel" -> (entity as? StatusDocuments)?.let {
                    actions.setValue(Action.OpenEdit(it.number, "parcel"))
                }

                "internetDoc" -> (entity as? InternetDocument)?.let {
                    actions.setValue(Action.OpenEdit(it.number, "internetDoc"))
                }
            }
        }
        /**
         * The Save action carries no JSON. The fragment reads the editor text only when it handles
         * the action, so the latest edits are the ones saved.
         */
        fun prepareSaveAction() {
            when (type) {
                "division" -> if (entity is WareHouse) actions.setValue(Action.Save("division"))
                "parcel" -> if (entity is StatusDocuments) actions.setValue(Action.Save("parcel"))
                "internetDoc" -> if (entity is InternetDocument) actions.setValue(Action.Save("internetDoc"))
            }
        }

        /**
         * Parsing runs on the caller's thread. A JsonSyntaxException is only printed and no
         * saveResult is posted, so the user sees no toast. A null parse result also returns early.
         * The object written is the parsed one, not the cached entity.
         */
        fun saveFromJson(json: String) {
            when (type) {
                "division" -> try {
                    val warehouse = Gson().fromJson(json, WareHouse::class.java) ?: return
                    // viewModelScope cancels this work when the view model is cleared.
                    // executeTransactionAwait runs the write on Dispatchers.IO, which is why the
                    // result uses postValue rather than setValue.
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            it.insertOrUpdate(warehouse)
                            saveResult.postValue(true)
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

                "parcel" -> try {
                    val status = Gson().fromJson(json, StatusDocuments::class.java) ?: return
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            it.insertOrUpdate(status)
                            saveResult.postValue(true)
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

                "internetDoc" -> try {
                    val doc = Gson().fromJson(json, InternetDocument::class.java) ?: return
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            it.insertOrUpdate(doc)
                            saveResult.postValue(true)
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Only the key field of the parsed JSON is used to find the stored row, and every other
         * field is ignored. For example, JSON with number "123" deletes the StatusDocuments row
         * whose number is "123" and posts true, or posts false when no such row exists.
         */
        fun deleteFromJson(json: String) {
            when (type) {
                "division" -> try {
                    val warehouse = Gson().fromJson(json, WareHouse::class.java) ?: return
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            // The lookup uses the transaction's own Realm, because deleteFromRealm
                            // needs an object managed by the Realm that is inside the write
                            // transaction.
                            val existing = DBHelper.findWareHouseByRef(it, warehouse.ref)
                            if (existing != null) {
                                existing.deleteFromRealm()
                                deleteResult.postValue(true)
                            } else {
                                deleteResult.postValue(false)
                            }
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

                "parcel" -> try {
                    val status = Gson().fromJson(json, StatusDocuments::class.java) ?: return
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            val existing = DBHelper.findStatusDocumentByNumber(it, status.number)
                            if (existing != null) {
                                existing.deleteFromRealm()
                                deleteResult.postValue(true)
                            } else {
                                deleteResult.postValue(false)
                            }
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

                "internetDoc" -> try {
                    val doc = Gson().fromJson(json, InternetDocument::class.java) ?: return
                    viewModelScope.launch {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransactionAwait(Dispatchers.IO) {
                            val existing = DBHelper.findInternetDocumentByNumber(it, doc.number)
                            if (existing != null) {
                                existing.deleteFromRealm()
                                deleteResult.postValue(true)
                            } else {
                                deleteResult.postValue(false)
                            }
                        }
                        realm.close()
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }




        /**
         * Each subclass carries only keys and type strings, never the record itself. The fragment
         * re-reads or re-parses whatever data it needs.
         */
        sealed class Action {
            class OpenWarehouse(val ref: String): Action()
            class OpenParcel(val number: String): Action()
            class OpenInternetDocument(val number: String): Action()
            class OpenEdit(val id: String, val type: String): Action()
            class Save(val type: String): Action()

        }


    }

    /**
     * Called after a successful delete to hand this fragment to the activity's replaceTopFragment.
     * It assumes the host is a NovaPoshtaActivity.
     */
    fun registerWithActivity() {
        (requireActivity() as NovaPoshtaActivity).replaceTopFragment(this)
    }

    /**
     * These thin delegates let the binding layout reach the view model through the fragment passed
     * in with setFragment.
     */
    fun onOpenDetails() = viewModel.prepareOpenAction()
    fun onEditDetails() = viewModel.prepareEditAction()
    fun onPrepareSave() = viewModel.prepareSaveAction()

    // Removes the object described by the edited JSON from Realm
    private fun onSubmitClick() {
        // Wired to the toolbar's right button in onViewCreated.
        viewModel.deleteFromJson(binding.jsonEditText.text.toString())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot set to false because the fragment manager
        // attaches the root itself. The lifecycle owner lets binding expressions observe LiveData
        // only while the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_database_content_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The colour is reapplied on every resume, because the window is shared with whichever
        // screen ran before.
        requireActivity().window.statusBarColor =
            ResourceHelper.getColor(resources, 2131101024, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("id")
        val type = arguments?.getString("type")

        // Runs on every view creation, including after recreation, so the record is re-read and
        // the editor is refilled from storage.
        if (id != null && type != null) {
            viewModel.loadDocument(id, type)
        }

        binding.toolbar.setRightButtonIcon(R.drawable.ic_save) {
            onSubmitClick()
        }

        // This is the only place that reveals the content and hides the loading view.
        viewModel.documentData.observe(viewLifecycleOwner) { json ->
            binding.jsonEditText.setText(json)
            binding.contentContainer.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
        }

        viewModel.actions.observe(viewLifecycleOwner) {
            when (it) {
                is DocumentDetailsViewModel.Action.OpenParcel -> {
                    AnalyticsFactory.createParcelDetailsTrace().apply {
                        this.start()
                        putAttribute(
                            TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key,
                            TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DebugMenu.key
                        )
                        putAttribute(
                            TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key,
                            TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key
                        )
                    }
                    // The trace is started before navigating and is tagged with the debug-menu
                    // initiator and the local data source. The number is passed under "DocNumber".
                    navigateToNextScreenWithExtras(
                        TrackDeliveryDetailsActivity::class.java,
                        ModernTrackDetailsActivity(),
                        Bundle().apply {
                            putString("DocNumber", it.number)
                        }
                    )

                }
                is DocumentDetailsViewModel.Action.OpenInternetDocument -> {
                    AnalyticsFactory.createParcelDetailsTrace().apply {
                        this.start()
                        putAttribute(
                            TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key,
                            TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DebugMenu.key
                        )
                        putAttribute(
                            TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key,
                            TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key
                        )
                    }
                    navigateToNextScreenWithExtras(
                        InternetDocumentDetailsActivity::class.java,
                        InternetDocumentFragment(),
                        Bundle().apply {
                            putString("DocNumber", it.number)
                        }
                    )

                }
                is DocumentDetailsViewModel.Action.OpenWarehouse -> {
                    // Re-reads the warehouse by ref instead of using the cached copy. toJson runs
                    // while the Realm is still open, because the managed object has to be read
                    // before closeRealmInstance.
                    val intent = Intent(context, WarehouseDetailsActivity::class.java)
                    val realm = DBHelper.getRealmInstance()
                    intent.putExtra(
                        "officeItem",
                        WarehouseInfo(
                            DBHelper.findWareHouseByRef(
                                realm,
                                it.ref
                            ), 0.0
                        ).toJson()
                    )
                    DBHelper.closeRealmInstance(realm)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    // On a tablet inside NovaPoshtaActivity the details open in place, reusing the
                    // intent's extras. Otherwise a separate activity is started.
                    if (PopUpHelper.isTablet() && requireActivity() is NovaPoshtaActivity) {
                        navigateToNextScreenWithExtras(
                            WarehouseDetailsActivity::class.java,
                            WarehouseFragment2(),
                            intent.extras
                        )
                    } else {
                        requireActivity().startActivity(intent)
                    }
                }
                is DocumentDetailsViewModel.Action.OpenEdit -> {
                    (requireActivity() as NovaPoshtaActivity).showFragment(DocumentEditFragment().apply {
                        arguments = bundleOf("type" to it.type, "id" to it.id)
                    })
                }
                is DocumentDetailsViewModel.Action.Save -> {
                    // Reads the editor text at the moment the action is handled.
                    viewModel.saveFromJson(binding.jsonEditText.text.toString())
                }
            }
        }
        // The value is reset to null because LiveData replays its last value to a new observer,
        // which would otherwise repeat the toast when the view is recreated.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                ToastUtils.showShort("saved")
                binding.scrollView.scrollTo(0, 0)
                viewModel.saveResult.value = null
            }
        }

        // A true result shows a long toast and hands the fragment back through
        // registerWithActivity. A false result shows a short toast saying the object was not
        // found. Either way the value is then cleared, so a recreated view does not repeat the
        // message.
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result) {
                    ToastUtils.showLong("Видалено з Realm!\n У списку може залишитися копія за допомогою якої можна відновити")
                    registerWithActivity()
                } else {
                    ToastUtils.showShort("HE Видалено! Обʼєкт не знайдено у Realm - можливо вже видалено")
                }
                viewModel.deleteResult.value = null
            }
        }
    }

    companion object
}
