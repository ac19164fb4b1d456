/*
 * Holds the state of a three-tab parcel setup (PACK, DOC, POSTMAT) around one shared
 * CreateDocumentModel, which setters, resets and senders edit in place. PACK and POSTMAT share the
 * cargo-side packaging, redelivery and safe-service selections, while DOC has its own. The screen
 * fills the model, calculatePrice builds seats and extras and requests a price on
 * cargoCostLiveData, and createDocument or submitDocument send a copy and answer on
 * createDocumentLiveData or checkDocumentLiveData. sendInternetDocument then stores the result and
 * answers on calculatedCargoLiveData. Network results use postValue, but resets and flags use
 * setValue, so they must run on the main thread.
 */
package unnamed

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map


import io.realm.Realm
import io.realm.Sort

import java.util.Date

import ua.selnezo.R
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.api.MethodProperties
import ua.selnezo.api.EN.BackwardDeliveryData
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.api.EN.CreateDocumentResponse
import ua.selnezo.api.EN.OptionsSeat
import ua.selnezo.api.EN.SafeServiceData
import ua.selnezo.data.AdditionalPackaging
import ua.selnezo.data.DialogConfig
import ua.selnezo.data.InputAddressHolder
import ua.selnezo.data.InputDimensionsHolder
import ua.selnezo.data.InputNamePhoneHolder
import ua.selnezo.data.InputRedeliveryTypeHolder
import ua.selnezo.data.PackingSpecial
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonArray

class ParcelConfigViewModel : ViewModel() {

    /**
     * Redelivery cost from the last price response. Write it only through setRedeliveryCost, which
     * also pushes the value to redeliveryCostLiveData. calculatePrice zeroes it before it reads
     * each response.
     */
    private var redeliveryCost = 0f

    /**
     * Delivery cost from the last price response. When the response carries both "Cost" and
     * "CostPack", the CostPack value wins.
     */
    private var selectedCost = 0f

    /**
     * Saved and restored under the key "isFeeWarningDisplayed". updateRedeliveryAllowed also
     * writes it.
     */
    private var feeWarningDisplayed: Boolean = false

    /**
     * Cargo description that calculatePrice and createDocument put into the model for PACK and
     * POSTMAT. DOC always gets the fixed documents description instead.
     */
    private var description: String? = null

    /**
     * Decides whether selectRecipientPayer resends through submitDocument (true) or createDocument
     * (false). It also decides which analytics trace sendInternetDocument stops.
     */
    private var editMode: Boolean = false

    /**
     * When true and shouldSendWeight() holds, packaging list requests include the weight.
     * calculatePrice also adds the fragile pack ref to seats that have packaging. resetForTab and
     * clearSelectedPackaging set it back to false.
     */
    private var fragile: Boolean = false

    private var priceFeeShown: Boolean = false

    private var estimatePriceFeeInformed: Boolean = false

    /**
     * resetForTab sets this to true even for marketplace orders, which keep all their other
     * selections.
     */
    private var initialized: Boolean = false

    /**
     * When set, this ref replaces the packRef of the seats that calculatePrice builds for packaged
     * or drop-off senders.
     */
    private var selectedPostmatRef: String? = null

    private var paymentMethod: String? = null

    private var restoreMode: Boolean = false

    /**
     * Package dimensions used for parcel seats and for the packaging list query. resetCargoForTab
     * sets DEFAULT_DIMENSIONS for PACK and null for POSTMAT.
     */
    private var selectedDimensions: InputDimensionsHolder? = null

    /**
     * Redelivery choice for the cargo side (PACK and POSTMAT). Its intDocNumber can become the
     * document number when the model has none.
     */
    private var selectedRedeliveryPack: InputRedeliveryTypeHolder? = null

    /**
     * Redelivery choice for the DOC tab. It is used the same way as selectedRedeliveryPack.
     */
    private var selectedRedeliveryDoc: InputRedeliveryTypeHolder? = null

    /**
     * Packaging chosen for PACK and POSTMAT. loadPackagingList fills it with the server's filtered
     * packaging unless packRef matches an entry in the list.
     */
    private var selectedPackagingCargo: AdditionalPackaging? = null

    /**
     * Full packaging list from the last cargo-side loadPackagingList call. packRef is looked up in
     * this list.
     */
    private var packagingCargoList: ArrayList<AdditionalPackaging>? = null

    private var selectedPackagingDoc: AdditionalPackaging? = null

    private var packagingDocList: ArrayList<AdditionalPackaging>? = null

    /**
     * Slider positions kept only so they survive saveState and restoreState. Both start at 0 and
     * resetForTab sets them back to 0.
     */
    private var docsSliderState: Int = 0

    private var packSliderState: Int = 0

    private val appSettings = AppSettings.getInstance()

    /**
     * Opened on the first getRealm call and closed in onCleared. Every warehouse and drop-off
     * lookup reads through it.
     */
    private val lazyRealm = lazy { Realm.getDefaultInstance() }

    private val lazyRepository = lazy { ParcelConfigRepository() }

    /**
     * Mirrored into documentModel.cargoType by setCargoType. calculatePrice copies it into the
     * model again. resetDocumentModel changes only the model's copy, to "Parcel", and leaves this
     * field as it was.
     */
    private var cargoType = "Documents"

    private val lazyUserProfile = lazy { UserProfile.getInstance() }

    private val lazyOrderEntry = lazy { OrderEntry() }

    /**
     * The model that every request is built from. restoreState and resetDocumentModel replace it.
     * API calls receive its serializableCopy, taken after all edits.
     */
    private var documentModel: CreateDocumentModel = CreateDocumentModel.getInstance()

    private var packInputArgs = InputSafeServiceTypeFragment.InputSafeServiceTypeArgs()

    private var docInputArgs = InputSafeServiceTypeFragment.InputSafeServiceTypeArgs()

    /**
     * Payer name, "Sender" or "Recipient", that calculatePrice writes into each
     * BackwardDeliveryData entry.
     */
    private var backwardDeliveryPayer = "Sender"

    /**
     * Actual weights in kilograms, each 0.5 by default. restoreState falls back to 0.0 when a key
     * is missing, and loadPackagingList reads 0.0 as "use documentModel.weight".
     */
    private var actualWeightParcel = 0.5

    private var actualWeightDoc = 0.5

    private var actualWeightPostmat = 0.5

    /**
     * postSavedBundle fills this with the given Bundle, or an empty Bundle when none is given.
     */
    private val bundleLiveData = MutableLiveData<Bundle?>(null)

    /**
     * Set with setValue through setRedeliveryCost, so every writer must be on the main thread.
     */
    private val redeliveryCostLiveData = MutableLiveData<Float?>(null)

    /**
     * Each pair is (error, packaging). (null, null) means no valid packaging.
     * (IllegalArgumentException, null) means a list came back but nothing could be selected. PACK
     * and POSTMAT share this one.
     */
    private val packingCargoLiveData = MutableLiveData<Pair<Exception?, AdditionalPackaging?>?>(null)

    private val packingDocLiveData = MutableLiveData<Pair<Exception?, AdditionalPackaging?>?>(null)

    private val cargoCostLiveData = MutableLiveData<PackingResultState?>(null)

    /**
     * Financial-monitoring outcomes posted by handleFinancialErrors.
     * CheckIDocumentForSave.isAllowed tells the observer whether saving may go on.
     */
    private val checkDocumentLiveData = MutableLiveData<CheckIDocumentForSave?>(null)

    /**
     * Holds (tab, true) right after selectRecipientPayer and (tab, false) whenever a create or
     * submit starts. payerReset maps it to DeliveryMode.
     */
    private val tabStateLiveData = MutableLiveData<Pair<Tab, Boolean>?>(null)

    /**
     * Result of createOrUpdateDocument or updatePartial. The wrapper carries the tab plus either
     * an error or the parsed response.
     */
    private val createDocumentLiveData = MutableLiveData<ParcelCreateResponseWrapper?>(null)

    /**
     * Result of sendInternetDocument, which stores the created document through DocumentSaver.
     */
    private val calculatedCargoLiveData = MutableLiveData<ParcelCreateResponseWrapper?>(null)

    private val buttonStateLiveData = MutableLiveData<ButtonState?>(null)

    /**
     * showProgress sets this to true and clearProgress sets it to null. It is never set to false
     * here.
     */
    private val progressLiveData = MutableLiveData<Boolean?>(null)

    private val tabLiveData = MutableLiveData<Tab?>(null)

    /**
     * The redelivery and safe-service flags hold null after resetFlags and false after
     * resetForTab. canEditCost and isMoneyPayoutComplete treat only true as on.
     */
    private val packRedeliveryFlagLiveData = MutableLiveData<Boolean?>(null)

    private val docRedeliveryFlagLiveData = MutableLiveData<Boolean?>(null)

    private val packFlagLiveData = MutableLiveData<Boolean?>(null)

    private val docFlagLiveData = MutableLiveData<Boolean?>(null)

    private val deliveryTargetLiveData = MutableLiveData<DeliveryTarget?>(null)

    private val backwardTargetLiveData = MutableLiveData<BackwardDeliveryTarget?>(null)

    /**
     * resetCargoForTab sets this to Unit as a plain event before it replaces the model.
     */
    private val unitLiveData = MutableLiveData<Unit?>(null)

    private var pendingPair: Pair<Boolean, Any?> = Pair(false, null)

    private val eventLiveData = MutableLiveData<Any?>(null)

    private val recentRecipientLiveData = MutableLiveData<RecentRecipient?>(null)

    val costInputHelper = CostInputHelper()

    /**
     * Sends DOC results to packingDocLiveData and PACK or POSTMAT results to packingCargoLiveData.
     * It uses postValue, so API callbacks may call it from any thread.
     */
    private fun postPackagingResult(tab: Tab, result: Pair<Exception?, AdditionalPackaging?>) {

        when (tab) {

            Tab.DOC -> {
                packingDocLiveData.postValue(result)
            }

            Tab.PACK,
            Tab.POSTMAT -> {
                packingCargoLiveData.postValue(result)
            }
        }
    }

    // Financial monitoring rejections are reported through the check-document live data
    private fun handleFinancialErrors(tab: Tab, response: APIResponse?): Boolean {

        // With no monitoring config at all, no response is treated as a financial error.
        val config = AppSettings.getInstance().getFinancialMonitoringConfig()

        if (config != null) {

            // Either the remote config or the local feature flag turns the check on. With both
            // off, the method returns false.
            if (!config.isEnabled && !FeatureFlags.isFinmonEnabled()) {

                return false
            }

            if (response != null) {

                val errorCodes = response.errorCodes

                if (errorCodes != null) {

                    for (code in errorCodes) {

                        // Only the code for the active API environment can match. If neither
                        // isDevApi nor isProdApi is true, no code in this scan ever matches.
                        if (ApiEndpoints.isDevApi && code == "200002655142" ||
                                ApiEndpoints.isProdApi && code == "20000204114") {

                            // This first scan has priority. A matching code reports a
                            // date-of-birth failure before the second scan runs.
                            checkDocumentLiveData.postValue(CheckIDocumentForSave(tab, isDateOfBirthFailed = true))

                            return true
                        }
                    }
                }
            }

            // The second scan runs only when the first found no match, and it looks for the second
            // environment-specific code.
            if (response != null) {

                val errorCodes = response.errorCodes

                if (errorCodes != null) {

                    for (code in errorCodes) {

                        if (ApiEndpoints.isDevApi && code == "200002655141" ||
                                ApiEndpoints.isProdApi && code == "20000204115") {

                            // Null and empty safeServiceData both count as "no safe service".
                            val noSafeService = documentModel.safeServiceData.isNullOrEmpty()

                            // Only the first backward delivery entry is checked. A null or empty
                            // array gives null, which means no money redelivery.
                            val backwardData = documentModel.backwardDeliveryData.getOrNull(0)

                            // An entry counts only when its cargoType is exactly "Money" and its
                            // redeliveryString is non-empty. For example, ("Money", "500") counts,
                            // but ("Money", "") does not.
                            val hasMoneyRedelivery = backwardData != null &&
                                    backwardData.cargoType == "Money" &&
                                    !backwardData.redeliveryString.isNullOrEmpty()

                            // The first error text that contains the configured restriction text,
                            // or null when none does. It is passed on as forbidMessage for
                            // display.
                            val forbidMessage = response.errors.firstOrNull {
                                it.contains(config.restrictionErrorText)
                            }

                            // With neither safe service nor money redelivery, the recipient is
                            // asked to become the payer. Otherwise the case is reported as a
                            // forbidden money transfer. Example: empty safe service plus a
                            // ("Money", "500") redelivery gives isMoneyTransferForbidden.
                            if (noSafeService && !hasMoneyRedelivery) {

                                checkDocumentLiveData.postValue(
                                    CheckIDocumentForSave(tab, false, forbidMessage = forbidMessage, makeRecipientPayer = true))

                                return true
                            }

                            checkDocumentLiveData.postValue(
                                CheckIDocumentForSave(tab, false, forbidMessage = forbidMessage, isMoneyTransferForbidden = true))

                            return true
                        }
                    }
                }
            }
        }

        // Reached when the check is on but no listed code is present, or when the response is
        // null.
        return false
    }

    /**
     * Same test as isWarehouseAddress: a special-warehouse lookup in the Realm, not a general
     * warehouse lookup.
     */
    private fun checkWarehouseAddress(addressRef: String): Boolean {

        return WareHouseUtils.isSpecialWarehouseByRef(getRealm(), addressRef)
    }

    /**
     * True when the ref is a drop-off point in the Realm data. isSenderPostomat,
     * isRecipientPostomat and loadPackagingList all rely on it.
     */
    private fun isPostomatAddress(addressRef: String): Boolean {

        return WareHouseUtils.isDropOffByRef(getRealm(), addressRef)
    }

    fun getDescription(): String? {

        return description
    }

    /**
     * A null sender address counts as "not a postomat".
     */
    fun isSenderPostomat(): Boolean {

        return documentModel.senderAddress?.let {

            isPostomatAddress(it)
        } ?: false
    }

    fun setSelectedRedeliveryPack(selectedRedeliveryPack: InputRedeliveryTypeHolder?) {

        this.selectedRedeliveryPack = selectedRedeliveryPack
    }

    /**
     * Picks one of three dialog variants with fixed precedence: postomat sender first, then a
     * sender that is not a warehouse, then warehouse. A missing config gives null.
     */
    fun getCreateIdDialogConfig(): DialogConfig? {

        val config = appSettings.getCreateIdDialogConfig()

        return if (config != null) {

            if (isSenderPostomat()) config.postomat
            else if (isSenderNotWarehouse()) config.address
            else config.warehouse
        } else {

            null
        }
    }

    /**
     * Publishes (tab, true) synchronously. The resend below then sets (tab, false) at once, so an
     * observer that is inactive right now receives only the later value. payerType must be changed
     * before the resend, because the request copies the model.
     */
    fun selectRecipientPayer(selectedTab: Tab) {

        tabStateLiveData.value = Pair(selectedTab, true)

        documentModel.payerType = "Recipient"

        if (editMode) {

            submitDocument(selectedTab)
        } else {

            createDocument(selectedTab)
        }
    }

    /**
     * Writes only the sender location. The recipient side is set through setRecipientLocation.
     */
    fun setSenderLocation(cityRef: String, cityDesc: String?, addressRef: String) {

        documentModel.citySender = cityRef

        documentModel.citySenderDesc = cityDesc

        documentModel.senderAddress = addressRef
    }

    fun getDocsSliderState(): Int {

        return docsSliderState
    }

    /**
     * The sender phone is overwritten only when the user profile has no phone number. The
     * recipient phone is always overwritten. Both go through the phone_en format string with all
     * spaces removed. Button state and progress are then posted as null.
     */
    fun updateContacts(senderAddress: String, senderPhone: String, recipientAddress: String, recipientPhone: String) {

        val model = documentModel

        model.senderAddressDesc = senderAddress

        model.recipientAddressDesc = recipientAddress

        if (getUserProfile().phoneNumber.isNullOrEmpty()) {

            val phone: String = ResourceStrings.getString(R.string.phone_en, senderPhone)

            model.sendersPhone = phone.replace(" ", "")
        }

        val phone: String = ResourceStrings.getString(R.string.phone_en, recipientPhone)

        model.recipientsPhone = phone.replace(" ", "")

        clearButtonState()
        clearProgress()
    }

    fun setTab(tab: Tab) {

        tabLiveData.value = tab
    }

    fun getOrderEntry(): OrderEntry {

        return lazyOrderEntry.value
    }

    /**
     * Marketplace orders keep their recipient data. The sender address and its description are
     * cleared in every case.
     */
    fun clearAddresses() {

        if (!isMarketplaceOrder()) {

            documentModel.recipientAddress = null
            documentModel.recipientAddressDesc = null
            documentModel.recipient = null
            documentModel.recipientOfficeRef = null
            documentModel.recipientCityName = null
            documentModel.recipientsPhone = null
            documentModel.recipientName = null
            documentModel.recipientOrganizationName = null
        }

        documentModel.senderAddress = null
        documentModel.senderAddressDesc = null
    }

    /**
     * Sends an existing document again. Marketplace orders go through updatePartial with the copy,
     * and all others go through createOrUpdateDocument with the flag set to true. Responses land
     * on createDocumentLiveData, or on checkDocumentLiveData after a financial-monitoring code.
     */
    fun submitDocument(tab: Tab) {

        AnalyticsTraces.createParcel().start()

        val analytics = AnalyticsTraces.createParcelLoad()
        analytics.start()

        analytics.addAttribute(
            AnalyticsEvent.CreateParcelLoadTrace.CreateParcelLoadParam.From.key,
            AnalyticsEvent.CreateParcelLoadTrace.CreateParcelLoadStep.UpdateResponse.key
        )

        // Set synchronously before the request, so payerReset observers see (mode, false) while
        // the request is running.
        tabStateLiveData.value = Pair(tab, false)

        val selectedRedelivery = when (tab) {

            Tab.DOC -> selectedRedeliveryDoc

            Tab.PACK,
            Tab.POSTMAT -> selectedRedeliveryPack
        }

        // An empty redelivery document number is turned into null, so it never fills model.number.
        // A non-empty one is used only when the model has no number yet.
        val targetDocNumber = selectedRedelivery?.intDocNumber?.ifEmpty { null }

        if (documentModel.number.isNullOrEmpty() && targetDocNumber != null) {

            documentModel.number = targetDocNumber
        }

        if ("Documents" == documentModel.cargoType) {

            val options = documentModel.optionsSeats

            if (options == null || options.isEmpty()) {

                // Documents need at least one seat. An empty or missing seat list gets one seat of
                // 25/35/2 (width, length, height, the order used in calculatePrice) with the
                // model's current weight, and seatsAmount becomes "1".
                documentModel.optionsSeats = arrayOf(
                        OptionsSeat("", "25", "35", "2",
                        documentModel.weight))

                documentModel.seatsAmount = "1"
            }
        }

        if (documentModel.serviceType != "WarehouseDoors" &&
                documentModel.serviceType != "DoorsDoors") {
            // A preferred delivery date is kept only for the WarehouseDoors and DoorsDoors service
            // types. For every other type it is blanked.
            documentModel.preferredDeliveryDate = ""
        }

        val ret = object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError?) {

                // On failure the callback's own apiResponse is checked first, so a
                // financial-monitoring code takes priority over the plain error.
                if (handleFinancialErrors(tab, apiResponse)) return

                createDocumentLiveData.postValue(ParcelCreateResponseWrapper(tab, error, null))
            }

            override fun onSuccess(response: APIResponse?) {

                if (handleFinancialErrors(tab, response)) {
                    return
                }

                if (response?.data != null && !response.data.isEmpty()) {

                    val data = response.data

                    if (data != null && !data.isEmpty()) {

                        // A non-empty settlements collection turns an otherwise good response into
                        // a generic failure.
                        val settlements: Collection<*>? = getSettlements()

                        if (settlements != null && !settlements.isEmpty()) {

                            onFailure(APIError(null, null))
                            return
                        }

                        // Only the first data element is parsed. A response counts as a success
                        // only when it carries a non-empty intDocNumber.
                        val res: CreateDocumentResponse =
                            GsonUtils.fromJsonElement(response.data.get(0), CreateDocumentResponse::class.java)

                        if (!res.intDocNumber.isNullOrEmpty())
                            createDocumentLiveData.postValue(ParcelCreateResponseWrapper(tab, null, res))
                        else {
                            onFailure("")
                        }
                        return
                    }

                    onFailure(APIError(null, null))
                    return
                }

                // A null response or empty data is reported to the observer as failure and is also
                // recorded in CrashReporter.
                val error = APIError("createOrUpdateDocument()", "Invalid (zero or null) response")

                onFailure(error)
                CrashReporter.recordError(error)
            }
        }

        // The copy is taken after all the edits above, so the request reflects them. Later changes
        // to documentModel do not affect a request already in flight.
        val documentModelCopy: CreateDocumentModel = documentModel.serializableCopy

        DebugLog.debug("DescriptionTAG", "createDocument(): in parcelCfgVM: $description in createDocumentModel: ${documentModel.description} in serializableCopy: ${documentModelCopy.description}")

        // Marketplace orders, as decided by isMarketplaceOrder, are sent through
        // updatePartial. All other orders go through createOrUpdateDocument.
        if (isMarketplaceOrder()) {

            APIHelper.updatePartial(ret, documentModelCopy)
        } else {

            APIHelper.createOrUpdateDocument(ret, true, documentModelCopy)
        }
    }

    fun getDocInputArgs(): InputSafeServiceTypeFragment.InputSafeServiceTypeArgs {

        return docInputArgs
    }

    /**
     * Full reset of one tab's inputs. It runs on the main thread because setRedeliveryCost and the
     * flag setters use setValue. A marketplace order returns right after initialized becomes true,
     * so its prefilled data stays as it is.
     */
    fun resetForTab(tab: Tab) {

        initialized = true

        if (isMarketplaceOrder()) return

        selectedPostmatRef = null
        paymentMethod = null
        selectedDimensions = null
        packInputArgs = InputSafeServiceTypeFragment.InputSafeServiceTypeArgs()
        selectedRedeliveryPack = null
        docInputArgs = InputSafeServiceTypeFragment.InputSafeServiceTypeArgs()
        selectedRedeliveryDoc = null
        selectedPackagingCargo = null
        packagingCargoList = null
        selectedPackagingDoc = null
        packagingDocList = null
        backwardDeliveryPayer = "Sender"
        docsSliderState = 0
        packSliderState = 0
        actualWeightParcel = 0.5
        actualWeightDoc = 0.5
        actualWeightPostmat = 0.5
        setRedeliveryCost(0f)
        selectedCost = 0f
        description = null
        fragile = false

        // Clears the safe-service args in place and detaches the packaging, which also empties the
        // first seat's pack refs in the model.
        clearInputArgs()
        clearSelectedPackaging()

        val model = documentModel

        // Every tab gets the same defaults: weight "0.5" and one seat.
        when (tab) {

            Tab.DOC -> {

                model.weight = "0.5"
                model.seatsAmount = "1"
            }
            Tab.PACK -> {

                model.weight = "0.5"
                model.seatsAmount = "1"
            }
            Tab.POSTMAT -> {

                model.weight = "0.5"
                model.seatsAmount = "1"
            }
        }

        // The declared value goes back to the configured default and not to null, unlike
        // resetCargoForTab.
        model.cost = getDefaultCost()
        model.promocode = null
        model.safeServiceData = null
        model.backwardDeliveryData = null
        model.setPack(null)
        model.redeliveryPaymentCard = null
        model.description = null

        fragile = false
        // The flags become false rather than null, which is the difference from resetFlags.
        docFlagLiveData.value = false
        packFlagLiveData.value = false
    }

    fun getPackInputArgs(): InputSafeServiceTypeFragment.InputSafeServiceTypeArgs {

        return packInputArgs
    }

    /**
     * Uses postValue, so it may be called off the main thread.
     */
    fun showProgress() {

        progressLiveData.postValue(true)
    }

    /**
     * Stores a created document through DocumentSaver, using the model's dateTime. On success it
     * writes the document to the local database with the current model and sorts deliveries by
     * sendDate, newest first.
     */
    fun sendInternetDocument(selectedTab: Tab, createDocumentResponse: CreateDocumentResponse) {

        DocumentSaver.save(createDocumentResponse, object : SaveCallback {
            override fun onFailure(error: APIError?) {

                // On failure the create trace is cancelled but the load trace is stopped.
                AnalyticsTraces.createParcel().cancel()

                AnalyticsTraces.createParcelLoad().stop()

                calculatedCargoLiveData.postValue(ParcelCreateResponseWrapper(selectedTab, error, null))
            }

            override fun onSuccess(createDocumentResponse: CreateDocumentResponse?, vararg dataJsonObject: JsonArray) {

                // Success needs both a response and at least one JsonArray. Otherwise a generic
                // APIError is posted instead.
                if (createDocumentResponse != null && dataJsonObject.isNotEmpty()) {

                    DBHelper.createInternetDocumentsMultiple(
                        createDocumentResponse.intDocNumber,
                        createDocumentResponse,
                        getDocumentModel(),
                        *dataJsonObject)

                    AppPreferences.setSortDeliveriesField("sendDate")

                    AppPreferences.setSortDeliveriesWay(Sort.DESCENDING)

                    calculatedCargoLiveData.postValue(ParcelCreateResponseWrapper(selectedTab, null, createDocumentResponse))
                } else {

                    calculatedCargoLiveData.postValue(ParcelCreateResponseWrapper(selectedTab, APIError(null, null), null))
                }

                // The traces are stopped after both outcomes of onSuccess, including the
                // generic-error branch. Which traces stop depends on editMode.
                if (!isEditMode()) {

                    AnalyticsTraces.createParcel().stop()

                    AnalyticsTraces.createParcelLoad().stop()
                } else {

                    AnalyticsTraces.editParcel().stop()
                }
            }
        }, documentModel.dateTime)
    }

    /**
     * Order matters here. The flags go to null and the args are cleared on the old model first,
     * then the model is replaced, then packaging is cleared on the new model. POSTMAT keeps the
     * weight "0.1" from resetDocumentModel. DOC and PACK keep the model's cargo type "Parcel", and
     * the cargoType field is not touched.
     */
    fun resetCargoForTab(tab: Tab) {

        resetFlags()
        clearInputArgs()
        unitLiveData.value = Unit
        resetDocumentModel()
        clearSelectedPackaging()

        when (tab) {

            Tab.DOC -> {

                documentModel.weight = "0.5"
                documentModel.cost = null
                documentModel.promocode = null
                documentModel.safeServiceData = null
                documentModel.backwardDeliveryData = null
                documentModel.setPack(null)
                documentModel.redeliveryPaymentCard = null
                documentModel.seatsAmount = "1"
            }
            Tab.PACK -> {

                documentModel.weight = "0.5"
                documentModel.cost = null
                documentModel.promocode = null
                documentModel.safeServiceData = null
                documentModel.backwardDeliveryData = null
                documentModel.setPack(null)
                documentModel.redeliveryPaymentCard = null
                documentModel.seatsAmount = "1"
                documentModel.description = null
                documentModel.safeServiceData = null
                // PACK starts from the default dimensions, so loadPackagingList can query right
                // away. POSTMAT clears them instead.
                selectedDimensions = InputDimensionsHolder.DEFAULT_DIMENSIONS
            }
            Tab.POSTMAT -> {

                documentModel.cost = null
                documentModel.promocode = null
                documentModel.safeServiceData = null
                documentModel.backwardDeliveryData = null
                documentModel.setPack(null)
                documentModel.redeliveryPaymentCard = null
                documentModel.seatsAmount = "1"
                documentModel.description = null
                // setCargoType updates both the field and the freshly created model.
                setCargoType("Documents")
                selectedDimensions = null
            }
        }
    }

    /**
     * Exposes tabStateLiveData, the pair of (tab, recipient made payer).
     */
    fun getSerializedLiveData(): MutableLiveData<Pair<Tab, Boolean>?> {

        return tabStateLiveData
    }

    /**
     * Writes the comment, the sender counterparty and the service type into the model. It then
     * stores a JSON RecipientFormState, built from the model's recipient fields, in
     * PreferenceStore under that class's simple name.
     */
    fun saveRecipientForm(
        actualServiceType: String,
        comment: String,
        pickReceiverMode: PickReceiverMode,
        addressHolder: InputAddressHolder?,
        namePhoneHolder: InputNamePhoneHolder?,
        recipientChecked: Boolean,
        recipientText: String?,
        recipientDescription: String?,
        recipientDetails: String?
    ) {

        val model = documentModel

        model.additionalInformation = comment

        model.sender = getUserProfile().counterpartyRef

        model.serviceType = actualServiceType

        val recipientAddress = model.recipientAddress

        val recipientAddressDesc = model.recipientAddressDesc

        val recipientsPhone: String = model.recipientsPhone

        // Keeps what follows the first "+38", so "+380001112233" is stored as "0001112233". A
        // phone without "+38" is kept whole.
        val phone = recipientsPhone.substringAfter("+38")

        val cityRecipient = model.cityRecipient

        val formState = RecipientFormState(recipientAddress, recipientAddressDesc, phone, comment, pickReceiverMode,
            addressHolder, namePhoneHolder, recipientChecked, recipientText, recipientDescription, cityRecipient,
            recipientDetails)

        val json = GsonUtils.apiGson.toJson(formState)

        PreferenceStore.getInstance().putString(RecipientFormState::class.java.simpleName, json)
    }

    fun getRecentRecipientLiveData(): MutableLiveData<RecentRecipient?> {

        return recentRecipientLiveData
    }

    fun getUnitLiveData(): MutableLiveData<Unit?> {

        return unitLiveData
    }

    /**
     * Reads the keys that saveState writes, and the keys must match exactly. String and object
     * keys overwrite only when present. Primitive keys always overwrite and use their defaults
     * when missing: 0 for sliders, 0.0 for weights, 0f for costs and false for flags.
     */
    fun restoreState(state: Bundle) {

        val documentModelGson = state.getString("createDocumentModel")

        if (documentModelGson != null) {

            // The model must be restored before setCargoType below, because setCargoType writes
            // into whichever model is current.
            documentModel = GsonUtils.apiGson.fromJson(documentModelGson, CreateDocumentModel::class.java)
        }

        val cargoTypeTemp = state.getString("cargoType")

        if (cargoTypeTemp != null) {

            setCargoType(cargoTypeTemp)
        }

        val selectedPackagingpostomatRef = state.getString("selectedPackagingpostomatRef")

        if (selectedPackagingpostomatRef != null) {

            this.selectedPostmatRef = selectedPackagingpostomatRef
        }

        val selectedPaymentMethod = state.getString("paymentMethod")

        if (selectedPaymentMethod != null) {

            this.paymentMethod = selectedPaymentMethod
        }

        this.restoreMode = state.getBoolean("restoreMode", false)

        val packInputLocal = state.getParcelable<InputSafeServiceTypeFragment.InputSafeServiceTypeArgs>(
            "inputSafeServiceTypeArgsPack"
        )

        if (packInputLocal != null) {

            this.packInputArgs = packInputLocal
        }

        val dimensions = state.getSerializable("selectedDimensions")

        if (dimensions != null) {

            // Uses a safe cast, so a value of some other type leaves the dimensions null.
            this.selectedDimensions = dimensions as? InputDimensionsHolder
        }

        val redeliveryPack = state.getSerializable("selectedRedeliveryPack")

        if (redeliveryPack != null) {

            this.selectedRedeliveryPack = redeliveryPack as? InputRedeliveryTypeHolder
        }

        val packagingCargoSt = state.getString("selectedPackagingCargo")

        if (packagingCargoSt != null) {

            // saveState writes a null packaging as the JSON text null, and Gson reads that back as
            // null.
            this.selectedPackagingCargo = GsonUtils.apiGson.fromJson(
                packagingCargoSt, AdditionalPackaging::class.java)
        }

        val packagingCargoListSt = state.getString("packagingCargoList")

        if (packagingCargoListSt != null) {

            packagingCargoList = GsonUtils.apiGson.fromJson<ArrayList<AdditionalPackaging>>(
                packagingCargoListSt,
                object : TypeToken<ArrayList<AdditionalPackaging>>() {}.type
            )
        }

        val docInputLocal = state.getParcelable<InputSafeServiceTypeFragment.InputSafeServiceTypeArgs>(
            "inputSafeServiceTypeArgsDoc")

        if (docInputLocal != null) {

            this.docInputArgs = docInputLocal
        }

        val redeliveryDoc = state.getSerializable("selectedRedeliveryDoc")

        if (redeliveryDoc != null) {

            this.selectedRedeliveryDoc = redeliveryDoc as? InputRedeliveryTypeHolder
        }

        val packagingDocSt = state.getString("selectedPackagingDoc")

        if (packagingDocSt != null) {

            this.selectedPackagingDoc = GsonUtils.apiGson.fromJson(
                packagingDocSt, AdditionalPackaging::class.java)
        }

        val packagingDocListVar = state.getString("packagingDocList")

        if (packagingDocListVar != null) {

            packagingDocList = GsonUtils.apiGson.fromJson<ArrayList<AdditionalPackaging>>(
                packagingDocListVar,
                object : TypeToken<ArrayList<AdditionalPackaging>>() {}.type
            )
        }

        val backWardPayer = state.getString("backwardDeliveryPayer")

        if (backWardPayer != null) {

            backwardDeliveryPayer = backWardPayer
        }

        this.docsSliderState = state.getInt("docsSliderState", 0)

        this.packSliderState = state.getInt("packSliderState", 0)

        // A missing key gives 0.0 here, not the 0.5 field default. loadPackagingList then falls
        // back to documentModel.weight.
        actualWeightParcel = state.getDouble("actualWeightParcel", 0.0)

        actualWeightDoc = state.getDouble("actualWeightDoc", 0.0)

        actualWeightPostmat = state.getDouble("actualWeightPostmat", 0.0)

        // Goes through setRedeliveryCost, so this must run on the main thread.
        setRedeliveryCost(state.getFloat("redeliveryCost", 0f))

        selectedCost = state.getFloat("selectedCost", 0f)

        this.feeWarningDisplayed = state.getBoolean("isFeeWarningDisplayed")

        val desc = state.getString("description")

        if (desc != null) {

            this.description = desc
        }

        this.editMode = state.getBoolean("isEditMode", false)

        this.estimatePriceFeeInformed = state.getBoolean("isEstimatePriceFeeInformed", false)
    }

    fun getBundleLiveData(): MutableLiveData<Bundle?> {

        return bundleLiveData
    }

    /**
     * Restores the LiveData values that saveState wrote, using setValue, so it must run on the
     * main thread. The packaging pairs come back with a null error, because saveState never stores
     * errored pairs.
     */
    fun restoreLiveData(state: Bundle) {

        val tab = state.getString("tabLiveData")

        if (tab != null) {

            tabLiveData.value = GsonUtils.apiGson.fromJson(tab, Tab::class.java)
        }

        val packingCargo = state.getString("packingCargoLiveData")

        if (packingCargo != null) {

            packingCargoLiveData.value =
                Pair(null, GsonUtils.apiGson.fromJson(packingCargo, AdditionalPackaging::class.java))
        }

        val packingDoc = state.getString("packingDocLiveData")

        if (packingDoc != null) {

            packingDocLiveData.value =
                Pair(null, GsonUtils.apiGson.fromJson(packingDoc, AdditionalPackaging::class.java))
        }

        val cost = state.getString("cargoCostLiveData")

        if (cost != null) {

            cargoCostLiveData.value = GsonUtils.apiGson.fromJson(cost, PackingResultState::class.java)
        }

        val creatingDoc = state.getString("createDocumentLiveData")

        if (creatingDoc != null) {

            createDocumentLiveData.value = GsonUtils.apiGson.fromJson(creatingDoc, ParcelCreateResponseWrapper::class.java)
        }

        val calculate = state.getString("calculatedAndCreatedCargoLiveData")

        if (calculate != null) {

            calculatedCargoLiveData.value = GsonUtils.apiGson.fromJson(calculate, ParcelCreateResponseWrapper::class.java)
        }
    }

    fun getPackSliderState(): Int {

        return packSliderState
    }

    /**
     * A null argument publishes an empty Bundle, so observers always get a non-null value.
     */
    fun postSavedBundle(bundle: Bundle? = null) {

        bundleLiveData.value = bundle ?: Bundle()
    }

    fun getPackagingCargoList(): ArrayList<AdditionalPackaging>? {

        return packagingCargoList
    }

    fun getPackagingDocList(): ArrayList<AdditionalPackaging>? {

        return packagingDocList
    }

    fun getPackingCargoLiveData(): MutableLiveData<Pair<Exception?, AdditionalPackaging?>?> {

        return packingCargoLiveData
    }

    // Re-sends the pending packaging result of the currently shown tab
    fun republishPackaging(tab: Tab) {

        // Runs only for the tab currently shown and only when the sender is a known warehouse.
        if (tab == tabLiveData.value && !isSenderNotWarehouse()) {

            when (tab) {

                Tab.DOC -> {

                    val value = packingDocLiveData.value

                    if (value != null) {

                        // Setting null synchronously and then posting the old pair makes observers
                        // receive the same result twice: null now, and the pair again on a later
                        // main-thread pass.
                        packingDocLiveData.value = null

                        postPackagingResult(tab, value)
                    }
                }

                Tab.PACK,
                Tab.POSTMAT -> {

                    val value = packingCargoLiveData.value

                    if (value != null) {

                        packingCargoLiveData.value = null

                        postPackagingResult(tab, value)
                    }
                }
            }
        }
    }

    fun getPackingDocLiveData(): MutableLiveData<Pair<Exception?, AdditionalPackaging?>?> {

        return packingDocLiveData
    }

    /**
     * Asks the server for the packaging that fits the current cargo and selects one. Results go
     * out through postPackagingResult. When a parcel has no complete dimensions, the call returns
     * without posting anything.
     */
    fun loadPackagingList(tab: Tab) {

        // The first seat's non-empty packRef wins. Otherwise the tab's current packaging ref is
        // used, and this may be null.
        val packRef = documentModel.optionsSeats?.getOrNull(0)?.packRef?.ifEmpty { null }
            ?: when (tab) {
                Tab.DOC -> selectedPackagingDoc?.ref
                Tab.PACK,
                Tab.POSTMAT -> selectedPackagingCargo?.ref
            }

        val packageLength: Double
        val packageWidth: Double
        val packageHeight: Double

        if (documentModel.cargoType != "Documents") {

            val dimensions = selectedDimensions

            val length = dimensions?.packageLength ?: 0.0
            val width = dimensions?.packageWidth ?: 0.0
            val height = dimensions?.packageHeight ?: 0.0

            // Any zero or missing dimension stops the call, for example 30 x 20 x 0.
            if (length == 0.0 || width == 0.0 || height == 0.0) return

            packageLength = length
            packageWidth = width
            // a 100 cm height is sent as 98 cm for parcels up to 2 kg
            packageHeight = if (height == 100.0 && actualWeightParcel <= 2.0) 98.0 else height
        } else {

            // Documents are queried with zero dimensions.
            packageLength = 0.0
            packageWidth = 0.0
            packageHeight = 0.0
        }

        val senderAddress: String = documentModel.senderAddress

        // A drop-off sender sends an empty weight. Otherwise the actual weight is used, or the
        // model's weight string when the actual weight is 0.0.
        val weight: String = if (!isPostomatAddress(senderAddress)) {

            if (documentModel.cargoType == "Documents") {

                if (actualWeightDoc == 0.0) documentModel.weight else actualWeightDoc.toString()
            } else {

                if (actualWeightParcel == 0.0) documentModel.weight else actualWeightParcel.toString()
            }
        } else {

            ""
        }

        APIHelper.getAdditionalPackageListSpecial(

            object : APICallback<APIResponse>() {

                override fun onFailure(error: APIError?) {

                    postPackagingResult(tab, Pair(error, null))
                }

                override fun onSuccess(response: APIResponse?) {

                    // && binds tighter than ||. So a non-null response fails here when it is
                    // unsuccessful or carries errors. A null response passes on and ends at (null,
                    // null) below.
                    if (response != null && !response.success || response != null && response.hasErrors()) {

                        val error = APIError("getAdditionalPackageListSpecial()", getErrorMessage())

                        postPackagingResult(tab, Pair(error, null))

                        return
                    }

                    if (response?.data != null && response.data.size() != 0) {

                        val packingSpecial: PackingSpecial =
                            GsonUtils.fromJsonElement(response.data.get(0), PackingSpecial::class.java)

                        // An invalid PackingSpecial posts (null, null) without touching the
                        // selection.
                        if (!packingSpecial.isValid) {

                            postPackagingResult(tab, Pair(null, null))

                            return
                        }

                        when (tab) {

                            Tab.DOC -> {

                                // The server's filtered packaging is taken first and is then
                                // replaced by a packRef match when there is one. Example: with
                                // packRef "A", a list [A, B] and filtered B, A is selected and
                                // posted.
                                setSelectedPackagingDoc(packingSpecial.filteredPackaging)
                                setPackagingDocList(packingSpecial.allPackaging)

                                val packaging = if (packRef != null) {
                                    getPackagingDocList()?.firstOrNull { it.ref == packRef }
                                } else {
                                    null
                                }

                                if (packaging != null) {

                                    setSelectedPackagingDoc(packaging)
                                    postPackagingResult(tab, Pair(null, packaging))
                                } else if (getSelectedPackagingDoc() != null) {

                                    postPackagingResult(tab, Pair(null, getSelectedPackagingDoc()))
                                } else {

                                    // No match and no filtered packaging gives an
                                    // IllegalArgumentException with no packaging.
                                    postPackagingResult(tab, Pair(IllegalArgumentException(), null))
                                }
                            }

                            Tab.PACK,
                            Tab.POSTMAT -> {

                                setSelectedPackaging(packingSpecial.filteredPackaging)
                                setPackagingCargoList(packingSpecial.allPackaging)

                                val packaging = if (packRef != null) {
                                    getPackagingCargoList()?.firstOrNull { it.ref == packRef }
                                } else {
                                    null
                                }

                                if (packaging != null) {

                                    setSelectedPackaging(packaging)
                                    postPackagingResult(tab, Pair(null, packaging))
                                } else if (getSelectedPackaging() != null) {

                                    postPackagingResult(tab, Pair(null, getSelectedPackaging()))
                                } else {

                                    postPackagingResult(tab, Pair(IllegalArgumentException(), null))
                                }
                            }
                        }

                        return
                    }

                    // Null response or empty data: no packaging is found, and this is not reported
                    // as an error.
                    postPackagingResult(tab, Pair(null, null))
                }
            },
            if (isSenderNotWarehouse()) null
            else documentModel.senderAddress,
            packageLength,
            packageWidth,
            packageHeight,
            documentModel.cargoType,
            if (shouldSendWeight() && fragile) weight
            else null)
    }

    fun getPaymentMethod(): String? {

        return paymentMethod
    }

    /**
     * Sets all four flags to null rather than false, which canEditCost and isMoneyPayoutComplete
     * treat as off. Uses setValue.
     */
    fun resetFlags() {

        packFlagLiveData.value = null
        docFlagLiveData.value = null
        packRedeliveryFlagLiveData.value = null
        docRedeliveryFlagLiveData.value = null
    }

    fun getRedeliveryCost(): Float {

        return redeliveryCost
    }

    fun clearButtonState() {

        buttonStateLiveData.postValue(null)
    }

    fun getEventLiveData(): MutableLiveData<Any?> {

        return eventLiveData
    }

    fun clearProgress() {

        progressLiveData.postValue(null)
    }

    /**
     * Saves everything restoreState and restoreLiveData read. Objects that are neither Parcelable
     * nor Serializable go through Gson as strings. LiveData values are stored only when non-null.
     */
    fun saveState(): Bundle {

        val state = Bundle()

        val gson = GsonUtils.apiGson

        state.putString("createDocumentModel", gson.toJson(documentModel))

        state.putString("cargoType", cargoType)

        state.putString("selectedPackagingpostomatRef", selectedPostmatRef)

        state.putString("paymentMethod", paymentMethod)

        state.putBoolean("restoreMode", restoreMode)

        state.putSerializable("selectedDimensions", selectedDimensions)

        state.putParcelable("inputSafeServiceTypeArgsPack", packInputArgs)

        state.putSerializable("selectedRedeliveryPack", selectedRedeliveryPack)

        state.putParcelable("inputSafeServiceTypeArgsDoc", docInputArgs)

        state.putSerializable("selectedRedeliveryDoc", selectedRedeliveryDoc)

        state.putString("selectedPackagingDoc", gson.toJson(selectedPackagingDoc))

        state.putString("packagingDocList", gson.toJson(packagingDocList))

        state.putString("selectedPackagingCargo", gson.toJson(selectedPackagingCargo))

        state.putString("packagingCargoList", gson.toJson(packagingCargoList))

        state.putString("backwardDeliveryPayer", backwardDeliveryPayer)

        state.putInt("docsSliderState", docsSliderState)

        state.putInt("packSliderState", packSliderState)

        state.putDouble("actualWeightParcel", actualWeightParcel)

        state.putDouble("actualWeightDoc", actualWeightDoc)

        state.putDouble("actualWeightPostmat", actualWeightPostmat)

        state.putFloat("redeliveryCost", redeliveryCost)

        state.putFloat("selectedCost", selectedCost)

        state.putBoolean("isFeeWarningDisplayed", feeWarningDisplayed)

        state.putString("description", description)

        state.putBoolean("isEditMode", editMode)

        state.putBoolean("isEstimatePriceFeeInformed", estimatePriceFeeInformed)

        val tabVal = tabLiveData.value

        if (tabVal != null) {

            state.putString("tabLiveData", gson.toJson(tabVal))
        }

        // A packaging result is saved only when it has no error and does have a packaging. Error
        // pairs and (null, null) are dropped.
        if (packingCargoLiveData.value?.first == null) {

            if (packingCargoLiveData.value?.second != null) {

                state.putString("packingCargoLiveData", gson.toJson(packingCargoLiveData.value?.second))
            }
        }

        if (packingDocLiveData.value?.first == null) {

            if (packingDocLiveData.value?.second != null) {

                state.putString("packingDocLiveData", gson.toJson(packingDocLiveData.value?.second))
            }
        }

        val cargoCostVal = cargoCostLiveData.value

        if (cargoCostVal != null) {

            state.putString("cargoCostLiveData", gson.toJson(cargoCostVal))
        }

        val createDoc = createDocumentLiveData.value

        if (createDoc != null) {

            state.putString("createDocumentLiveData", gson.toJson(createDoc))
        }

        val calculateCargoVal = calculatedCargoLiveData.value

        if (calculateCargoVal != null) {

            state.putString("calculatedAndCreatedCargoLiveData", gson.toJson(calculateCargoVal))
        }

        return state
    }

    /**
     * True when the sender ref fails RefValidator or no warehouse with that ref exists in the
     * Realm. This is not the inverse of isSenderWarehouse, which tests for a special warehouse.
     */
    fun isSenderNotWarehouse(): Boolean {

        return !RefValidator.isValid(documentModel.senderAddress) ||
                DBHelper.findWareHouseByRef(getRealm(), documentModel.senderAddress) == null
    }

    fun getSelectedCost(): Float {

        return selectedCost
    }

    fun setActualWeightDoc(actualWeightDoc: Double) {

        this.actualWeightDoc = actualWeightDoc
    }

    fun getInputDimensions(): InputDimensionsHolder? {

        return selectedDimensions
    }

    fun setActualWeightParcel(actualWeightParcel: Double) {

        this.actualWeightParcel = actualWeightParcel
    }

    fun getSelectedPackaging(): AdditionalPackaging? {

        return selectedPackagingCargo
    }

    fun setActualWeightPostmat(actualWeightPostmat: Double) {

        this.actualWeightPostmat = actualWeightPostmat
    }

    fun getSelectedPackagingDoc(): AdditionalPackaging? {

        return selectedPackagingDoc
    }

    /**
     * PACK and POSTMAT share one flag. Uses setValue.
     */
    fun setTabFlag(flag: Boolean, tab: Tab) {

        when (tab) {
            Tab.DOC -> { docFlagLiveData.value = flag }
            Tab.PACK,
            Tab.POSTMAT -> { packFlagLiveData.value = flag }
        }
    }

    fun getSelectedPostmatRef(): String? {

        return selectedPostmatRef
    }

    fun setBackwardDeliveryPayer(payer: String) {

        backwardDeliveryPayer = payer
    }

    fun getSelectedRedeliveryDoc(): InputRedeliveryTypeHolder? {

        return selectedRedeliveryDoc
    }

    /**
     * Sets the payer name synchronously, then publishes the target with postValue.
     */
    fun setBackwardDeliveryTarget(backwardDeliveryTarget: BackwardDeliveryTarget) {

        backwardDeliveryPayer = when (backwardDeliveryTarget) {
            BackwardDeliveryTarget.SENDER -> "Sender"
            BackwardDeliveryTarget.RECIPIENT -> "Recipient"
        }

        backwardTargetLiveData.postValue(backwardDeliveryTarget)
    }

    fun getSelectedRedeliveryPack(): InputRedeliveryTypeHolder? {

        return selectedRedeliveryPack
    }

    fun postButtonState(buttonState: ButtonState) {

        buttonStateLiveData.postValue(buttonState)
    }

    fun getTabLiveData(): MutableLiveData<Tab?> {

        return tabLiveData
    }

    /**
     * The field is always set. The model is written only when its value differs.
     */
    fun setCargoType(cargoType: String) {

        this.cargoType = cargoType

        if (documentModel.cargoType != cargoType) {

            documentModel.cargoType = cargoType
        }
    }

    fun getUserProfile(): UserProfile {

        return lazyUserProfile.value
    }

    /**
     * payerType is set before the target is posted, so observers reading the model see the new
     * payer.
     */
    fun setDeliveryTarget(deliveryTarget: DeliveryTarget) {

        when (deliveryTarget) {
            DeliveryTarget.SENDER -> {
                documentModel.payerType = "Sender"
            }
            DeliveryTarget.RECIPIENT -> {
                documentModel.payerType = "Recipient"
            }
        }

        deliveryTargetLiveData.postValue(deliveryTarget)
    }

    /**
     * Stores the choice for the tab's side and publishes it as an error-free result.
     */
    fun selectPackaging(tab: Tab, selectedPackaging: AdditionalPackaging) {

        when (tab) {

            Tab.DOC -> { selectedPackagingDoc = selectedPackaging }
            Tab.PACK,
            Tab.POSTMAT -> { selectedPackagingCargo = selectedPackaging }
        }

        postPackagingResult(tab, Pair(null, selectedPackaging))
    }

    fun getRepository(): ParcelConfigRepository {

        return lazyRepository.value
    }

    fun setDescription(description: String?) {

        this.description = description
    }

    /**
     * Rebuilds the model's number, cargo type, description, weight, cost, backward delivery, safe
     * service and seats for the tab. It then requests the price of a copy. The result arrives on
     * cargoCostLiveData as costs or an error, and the calculatePrice trace records success.
     */
    fun calculatePrice(tab: Tab, cost: Float) {

        AnalyticsTraces.calculatePrice().start()

        val (packaging, holder, args) = when (tab) {
            Tab.DOC -> Triple(selectedPackagingDoc, selectedRedeliveryDoc, docInputArgs)
            Tab.PACK,
            Tab.POSTMAT -> Triple(selectedPackagingCargo, selectedRedeliveryPack, packInputArgs)
        }

        val model = documentModel

        // An empty redelivery document number leaves model.number unchanged.
        holder?.intDocNumber?.ifEmpty { null }?.let {

            model.number = it
        }

        model.cargoType = cargoType

        model.description = when (tab) {
            Tab.DOC -> CargoDescriptionType.DOCUMENTS.description
            Tab.PACK,
            Tab.POSTMAT -> description
        }

        // Documents from a drop-off sender use the postomat weight, other documents use the
        // document weight, and parcels use the parcel weight.
        model.weight = if (model.cargoType == "Documents") {
            if (WareHouseUtils.isDropOffByRef(getRealm(), documentModel.senderAddress)) actualWeightPostmat.toString()
            else actualWeightDoc.toString()
        } else {
            actualWeightParcel.toString()
        }

        model.cost = cost.toString()

        val backwardList = ArrayList<BackwardDeliveryData>()

        // At most one backward delivery entry, built from the tab's redelivery holder and the
        // current payer name. With no holder the array is empty, not null.
        if (holder != null) {

            backwardList.add(BackwardDeliveryData(backwardDeliveryPayer, holder.type, holder.amount, holder.aliasVal,
                holder.cash2CardPayoutId, holder.panVal))
        }

        model.backwardDeliveryData = backwardList.toTypedArray()

        val safeServiceList = ArrayList<SafeServiceData>()

        // The safe-service entry is sent only when isSafeServiceFilled holds, and its document
        // number then replaces the one taken from the holder above.
        if (isSafeServiceFilled(tab)) {

            safeServiceList.add(SafeServiceData(args.fragileText, "Recipient", args.phone, args.amount.toInt(),
                args.cardAlias, "Money"))

            model.safeServiceData = safeServiceList.toTypedArray()

            model.number = args.intDocNumber
        } else {

            model.safeServiceData = emptyArray<SafeServiceData>()
        }

        val seats = ArrayList<OptionsSeat>()

        // Exactly one of this block and the next runs: this one when there is no packaging and the
        // sender is not a drop-off point, the next one otherwise.
        if (packaging == null && !WareHouseUtils.isDropOffByRef(getRealm(), documentModel.senderAddress)) {

            val seat = if (model.cargoType == "Documents") {
                OptionsSeat("", "25", "35", "2", actualWeightDoc.toString())
            } else {
                OptionsSeat("", selectedDimensions?.widthString, selectedDimensions?.lengthString,
                    selectedDimensions?.heightString, actualWeightParcel.toString())
            }

            if (!documentModel.seatsAmount.isNullOrEmpty()) {

                // The same seat object is added seatsAmount times, so "3" gives three entries with
                // identical values. An empty seatsAmount leaves the seat list empty.
                repeat(documentModel.seatsAmount.toInt()) { seats.add(seat) }
            }

            documentModel.optionsSeats = seats.toTypedArray()
        }

        if (packaging != null || WareHouseUtils.isDropOffByRef(getRealm(), documentModel.senderAddress)) {

            documentModel.weight = if (model.cargoType == "Documents") {
                if (WareHouseUtils.isDropOffByRef(getRealm(), documentModel.senderAddress)) actualWeightPostmat.toString()
                else actualWeightDoc.toString()
            } else {
                actualWeightParcel.toString()
            }

            val fragilePackRef = "c503f86c-7193-11e1-8c00-0026b97ed48a"

            // Parcel seats take their size from selectedDimensions. A seat is added only when
            // dimensions exist.
            if (selectedDimensions != null && model.cargoType != "Documents") {

                val seat = OptionsSeat("", selectedDimensions?.widthString, selectedDimensions?.lengthString,
                    selectedDimensions?.heightString,
                    if (model.cargoType == "Documents") actualWeightDoc.toString() else actualWeightParcel.toString())

                if (packaging != null) {

                    seat.packRef = packaging.ref
                    seat.packRefFragile = if (fragile) fragilePackRef else null
                }

                val postmatRef = selectedPostmatRef

                // A selected postmat ref replaces the packaging ref but leaves packRefFragile as
                // set above.
                if (postmatRef != null) {

                    seat.packRef = postmatRef
                }

                if (!documentModel.seatsAmount.isNullOrEmpty()) {

                    repeat(documentModel.seatsAmount.toInt()) { seats.add(seat) }
                }
            }

            // Documents with packaging get a fixed-size seat carrying the packaging refs. When a
            // postmat ref is set, a dimension-based seat carrying only that ref is used instead.
            if (model.cargoType == "Documents" && packaging != null) {

                var seat = OptionsSeat("", "25", "35", "2",
                    if (model.cargoType == "Documents") actualWeightDoc.toString() else actualWeightParcel.toString())

                seat.packRef = packaging.ref
                seat.packRefFragile = if (!fragile) null else fragilePackRef

                if (selectedPostmatRef != null) {

                    seat = OptionsSeat("", selectedDimensions?.widthString, selectedDimensions?.lengthString,
                        selectedDimensions?.heightString,
                        if (model.cargoType == "Documents") actualWeightDoc.toString() else actualWeightParcel.toString())

                    seat.packRef = selectedPostmatRef
                }

                if (!documentModel.seatsAmount.isNullOrEmpty()) {

                    repeat(documentModel.seatsAmount.toInt()) { seats.add(seat) }
                }
            }

            // Documents from a drop-off sender with no packaging but with a postmat ref get a
            // fixed-size seat at the postmat weight. Any other combination leaves the seat list
            // empty.
            if (model.cargoType == "Documents" && packaging == null && selectedPostmatRef != null &&
                    WareHouseUtils.isDropOffByRef(getRealm(), documentModel.senderAddress)) {

                val seat = OptionsSeat("", "25", "35", "2", actualWeightPostmat.toString())

                seat.packRef = selectedPostmatRef

                if (!documentModel.seatsAmount.isNullOrEmpty()) {

                    repeat(documentModel.seatsAmount.toInt()) { seats.add(seat) }
                }
            }

            documentModel.optionsSeats = seats.toTypedArray()
        }

        val documentModelCopy: CreateDocumentModel = documentModel.serializableCopy

        if (holder != null) {

            // Only the copy gets the holder's number, even when that number is empty. Example:
            // holder "A1" with filled safe-service args "B2" leaves the model at "B2" and sends
            // "A1".
            documentModelCopy.number = holder.intDocNumber
        }

        APIHelper.getDocumentPrice(object : APICallback<APIResponse>() {

            override fun onFailure(error: APIError?) {

                cargoCostLiveData.postValue(PackingResultState(tab, error, null))

                val analytics = AnalyticsTraces.calculatePrice()
                analytics.addAttribute(AnalyticsEvent.TraceAttribute.Success.key, "false")
                analytics.stop()
            }

            override fun onSuccess(response: APIResponse?) {

                if (response?.data != null && response.data.size() != 0) {

                    val data = response.data

                    if (data?.get(0) == null) {

                        DebugLog.log("getDocument ataArray[0] is null -> toast.error ")
                        CrashReporter.log("getDocument ataArray[0] is null")

                        cargoCostLiveData.postValue(PackingResultState(tab, APIError(null, null), null))

                        val analytics = AnalyticsTraces.calculatePrice()
                        analytics.addAttribute(AnalyticsEvent.TraceAttribute.Success.key, "false")
                        analytics.stop()

                        return
                    }

                    val costObject = response.data?.get(0)?.getAsJsonObject()

                    // Zeroed first, so a response without CostRedelivery reports 0 instead of the
                    // previous value.
                    setRedeliveryCost(0f)

                    if (costObject != null && costObject.has("Cost")) {

                        // CostPack, when present, replaces Cost. For example, Cost 100, CostPack
                        // 120 and CostRedelivery 30 post (120, 30).
                        setSelectedCost(costObject.get("Cost").getAsFloat())

                        if (costObject.has("CostPack")) {

                            setSelectedCost(costObject.get("CostPack").getAsFloat())
                        }

                        if (costObject.has("CostRedelivery")) {

                            setRedeliveryCost(costObject.get("CostRedelivery")?.getAsFloat() ?: 0f)
                        }

                        val analytics = AnalyticsTraces.calculatePrice()
                        analytics.addAttribute(AnalyticsEvent.TraceAttribute.Success.key, "true")
                        analytics.stop()

                        cargoCostLiveData.postValue(
                            PackingResultState(tab, null, CargoCostUiModel(getSelectedCost(), getRedeliveryCost())))

                        return
                    }

                    // A first element without "Cost" counts as a failed calculation.
                    CrashReporter.log("getDocument Cost is null/empty or not found")

                    cargoCostLiveData.postValue(PackingResultState(tab, APIError(null, null), null))

                    val analytics = AnalyticsTraces.calculatePrice()
                    analytics.addAttribute(AnalyticsEvent.TraceAttribute.Success.key, "false")
                    analytics.stop()

                    return
                }

                DebugLog.log("getDocument ataArray.size()==0 or null -> toast.error ")
                CrashReporter.log("getDocument ataArray.size()==0 or null")

                cargoCostLiveData.postValue(PackingResultState(tab, APIError(null, null), null))

                val analytics = AnalyticsTraces.calculatePrice()
                analytics.addAttribute(AnalyticsEvent.TraceAttribute.Success.key, "false")
                analytics.stop()
            }
        }, documentModelCopy)
    }

    fun setDocsSliderState(docsSliderState: Int) {

        this.docsSliderState = docsSliderState
    }

    /**
     * True when the tab has no redelivery holder or the holder has no cash-to-card payout id.
     */
    fun hasNoCash2CardPayout(tab: Tab): Boolean {

        val holder = when (tab) {
            Tab.DOC -> selectedRedeliveryDoc
            Tab.PACK,
            Tab.POSTMAT -> selectedRedeliveryPack
        }

        return holder?.cash2CardPayoutId.isNullOrEmpty()
    }

    fun isMoneyPayoutComplete(tab: Tab): Boolean {

        // A true cargo-side redelivery flag returns true for any tab, DOC included.
        if (packRedeliveryFlagLiveData.value == true) return true

        val holder = when (tab) {
            Tab.DOC -> selectedRedeliveryDoc
            Tab.PACK,
            Tab.POSTMAT -> selectedRedeliveryPack
        }

        // Otherwise a "Money" holder with a non-empty payout id is required.
        return holder != null && holder.type == "Money" && !holder.cash2CardPayoutId.isNullOrEmpty()
    }

    fun setEditMode(editMode: Boolean) {

        this.editMode = editMode
    }

    /**
     * Looks up the current packRef in the server's full packaging list and posts the packaging
     * whose ref matches. Without any ref, or with incomplete parcel dimensions, it returns without
     * posting.
     */
    fun findPackagingByRef(tab: Tab) {

        val packRef = documentModel.optionsSeats?.getOrNull(0)?.packRef?.ifEmpty { null }
            ?: when (tab) {
                Tab.DOC -> selectedPackagingDoc?.ref
                Tab.PACK,
                Tab.POSTMAT -> selectedPackagingCargo?.ref
            }
            ?: return

        val lengthVal: Double
        val widthVal: Double
        var heightVal: Double

        // Uses the cargoType field, while loadPackagingList reads the model's cargo type. The two
        // differ after resetDocumentModel until setCargoType runs.
        if (cargoType != "Documents") {

            lengthVal = selectedDimensions?.packageLength ?: 0.0
            widthVal = selectedDimensions?.packageWidth ?: 0.0
            heightVal = selectedDimensions?.packageHeight ?: 0.0

            if (lengthVal == 0.0 || widthVal == 0.0 || heightVal == 0.0) return

            // A height of 100 with a parcel weight of 2.0 is queried as 98. At 2.5 it stays 100.
            if (heightVal == 100.0 && actualWeightParcel <= 2.0) {

                heightVal = 98.0
            }
        } else {

            lengthVal = 0.0
            widthVal = 0.0
            heightVal = 0.0
        }

        APIHelper.getAdditionalPackageListSpecial(

            object : APICallback<APIResponse>() {

                override fun onFailure(error: APIError?) {

                    postPackagingResult(tab, Pair(error, null))
                }

                override fun onSuccess(response: APIResponse?) {

                    if (response != null && !response.success || response != null && response.hasErrors()) {

                        postPackagingResult(tab, Pair(APIError("getAdditionalPackageListSpecial()", getErrorMessage()), null))

                        return
                    }

                    if (response?.data != null && response.data.size() != 0) {

                        val packingSpecial: PackingSpecial =
                            GsonUtils.fromJsonElement(response.data.get(0), PackingSpecial::class.java)

                        if (!packingSpecial.isValid) {

                            postPackagingResult(tab, Pair(null, null))

                            return
                        }

                        val allPackaging: Iterable<AdditionalPackaging> = packingSpecial.allPackaging

                        // Every packaging with the same ref is posted, and with postValue only the
                        // last one may reach observers. No match posts nothing at all.
                        for (packaging in allPackaging) {

                            if (packRef == packaging.ref) {

                                postPackagingResult(tab, Pair(null, packaging))
                            }
                        }

                        return
                    }

                    postPackagingResult(tab, Pair(null, null))
                }
            },
            if (isSenderNotWarehouse()) null
            else documentModel.senderAddress,
            lengthVal,
            widthVal,
            heightVal,
            this.cargoType,
            if (shouldSendWeight() && fragile) documentModel.weight
            else null)
    }

    fun getDocFlagLiveData(): MutableLiveData<Boolean?> {

        return docFlagLiveData
    }

    fun setFeeWarningDisplayed(feeWarningDisplayed: Boolean) {

        this.feeWarningDisplayed = feeWarningDisplayed
    }

    /**
     * True only when the holder's amount parses and currentSum is strictly below it. With amount
     * "500", 499 gives true and 500 gives false. Text that does not parse, a missing holder or a
     * missing amount all give false.
     */
    fun isRedeliveryAmountValid(tab: Tab, currentSum: Float): Boolean {

        val holder = when (tab) {
            Tab.DOC -> selectedRedeliveryDoc
            Tab.PACK,
            Tab.POSTMAT -> selectedRedeliveryPack
        }

        if (holder != null && holder.amount != null) {

            return try {

                val amount = holder.amount?.toFloat()

                currentSum < amount!!

            } catch (e: Exception) {

                e.printStackTrace()

                false
            }
        }

        return false
    }

    fun getPackFlagLiveData(): MutableLiveData<Boolean?> {

        return packFlagLiveData
    }

    fun setFragile(fragile: Boolean) {

        this.fragile = fragile
    }

    /**
     * Clears both sides' packaging and the postmat ref and empties the first seat's refs, but
     * keeps the seat itself. Uses setValue for the packaging LiveData.
     */
    fun clearSelectedPackaging() {

        selectedPackagingDoc = null
        selectedPackagingCargo = null
        selectedPostmatRef = null

        packingCargoLiveData.value = null
        packingDocLiveData.value = null

        documentModel.optionsSeats?.getOrNull(0)?.apply {

            packRef = null
            packRefFragile = null
        }

        fragile = false
    }

    fun setInputSafeServiceTypeDocArgs(inputSafeServiceTypeDocArgs: InputSafeServiceTypeFragment.InputSafeServiceTypeArgs) {

        this.docInputArgs = inputSafeServiceTypeDocArgs
    }

    /**
     * Empties the existing args objects in place, so anyone holding the same instance, for example
     * one passed to setPackInputArgs, sees empty strings too.
     */
    fun clearInputArgs() {

        packInputArgs.apply {

            fragileText = ""
            phone = ""
            intDocNumber = ""
            cardPAN = ""
            cardAlias = ""
            amount = ""
        }

        docInputArgs.apply {

            fragileText = ""
            phone = ""
            intDocNumber = ""
            cardPAN = ""
            cardAlias = ""
            amount = ""
        }

        documentModel.safeServiceData = null
    }

    fun isEditMode(): Boolean {

        return editMode
    }

    fun setPackInputArgs(packInputArgs: InputSafeServiceTypeFragment.InputSafeServiceTypeArgs) {

        this.packInputArgs = packInputArgs
    }

    /**
     * Creates a new document. It clears model.ref and always calls createOrUpdateDocument with the
     * flag false, even for marketplace orders. Every failure path cancels both traces. The outcome
     * goes to createDocumentLiveData or checkDocumentLiveData.
     */
    fun createDocument(tab: Tab) {

        AnalyticsTraces.createParcel().start()

        val analytics = AnalyticsTraces.createParcelLoad()
        analytics.start()

        analytics.addAttribute(
            AnalyticsEvent.CreateParcelLoadTrace.CreateParcelLoadParam.From.key,
            AnalyticsEvent.CreateParcelLoadTrace.CreateParcelLoadStep.CreateResponse.key
        )

        tabStateLiveData.value = Pair(tab, false)

        val selectedRedelivery = when (tab) {

            Tab.DOC -> selectedRedeliveryDoc

            Tab.PACK,
            Tab.POSTMAT -> selectedRedeliveryPack
        }

        val targetDocNumber = selectedRedelivery?.intDocNumber?.ifEmpty { null }

        val model = documentModel

        if (model.number.isNullOrEmpty() && targetDocNumber != null) {

            model.number = targetDocNumber
        }

        // A null ref makes the request a create rather than an update of an existing document.
        model.ref = null

        model.description = when (tab) {
            Tab.DOC -> CargoDescriptionType.DOCUMENTS.description
            Tab.PACK,
            Tab.POSTMAT -> description
        }

        if ("Documents" == model.cargoType) {

            val options = model.optionsSeats

            if (options == null || options.isEmpty()) {

                model.optionsSeats = arrayOf(OptionsSeat("", "25", "35", "2", model.weight))

                model.seatsAmount = "1"
            }
        }

        if (model.serviceType != "WarehouseDoors" && model.serviceType != "DoorsDoors") {

            model.preferredDeliveryDate = ""
        }

        val documentModelCopy: CreateDocumentModel = documentModel.serializableCopy

        DebugLog.debug("DescriptionTAG", "createDocument(): in parcelCfgVM: $description in createDocumentModel: ${documentModel.description} in serializableCopy: ${documentModelCopy.description}")

        APIHelper.createOrUpdateDocument(object : APICallback<APIResponse>() {

            override fun onFailure(error: APIError?) {

                AnalyticsTraces.createParcel().cancel()
                AnalyticsTraces.createParcelLoad().cancel()

                // As in submitDocument, a financial-monitoring code in the callback's apiResponse
                // is reported instead of the plain error.
                if (handleFinancialErrors(tab, apiResponse)) return

                createDocumentLiveData.postValue(ParcelCreateResponseWrapper(tab, error))
            }

            override fun onSuccess(response: APIResponse?) {

                if (handleFinancialErrors(tab, response)) {

                    AnalyticsTraces.createParcel().cancel()
                    AnalyticsTraces.createParcelLoad().cancel()
                    return
                }

                if (response?.data != null && !response.data.isEmpty()) {

                    val data = response.data

                    if (data != null && !data.isEmpty()) {

                        val settlements: Collection<*>? = getSettlements()

                        if (settlements != null && !settlements.isEmpty()) {

                            onFailure(APIError(null, null))
                            AnalyticsTraces.createParcel().cancel()
                            AnalyticsTraces.createParcelLoad().cancel()
                            return
                        }

                        val res: CreateDocumentResponse =
                            GsonUtils.fromJsonElement(response.data.get(0), CreateDocumentResponse::class.java)

                        if (!res.intDocNumber.isNullOrEmpty()) {

                            createDocumentLiveData.postValue(ParcelCreateResponseWrapper(tab, null, res))
                        } else {

                            AnalyticsTraces.createParcel().cancel()
                            AnalyticsTraces.createParcelLoad().cancel()
                            // A response without a document number counts as a failure. The traces
                            // are cancelled before the failure is reported.
                            onFailure("")
                        }
                        return
                    }

                    onFailure(APIError(null, null))
                    AnalyticsTraces.createParcel().cancel()
                    AnalyticsTraces.createParcelLoad().cancel()
                    return
                }

                val error = APIError("createOrUpdateDocument()", "Invalid (zero or null) response")

                onFailure(error)
                CrashReporter.recordError(error)
                AnalyticsTraces.createParcel().cancel()
                AnalyticsTraces.createParcelLoad().cancel()
            }
        }, false, documentModelCopy)
    }

    fun isFeeWarningDisplayed(): Boolean {

        return feeWarningDisplayed
    }

    fun setInitialized(initialized: Boolean) {

        this.initialized = initialized
    }

    /**
     * The old model keeps only its sender info, and the current model becomes
     * CreateDocumentModel.getInstance() with parcel defaults. The cargoType field is not changed
     * here.
     */
    fun resetDocumentModel() {

        val model = documentModel

        model.clearAllExceptSenderInfo()
        documentModel = CreateDocumentModel.getInstance()

        documentModel.cargoType = "Parcel"
        // The ship date is today in the dot date format.
        documentModel.dateTime = DateFormatUtils.formatDotDateFromMillis(Date().time)
        documentModel.seatsAmount = "1"
        documentModel.weight = "0.1"
    }

    /**
     * Weight goes into the packaging query only when safe service is enabled in the app settings
     * and the sender is a known warehouse but not a drop-off point.
     */
    fun shouldSendWeight(): Boolean {

        return appSettings.isSafeServiceEnabled() &&
                !isSenderNotWarehouse() &&
                !isSenderPostomat()
    }

    fun setPendingPair(pair: Pair<Boolean, Any?>) {

        pendingPair = pair
    }

    fun getActualWeightDoc(): Double {

        return actualWeightDoc
    }

    fun isFragile(): Boolean {

        return fragile
    }

    fun setPackSliderState(packSliderState: Int) {

        this.packSliderState = packSliderState
    }

    fun getActualWeightParcel(): Double {

        return actualWeightParcel
    }

    /**
     * Compares refs only. Two null addresses count as equal.
     */
    fun isSenderSameAsRecipient(): Boolean {

        return documentModel.senderAddress == documentModel.recipientAddress
    }

    fun setPackagingCargoList(list: ArrayList<AdditionalPackaging>?) {

        this.packagingCargoList = list
    }

    fun getActualWeightPostmat(): Double {

        return actualWeightPostmat
    }

    /**
     * Same condition as isSafeServiceFilled. Phone, card alias and amount must be set, plus either
     * the card PAN or a document number.
     */
    fun isInputArgsComplete(tab: Tab): Boolean {

        val model = when (tab) {

            Tab.DOC -> docInputArgs

            Tab.PACK,
            Tab.POSTMAT -> packInputArgs
        }

        return model.phone.isNotEmpty() && model.cardAlias.isNotEmpty() && model.amount.isNotEmpty() &&
                (model.cardPAN.isNotEmpty() || model.intDocNumber.isNotEmpty())
    }

    fun setPackagingDocList(docList: ArrayList<AdditionalPackaging>?) {

        this.packagingDocList = docList
    }

    fun getBackwardTargetLiveData(): MutableLiveData<BackwardDeliveryTarget?> {

        return backwardTargetLiveData
    }

    fun isMarketplaceOrder(): Boolean {

        // A new document carries the app's own partner token (CreateDocumentFragment): that one is
        // no partner's order.
        return StringHelper.isNotEmpty(documentModel.marketplacePartnerToken)
                && documentModel.marketplacePartnerToken != MethodProperties.APP_MARKET_PLACE_TOKEN
    }

    fun setPaymentMethod(paymentMethod: String?) {

        this.paymentMethod = paymentMethod
    }

    /**
     * getRealm opens the Realm here if it was never opened, and the instance is then closed.
     */
    override fun onCleared() {

        super.onCleared()

        DBHelper.closeRealmInstance(getRealm())
    }

    fun getButtonStateLiveData(): MutableLiveData<ButtonState?> {

        return buttonStateLiveData
    }

    /**
     * Same test as isMarketplaceOrder.
     */
    fun isMarketplacePartner(): Boolean {

        return StringHelper.isNotEmpty(documentModel.marketplacePartnerToken)
                && documentModel.marketplacePartnerToken != MethodProperties.APP_MARKET_PLACE_TOKEN
    }

    fun setPriceFeeShown(priceFeeShown: Boolean) {

        this.priceFeeShown = priceFeeShown
    }

    fun getCalculatedCargoLiveData(): MutableLiveData<ParcelCreateResponseWrapper?> {

        return calculatedCargoLiveData
    }

    fun isInitialized(): Boolean {

        return initialized
    }

    fun setRecipientLocation(cityRef: String, addressRef: String) {

        documentModel.cityRecipient = cityRef

        documentModel.recipientAddress = addressRef
    }

    fun getCargoCostLiveData(): MutableLiveData<PackingResultState?> {

        return cargoCostLiveData
    }

    fun isWarehouseAddress(addressRef: String): Boolean {

        return WareHouseUtils.isSpecialWarehouseByRef(getRealm(), addressRef)
    }

    /**
     * Keeps the field and redeliveryCostLiveData in step. setValue requires the main thread.
     */
    fun setRedeliveryCost(x: Float) {

        redeliveryCost = x

        redeliveryCostLiveData.value = x
    }

    fun getCargoType(): String {

        return cargoType
    }

    fun setRestoreMode(restoreMode: Boolean) {

        this.restoreMode = restoreMode
    }

    fun getCheckDocumentLiveData(): MutableLiveData<CheckIDocumentForSave?> {

        return checkDocumentLiveData
    }

    fun isPriceFeeShown(): Boolean {

        return priceFeeShown
    }

    /**
     * PACK and POSTMAT share the redelivery flag. Uses setValue.
     */
    fun setRedeliveryFlag(flag: Boolean, tab: Tab) {

        when (tab) {
            Tab.DOC -> docRedeliveryFlagLiveData.value = flag
            Tab.PACK,
            Tab.POSTMAT -> packRedeliveryFlagLiveData.value = flag
        }
    }

    fun getProgressLiveData(): MutableLiveData<Boolean?> {

        return progressLiveData
    }

    /**
     * A special-warehouse check on the recipient. A null address gives false.
     */
    fun isRecipientWarehouse(): Boolean {

        return documentModel.recipientAddress?.let {

            checkWarehouseAddress(it)
        } ?: false
    }

    fun setSelectedCost(x: Float) {

        selectedCost = x
    }

    fun getDocumentModel(): CreateDocumentModel {

        return documentModel
    }

    fun isRecipientPostomat(): Boolean {

        return documentModel.recipientAddress?.let {

            isPostomatAddress(it)
        } ?: false
    }

    fun setSelectedDimensions(k: InputDimensionsHolder?) {

        selectedDimensions = k
    }

    fun getCreateDocumentLiveData(): MutableLiveData<ParcelCreateResponseWrapper?> {

        return createDocumentLiveData
    }

    /**
     * Example: phone, alias and amount set, cardPAN empty and intDocNumber "X" gives true. The
     * same data with intDocNumber empty gives false.
     */
    fun isSafeServiceFilled(tab: Tab): Boolean {

        val model = when (tab) {

            Tab.DOC -> docInputArgs

            Tab.PACK,
            Tab.POSTMAT -> packInputArgs
        }

        return !(model.phone.isEmpty() ||
                model.cardAlias.isEmpty() ||
                model.amount.isEmpty() ||
                (model.cardPAN.isEmpty() && model.intDocNumber.isEmpty()))
    }

    fun setSelectedPackaging(selectedPackagingCargo: AdditionalPackaging?) {

        this.selectedPackagingCargo = selectedPackagingCargo
    }

    fun getRealm(): Realm {

        return lazyRealm.value
    }

    fun getDocRedeliveryFlagLiveData(): MutableLiveData<Boolean?> {

        return docRedeliveryFlagLiveData
    }

    fun setSelectedPackagingDoc(selectedPackagingDoc: AdditionalPackaging?) {

        this.selectedPackagingDoc = selectedPackagingDoc
    }

    /**
     * The configured default declared value as text.
     */
    fun getDefaultCost(): String {

        return LimitsConfig.DEFAULT_DECLARED_VALUE.toString()
    }

    fun getPackRedeliveryFlagLiveData(): MutableLiveData<Boolean?> {

        return packRedeliveryFlagLiveData
    }

    fun setSelectedPostmatRef(selectedPackagingpostomatRef: String?) {

        this.selectedPostmatRef = selectedPackagingpostomatRef
    }

    fun getDeliveryTargetLiveData(): MutableLiveData<DeliveryTarget?> {

        return deliveryTargetLiveData
    }

    /**
     * Uses the special-warehouse lookup, so a regular warehouse sender can make both this and
     * isSenderNotWarehouse false.
     */
    fun isSenderWarehouse(): Boolean {

        return documentModel.senderAddress?.let {

            checkWarehouseAddress(it)
        } ?: false
    }

    fun setSelectedRedeliveryDoc(selectedRedeliveryDoc: InputRedeliveryTypeHolder?) {

        this.selectedRedeliveryDoc = selectedRedeliveryDoc
    }

    // The members PostomatParcelConfigureFragment calls: each stands for the per-tab member above,
    // for the tab of the DeliveryMode given (PACK and POSTMAT share the cargo-side state).

    val currentMode = MutableLiveData<DeliveryMode?>(null)

    /**
     * calculationResult reads this mode when a new cost arrives. Changing the mode alone does not
     * publish anything there.
     */
    fun updateCurrentMode(mode: DeliveryMode) {

        currentMode.value = mode
    }

    /**
     * Always the cargo-side holder, whatever the current mode.
     */
    val redeliveryHolder: InputRedeliveryTypeHolder? get() = selectedRedeliveryPack

    fun updateRedeliveryHolder(holder: InputRedeliveryTypeHolder?) = setSelectedRedeliveryPack(holder)

    val safeServiceArgs: InputSafeServiceTypeFragment.InputSafeServiceTypeArgs get() = packInputArgs

    fun updateSafeServiceArgs(args: InputSafeServiceTypeFragment.InputSafeServiceTypeArgs) = setPackInputArgs(args)

    // The packaging chosen on the cargo side (what the documents twin reports as packing data)
    val safeServiceCard: AdditionalPackaging? get() = selectedPackagingCargo

    val deliveryPrice: Float get() = selectedCost

    val backwardDeliveryPrice: Float get() = redeliveryCost

    /**
     * Returns the AppPreferences singleton.
     */
    val formState: AppPreferences get() = AppPreferences.getInstance()

    val createdDialogConfig: DialogConfig? get() = getCreateIdDialogConfig()

    /**
     * Cargo side only. DOC packaging results are not visible through this property.
     */
    val packagingResult get() = packingCargoLiveData

    fun updatePackagingState(state: Pair<Boolean, AdditionalPackaging?>) = setPendingPair(state)

    /**
     * The cost results of the current mode's tab as (costs, error); results of other tabs map to
     * null.
     */
    val calculationResult: LiveData<Pair<CargoCostUiModel?, APIError?>?> = cargoCostLiveData.map { state ->

        if (state != null && state.tab == currentMode.value?.tab) Pair(state.cargoCost, state.error) else null
    }

    // (mode, true) once the recipient was made the payer and the document is sent again
    val payerReset: LiveData<Pair<DeliveryMode, Boolean>?> = tabStateLiveData.map { pair ->

        pair?.let { Pair(DeliveryMode.valueOf(it.first.name), it.second) }
    }

    /**
     * createDocument and submitDocument results.
     */
    val documentSaved get() = createDocumentLiveData

    /**
     * sendInternetDocument results.
     */
    val documentCreated get() = calculatedCargoLiveData

    val safeServiceEnabled get() = packFlagLiveData

    val backwardDeliveryEnabled get() = packRedeliveryFlagLiveData

    val deliveryPayer get() = deliveryTargetLiveData

    /**
     * The progress LiveData: true after onCreateClicked, null after resetDocument.
     */
    val submitRequest get() = progressLiveData

    fun updateSafeServiceEnabled(enabled: Boolean, mode: DeliveryMode) = setTabFlag(enabled, mode.tab)

    fun updateBackwardDeliveryEnabled(enabled: Boolean, mode: DeliveryMode) = setRedeliveryFlag(enabled, mode.tab)

    /**
     * The sender may pay backward delivery only when no cash-to-card payout is set for the mode's
     * tab.
     */
    fun isBackwardPayerSenderAllowed(mode: DeliveryMode) = hasNoCash2CardPayout(mode.tab)

    fun isSafeServiceApplicable(mode: DeliveryMode) = isSafeServiceFilled(mode.tab)

    // Safe service is not offered from a drop-off (postomat) sender, in any mode
    fun isSafeServiceRestorable(mode: DeliveryMode) = !isSenderPostomat()

    /**
     * A drop-off sender restricts safe service in every mode.
     */
    fun isSafeServiceRestricted() = isSenderPostomat()

    /**
     * True only when cost is strictly below the redelivery amount of the mode's tab.
     */
    fun isCostBelowRedelivery(mode: DeliveryMode, cost: Float) = isRedeliveryAmountValid(mode.tab, cost)

    // True while safe service is on for the mode's tab (the price field's on-card check)
    fun canEditCost(mode: DeliveryMode): Boolean = when (mode.tab) {
        Tab.DOC -> docFlagLiveData.value == true
        Tab.PACK,
        Tab.POSTMAT -> packFlagLiveData.value == true
    }

    fun isReadOnly() = isMarketplacePartner()

    /**
     * Both tests are the same check, so this equals isMarketplaceOrder.
     */
    fun isCostInputAllowed() = isMarketplacePartner() || isMarketplaceOrder()

    fun isPartnerFlow() = isMarketplaceOrder()

    fun isModeLocked() = isMarketplaceOrder()

    fun isExistingDocument() = isEditMode()

    /**
     * True when the model has a non-empty promocode.
     */
    fun isPdfRequested() = !documentModel.promocode.isNullOrEmpty()

    fun clearMode(mode: DeliveryMode) = resetForTab(mode.tab)

    fun resetModeState(mode: DeliveryMode) = resetCargoForTab(mode.tab)

    /**
     * Posts null button state.
     */
    fun clearCalculation() = clearButtonState()

    /**
     * Posts null progress.
     */
    fun resetDocument() = clearProgress()

    fun resetOptions() = clearSelectedPackaging()

    fun clearSafeService() = clearInputArgs()

    /**
     * Sets all four flags to null.
     */
    fun recalculate() = resetFlags()

    fun calculate(mode: DeliveryMode, cost: Float) = calculatePrice(mode.tab, cost)

    fun onCreateClicked() = showProgress()

    /**
     * Forwards to the tab-based createDocument.
     */
    fun createDocument(mode: DeliveryMode) {

        createDocument(mode.tab)
    }

    /**
     * Forwards to submitDocument for the mode's tab.
     */
    fun updateDocument(mode: DeliveryMode) = submitDocument(mode.tab)

    fun onDocumentSaved(mode: DeliveryMode, response: CreateDocumentResponse) = sendInternetDocument(mode.tab, response)

    fun openDetails(bundle: Bundle) = postSavedBundle(bundle)

    /**
     * Publishes an empty Bundle through postSavedBundle.
     */
    fun finishFlow() = postSavedBundle()

    fun updatePackingRef(ref: String?) = setSelectedPostmatRef(ref)

    // The seats of a parcel take the parcel weight in calculatePrice
    fun updateSeatsWeight(weight: Double) = setActualWeightParcel(weight)

    fun updateStateSaving(saving: Boolean) = setRestoreMode(saving)

    /**
     * Stores the value as feeWarningDisplayed.
     */
    fun updateRedeliveryAllowed(allowed: Boolean) = setFeeWarningDisplayed(allowed)

    /**
     * Writes the weightChanged preference directly.
     */
    fun updatePackingChanged(changed: Boolean) {

        AppPreferences.getInstance().weightChanged = changed
    }

    /**
     * setBackwardDeliveryTarget maps these to the payer names "Sender" and "Recipient".
     */
    enum class BackwardDeliveryTarget {
        SENDER,
        RECIPIENT
    }

    enum class ButtonState {
        CALCULATE,
        CREATE
    }

    /**
     * Costs published after a price request: selectedCost is the delivery cost and redeliveryCost
     * is the backward delivery cost.
     */
    data class CargoCostUiModel(
            val selectedCost: Float?,
            val redeliveryCost: Float?) {

        val deliveryCost: Float? get() = selectedCost

        val backwardDeliveryCost: Float? get() = redeliveryCost
    }

    /**
     * Outcome of a financial-monitoring check for one tab.
     */
    data class CheckIDocumentForSave(
            val tab: Tab,
            val isDateOfBirthFailed: Boolean? = false,
            val isCreateForbidden: Boolean? = false,
            val forbidMessage: String? = "",
            val makeRecipientPayer: Boolean? = false,
            var isMoneyTransferForbidden: Boolean? = false) {

        /**
         * Every flag must be exactly false. A null flag or any true flag, for example
         * makeRecipientPayer = true, gives false.
         */
        fun isAllowed(): Boolean {

            return isDateOfBirthFailed == false && isCreateForbidden == false && isMoneyTransferForbidden == false
                    && makeRecipientPayer == false
        }
    }

    /**
     * setDeliveryTarget maps these to the model's payerType "Sender" and "Recipient".
     */
    enum class DeliveryTarget {
        SENDER,
        RECIPIENT
    }

    /** The delivery kinds PostomatParcelConfigureFragment names; each is the tab of the same name. */
    enum class DeliveryMode {
        PACK,
        DOC,
        POSTMAT;

        /**
         * Relies on identical constant names. A mode with no Tab of the same name throws
         * IllegalArgumentException here.
         */
        val tab: Tab get() = Tab.valueOf(name)
    }

    /**
     * Gson saves these by name in saveState, so a renamed constant no longer restores from a saved
     * Bundle. DeliveryMode and payerReset also map through the names.
     */
    enum class Tab {
        PACK,
        DOC,
        POSTMAT
    }
}
