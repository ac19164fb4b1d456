/*
 * This view model drives a screen that changes the money backward delivery on one document.
 * loadDocument must run first: it reads the stored document for the weight, the announced price
 * and the cash flag, then asks the server whether a change is possible. The server reply fills
 * viewState, which holds the visible options and the delivery data, and it also sets the initial
 * amount and payment type. The user's amount, payment type, payer and card details are kept in
 * LiveData and checked against limits that depend on the payment type. initPayout and submitChange
 * send the requests, and their outcome is reported through resultState until clearResult resets
 * it.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ua.selnezo.R
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.api.EN.BackwardDeliveryData
import ua.selnezo.data.InitPayoutResponse
import ua.selnezo.data.PossibilityChangeDataEWOrder
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper

class BackwardDeliveryViewModel : ViewModel() {
    /**
     * Set by loadPossibilityChange from the first element of its response. submitChange sends
     * nothing until it is set, and it overwrites this object's backwardDeliveryData before sending
     * it.
     */
    private var order: PossibilityChangeDataEWOrder? = null
    /**
     * Holds the pending debounced amount update, so a new scheduleAmountUpdate call can cancel the
     * one before it.
     */
    private var updateJob: Job? = null
    /**
     * Set by loadDocument and passed to all three API calls. It is also the fallback number shown
     * after a successful change.
     */
    private var docNumber: String? = null
    /**
     * weight, announcedPrice and canUseCash come from the stored document. They keep their
     * defaults (0, 0 and false) if no document with the number is found.
     */
    private var weight: Float = 0f
    private var announcedPrice: Int = 0
    private var canUseCash: Boolean = false

    /**
     * The Boolean is true only after setPaymentType switches to Cash2CardType while the recipient
     * was the payer; every other write stores false. getPaymentType and isReadyToSubmit use !! on
     * this value, so it must not be null when they are called.
     */
    val paymentTypeState =
        MutableLiveData<Pair<PaymentType, Boolean>?>(Pair(PaymentType.Cash2CardType, false))
    val payerState = MutableLiveData<PayerType>(PayerType.SenderPayer)
    val amountText = MutableLiveData("")
    val viewState = MutableLiveData(State())
    /**
     * null means there is nothing to show; clearResult sets it back to null after the screen
     * handles a result.
     */
    val resultState = MutableLiveData<ResultState?>(null)

    sealed class PayerType {
        object SenderPayer : PayerType()

        object RecipientPayer : PayerType()
    }

    sealed class PaymentType {
        object Cash2CardType : PaymentType()

        object BackwardMoneyType : PaymentType()
    }

    sealed class ResultState {
        class ErrorState(val error: APIError?) : ResultState()

        class LoadingState(val loading: Boolean) : ResultState()

        class UrlState(val url: String) : ResultState()

        class MessageState(val message: String?=null, val resId:Int?=null) : ResultState()
    }

    data class State(
        val canChangeCash2Card: Boolean = false, // видимость опции создания заявки на выплату на карту
        val canChangeBackwardDeliveryMoney: Boolean = false, // видимость опции изменения обратной доставки
        val deliveryData: BackwardDeliveryData? = null // обратная доставка
    )

    companion object

    /**
     * Подходящие значения суммы для выбранного способа выплаты
     */
    private fun applyAmountInput(type: PaymentType, text: String) {
        // Text counts as a number only if, trimmed, it reads as one and, after removing every
        // '.', it is all digits. Any other text, empty text or a lone "." included, is stored
        // unchanged.
        val number = text.trim().toFloatOrNull()
        amountText.value = if (number != null && TextUtils.isDigitsOnly(
                text.trim().replace(".", "")
            )
        ) {
            // The value is rounded to the nearest whole number, so "12.5" becomes 13 and "12.4"
            // becomes 12, before the limit checks below.
            val amount = number.roundToInt()
            // Example with a limit of 1000: "1500" becomes "1000", "0.4" rounds to 0 and becomes
            // "", and "250" stays "250". The text "-3" does not reach this point, because '-' is
            // not a digit.
            when (amount > getMaxAmount(type)) {
                true -> getMaxAmount(type).toString()
                else -> when (amount <= 0) {
                    true -> ""
                    else -> amount.toString()
                }
            }
        } else text
    }

    /**
     * Sets the loading state before the request. On success it rebuilds viewState, then derives
     * the amount text and the payment type from the delivery data. On failure it reports the API
     * error.
     */
    private fun loadPossibilityChange() {
        viewModelScope.launch {
            resultState.value = ResultState.LoadingState(true)
            APIHelper.checkPossibilityChangeEW(
                object : APICallback<APIResponse>() {
                    override fun onFailure(error: APIError) {
                        resultState.value = ResultState.ErrorState(error)
                    }

                    override fun onSuccess(response: APIResponse?) {
                        // Only the first element of a successful, non-empty response is read. Any
                        // other response ends the loading with an error.
                        if (response != null && response.success && response.data.size() != 0) {
                            // The cast takes the parsed element as an order and replaces any order
                            // loaded before.
                            order = GsonUtils.fromJsonElement(
                                response.data.first(),
                                PossibilityChangeDataEWOrder::class.java
                            ) as PossibilityChangeDataEWOrder
                            // From the order's backward deliveries, only the first entry with
                            // cargo type "Money" is kept. If there is none, an empty
                            // BackwardDeliveryData is used, so deliveryData is not null after a
                            // successful load.
                            order?.also { order ->
                                viewState.value?.copy(
                                    canChangeCash2Card = order.isCanChangeCash2Card,
                                    canChangeBackwardDeliveryMoney = order.isCanChangeBackwardDeliveryMoney,
                                    deliveryData = order.backwardDeliveryData?.firstOrNull {
                                        // взять только одну услугу
                                        it.cargoType == "Money"
                                    } ?: BackwardDeliveryData()
                                )?.let { state ->

                                    viewState.value = state
                                }

                                // The stored description becomes the amount text without being
                                // clamped. Example: an empty payout id with description "500"
                                // selects BackwardMoneyType, while a non-empty payout id or an
                                // empty description selects Cash2CardType.
                                viewState.value?.let { state ->
                                    amountText.value = state.deliveryData?.description ?: ""
                                    paymentTypeState.value = state.deliveryData?.let {
                                        if (it.cash2CardPayoutId.isNullOrEmpty()
                                            && !it.description.isNullOrEmpty()
                                        )
                                            Pair(PaymentType.BackwardMoneyType, false)
                                        else
                                            Pair(PaymentType.Cash2CardType, false)
                                    }
                                }
                            }

                            resultState.value = ResultState.LoadingState(false)
                        } else {
                            resultState.value = ResultState.ErrorState(null)
                        }
                    }
                }, docNumber
            )
        }
    }

    /**
     * Максимальная сумма для обратной дечевки для текущего типа выплаты
     */
    private fun getMaxAmount(type: PaymentType): Int {
        // Example: with canUseCash false, BackwardMoneyType at weight 150 uses cargoBranchLimit,
        // and at weight exactly 100 it uses branchLimit. With canUseCash true, both types use
        // documentValueLimit.
        return when (type) {
            PaymentType.Cash2CardType -> if (canUseCash) LimitsConfig.documentValueLimit
            else LimitsConfig.postomatWeightLimit
            PaymentType.BackwardMoneyType -> if (canUseCash) LimitsConfig.documentValueLimit
            else when (weight > 100f) {
                true -> LimitsConfig.cargoBranchLimit
                else -> LimitsConfig.branchLimit
            }
        }
    }

    /**
     * The text must parse as a whole Int from 1 to the type's maximum. "12.5" fails toIntOrNull
     * and is invalid, as is any text that applyAmountInput left as typed.
     */
    private fun isAmountValid(type: PaymentType): Boolean {
        return when (val text = amountText.value) {
            null -> false
            else -> {
                when (text.isEmpty() || text.isBlank()) {
                    true -> false
                    else -> (1..getMaxAmount(type)).contains(text.toIntOrNull())
                }
            }
        }
    }

    /**
     * Loading is shown before the coroutine starts. A successful reply stores the payout id and
     * emits the URL from the reply. An empty or unsuccessful reply, or none at all, gives
     * ErrorState(null).
     */
    fun initPayout() {
        resultState.value = ResultState.LoadingState(true)
        viewModelScope.launch {
            APIHelper.initPayout(
                object : APICallback<APIResponse>() {
                    override fun onFailure(error: APIError) {
                        resultState.value = ResultState.ErrorState(error)
                    }

                    override fun onSuccess(response: APIResponse?) {
                        resultState.value = ResultState.LoadingState(false)

                        when (response?.success == true && !response.data.isEmpty()) {
                            true -> {
                                val result = GsonUtils.fromJsonElement(
                                    response.data.first(),
                                    InitPayoutResponse::class.java
                                )
                                // The payout id is written into the existing deliveryData object
                                // itself; the copy only gives observers a new State value.
                                viewState.value?.let {
                                    it.copy(
                                        deliveryData = it.deliveryData?.also { data ->
                                            data.cash2CardPayoutId = result.id
                                        }
                                    ).also { state -> viewState.value = state }
                                }
                                resultState.value = ResultState.UrlState(result.url)
                            }
                            else -> resultState.value = ResultState.ErrorState(null)
                        }

                    }
                },
                UserProfile.getInstance().onlyDigitsPhoneNumberInInternationalFormat, docNumber
            )
        }
    }

    /**
     * Cash2CardType also needs a payout id, which initPayout stores, and a card PAN, which
     * setCash2CardDetails stores, besides a valid amount. BackwardMoneyType needs only a valid
     * amount.
     */
    fun isReadyToSubmit(): Boolean {
        return when (val state = viewState.value) {
            null -> false
            else -> {
                when (val data = state.deliveryData) {
                    null -> false
                    else -> when (paymentTypeState.value!!.first) {
                        PaymentType.Cash2CardType -> !(data.cash2CardPayoutId.isNullOrEmpty()
                                || data.cash2CardPan.isNullOrEmpty()) && isAmountValid(PaymentType.Cash2CardType)
                        PaymentType.BackwardMoneyType -> {
                            isAmountValid(PaymentType.BackwardMoneyType)
                        }
                    }
                }

            }
        }
    }



    fun getPaymentType(): PaymentType = paymentTypeState.value!!.first

    /**
     * Choosing Cash2CardType resets the payer to sender, and the Boolean records whether the
     * recipient was the payer before. The current amount is then clamped again to the new type's
     * maximum, so "5000" becomes the maximum if that is lower.
     */
    fun setPaymentType(type: PaymentType) {
        when (type == PaymentType.Cash2CardType) {
            true -> {
                paymentTypeState.value = Pair(type, payerState.value == PayerType.RecipientPayer)
                payerState.value = PayerType.SenderPayer
            }
            else -> {
                paymentTypeState.value = Pair(type, false)
            }
        }
        applyAmountInput(type, amountText.value ?: "")
    }

    fun setPayer(type: PayerType) {
        payerState.value = type
    }

    /**
     * Builds a single backward delivery from the current data and places it on the loaded order.
     * If order, viewState or deliveryData is null, no request is sent.
     */
    fun submitChange() {
        resultState.value = ResultState.LoadingState(true)

        viewModelScope.launch {
            order?.also { order ->
                viewState.value?.also { viewState ->
                    viewState.deliveryData?.also { data ->
                        val backwardDelivery = BackwardDeliveryData(
                            when (payerState.value == PayerType.RecipientPayer) {
                                true -> "Sender"
                                else -> "Recipient"
                            },
                            "Money",
                            data.redeliveryString
                        ).apply {
                            // The amount text is sent as the description. With BackwardMoneyType,
                            // the card alias, payout id and PAN are set to null, so only the
                            // amount is sent; otherwise they are copied from the current data.
                            this.description = amountText.value
                            val cash =
                                paymentTypeState.value!!.first == PaymentType.BackwardMoneyType

                            this.cash2CardAlias = if (cash) null else data.cash2CardAlias
                            this.cash2CardPayoutId =
                                if (cash) null else data.cash2CardPayoutId
                            this.cash2CardPan = if (cash) null else data.cash2CardPan
                        }

                        // This replaces any previous backward deliveries on the order with this
                        // one entry.
                        order.backwardDeliveryData = listOf(backwardDelivery)

                        APIHelper.createChangeEWOrder(
                            object : APICallback<APIResponse>() {
                                override fun onFailure(error: APIError) {
                                    resultState.value =
                                        ResultState.MessageState(errorMessage)
                                }

                                override fun onSuccess(response: APIResponse?) {
                                    resultState.value = ResultState.LoadingState(false)

                                    // A null response ends the loading and sets no message.
                                    if (response != null) {
                                        if (response.success) {

                                            // Starts from the current number, so the message still
                                            // has a number if reading "Number" from the reply
                                            // throws.
                                            var newDocNumber = docNumber

                                            try {
                                                newDocNumber =
                                                    response.data.asJsonArray.get(0).asJsonObject.get("Number").asString
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                            }

                                            var message = ""

                                            try {
                                                message =
                                                    response.data.asJsonArray.get(0).asJsonObject.get("AlertForCall")
                                                        .asString
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                            }

                                            // An empty alert, because "AlertForCall" was missing
                                            // or empty, shows the new number with
                                            // R.string.tv_new_invoice; otherwise the alert text is
                                            // shown alone.
                                            if (message.isEmpty()) {
                                                resultState.value = ResultState.MessageState(newDocNumber, R.string.tv_new_invoice)
                                            }else {
                                                resultState.value = ResultState.MessageState(message)

                                            }
                                        } else {
                                            resultState.value =
                                                ResultState.MessageState(resId = R.string.error)
                                        }
                                    }
                                }
                            },
                            docNumber,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            order
                        )
                    }
                }
            }
        }
    }

    fun clearResult() {
        resultState.value = null
    }

    /**
     * Example: typing "1", "12" and "123" less than 100 ms apart applies only "123", because each
     * call cancels the job before it. If paymentTypeState is null, the text is not applied.
     */
    fun scheduleAmountUpdate(sum: String) {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            delay(100)
            paymentTypeState.value?.also {
                applyAmountInput(it.first, sum)
            }
        }
    }


    fun loadDocument(docNumber: String) {
        this.docNumber = docNumber
        // The document's values are copied into fields before the Realm instance is closed. The
        // server check then starts whether or not a stored document was found.
        val realm = DBHelper.getRealmInstance()
        val status = DBHelper.findStatusDocumentByNumber(realm, docNumber)
        status?.also { document ->
            announcedPrice = document.announcedPrice.toInt()
            weight = document.documentWeight
            // Cash is allowed when either the recipient warehouse type or the recipient warehouse
            // reference counts as special.
            canUseCash =
                WareHouseUtils.isSpecialWarehouseType(status.recipientWarehouseTypeRef) || WareHouseUtils.isSpecialWarehouseByRef(
                    realm,
                    status.warehouseRecipientInternetAddressRef
                )

        }
        DBHelper.closeRealmInstance(realm)

        loadPossibilityChange()
    }

    /**
     * Writes the card alias and PAN into the current deliveryData in place, then sets a new State
     * so observers are notified. If deliveryData is null, no details are stored.
     */
    fun setCash2CardDetails(cardAlias: String, cardPan: String) {
        viewState.value?.also { state ->
            state.copy(deliveryData = state.deliveryData?.apply {
                this.cash2CardAlias = cardAlias
                this.cash2CardPan = cardPan
            })
                .also {
                    viewState.value = it
                }
        }
    }

    /**
     * Compares the amount against the document's announced price, not against getMaxAmount. A null
     * amount text counts as 0, which gives false.
     */
    fun isAmountAboveLimit(): Boolean {
        val amount = amountText.value?.toInt() ?: 0
        return amount > announcedPrice
    }
}
