/*
 * Builds the documents tab of the parcel form: weight slider, assessed price, promocode, safe
 * service, backward delivery, packaging, and the delivery payer and payment method. The form's
 * state lives in ParcelConfigViewModel and DocumentViewModel2, which are shared with sibling pages
 * through a common owner fragment. Listeners write the user's choices into those view models.
 * LiveData observers set up in setupViews push the results back into the views. A request on the
 * progress LiveData validates the price, then calculates the price or creates or submits the
 * document. The cost result switches the button to CREATE, and the create and calculated-cargo
 * results lead to analytics, sending the document and the created or saved dialog. restoreState
 * wires the widgets and fills them from an edited document or a saved bundle. Results from the
 * input screens it launches come back as ActivityResultEvent on the event bus.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.InternetDocumentDetailsActivity
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.api.EN.CreateDocumentResponse
import ua.selnezo.data.AdditionalPackaging
import ua.selnezo.data.InputRedeliveryTypeHolder
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.RedeliveryPaymentCard
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeActivity
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment
import ua.selnezo.view.banner.donate.ClickableBannerView
import ua.selnezo.view.np.NPSliderView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIResponse
import ua.selnezo.data.DonateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Documents-tab page of the parcel configuration. The progress, reset, promocode and restore hooks
 * are overrides of BaseInputFragment and ParcelConfigPage, which drive this page.
 */
class DocumentCreationFragment : BaseInputFragment(2131558555), ParcelConfigPage {
    /**
     * Holds a value only between onCreateView and onDestroyView. Reading binding outside that
     * window throws, so observers are bound to viewLifecycleOwner.
     */
    private var _binding: ShippingFormBinding? = null
    private val binding get() = _binding!!

    /**
     * Set while the sender-payer warning is open, so that a second check of the sender radio does
     * not stack another dialog. The dialog's positive button clears it.
     */
    private var payerDialogShown = false

    /**
     * Packaging selected before restoreState reset the tab on a fresh start. showPackaging selects
     * it again once a packaging result arrives, then clears it so it is applied only once.
     */
    private var pendingPackaging: AdditionalPackaging? = null

    /**
     * Owner is the fragment tagged with CreateDocumentFragment's simple name in the activity's
     * fragment manager, else the grandparent fragment. Pages that resolve the same owner share
     * this instance.
     */
    private val parcelViewModel: ParcelConfigViewModel by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(
            CreateDocumentFragment::class.simpleName
        ) ?: requireParentFragment().requireParentFragment()
    })

    /**
     * Same owner lookup as parcelViewModel. Supplies the edit model, screen state and counterparty
     * options.
     */
    private val documentViewModel: DocumentViewModel2 by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(
            CreateDocumentFragment::class.simpleName
        ) ?: requireParentFragment().requireParentFragment()
    })

    private val appSettings = AppSettings.getInstance()
    /**
     * The created-document dialog currently shown, if any. showCreatedDialog checks it to avoid
     * opening a second one, and the reset, close and details paths dismiss it.
     */
    private var dialog: Dialog? = null

    /**
     * Always true here, so every isFormActive guard in this class passes.
     */
    override fun isFormActive() = true

    override fun hideProgress() {
        if (isFormActive()) {
            (requireActivity() as? BaseActivity)?.hideProgressDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Not attached to the container; the fragment framework adds the returned root itself.
        _binding = ShippingFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a destroyed view is not kept alive by the fragment.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the slider level, the cost text, the promocode and the three switch states under
        // the companion keys, plus the view model's own bundle. restoreState reads all of these
        // back except the packing flag.
        outState.apply {
            putInt(SAVED_STATE_WEIGHT, parcelViewModel.getDocsSliderState())
            putString(SAVED_STATE_COST, binding.epAssessedPriceDoc.text.toString())

            // Add Promocode
            putString(SAVED_STATE_PROMOCODE, parcelViewModel.getDocumentModel().promocode)

            // Add Safe Service
            putBoolean(SAVED_STATE_SAFE_SERVICE_ENABLED, binding.swSafeServiceDoc.isChecked)

            //Add backward Delivery
            putBoolean(SAVED_STATE_BACKWARD_DELIVERY_ENABLED, binding.swBackwardDeliveryDoc.isChecked)

            //Add Packing
            putBoolean(SAVED_STATE_PACKING_ENABLED, binding.swPackingDoc.isChecked)

            // Restore mode is switched on before the view model captures its state. restoreState
            // switches it off again in both of its branches.
            parcelViewModel.setRestoreMode(true)
            putBundle("parcelCfgViewModel", parcelViewModel.saveState())
        }
        super.onSaveInstanceState(outState)
    }

    override fun showProgress() {
        if (isFormActive()) (requireActivity() as? BaseActivity)?.showProgress()
    }

    override fun applyPromocode(promocode: String?) {
        // A null promocode leaves the stored one unchanged. An empty string is stored and then
        // shown as cleared.
        promocode ?: return
        ToastHelper.showDebug("applyPromoCode: $promocode")
        parcelViewModel.getDocumentModel().promocode = promocode
        showPromocode()
    }

    /**
     * Null and empty promocodes both clear the text and hide the clear icon.
     */
    fun showPromocode() {
        val data = parcelViewModel.getDocumentModel()

        if (!data.promocode.isNullOrEmpty()) {
            binding.tvPromocode.setText(data.promocode)
            binding.ivPromocodeClear.visibility = View.VISIBLE
        } else {
            binding.tvPromocode.setText("")
            binding.ivPromocodeClear.visibility = View.GONE
        }
    }

    /**
     * Used by the created dialog's "main" button and by observeNextStep. The form is reset first.
     * A tablet then posts the saved bundle to the view model, while a phone restarts the creation
     * activity.
     */
    fun onMainButtonClick() {
        resetDocumentForm()
        dialog?.dismiss()

        val optimizeMode = DeviceUtils.isTablet()
        if (optimizeMode) {
            parcelViewModel.postSavedBundle()
        } else {
            restartCreation()
        }
    }

    fun onDialogClosed() {
        // Returns when the fragment is detached, because returnToMain and the dialog both need the
        // activity.
        activity ?: return
        dialog?.dismiss()
        this.dialog = null

        // Requests a sync before leaving. A phone then finishes the activity, while a tablet stays
        // and posts the saved bundle to the view model.
        EventBus2.getDefault().post(SyncRequestEvent())

        val optimizeMode = DeviceUtils.isTablet()
        if (!optimizeMode) {
            returnToMain()
        } else {
            parcelViewModel.postSavedBundle()
        }

        AnalyticsHelper.sendEvent("click", "button Click", ResourceStrings.getString(2131887371))
    }

    // Phones start the creation screen anew after a document was created
    private fun restartCreation() {
        // Relaunches the activity with a copy of the intent it was started with, so the original
        // extras are reused, then finishes the old instance.
        val host = activity ?: return
        host.startActivity(Intent(host.intent))
        host.finish()
    }

    // Phones leave the creation screen for the main screen underneath
    private fun returnToMain() {
        activity?.finish()
    }

    // The saved dialog of an edited document, with the texts of the create dialog config
    private fun showDocumentSavedDialog(number: String, isSafeService: Boolean, callback: MaterialDialog.SingleButtonCallback) {
        val config = parcelViewModel.getCreateIdDialogConfig()
        // Picks the safe-service or the plain message template and replaces "%@number" with the
        // number. For example, "Saved %@number" with number "204" gives "Saved 204". When the
        // config or the template is null, the text is just the number.
        val text = (if (isSafeService) config?.safeService else config?.message)?.replace("%@number", number) ?: number
        (requireActivity() as? BaseActivity)?.showMessageDialog(text, callback)
    }

    /**
     * Resets the view model's DOC tab every time. The widgets are reset only when this is not a
     * marketplace order, and hideDeliveryPrice runs in both cases.
     */
    private fun resetDocumentForm() {
        parcelViewModel.resetForTab(ParcelConfigViewModel.Tab.DOC)
        if (!parcelViewModel.isMarketplaceOrder()) {
            binding.npsvWeightDoc.setProgress(0) // для initial weight
            binding.epAssessedPriceDoc.setText(parcelViewModel.getDefaultCost())
            binding.tvPromocode.setText("")
            binding.ivPromocodeClear.visibility = View.GONE

            // Used method with disable listener's
            binding.swSafeServiceDoc.setCheckedForce(false)
            binding.swBackwardDeliveryDoc.setCheckedForce(false)
            binding.swPackingDoc.setCheckedForce(false)

            // Sender is unchecked first, then recipient is checked. That check runs
            // paymentSideListener, which, unless the payment is a marketplace secure payment,
            // stores "Cash" and hides the payment-method row.
            binding.rbPayerSenderDoc.isChecked = false
            binding.rbPayerRecipientDoc.isChecked = true

            binding.swPackingDoc.setDummyCheck(false)
            binding.tvPackingDoc.setText("")
            binding.llPackingInfoDoc.visibility = View.GONE
        }

        hideDeliveryPrice()
    }

    /**
     * Called after almost every input change. It hides the shown price and clears the button
     * state, so the next progress request calculates again instead of creating with an outdated
     * price.
     */
    private fun hideDeliveryPrice() {
        binding.llDeliveryPrice.visibility = View.GONE
        parcelViewModel.clearButtonState()
    }

    /**
     * Handles the two backward-delivery payer radios. Only the newly checked radio is handled; the
     * unchecked callback of the other radio returns at once.
     */
    private val payerTypeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!isChecked) return@OnCheckedChangeListener
        clearFocus()
        val vb = binding
        when {
            buttonView == vb.rbBackwardPayerSenderDoc -> {
                // The sender may pay for backward delivery only when hasNoCash2CardPayout is true
                // for DOC. Otherwise recipient is checked again, which runs this listener's
                // recipient branch, and a message explains why.
                if (parcelViewModel.hasNoCash2CardPayout(ParcelConfigViewModel.Tab.DOC)) {
                    vb.rbBackwardPayerRecipientDoc.isChecked = false
                    parcelViewModel.setBackwardDeliveryTarget(ParcelConfigViewModel.BackwardDeliveryTarget.SENDER)
                } else {
                    vb.rbBackwardPayerRecipientDoc.isChecked = true
                    (requireActivity() as? BaseActivity)?.showMessageDialog(getString(R.string.backward_delivery_receiver_message)) { _, _ -> }
                }
            }
            // Unchecks sender and stores "Recipient" as both the payer and the target. This branch
            // also runs when the sender branch forces recipient back.
            buttonView == vb.rbBackwardPayerRecipientDoc -> {
                vb.rbBackwardPayerSenderDoc.isChecked = false
                parcelViewModel.setBackwardDeliveryPayer("Recipient")
                parcelViewModel.setBackwardDeliveryTarget(ParcelConfigViewModel.BackwardDeliveryTarget.RECIPIENT)
            }
        }
    }

    /**
     * Handles the two delivery payer radios. The unchecked callback of the other radio is ignored.
     */
    private val paymentSideListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!isChecked) return@OnCheckedChangeListener

        clearFocus()
        val vb = binding
        when {
            buttonView == vb.rbPayerSenderDoc -> {
                vb.rbPayerRecipientDoc.isChecked = false
                with(parcelViewModel) {
                    when {
                        // When sender payment is blocked for the sender address, the choice goes
                        // back to recipient and the settings text is shown. The flag stops a
                        // second warning from opening until the first is confirmed. The early
                        // return skips setDeliveryTarget(SENDER).
                        isWarehouseAddress(getDocumentModel().senderAddress) -> {
                            if (!isPayerDialogShown()) {
                                vb.rbPayerSenderDoc.isChecked = false
                                parcelViewModel.setDeliveryTarget(ParcelConfigViewModel.DeliveryTarget.RECIPIENT)
                                (appSettings.getDialogTexts()?.get("payerSender") as String?)?.let {
                                    MaterialDialog.Builder(requireContext())
                                        .content(it)
                                        .positiveText(2131890244)
                                        .onPositive { dialog, _ ->
                                            setPayerDialogShown(false)
                                            dialog.dismiss()
                                        }.cancelable(false).canceledOnTouchOutside(false).build().show()
                                }
                                setPayerDialogShown(true)
                            }
                            return@OnCheckedChangeListener
                        }
                        // Not a marketplace secure payment: the payment-method row is shown only
                        // when the user has a non-zero loyalty card type and a payment method is
                        // already stored. The radios mirror "Cash" or "NonCash", and any other
                        // stored value leaves them as they are.
                        !getDocumentModel().isMarketPlaceSecurePayment() -> {

                            val canUseLoyalty = getUserProfile().loyaltyCardType != 0

                            // Checking a payment radio here runs paymentMethodListener, which
                            // stores the same value again.
                            if (canUseLoyalty && (getPaymentMethod()?.isNotEmpty() == true)) {
                                vb.rvPaymentMethodWrapper.visibility = View.VISIBLE
                                when (getPaymentMethod()) {
                                    "Cash" -> {
                                        vb.rbCashDoc.isChecked = true
                                        vb.rbNonCashDoc.isChecked = false
                                    }
                                    "NonCash" -> {
                                        vb.rbCashDoc.isChecked = false
                                        vb.rbNonCashDoc.isChecked = true
                                    }
                                }
                            } else {
                                vb.rvPaymentMethodWrapper.visibility = View.GONE
                            }
                        }
                    }
                    // Reached by the non-warehouse paths, including a marketplace secure payment.
                    // The target observer then checks the sender radio if needed and hides the
                    // price.
                    setDeliveryTarget(ParcelConfigViewModel.DeliveryTarget.SENDER)
                }
            }
            buttonView == vb.rbPayerRecipientDoc -> {
                with(parcelViewModel) {
                    // For a recipient payer outside a marketplace secure payment, the payment
                    // method is forced to "Cash" in both the document model and the view model,
                    // and the method row is hidden.
                    if (!getDocumentModel().isMarketPlaceSecurePayment()) {
                        vb.rbPayerSenderDoc.isChecked = false
                        getDocumentModel().paymentMethod = "Cash"
                        setPaymentMethod("Cash")
                        vb.rbCashDoc.isChecked = true
                        vb.rvPaymentMethodWrapper.visibility = View.GONE // For Recipient paymentSide
                    }
                }
            }
        }
    }

    /**
     * Keeps the cash and non-cash radios mutually exclusive. The choice is stored in the view
     * model, then copied into the document model so both hold the same value.
     */
    private val paymentMethodListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!isChecked) return@OnCheckedChangeListener

        clearFocus()
        val vb = binding
        when {
            buttonView == vb.rbCashDoc -> {
                vb.rbNonCashDoc.isChecked = false
                with(parcelViewModel) {
                    setPaymentMethod("Cash")
                    getDocumentModel().paymentMethod = getPaymentMethod()
                }
            }
            buttonView == vb.rbNonCashDoc -> {
                vb.rbCashDoc.isChecked = false
                with(parcelViewModel) {
                    setPaymentMethod("NonCash")
                    getDocumentModel().paymentMethod = getPaymentMethod()
                }
            }
        }
    }

    /**
     * Only a focused EditText loses focus, which ends editing of the price field before another
     * control acts.
     */
    private fun clearFocus() {
        requireActivity().window?.let {
            it.currentFocus?.let { view ->
                if (view is EditText) view.clearFocus()
            }
        }
    }

    // Weight level of the slider: 0 for up to 0.5 kg, 1 above that
    private fun weightLevelOf(weight: String): Int {
        // For example, "0.5" gives 0, "1.0" gives 1, and unparsable text gives null and so 0.
        // "NaN" parses to NaN, the comparison is false, and the result is 1.
        val value = weight.toFloatOrNull()
        return if (value != null && !(value <= 0.5f)) 1 else 0
    }

    /**
     * Unlocks only when lock is false and the document has no marketplace partner token; the field
     * is then enabled and its row bound to it. In every other case, including lock false on a
     * partner order, the locked cost limit applies, backwardAssertedValue replaces the text, and
     * the field and row stop responding.
     */
    private fun setAssessedPriceLocked(lock: Boolean, backwardAssertedValue: String) {
        val vb = binding
        if (!lock && !StringHelper.isNotEmpty(parcelViewModel.getDocumentModel().marketplacePartnerToken)) {
            val price = vb.epAssessedPriceDoc
            price.isEnabled = true
            (requireActivity() as? BaseActivity)?.bindEditTextToView(vb.rvAssessedPriceDoc, price)
        } else {
            val price = vb.epAssessedPriceDoc
            parcelViewModel.costInputHelper.applyLimit(price, LimitsConfig.LOCKED_COST_LIMIT)
            price.setText(backwardAssertedValue)
            price.isEnabled = false
            vb.rvAssessedPriceDoc.setOnClickListener(null)
        }
    }

    /**
     * Runs on a successful create response, before the view model sends the document. Edit mode
     * picks different event strings, and the promocode event and setParcelCreated fire only for
     * new documents.
     */
    private fun trackDocumentCreated(result: CreateDocumentResponse) {
        val vm = parcelViewModel
        // Counts as a card only when a redelivery is selected and its PAN is non-empty.
        val hasCard = if (vm.getSelectedRedeliveryDoc() != null) {
            !TextUtils.isEmpty(vm.getSelectedRedeliveryDoc()?.panVal)
        } else {
            false
        }
        val hasPacking = vm.getSelectedPackagingDoc() != null
        if (hasCard) {
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(if (vm.isEditMode()) 2131887537 else 2131887368))
        }
        if (hasPacking) {
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(if (vm.isEditMode()) 2131887538 else 2131887369))
        }
        if (!vm.isEditMode() && !vm.getDocumentModel().promocode.isNullOrEmpty()) {
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887393))
        }
        AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(if (vm.isEditMode()) 2131887536 else 2131887367))
        if (!vm.isEditMode()) {
            AnalyticsHelper3.setParcelCreated("1")
        }

        val bundle = Bundle()
        bundle.putString("parcel_type", vm.getDocumentModel().cargoType)
        bundle.putString("en_number", result.intDocNumber)
        bundle.putString("en", result.intDocNumber)
        bundle.putFloat("parcel_price", vm.getDocumentModel().floatCost)
        bundle.putFloat("delivery_price", vm.getSelectedCost())
        bundle.putFloat("backward_delivery_price", vm.getRedeliveryCost())
        bundle.putString("delivery_type", vm.getDocumentModel().serviceType)
        bundle.putString("delivery_price_payer", vm.getDocumentModel().payerType)

        // Only the first backward-delivery entry is reported. When there is none, both fields are
        // "empty".
        val backwardOrdered = vm.getDocumentModel().backwardDeliveryData != null &&
                vm.getDocumentModel().backwardDeliveryData.isNotEmpty()
        bundle.putInt("is_backward_delivery_ordered", if (backwardOrdered) 1 else 0)
        if (backwardOrdered) {
            bundle.putString("backward_delivery_type", vm.getDocumentModel().backwardDeliveryData[0].cargoType)
            bundle.putString("backward_delivery_price_payer", vm.getDocumentModel().backwardDeliveryData[0].payerType)
        } else {
            bundle.putString("backward_delivery_type", "empty")
            bundle.putString("backward_delivery_price_payer", "empty")
        }

        // The sender's warehouse is looked up by ref in Realm. dispatch_address is cityRef +
        // "#empty" and the warehouse name is cityRef + "#" + ref; a missing ref or warehouse gives
        // "empty".
        if (!TextUtils.isEmpty(vm.getDocumentModel().senderAddress)) {
            val house = DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), vm.getDocumentModel().senderAddress)
            if (house != null) {
                bundle.putString("dispatch_address", house.cityRef + "#empty")
                bundle.putString("dispatch_warehouse_name", house.cityRef + "#" + house.ref)
            } else {
                bundle.putString("dispatch_address", "empty")
                bundle.putString("dispatch_warehouse_name", "empty")
            }
        } else {
            bundle.putString("dispatch_address", "empty")
            bundle.putString("dispatch_warehouse_name", "empty")
        }
        if (!TextUtils.isEmpty(vm.getDocumentModel().senderAddress)) {
            val house = DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), vm.getDocumentModel().senderAddress)
            if (house != null) {
                bundle.putString("dispatch_address", house.cityRef + "#empty")
                bundle.putString("dispatch_warehouse_name", house.cityRef + "#" + house.ref)
            } else {
                bundle.putString("dispatch_address", "empty")
                bundle.putString("dispatch_warehouse_name", "empty")
            }
        } else {
            bundle.putString("dispatch_address", "empty")
            bundle.putString("dispatch_warehouse_name", "empty")
        }
        // This form always reports dispatch from a warehouse.
        bundle.putInt("is_dispatch_from_address", 0)

        // The destination warehouse is resolved the same way as the sender's, giving "cityRef#ref"
        // or "empty".
        if (!TextUtils.isEmpty(vm.getDocumentModel().recipientAddress)) {
            val house = DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), vm.getDocumentModel().recipientAddress)
            if (house != null) {
                bundle.putString("destination_warehouse_name", house.cityRef + "#" + house.ref)
            } else {
                bundle.putString("destination_warehouse_name", "empty")
            }
        } else {
            bundle.putString("destination_warehouse_name", "empty")
        }

        // Missing dimensions are reported as -1.0. Present dimensions with a null field are
        // reported as 0.0.
        if (vm.getInputDimensions() != null) {
            bundle.putDouble("parcel_dimension_width", vm.getInputDimensions()?.width ?: 0.0)
            bundle.putDouble("parcel_dimension_height", vm.getInputDimensions()?.height ?: 0.0)
            bundle.putDouble("parcel_dimension_length", vm.getInputDimensions()?.length ?: 0.0)
        } else {
            bundle.putDouble("parcel_dimension_width", -1.0)
            bundle.putDouble("parcel_dimension_height", -1.0)
            bundle.putDouble("parcel_dimension_length", -1.0)
        }

        AppPreferences.getInstance()
        AppPreferences.parcelCreated = true
        // The event name depends on edit mode, and the user's loyalty card number goes with the
        // bundle.
        AnalyticsHelper3.sendCustomEvent(
            bundle,
            if (vm.isEditMode()) "succeeded_en_update_visit" else "succeeded_en_creation_visit",
            UserProfile.getInstance().loyaltyCardNumber
        )
    }

    // Fills the form from a document that is being edited
    private fun fillFromModel(createDocModel: CreateDocumentModel) {
        // Tab, slider, cost, promocode, safe service and packaging are filled only for "Documents"
        // cargo. Backward delivery and the payer are applied for any cargo type.
        val vm = parcelViewModel
        if (createDocModel.cargoType == "Documents") {
            vm.setCargoType("Documents")
            val kind = ParcelConfigViewModel.Tab.DOC
            vm.setTab(kind)
            // The weight string maps to a slider level, for example "0.5" to 0 and "2" to 1.
            vm.setDocsSliderState(weightLevelOf(createDocModel.weight))
            binding.npsvWeightDoc.setProgress(vm.getDocsSliderState())
            // The cost goes through float to int, so "150.75" shows as "150". A non-numeric cost
            // throws here.
            binding.epAssessedPriceDoc.setText(createDocModel.cost.toFloat().toInt().toString())
            binding.tvPromocode.setText(createDocModel.promocode)
            val safeServiceData = createDocModel.safeServiceData
            // The first safe-service entry fills the shared input args, together with the user's
            // phone and the document number. The switch and panel are shown only when the sender
            // is not a postomat.
            if (safeServiceData != null && safeServiceData.isNotEmpty()) {
                val data = createDocModel.safeServiceData[0]
                vm.getDocInputArgs().amount = data.redeliveryString.toString()
                vm.getDocInputArgs().cardAlias = data.cash2CardAlias
                vm.getDocInputArgs().cardPAN = data.cash2CardPAN
                vm.getDocInputArgs().id = data.cash2CardPayout_Id
                vm.getDocInputArgs().phone = vm.getUserProfile().phoneNumber
                vm.getDocInputArgs().intDocNumber = createDocModel.number
                if (!vm.isSenderPostomat()) {
                    binding.swSafeServiceDoc.setDummyCheck(true)
                    showSafeService()
                }
            }
            // Packaging is looked up only when the first seat carries a pack ref.
            val seat = createDocModel.optionsSeats.getOrNull(0)
            if (seat?.packRef != null) {
                vm.findPackagingByRef(kind)
            }
        }

        val backwardDeliveryData = createDocModel.backwardDeliveryData
        if (backwardDeliveryData != null && backwardDeliveryData.isNotEmpty()) {
            val safeServiceData = createDocModel.safeServiceData
            // Backward delivery is restored only without safe-service data. The form keeps the two
            // exclusive: applySafeService disables the backward switch, and the redelivery
            // observer disables the safe switch.
            if (safeServiceData == null || safeServiceData.isEmpty()) {
                val data = backwardDeliveryData[0]
                parcelViewModel.setSelectedRedeliveryDoc(
                    InputRedeliveryTypeHolder(
                        data?.cargoType,
                        "",
                        data?.redeliveryString,
                        data?.paymentCard,
                        data?.cash2CardPayoutId,
                        data?.cash2CardPan,
                        createDocModel.number
                    )
                )
                // The saved card's description and masked number replace the alias and PAN taken
                // from the backward-delivery entry.
                if (createDocModel.redeliveryPaymentCard != null) {
                    val holder = parcelViewModel.getSelectedRedeliveryDoc()
                    holder?.aliasVal = createDocModel.redeliveryPaymentCard.cardDescription
                    holder?.panVal = createDocModel.redeliveryPaymentCard.cardMaskedNumber
                }
                // "Money" redelivery gets the valuable-papers description; every other type gets
                // the other string resource.
                if (data?.cargoType == "Money") {
                    parcelViewModel.getSelectedRedeliveryDoc()?.description = ResourceStrings.getString(R.string.cargo_type_valuable_papers)
                } else {
                    parcelViewModel.getSelectedRedeliveryDoc()?.description = ResourceStrings.getString(2131886922)
                }
                binding.rvBackwardDeliveryDoc.visibility = View.VISIBLE
                // "Sender" checks the sender radio, and any other payer falls back to recipient.
                // The check runs payerTypeListener, which may switch sender back to recipient.
                if ("Sender" == data.payerType) {
                    binding.rbBackwardPayerSenderDoc.isChecked = true
                } else if ("Recipient" == data.payerType) {
                    binding.rbBackwardPayerRecipientDoc.isChecked = true
                } else {
                    binding.rbBackwardPayerRecipientDoc.isChecked = true
                }
                // Raising the redelivery flag lets the redelivery observer show the section and
                // raise the cost.
                parcelViewModel.setRedeliveryFlag(true, ParcelConfigViewModel.Tab.DOC)
            }
        }

        // Delivery payer: "Sender" checks sender and everything else checks recipient. Either
        // check runs paymentSideListener.
        if ("Sender" == createDocModel.payerType) {
            binding.rbPayerSenderDoc.isChecked = true
        } else if ("Recipient" == createDocModel.payerType) {
            binding.rbPayerRecipientDoc.isChecked = true
        } else {
            binding.rbPayerRecipientDoc.isChecked = true
        }
    }

    // Lets the assessed price be edited when the redelivery amount is above it
    private fun syncCostWithRedelivery() {
        // With no redelivery or no amount, amount is -1, which never exceeds the cost. An empty
        // field counts as 0.
        val amount = parcelViewModel.getSelectedRedeliveryDoc()?.amount?.toFloat() ?: -1.0f
        val cost = if (TextUtils.isEmpty(binding.epAssessedPriceDoc.text)) 0.0f
        else binding.epAssessedPriceDoc.text.toString().toFloat()
        // For example, amount "500" and field "300": 500 > 300, so setAssessedPriceLocked(false,
        // "500") runs. It unlocks the field, or on a partner order locks it showing 500.
        if (amount > cost) {
            setAssessedPriceLocked(false, parcelViewModel.getSelectedRedeliveryDoc()?.amount ?: "")
        }
    }

    /**
     * Returns true only when a card payout forced the backward payer from sender to recipient. In
     * that case it stops before the cost is synced; otherwise it returns false.
     */
    private fun showBackwardDelivery(backwardDelivery: String): Boolean {
        var description = backwardDelivery
        val vb = binding
        vb.swBackwardDeliveryDoc.setDummyCheck(true)
        // For "Money" the amount is appended, for example description "Money" and amount "500"
        // show "Money, 500".
        if (parcelViewModel.getSelectedRedeliveryDoc()?.type == "Money") {
            description = description + ", " + parcelViewModel.getSelectedRedeliveryDoc()?.amount
        }
        vb.tvBackwardDeliveryDoc.setText(description)
        vb.rvBackwardSumDoc.visibility = View.VISIBLE

        val payoutId: CharSequence? = parcelViewModel.getSelectedRedeliveryDoc()?.cash2CardPayoutId
        // With a card payout id, the card row shows the PAN and alias. The same values go into a
        // RedeliveryPaymentCard on the document model, whose cardRef takes the alias.
        if (!payoutId.isNullOrEmpty()) {
            vb.llBackwardDeliveryCardWrapperDoc.visibility = View.VISIBLE
            vb.tvTransactionCardsNumberDoc.setText(parcelViewModel.getSelectedRedeliveryDoc()?.panVal)
            vb.tvTransactionCardsAliasDoc.setText(parcelViewModel.getSelectedRedeliveryDoc()?.aliasVal)
            val model = parcelViewModel.getDocumentModel()
            val card = RedeliveryPaymentCard()
            card.cardRef = parcelViewModel.getSelectedRedeliveryDoc()?.aliasVal
            card.cardMaskedNumber = parcelViewModel.getSelectedRedeliveryDoc()?.panVal
            card.cardDescription = parcelViewModel.getSelectedRedeliveryDoc()?.description
            model.redeliveryPaymentCard = card
            // A card payout cannot be paid by the sender, so recipient is checked and a message is
            // shown.
            if (vb.rbBackwardPayerSenderDoc.isChecked) {
                vb.rbBackwardPayerRecipientDoc.isChecked = true
                if (isFormActive()) {
                    (requireActivity() as? BaseActivity)?.showMessageDialog(getString(R.string.backward_delivery_receiver_message), null)
                }
                return true
            }
        } else {
            // Without a payout id, the card is removed from both the model and the views.
            parcelViewModel.getDocumentModel().redeliveryPaymentCard = null
            vb.llBackwardDeliveryCardWrapperDoc.visibility = View.GONE
            vb.tvTransactionCardsNumberDoc.setText(null)
            vb.tvTransactionCardsAliasDoc.setText(null)
        }

        // For a non-document redelivery, the cost is raised to the amount when it is lower. An
        // empty or non-numeric field throws NumberFormatException, which is caught, and
        // syncCostWithRedelivery then treats an empty field as 0.
        if (parcelViewModel.getSelectedRedeliveryDoc()?.type != "Documents") {
            try {
                val cost = vb.epAssessedPriceDoc.text.toString().toFloat()
                val amount = parcelViewModel.getSelectedRedeliveryDoc()?.amount?.toFloat() ?: -1.0f
                if (amount > cost) {
                    vb.epAssessedPriceDoc.setText(parcelViewModel.getSelectedRedeliveryDoc()?.amount)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            syncCostWithRedelivery()
        } else {
            // A document redelivery leaves the price unlocked, and an empty value is passed on.
            setAssessedPriceLocked(false, "")
        }
        return false
    }

    private fun showCosts(senderCost: Float?, recipientCost: Float?) {
        // A null cost shows as 0. The format uses the default locale, so 45.5 shows as "45.50" or
        // "45,50" depending on the device.
        binding.tvSenderCost.text = String.format("%.2f", senderCost ?: 0.0f)
        binding.tvRecipientCost.text = String.format("%.2f", recipientCost ?: 0.0f)
    }

    /**
     * Shows the chosen packaging with its cost formatted into a string resource and hides the
     * progress wheel. Tapping the info row reopens the packaging list when it is loaded; otherwise
     * an error dialog unchecks the switch.
     */
    private fun showPackaging(packing: AdditionalPackaging) {
        val vm = parcelViewModel
        val packingView = binding.tvPackingDoc
        packingView.text = getString(2131890279, packing.cost)
        packingView.visibility = View.VISIBLE
        binding.tvPackingDescriptionDoc.text = packing.descriptionByLang
        binding.pwPackingDoc.visibility = View.GONE
        binding.swPackingDoc.setDummyCheck(true)
        val infoView = binding.llPackingInfoDoc
        infoView.visibility = View.VISIBLE
        infoView.setOnClickListener {
            clearFocus()
            if (!vm.getPackagingDocList().isNullOrEmpty()) {
                parcelViewModel.getPackagingDocList()?.let { startInputUsingListActivity(ArrayList<Parcelable>(it)) }
            } else {
                (requireActivity() as? BaseActivity)?.showDialogByResId(R.string.additional_package_error) { _, _ ->
                    binding.swPackingDoc.isChecked = false
                }
            }
        }
        // The selection is made after display and then dropped, so later packaging results do not
        // select it again.
        pendingPackaging?.let {
            vm.selectPackaging(ParcelConfigViewModel.Tab.DOC, it)
            pendingPackaging = null
        }
    }

    /**
     * Setting swPackingDoc.isChecked fires its checked-change listener. The backward and safe
     * switches react only to clicks, so setting them here runs no handler. resetForm(false) then
     * clears the view model data.
     */
    fun clearForm() {
        parcelViewModel.resetCargoForTab(ParcelConfigViewModel.Tab.DOC)
        val vb = binding
        vb.npsvWeightDoc.setProgress(0)
        vb.epAssessedPriceDoc.setText(parcelViewModel.getDefaultCost())
        vb.rbPayerSenderDoc.isChecked = false
        vb.rbPayerRecipientDoc.isChecked = true
        vb.tvPromocode.setText("")
        vb.ivPromocodeClear.visibility = View.GONE
        vb.swBackwardDeliveryDoc.isChecked = false
        vb.swSafeServiceDoc.isChecked = false
        vb.swPackingDoc.isChecked = false
        resetForm(false)
    }

    /**
     * Turning it on shows the progress wheel and requests the DOC packaging list; the result
     * arrives through the packing LiveData observer. Turning it off drops the selected packaging
     * and the stored payment method.
     */
    fun onPackingToggled(isChecked: Boolean) {
        with(parcelViewModel) {
            if (isChecked) {
                binding.tvPackingDoc.visibility = View.GONE
                binding.pwPackingDoc.visibility = View.VISIBLE

                // Set cargo_type
                setCargoType("Documents")
                loadPackagingList(ParcelConfigViewModel.Tab.DOC)
            } else {
                setSelectedPackagingDoc(null)
                setPaymentMethod(null)
                binding.tvPackingDoc.setText("")
                binding.llPackingInfoDoc.visibility = View.GONE
            }
        }
    }

    fun isPayerDialogShown(): Boolean = payerDialogShown

    fun setPayerDialogShown(enable: Boolean) {
        payerDialogShown = enable
    }

    /**
     * Also called with null by dismissAndReset and dismissAndClose after they dismiss the dialog.
     */
    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    private fun applySafeService(): Boolean {
        val vb = binding
        // Turns the safe-service amount into a whole number string, so "1500.0" gives "1500" and
        // "12.9" gives "12". Text that does not parse is left as it is.
        try {
            val amount = parcelViewModel.getDocInputArgs().amount.toFloat()
            parcelViewModel.getDocInputArgs().amount = amount.toInt().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the safe service is filled, the backward switch is disabled and unchecked while its
        // listeners are bypassed, and true is returned. Otherwise backward delivery is enabled
        // again and false is returned.
        if (parcelViewModel.isSafeServiceFilled(ParcelConfigViewModel.Tab.DOC)) {
            showSafeService()
            vb.swSafeServiceDoc.setDummyCheck(true)
            vb.rvSafeServiceDoc.visibility = View.VISIBLE
            vb.swBackwardDeliveryDoc.isEnabled = false
            vb.swBackwardDeliveryDoc.setCheckedForce(false)
            return true
        }
        vb.swSafeServiceDoc.setDummyCheck(false)
        vb.swBackwardDeliveryDoc.isEnabled = true
        return false
    }

    fun showCreatedDialog(number: String?, isSafeService: Boolean) {
        val vm = parcelViewModel
        // Shows nothing when the view model has no dialog config.
        val config = vm.getCreateIdDialogConfig() ?: return
        // The extra_buttons view exists only in a created dialog, so this returns while one is
        // already open.
        if (dialog?.findViewById<View>(R.id.extra_buttons) != null) return
        try {
            val newDialog = Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = newDialog.layoutInflater.inflate(2131558522, null)
            newDialog.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.findViewById<View>(R.id.close)!!.setOnClickListener { onDialogClosed() }
            val banner = view.findViewById<ClickableBannerView>(R.id.cbv_banner)
            setupDonateBanner(banner!!)
            val titleView = view.findViewById<View>(androidx.media.R.id.title) as TextView
            // A null number throws here. The catch below logs the exception and no dialog is
            // shown.
            val docNumber = number!!
            titleView.text = config.title.replace("%@number", docNumber)
            if (isSafeService) {
                (view.findViewById<View>(com.google.android.libraries.places.R.id.message) as TextView).text =
                    config.safeService.replace("%@number", docNumber)
            } else {
                (view.findViewById<View>(com.google.android.libraries.places.R.id.message) as TextView).text =
                    config.message.replace("%@number", docNumber)
            }
            val extraContainer = view.findViewById<ViewGroup>(R.id.extra_buttons)!!
            val largeContainer = view.findViewById<ViewGroup>(R.id.bottom_buttons)!!

            // Entries with an empty title are skipped, and types other than these three are
            // ignored. "create" resets everything, "show" disables its own item and opens the
            // details, and "dublicate" resets with saveCost true, keeping cost, weight and
            // safe-service data.
            for ((type, title) in config.extraButtonList) {
                if (title.isNotEmpty()) {
                    when (type) {
                        "create" -> {
                            val item = newDialog.layoutInflater.inflate(2131558525, null)
                            (item.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(R.drawable.ic_dialog_create)
                            (item.findViewById<View>(androidx.media.R.id.title) as TextView).text = title
                            item.setDebouncedClick {
                                newDialog.dismiss()
                                resetForm(false)
                            }
                            extraContainer.addView(item)
                        }
                        "show" -> {
                            val item = newDialog.layoutInflater.inflate(2131558525, null)
                            (item.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(R.drawable.ic_dialog_show)
                            (item.findViewById<View>(androidx.media.R.id.title) as TextView).text = title
                            item.setDebouncedClick {
                                it.isEnabled = false
                                openDocumentDetails(docNumber, false)
                            }
                            extraContainer.addView(item)
                        }
                        "dublicate" -> {
                            val item = newDialog.layoutInflater.inflate(2131558525, null)
                            (item.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(R.drawable.ic_dialog_dublicate)
                            (item.findViewById<View>(androidx.media.R.id.title) as TextView).text = title
                            item.setDebouncedClick {
                                newDialog.dismiss()
                                resetForm(true)
                            }
                            extraContainer.addView(item)
                        }
                    }
                }
            }

            // "main" is always added, and "pay" only when the delivery cost is above 0 and the
            // sender pays. "primary" style picks one button layout and any other style the second.
            for ((type, title, style) in config.largeButtonList) {
                if (title.isNotEmpty()) {
                    if ("main" == type) {
                        val item = if ("primary" == style) {
                            newDialog.layoutInflater.inflate(2131558523, null)
                        } else {
                            newDialog.layoutInflater.inflate(2131558524, null)
                        }
                        (item.findViewById<View>(androidx.media.R.id.title) as TextView).text = title
                        item.findViewById<View>(R.id.button)!!.setOnClickListener { onMainButtonClick() }
                        largeContainer.addView(item)
                        continue
                    }
                    if ("pay" == type && vm.getSelectedCost() > 0.0f && vm.getDocumentModel().payerType == "Sender") {
                        val item = if ("primary" == style) {
                            newDialog.layoutInflater.inflate(2131558523, null)
                        } else {
                            newDialog.layoutInflater.inflate(2131558524, null)
                        }
                        (item.findViewById<View>(androidx.media.R.id.title) as TextView).text = title
                        item.findViewById<View>(R.id.button)!!.setOnClickListener { openDocumentDetails(docNumber, true) }
                        largeContainer.addView(item)
                    }
                }
            }

            // The dialog is stored before show so the guard above and the dismissal paths can find
            // it. Back-button cancel is handled like the close button.
            this.dialog = newDialog
            newDialog.setOnCancelListener { onDialogClosed() }
            this.dialog?.show()
        } catch (e: Exception) {
            AppLogger.log("Exception", e.message)
        }
    }

    private fun showSafeService() {
        // Does nothing when safe service is disabled in the app settings.
        if (appSettings.isSafeServiceEnabled()) {
            hideDeliveryPrice()
            val vb = binding
            vb.tvSafeServiceDoc.text =
                ResourceStrings.getString(R.string.cargo_type_valuable_papers) + ", " + parcelViewModel.getDocInputArgs().amount
            val cardView = vb.tvSafeServiceCardDoc
            // The card row is hidden when the card alias is empty.
            if (parcelViewModel.getDocInputArgs().cardAlias.isEmpty()) {
                cardView.visibility = View.GONE
            } else {
                cardView.visibility = View.VISIBLE
                cardView.text = parcelViewModel.getDocInputArgs().cardAlias
            }
            cardView.text = parcelViewModel.getDocInputArgs().cardAlias
            vb.tvSafeServiceDetailsDoc.text = parcelViewModel.getDocInputArgs().cardPAN
            val safeServiceView = vb.rvSafeServiceDoc
            safeServiceView.visibility = View.VISIBLE
            // Tapping the panel reopens the safe-service input with the current args, the price
            // text and the actual weight.
            safeServiceView.setOnClickListener {
                clearFocus()
                startInputSafeServiceTypeActivity(
                    parcelViewModel.getDocInputArgs(),
                    parcelViewModel.getDocumentModel(),
                    parcelViewModel.getUserProfile(),
                    vb.epAssessedPriceDoc.text.toString(),
                    actualWeight = parcelViewModel.getActualWeightDoc().toFloat()
                )
            }
        }
    }

    private fun openRedelivery() {
        if (!isFormActive()) return
        val vm = parcelViewModel
        // Opens the redelivery input with the current price text, selection, model, profile, cargo
        // type and postomat flag. Its result comes back as request code 666 in onEventMainThread.
        startInputRedeliveryTypeActivity(
            binding.epAssessedPriceDoc.text.toString(),
            vm.getSelectedRedeliveryDoc(),
            vm.getDocumentModel(),
            vm.getUserProfile(),
            vm.getCargoType(),
            vm.isSenderPostomat(),
            0.5f
        )
    }

    /**
     * Passes any non-empty text other than exactly "0", so "00" passes. "0" shakes the field and
     * colours it, while empty text only shakes it.
     */
    private fun validateCost(): Boolean {
        val text = binding.epAssessedPriceDoc.text
        if (!text.isNullOrEmpty()) {
            if (binding.epAssessedPriceDoc.text.toString() != "0") {
                return true
            }
            FormValidator.shakeViews(binding.epAssessedPriceDoc)
            binding.epAssessedPriceDoc.setTextColor(ContextCompat.getColor(requireContext(), 2131100346))
        } else {
            FormValidator.shakeViews(binding.epAssessedPriceDoc)
        }
        return false
    }

    /**
     * Runs only after validateCost has accepted the field, so it is not empty when parsed below.
     */
    private fun calculateCost() {
        if (!isFormActive()) return
        val vm = parcelViewModel
        vm.clearButtonState()
        val kind = ParcelConfigViewModel.Tab.DOC
        // When the view model rejects the redelivery amount for this cost, a message is shown and
        // no price is calculated. Confirming the message puts the redelivery amount back into the
        // field.
        if (vm.isRedeliveryAmountValid(kind, binding.epAssessedPriceDoc.text.toString().toFloat())) {
            hideProgress()
            (requireActivity() as? BaseActivity)?.showMessageDialog(ResourceStrings.getString(R.string.assertedvalue_less_backwarddelidery_message)) { dialog, _ ->
                binding.epAssessedPriceDoc.setText(parcelViewModel.getSelectedRedeliveryDoc()?.amount)
                dialog.dismiss()
            }
            return
        }
        if (binding.swBackwardDeliveryDoc.isChecked && vm.getSelectedRedeliveryDoc() != null) {
            syncCostWithRedelivery()
        }
        val text = binding.epAssessedPriceDoc.text
        val cost = if (!text.isNullOrEmpty()) binding.epAssessedPriceDoc.text.toString().toFloat() else 0.0f
        (requireActivity() as? BaseActivity)?.showProgress()
        // The request always uses one seat and "Documents" cargo. The result arrives on the cargo
        // cost LiveData.
        vm.getDocumentModel().seatsAmount = "1"
        vm.setCargoType("Documents")
        vm.calculatePrice(kind, cost)
    }

    /**
     * The banner is shown only for valid donate data. A tap asks the API for the charity link and
     * opens the result in a Custom Tab. Any exception here hides the banner.
     */
    private fun setupDonateBanner(cbvBanner: ClickableBannerView) {
        try {
            val donateData = appSettings.getDonateData()
            if (donateData != null && donateData.isValid()) {
                cbvBanner.visibility = View.VISIBLE
                cbvBanner.title = donateData.properTitle
                cbvBanner.updateBannerType()
                cbvBanner.onBannerClick = {
                    clearFocus()
                    val intent = CustomTabsIntent.Builder().build()
                    APIHelper.initCharity(createDonateCallback(intent, donateData))
                    AnalyticsHelper3.logSimpleEvent("split_screen_click_teaser_donate")
                }
            } else {
                cbvBanner.visibility = View.GONE
            }
        } catch (e: Exception) {
            cbvBanner.visibility = View.GONE
        }
    }

    // Disables every input when the document is only being viewed
    private fun lockForViewOnly() {
        // Applies only for marketplace partners. It locks the rows, disables the controls and
        // removes the click listeners set in restoreState.
        if (parcelViewModel.isMarketplacePartner()) {
            val vb = binding
            ViewLocker.setLocked(vb.rvPromocode, true)
            ViewLocker.setLocked(vb.rvPackingDoc, true)
            vb.swPackingDoc.isEnabled = false
            vb.swPackingDoc.setOnCheckedChangeListener(null)
            vb.rvBackwardSumDoc.isEnabled = false
            ViewLocker.setLocked(vb.rvTransactionCards, true)
            ViewLocker.setLocked(vb.rvBackwardDeliveryTitleDoc, true)
            ViewLocker.setLocked(vb.rvBackwardSumDoc2, true)
            ViewLocker.setLocked(vb.rvSafeServiceDoc, true)
            ViewLocker.setLocked(vb.rvSafeServiceDoc2, true)
            vb.swSafeServiceDoc.isEnabled = false
            ViewLocker.setLocked(vb.rvPayerType, true)
            vb.rbPayerRecipientDoc.isEnabled = false
            vb.rbPayerSenderDoc.isEnabled = false
            ViewLocker.setLocked(vb.rvPaymentMethodWrapper, true)
            vb.rbCashDoc.isEnabled = false
            vb.rbNonCashDoc.isEnabled = false
            ViewLocker.setLocked(vb.rvBackwardDeliveryDoc, true)
            vb.rbBackwardPayerRecipientDoc.isEnabled = false
            vb.rbBackwardPayerSenderDoc.isEnabled = false
            ViewLocker.setLocked(vb.rvAssessedPriceDoc, true)
            vb.epAssessedPriceDoc.isEnabled = false
            vb.epAssessedPriceDoc.setOnClickListener(null)
            vb.rvBackwardSumDoc.setOnClickListener(null)
            vb.swBackwardDeliveryDoc.setOnClickListener(null)
            vb.tvSafeServiceDoc.setOnClickListener(null)
        }
    }

    /**
     * Clears safe service, backward delivery and packaging. Setting the switches directly runs
     * none of their click handlers.
     */
    override fun resetForm(saveCost: Boolean) {
        val vb = binding
        vb.swBackwardDeliveryDoc.isChecked = false
        vb.swSafeServiceDoc.isChecked = false
        vb.rvSafeServiceDoc.visibility = View.GONE
        vb.swBackwardDeliveryDoc.isEnabled = true
        vb.rvPackingDoc.visibility = View.VISIBLE
        hideDeliveryPrice()

        with(parcelViewModel) {
            clearSelectedPackaging()
            setInputSafeServiceTypeDocArgs(InputSafeServiceTypeFragment.InputSafeServiceTypeArgs())
            setSelectedRedeliveryDoc(null)

            // Number, description and cargo type are always reset. With saveCost false, the
            // inputs, safe-service and backward data, card, seats, weight ("0.5") and cost
            // (DEFAULT_COST) are reset as well.
            with(getDocumentModel()) {
                number = null
                description = defaultDescription
                cargoType = "Documents"
                if (!saveCost) {
                    parcelViewModel.clearInputArgs()
                    safeServiceData = null
                    redeliveryPaymentCard = null
                    backwardDeliveryData = null
                    seatsAmount = "1"
                    weight = "0.5"
                    cost = LimitsConfig.DEFAULT_COST.toString()
                }
            }

            clearButtonState()

            // saveCost true is the "dublicate" path, which keeps slider state, weight and flags.
            if (!saveCost) {
                setDocsSliderState(0)
                setActualWeightDoc(0.5)
                resetFlags()
            }

            // LiveData hands its last value to new observers. Clearing it stops an old result from
            // opening the created dialog again.
            getCalculatedCargoLiveData().value = null
        }

        EventBus2.getDefault().post(SyncRequestEvent())
        AnalyticsHelper.sendEvent("click", "button Click", ResourceStrings.getString(2131887372))
        dialog?.dismiss()

        val fm = activity?.supportFragmentManager
        // Pops every entry above the DeliveryFormFragment entry and keeps that entry.
        fm?.popBackStack(DeliveryFormFragment::class.simpleName, 0)

        documentViewModel.setScreenState(DocumentViewModel2.ScreenState.FIRST)
    }

    fun openDocumentDetails(number: String, autoPay: Boolean) {
        // Starts a trace tagged as opened from parcel creation with local data. This method does
        // not stop it.
        with(AnalyticsFactory.createTrace()) {
            start()
            putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key, AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.CreateParcel.key)
            putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key, AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key)
        }

        EventBus2.getDefault().post(SyncRequestEvent())
        dialog?.dismiss()
        this.dialog = null

        val bundle = bundleOf(
            "DocNumber" to number,
            "onlinePayment" to autoPay,
            "registerDocumentMode" to false
        )
        // A tablet hands the bundle to the view model, while a phone navigates to the details
        // screen.
        val optimizeMode = DeviceUtils.isTablet()
        if (optimizeMode) {
            parcelViewModel.postSavedBundle(bundle)
        } else {
            BaseFragment.navigateForward(this, InternetDocumentDetailsActivity::class.java, InternetDocumentFragment(), bundle)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Weight starts at 0.5 before the edit model or saved state may change it.
        parcelViewModel.setActualWeightDoc(0.5)
        val vb = binding
        bindMessageView(vb.npivBackwardDeliveryDoc)
        vb.rbPayerSenderDoc.setOnCheckedChangeListener(paymentSideListener)
        vb.rbPayerRecipientDoc.setOnCheckedChangeListener(paymentSideListener)
        // Recipient is the default payer unless an edited document is loading into an
        // uninitialized view model, in which case fillFromModel sets the payer.
        if (documentViewModel.getEditModel() == null || parcelViewModel.isInitialized()) {
            vb.rbPayerRecipientDoc.isChecked = true
        }
        vb.llAssessedPriceDoc.setOnClickListener { FieldUtils.focus(vb.epAssessedPriceDoc) }
        vb.rbBackwardPayerSenderDoc.setOnCheckedChangeListener(payerTypeListener)
        vb.rbBackwardPayerRecipientDoc.setOnCheckedChangeListener(payerTypeListener)
        vb.rbNonCashDoc.setOnCheckedChangeListener(paymentMethodListener)
        vb.rbCashDoc.setOnCheckedChangeListener(paymentMethodListener)
        vb.llPromocodeDoc.setOnClickListener {
            clearFocus()
            PromocodeInput.open(this)
        }
        vb.flPromocodeClear.setOnClickListener {
            clearFocus()
            parcelViewModel.getDocumentModel().promocode = null
            showPromocode()
        }
        if (appSettings.isSafeServiceEnabled()) {
            vb.ivSafeServiceInfoDoc.setOnClickListener {
                clearFocus()
                (requireActivity() as? BaseActivity)?.showCustomDialog()
            }
            // The safe-service switch works only when the sender is not a postomat.
            vb.swSafeServiceDoc.isEnabled = !parcelViewModel.isSenderPostomat()
            vb.ivSafeServiceInfoDoc.setOnClickListener {
                clearFocus()
                (requireActivity() as? BaseActivity)?.showCustomDialog()
            }
            if (vb.swSafeServiceDoc.isEnabled) {
                vb.swSafeServiceDoc.setOnClickListener {
                    clearFocus()
                    // The click has already toggled the switch. When it became checked, it is
                    // shown as unchecked until the input screen returns and the tab flag turns it
                    // on through the flag observer. Unchecking clears the flag.
                    if (vb.swSafeServiceDoc.isChecked) {
                        vb.swSafeServiceDoc.setDummyCheck(false)
                        startInputSafeServiceTypeActivity(
                            parcelViewModel.getDocInputArgs(),
                            parcelViewModel.getDocumentModel(),
                            parcelViewModel.getUserProfile(),
                            vb.epAssessedPriceDoc.text.toString(),
                            actualWeight = parcelViewModel.getActualWeightDoc().toFloat()
                        )
                    } else {
                        parcelViewModel.setTabFlag(false, ParcelConfigViewModel.Tab.DOC)
                    }
                }
            }
        } else {
            vb.llSafeServiceWrapperDoc.visibility = View.GONE
        }
        vb.swBackwardDeliveryDoc.setOnClickListener {
            clearFocus()
            hideDeliveryPrice()
            AppPreferences.getInstance().backwardDeliveryChanged = true
            // Turning on opens the redelivery input and leaves the switch visually off until
            // request 666 raises the redelivery flag. Turning off clears the flag, the card, the
            // backward rows and the model data, and sets the payer back to recipient.
            if (vb.swBackwardDeliveryDoc.isChecked) {
                vb.swBackwardDeliveryDoc.setDummyCheck(false)
                openRedelivery()
            } else {
                parcelViewModel.setRedeliveryFlag(false, ParcelConfigViewModel.Tab.DOC)
                setAssessedPriceLocked(false, "")
                vb.rvBackwardSumDoc.visibility = View.GONE
                vb.tvBackwardDeliveryDoc.setText("")
                vb.llBackwardDeliveryCardWrapperDoc.visibility = View.GONE
                vb.tvTransactionCardsNumberDoc.setText(null)
                vb.tvTransactionCardsAliasDoc.setText(null)
                vb.rvBackwardDeliveryDoc.visibility = View.GONE
                vb.rbBackwardPayerRecipientDoc.isChecked = true
                parcelViewModel.setBackwardDeliveryPayer("Recipient")
                parcelViewModel.setSelectedRedeliveryDoc(null)
                val model = parcelViewModel.getDocumentModel()
                model.number = null
                model.redeliveryPaymentCard = null
                model.safeServiceData = null
                model.safeServiceData = null
            }
        }
        vb.ivPayerInfoDoc.setOnClickListener {
            clearFocus()
            (requireActivity() as? BaseActivity)?.showInfoDialog()
        }
        vb.swPackingDoc.setOnCheckedChangeListener { _, isChecked ->
            hideDeliveryPrice()
            onPackingToggled(isChecked)
        }
        vb.tvTransactionCardsTitleDoc.setText(2131890887)
        vb.tvTransactionCardsAliasDoc.setTextColor(vb.tvTransactionCardsNumberDoc.currentTextColor)
        vb.tvTransactionCardsNumberDoc.visibility = View.VISIBLE
        vb.ivCardsChevronPackDoc.visibility = View.GONE
        vb.rvBackwardSumDoc.setOnClickListener {
            clearFocus()
            openRedelivery()
        }

        val slider = vb.npsvWeightDoc
        slider.setMode(NPSliderView.Mode.DOCUMENTS)
        // Any level change drops the chosen packaging, hides the price and asks for a new
        // calculation. Level 0 sets weight 0.5 and level 1 sets 1.0; higher levels change neither
        // and only mark the weight as changed.
        slider.setOnSliderState { level ->
            val vm = parcelViewModel
            vm.setDocsSliderState(level)
            vm.setSelectedPackagingDoc(null)
            vb.swPackingDoc.setDummyCheck(false)
            vb.tvPackingDoc.setText("")
            vb.llPackingInfoDoc.visibility = View.GONE
            parcelViewModel.getPackingDocLiveData().value = null
            hideDeliveryPrice()
            parcelViewModel.postButtonState(ParcelConfigViewModel.ButtonState.CALCULATE)
            if (level > 0) {
                AppPreferences.getInstance().weightChanged = true
            }
            if (level != 0) {
                if (level == 1) {
                    AppPreferences.getInstance().weight = 1.0
                    vm.setActualWeightDoc(1.0)
                }
            } else {
                AppPreferences.getInstance().weight = 0.5
                vm.setActualWeightDoc(0.5)
            }
        }

        // The price field gets lambdas instead of direct references, so each value is read when
        // the field asks for it. The last three are: whether this is a new, non-marketplace
        // "Documents" document, a setter for the fee warning, and the default cost.
        vb.epAssessedPriceDoc.setup(
            this,
            { parcelViewModel.getTabLiveData().value == ParcelConfigViewModel.Tab.DOC },
            { hideDeliveryPrice() },
            { parcelViewModel.getDocFlagLiveData().value == true },
            { parcelViewModel.isSenderPostomat() },
            { parcelViewModel.isMarketplacePartner() || parcelViewModel.isMarketplaceOrder() },
            parcelViewModel,
            { parcelViewModel.getActualWeightDoc() },
            { descr: String -> showBackwardDelivery(descr) },
            { showSafeService() },
            {
                documentViewModel.getEditModel() == null && !parcelViewModel.isMarketplaceOrder() &&
                        parcelViewModel.getCargoType() == "Documents"
            },
            { edited: Boolean -> parcelViewModel.setFeeWarningDisplayed(edited) },
            { parcelViewModel.getDefaultCost().toFloat() }
        )

        vb.swPackingDoc.isChecked = false
        // The packaging row is shown only when the sender address is a warehouse.
        vb.rvPackingDoc.visibility = if (!parcelViewModel.isSenderNotWarehouse()) View.VISIBLE else View.GONE

        val model = documentViewModel.getEditModel()
        if (model != null) {
            parcelViewModel.setRestoreMode(false)
            fillFromModel(model)
        } else {
            parcelViewModel.setRestoreMode(false)
            // A stored cost is shown as a whole number, for example "200.0" as "200". On a fresh
            // start without a cost, the default cost is shown.
            val cost = parcelViewModel.getDocumentModel().cost
            if (!cost.isNullOrEmpty()) {
                val value = parcelViewModel.getDocumentModel().cost.toFloat().toInt().toString()
                if (!TextUtils.equals(vb.epAssessedPriceDoc.text, value)) {
                    vb.epAssessedPriceDoc.setText(value)
                }
            } else if (savedInstanceState == null) {
                val currentCost = parcelViewModel.getDocumentModel().cost
                if (currentCost.isNullOrEmpty()) {
                    vb.epAssessedPriceDoc.setText(parcelViewModel.getDefaultCost())
                }
            }
            if (savedInstanceState == null) {
                // On a fresh start, the packaging is remembered before resetForTab clears it, and
                // showPackaging applies it later.
                pendingPackaging = parcelViewModel.getSelectedPackagingDoc()
                parcelViewModel.resetForTab(ParcelConfigViewModel.Tab.DOC)
            }
        }

        if (savedInstanceState != null) {
            // The view model bundle is restored first, so the redelivery and flag reads below see
            // the saved data. The safe-service flag wins over the backward flag.
            savedInstanceState.getBundle("parcelCfgViewModel")?.let { parcelViewModel.restoreState(it) }
            vb.npsvWeightDoc.setProgress(savedInstanceState.getInt(SAVED_STATE_WEIGHT))
            vb.epAssessedPriceDoc.setText(savedInstanceState.getString(SAVED_STATE_COST))
            applyPromocode(savedInstanceState.getString(SAVED_STATE_PROMOCODE))
            if (savedInstanceState.getBoolean(SAVED_STATE_SAFE_SERVICE_ENABLED)) {
                parcelViewModel.setTabFlag(true, ParcelConfigViewModel.Tab.DOC)
            } else if (savedInstanceState.getBoolean(SAVED_STATE_BACKWARD_DELIVERY_ENABLED)) {
                parcelViewModel.setRedeliveryFlag(true, ParcelConfigViewModel.Tab.DOC)
            }
            vb.rvBackwardDeliveryDoc.visibility = View.VISIBLE
            val description: CharSequence? = parcelViewModel.getSelectedRedeliveryDoc()?.description
            // The backward section is shown again only when the saved redelivery has a
            // description.
            if (!description.isNullOrEmpty()) {
                parcelViewModel.getSelectedRedeliveryDoc()?.description?.let { showBackwardDelivery(it) }
            } else {
                vb.rvBackwardDeliveryDoc.visibility = View.GONE
            }
            // A postomat sender cannot keep safe service, so the flag is cleared and the switch
            // disabled.
            if ((vb.swSafeServiceDoc.isChecked || parcelViewModel.getDocFlagLiveData().value == true) &&
                parcelViewModel.isSenderPostomat()
            ) {
                parcelViewModel.setTabFlag(false, ParcelConfigViewModel.Tab.DOC)
                vb.swSafeServiceDoc.isEnabled = false
            }
        }
        // Runs 150 ms later, after all of the restore steps above.
        vb.swBackwardDeliveryDoc.postDelayed({ vb.swBackwardDeliveryDoc.isEnabled = true }, 150L)
        if (savedInstanceState == null) {
            // Only on a first open, not when the form is recreated.
            documentViewModel.onFormOpened()
        }
        // Runs last so the listeners it removes are not set again by the wiring above.
        lockForViewOnly()
    }

    override fun setupViews() {
        val viewModel = parcelViewModel

        viewModel.getPackingDocLiveData().observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                // The pair is (error, packaging). An error hides and unchecks packing, packaging
                // is displayed, and both null show an error dialog that unchecks the switch.
                val (error, packaging) = pair
                if (error != null) {
                    binding.tvPackingDoc.visibility = View.GONE
                    binding.pwPackingDoc.visibility = View.GONE
                    binding.swPackingDoc.isChecked = false
                    binding.llPackingInfoDoc.visibility = View.GONE
                    (error as? APIError)?.let { apiError ->
                        (requireActivity() as? BaseActivity)?.showApiError(apiError)
                    }
                } else if (packaging != null) {
                    showPackaging(packaging)
                } else {
                    (requireActivity() as? BaseActivity)?.showDialogByResId(R.string.additional_package_error) { _, _ ->
                        binding.swPackingDoc.isChecked = false
                    }
                    binding.llPackingInfoDoc.visibility = View.GONE
                }
            }
        }

        viewModel.getCargoCostLiveData().observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Cost results for other tabs are ignored.
                if (state.tab != ParcelConfigViewModel.Tab.DOC) return@observe
                hideProgress()
                val cost = state.cargoCost
                val error = state.error
                if (error != null) {
                    // An error without a message shows a generic toast instead of the API error.
                    if (error.message == null) {
                        ToastHelper.showToast(R.string.calculate_server_error)
                    } else {
                        (requireActivity() as? BaseActivity)?.showApiError(error)
                    }
                    binding.llDeliveryPrice.visibility = View.GONE
                } else if (cost != null) {
                    parcelViewModel.postButtonState(ParcelConfigViewModel.ButtonState.CREATE)
                    val vb = binding
                    vb.llDeliveryPrice.visibility = View.VISIBLE
                    // Splits delivery and backward delivery costs between sender and recipient
                    if (vb.swBackwardDeliveryDoc.isChecked) {
                        // Example with delivery 60 and backward 20: both paid by the sender shows
                        // 80.00 / 0.00. Sender delivery with recipient backward shows 60.00 /
                        // 20.00, recipient delivery with sender backward shows 20.00 / 60.00, and
                        // both paid by the recipient shows 0.00 / 80.00.
                        if (vb.rbPayerSenderDoc.isChecked && vb.rbBackwardPayerSenderDoc.isChecked) {
                            showCosts((cost.selectedCost ?: 0.0f) + (cost.redeliveryCost ?: 0.0f), 0.0f)
                        } else if (vb.rbPayerSenderDoc.isChecked && vb.rbBackwardPayerRecipientDoc.isChecked) {
                            showCosts(cost.selectedCost ?: 0.0f, cost.redeliveryCost ?: 0.0f)
                        } else if (vb.rbPayerRecipientDoc.isChecked && vb.rbBackwardPayerSenderDoc.isChecked) {
                            showCosts(cost.redeliveryCost ?: 0.0f, cost.selectedCost ?: 0.0f)
                        } else if (vb.rbPayerRecipientDoc.isChecked && vb.rbBackwardPayerRecipientDoc.isChecked) {
                            showCosts(0.0f, (cost.selectedCost ?: 0.0f) + (cost.redeliveryCost ?: 0.0f))
                        }
                    } else if (vb.rbPayerSenderDoc.isChecked) {
                        showCosts(cost.selectedCost ?: 0.0f, 0.0f)
                    } else {
                        showCosts(0.0f, cost.selectedCost ?: 0.0f)
                    }
                    // Scrolls to the bottom after 500 ms so the shown price is in view.
                    vb.svContent.postDelayed({ vb.svContent.fullScroll(View.FOCUS_DOWN) }, 500L)
                }
            }
        }

        viewModel.getSerializedLiveData().observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                // The pair is (tab, flag). For DOC with true, the costs move to the recipient and
                // both payer groups switch to recipient. The listeners are detached during the
                // switch so their stores and "Cash" reset do not run, then attached again.
                if (pair.first == ParcelConfigViewModel.Tab.DOC && pair.second) {
                    showProgress()
                    val vb = binding
                    vb.tvRecipientCost.text = vb.tvSenderCost.text
                    vb.tvSenderCost.text = "0,00"
                    if (vb.rbPayerSenderDoc.isChecked) {
                        vb.rbPayerSenderDoc.setOnCheckedChangeListener(null)
                        vb.rbPayerRecipientDoc.setOnCheckedChangeListener(null)
                        vb.rbPayerSenderDoc.isChecked = false
                        vb.rbPayerRecipientDoc.isChecked = true
                        vb.rbPayerSenderDoc.setOnCheckedChangeListener(paymentSideListener)
                        vb.rbPayerRecipientDoc.setOnCheckedChangeListener(paymentSideListener)
                    }
                    if (vb.rbBackwardPayerSenderDoc.isChecked) {
                        vb.rbBackwardPayerSenderDoc.setOnCheckedChangeListener(null)
                        vb.rbBackwardPayerRecipientDoc.setOnCheckedChangeListener(null)
                        vb.rbBackwardPayerSenderDoc.isChecked = false
                        vb.rbBackwardPayerRecipientDoc.isChecked = true
                        vb.rbBackwardPayerSenderDoc.setOnCheckedChangeListener(payerTypeListener)
                        vb.rbBackwardPayerRecipientDoc.setOnCheckedChangeListener(payerTypeListener)
                    }
                }
            }
        }

        viewModel.getCreateDocumentLiveData().observe(viewLifecycleOwner) { result ->
            if (activity != null && !isHidden && isAdded && isVisible) {
                if (result?.tab == ParcelConfigViewModel.Tab.DOC) {
                    // Failure: an analytics event for edit or create mode, then the API error.
                    // Success: analytics, then the response goes to the view model to send the
                    // document, with progress kept on.
                    if (result.error != null) {
                        AnalyticsHelper.sendEvent(
                            "success", "event",
                            ResourceStrings.getString(if (viewModel.isEditMode()) 2131887535 else 2131887361)
                        )
                        if (isFormActive()) {
                            hideProgress()
                            (requireActivity() as? BaseActivity)?.showApiError(result.error)
                        }
                    } else {
                        val response = result.createDocumentResponse
                        if (response != null) {
                            showProgress()
                            trackDocumentCreated(response)
                            viewModel.sendInternetDocument(ParcelConfigViewModel.Tab.DOC, response)
                        } else {
                            hideProgress()
                        }
                    }
                }
            }
        }

        viewModel.getCalculatedCargoLiveData().observe(viewLifecycleOwner) { result ->
            if (activity != null && !isHidden && isAdded && isVisible) {
                if (result?.tab == ParcelConfigViewModel.Tab.DOC) {
                    if (result.error != null) {
                        hideProgress()
                        (requireActivity() as? BaseActivity)?.showApiError(result.error)
                    } else {
                        val response = result.createDocumentResponse
                        if (response != null) {
                            if (isFormActive()) {
                                val intDocNumber = response.intDocNumber
                                var isSafeService = false
                                // Counts as safe service only when the safe-service list is
                                // non-empty.
                                if (viewModel.getDocumentModel().safeServiceData != null) {
                                    if (viewModel.getDocumentModel().safeServiceData.isNotEmpty()) {
                                        isSafeService = true
                                    }
                                }
                                // An edited document gets the saved dialog, whose confirmation
                                // syncs on phones and finishes the activity on both. A new
                                // document gets the created dialog.
                                if (documentViewModel.getEditModel() != null) {
                                    showDocumentSavedDialog(
                                        intDocNumber,
                                        isSafeService
                                    ) { _, _ ->
                                        if (!DeviceUtils.isTablet()) {
                                            EventBus2.getDefault().post(SyncRequestEvent())
                                        }
                                        returnToMain()
                                    }
                                } else {
                                    showCreatedDialog(intDocNumber, isSafeService)
                                }
                                // Posted so the progress hides after the dialog has been set up.
                                binding.root.post { hideProgress() }
                            }
                        } else {
                            // A successful result without a response shows a generic API error.
                            hideProgress()
                            (requireActivity() as? BaseActivity)?.showApiError(null)
                        }
                    }
                }
            }
        }

        // A cleared button state hides the price and the progress.
        viewModel.getButtonStateLiveData().observe(viewLifecycleOwner) { action ->
            if (action == null) {
                binding.llDeliveryPrice.visibility = View.GONE
                hideProgress()
            }
        }

        viewModel.getDocFlagLiveData().observe(viewLifecycleOwner) { enabled ->
            if (enabled != null) {
                val vb = binding
                // When enabled and filled, the price is set to the safe-service amount if it
                // differs. When disabled or not filled, the switch, backward delivery and sender
                // payer are enabled again, the input args are cleared and the panel hidden. The
                // packaging row is shown in both cases.
                if (enabled && applySafeService()) {
                    if (!TextUtils.equals(vb.epAssessedPriceDoc.text, parcelViewModel.getDocInputArgs().amount)) {
                        vb.epAssessedPriceDoc.setText(parcelViewModel.getDocInputArgs().amount)
                    }
                } else {
                    vb.swSafeServiceDoc.setDummyCheck(false)
                    vb.swBackwardDeliveryDoc.isEnabled = true
                    vb.rbPayerSenderDoc.isEnabled = true
                    parcelViewModel.clearInputArgs()
                    vb.rvSafeServiceDoc.visibility = View.GONE
                }
                vb.rvPackingDoc.visibility = View.VISIBLE
            }
        }

        viewModel.getDocRedeliveryFlagLiveData().observe(viewLifecycleOwner) { enabled ->
            if (enabled != null) {
                hideDeliveryPrice()
                val vb = binding
                // The safe-service switch is usable only while backward delivery is off.
                vb.swSafeServiceDoc.isEnabled = !enabled
                vb.rvBackwardDeliveryDoc.visibility = if (enabled) View.VISIBLE else View.GONE
                if (enabled) {
                    vb.swBackwardDeliveryDoc.setDummyCheck(true)
                    parcelViewModel.getSelectedRedeliveryDoc()?.description?.let { showBackwardDelivery(it) }
                    vb.swSafeServiceDoc.setCheckedForce(false)
                    // Compares whole numbers only. For example, amount "500.0" and field "300" put
                    // "500.0" into the field. A field like "300.5" does not parse, so nothing
                    // changes.
                    parcelViewModel.getSelectedRedeliveryDoc()?.amount?.let { amount ->
                        val amountValue = amount.toFloatOrNull()?.toInt()
                        val cost = vb.epAssessedPriceDoc.text.toString().toIntOrNull()
                        if (amountValue != null && cost != null && cost < amountValue) {
                            vb.epAssessedPriceDoc.setText(amount)
                        }
                    }
                } else {
                    vb.llBackwardDeliveryCardWrapperDoc.visibility = View.GONE
                    // Turning redelivery off removes the backward data from the document model.
                    parcelViewModel.getDocumentModel().backwardDeliveryData = null
                    vb.rvBackwardSumDoc.visibility = View.GONE
                }
            }
        }

        viewModel.getDeliveryTargetLiveData().observe(viewLifecycleOwner) { side ->
            if (side != null) {
                val vb = binding
                // The radio is checked only when it is not already, which avoids running
                // paymentSideListener again. The price is hidden even for a null target.
                when (side) {
                    ParcelConfigViewModel.DeliveryTarget.SENDER -> {
                        if (!vb.rbPayerSenderDoc.isChecked) vb.rbPayerSenderDoc.isChecked = true
                    }
                    ParcelConfigViewModel.DeliveryTarget.RECIPIENT -> {
                        if (!vb.rbPayerRecipientDoc.isChecked) vb.rbPayerRecipientDoc.isChecked = true
                    }
                    else -> {}
                }
            }
            hideDeliveryPrice()
        }

        viewModel.getBackwardTargetLiveData().observe(viewLifecycleOwner) { payer ->
            if (payer != null) {
                val vb = binding
                // Same pattern for the backward payer radios, which run payerTypeListener.
                when (payer) {
                    ParcelConfigViewModel.BackwardDeliveryTarget.SENDER -> {
                        if (!vb.rbBackwardPayerSenderDoc.isChecked) vb.rbBackwardPayerSenderDoc.isChecked = true
                    }
                    ParcelConfigViewModel.BackwardDeliveryTarget.RECIPIENT -> {
                        if (!vb.rbBackwardPayerRecipientDoc.isChecked) vb.rbBackwardPayerRecipientDoc.isChecked = true
                    }
                    else -> {}
                }
            }
            hideDeliveryPrice()
        }

        viewModel.getProgressLiveData().observe(viewLifecycleOwner) { request ->
            if (activity != null && !isHidden && isAdded && isVisible && request != null) {
                clearFocus()
                // With a valid price on the DOC tab: a set button state other than CALCULATE
                // submits an edit or creates a new document, and anything else calculates. A false
                // request or invalid price hides progress, while another tab leaves it unchanged.
                if (request && validateCost()) {
                    val kind = ParcelConfigViewModel.Tab.DOC
                    if (parcelViewModel.getTabLiveData().value == kind) {
                        if (parcelViewModel.getButtonStateLiveData().value != null &&
                            parcelViewModel.getButtonStateLiveData().value != ParcelConfigViewModel.ButtonState.CALCULATE
                        ) {
                            if (documentViewModel.getEditModel() != null) {
                                viewModel.submitDocument(kind)
                            } else {
                                viewModel.createDocument(kind)
                            }
                        } else {
                            calculateCost()
                        }
                    }
                } else {
                    hideProgress()
                }
            }
        }

        val docViewModel = documentViewModel
        docViewModel.getEditModelEvents().observe(viewLifecycleOwner) {
            // Each edit-model event fills the form from the current edit model again.
            docViewModel.getEditModel()?.let { model -> fillFromModel(model) }
        }

        docViewModel.getCounterPartyOptions().observe(viewLifecycleOwner) { options ->
            hideProgress()
            // The payment-method row is hidden by default. It is shown with non-cash checked only
            // when non-cash payment is allowed and the loyalty card type is non-zero. The check
            // runs paymentMethodListener, which stores "NonCash".
            binding.rvPaymentMethodWrapper.visibility = View.GONE
            if (options != null) {
                if (options.isCanNonCashPayment && parcelViewModel.getUserProfile().loyaltyCardType != 0) {
                    binding.rbCashDoc.isChecked = false
                    binding.rbNonCashDoc.isChecked = true
                    binding.rvPaymentMethodWrapper.visibility = View.VISIBLE
                }
            }
        }
    }

    // Views of shipping_form that the binding holds under their generic names
    private val ShippingFormBinding.epAssessedPriceDoc get() = estimatedPrice
    private val ShippingFormBinding.flPromocodeClear get() = frameLayout
    private val ShippingFormBinding.ivCardsChevronPackDoc get() = imageView
    private val ShippingFormBinding.ivPromocodeClear get() = iconView
    private val ShippingFormBinding.llAssessedPriceDoc get() = containerFirst
    private val ShippingFormBinding.llBackwardDeliveryCardWrapperDoc get() = containerSecond
    private val ShippingFormBinding.llDeliveryPrice get() = containerThird
    private val ShippingFormBinding.llPackingInfoDoc get() = containerFourth
    private val ShippingFormBinding.llSafeServiceWrapperDoc get() = containerFifth
    private val ShippingFormBinding.npivBackwardDeliveryDoc get() = infoFirst
    private val ShippingFormBinding.ivPayerInfoDoc get() = infoSecond
    private val ShippingFormBinding.ivSafeServiceInfoDoc get() = infoThird
    private val ShippingFormBinding.swBackwardDeliveryDoc get() = switchFirst
    private val ShippingFormBinding.swPackingDoc get() = switchSecond
    private val ShippingFormBinding.swSafeServiceDoc get() = switchThird
    private val ShippingFormBinding.npsvWeightDoc get() = sliderView
    private val ShippingFormBinding.pwPackingDoc get() = progressWheel
    private val ShippingFormBinding.rbBackwardPayerRecipientDoc get() = radioFirst
    private val ShippingFormBinding.rbBackwardPayerSenderDoc get() = radioSecond
    private val ShippingFormBinding.rbCashDoc get() = radioThird
    private val ShippingFormBinding.rbNonCashDoc get() = radioFourth
    private val ShippingFormBinding.rbPayerRecipientDoc get() = radioFifth
    private val ShippingFormBinding.rbPayerSenderDoc get() = radioSixth
    private val ShippingFormBinding.rvAssessedPriceDoc get() = rippleFirst
    private val ShippingFormBinding.rvBackwardDeliveryDoc get() = rippleSecond
    private val ShippingFormBinding.rvBackwardDeliveryTitleDoc get() = rippleThird
    private val ShippingFormBinding.rvBackwardSumDoc get() = rippleFourth
    private val ShippingFormBinding.rvBackwardSumDoc2 get() = rippleFifth
    private val ShippingFormBinding.rvPackingDoc get() = rippleSixth
    private val ShippingFormBinding.rvPayerType get() = rippleSeventh
    private val ShippingFormBinding.rvPaymentMethodWrapper get() = rippleEighth
    private val ShippingFormBinding.rvPromocode get() = rippleNinth
    private val ShippingFormBinding.rvSafeServiceDoc get() = rippleTenth
    private val ShippingFormBinding.rvSafeServiceDoc2 get() = rippleEleventh
    private val ShippingFormBinding.rvTransactionCards get() = rippleTwelfth
    private val ShippingFormBinding.llPromocodeDoc get() = rippleThirteenth
    private val ShippingFormBinding.svContent get() = scrollContent
    private val ShippingFormBinding.tvBackwardDeliveryDoc get() = boldTextFirst
    private val ShippingFormBinding.tvPackingDescriptionDoc get() = boldTextSecond
    private val ShippingFormBinding.tvPackingDoc get() = boldTextThird
    private val ShippingFormBinding.tvPromocode get() = regularTextFirst
    private val ShippingFormBinding.tvRecipientCost get() = regularTextSecond
    private val ShippingFormBinding.tvSafeServiceCardDoc get() = regularTextThird
    private val ShippingFormBinding.tvSafeServiceDetailsDoc get() = boldTextFourth
    private val ShippingFormBinding.tvSafeServiceDoc get() = regularTextFourth
    private val ShippingFormBinding.tvSenderCost get() = regularTextFifth
    private val ShippingFormBinding.tvTransactionCardsAliasDoc get() = boldTextFifth
    private val ShippingFormBinding.tvTransactionCardsNumberDoc get() = boldTextSixth
    private val ShippingFormBinding.tvTransactionCardsTitleDoc get() = regularTextSixth

    companion object {
        /**
         * Bundle keys written by onSaveInstanceState and read in restoreState.
         */
        val SAVED_STATE_WEIGHT = "saved_state_weight"
        val SAVED_STATE_COST = "saved_state_cost"
        val SAVED_STATE_PROMOCODE = "saved_state_promocode"
        val SAVED_STATE_SAFE_SERVICE_ENABLED = "saved_state_is_safe_service_enabled"
        val SAVED_STATE_BACKWARD_DELIVERY_ENABLED = "saved_state_is_backward_delivery_enabled"
        val SAVED_STATE_PACKING_ENABLED = "saved_state_is_packing_enabled"

        /**
         * Read once, when the companion is first used.
         */
        val defaultDescription: String = ResourceStrings.getString(2131886923)
    }

    /**
     * Receives the results of the screens this form opens, on the main thread. Results are ignored
     * unless DOC is the current tab.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(aevent: ActivityResultEvent?) {
        aevent ?: return
        if (parcelViewModel.getTabLiveData().value != ParcelConfigViewModel.Tab.DOC) return

        val result = aevent

        with(binding) {
            when {
                result.requestCode == RequestCodes.forClass(InputSafeServiceTypeActivity::class.java) -> {
                    // Set Safe Service Type from InputSafeServiceTypeActivity
                    if (result.resultCode == Activity.RESULT_OK) {
                        // The "safeServiceArgs" extra must be present, or the !! throws. The tab
                        // flag then lets the flag observer apply the safe service.
                        result.data?.let {
                            parcelViewModel.setInputSafeServiceTypeDocArgs(
                                it.getParcelableExtra<InputSafeServiceTypeFragment.InputSafeServiceTypeArgs>(
                                    "safeServiceArgs"
                                )!!
                            )
                            parcelViewModel.setTabFlag(true, ParcelConfigViewModel.Tab.DOC)
                        }
                    }
                }
                // On OK, the extra becomes the selection, or null if it is missing or of another
                // type, and the redelivery flag is raised in either case.
                result.requestCode == 666 -> {
                    // Set Backward Delivery Type from RedeliveryInputFragment
                    if (result.resultCode == Activity.RESULT_OK) {
                        parcelViewModel.setSelectedRedeliveryDoc(
                            result.data?.getSerializableExtra(RedeliveryInputFragment.TAG) as? InputRedeliveryTypeHolder
                        )
                        parcelViewModel.setRedeliveryFlag(true, ParcelConfigViewModel.Tab.DOC)
                    }
                }
                // Request 607 is the packaging list. OK with an AdditionalPackaging extra selects
                // it; OK with no result data throws at !!. Cancelling with nothing selected
                // unchecks packing, which runs onPackingToggled(false), and detaches the info row.
                result.requestCode == 607 -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        hideDeliveryPrice()
                        val packingExtra = result.data!!.getParcelableExtra<Parcelable>("packing_list")
                        val packaging = if (packingExtra is AdditionalPackaging) packingExtra else null
                        packaging?.let { parcelViewModel.selectPackaging(ParcelConfigViewModel.Tab.DOC, it) }
                    } else {
                        if (parcelViewModel.getSelectedPackagingDoc() == null) {
                            swPackingDoc.isChecked = false
                            llPackingInfoDoc.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }


    /**
     * The owner here is the direct parent fragment, unlike the tagged-fragment lookup used for
     * parcelViewModel and documentViewModel, so these may be different instances.
     */
    val viewModel: DocumentViewModel2 by viewModels(ownerProducer = { requireParentFragment() })
    private val orderViewModel: ParcelConfigViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val halfRatio: Float by lazy { 0.5f }
    private val defaultValue: Int by lazy { AppConstants.DEFAULT_VALUE }

    private fun observeNextStep(documentViewModel: DocumentViewModel2, nextStepReady: LiveData<Boolean>) {
        // Calls onMainButtonClick when the step becomes ready while the screen is in state SECOND.
        nextStepReady.observe(viewLifecycleOwner) { isReady ->
            if (documentViewModel.getScreenState().value == DocumentViewModel2.ScreenState.SECOND &&
                isReady == true
            ) {
                onMainButtonClick()
            }
        }
    }

    /**
     * Returns a click handler that disables the clicked view against repeat taps, dismisses and
     * forgets the dialog, then runs a full reset.
     */
    private fun dismissAndReset(dialog: Dialog): (View) -> Unit = {
        it.isEnabled = false
        dialog.dismiss()
        setDialog(null)
        resetForm(false)
    }

    /**
     * Same as dismissAndReset but closes through onDialogClosed, whose own dismiss then finds no
     * dialog stored.
     */
    private fun dismissAndClose(dialog: Dialog): (View) -> Unit = {
        it.isEnabled = false
        dialog.dismiss()
        setDialog(null)
        onDialogClosed()
    }

    // Opens the link from the response, or the donation's own link when none is returned.
    private fun createDonateCallback(customTabsIntent: CustomTabsIntent, donateData: DonateData): APICallback<APIResponse> =
        object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                // Opens the donation's own URL, only while the fragment still has a context.
                context?.let { context ->
                    customTabsIntent.launchUrl(context, Uri.parse(donateData.url))
                }
            }

            override fun onSuccess(apiResponse: APIResponse) {
                context?.let { context ->
                    val type = object : TypeToken<ArrayList<ApiModels.DonateLink>>() {}.type
                    // Parses the response data as a list of DonateLink. The first link is used
                    // only when its URL is non-empty.
                    val list: List<ApiModels.DonateLink>? = Gson().fromJson(apiResponse.data, type)
                    if (list != null && list.isNotEmpty() && !TextUtils.isEmpty(list[0].url)) {
                        customTabsIntent.launchUrl(context, Uri.parse(list[0].url))
                    } else {
                        customTabsIntent.launchUrl(context, Uri.parse(donateData.url))
                    }
                }
            }
        }
}
