/*
 * Runs the form that configures a shipment in the POSTMAT delivery mode. It binds the form_layout
 * views, copies their state into the shared ParcelConfigViewModel and DocumentViewModel2, and
 * reacts to those view models' LiveData. restoreState wires the listeners and refills the form
 * from an edited document, from the view model or from a saved Bundle. setupViews registers the
 * observers that show tariff totals, packaging prices, safe-service and backward-delivery blocks
 * and the outcome of saving. A submit first calculates the price through onCreateClick, and once
 * the button state has moved past CALCULATE it creates or updates the document; success sends
 * analytics and opens a full-screen created dialog. Results from the input screens and from the
 * size picker arrive as EventBus events handled on the main thread, and every view access goes
 * through getBinding, so this code may run only while the view exists.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.InternetDocumentDetailsActivity
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.api.EN.CreateDocumentResponse
import ua.selnezo.data.AdditionalPackaging
import ua.selnezo.data.ExtraButton
import ua.selnezo.data.InputDimensionsHolder
import ua.selnezo.data.InputRedeliveryTypeHolder
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.CargoDescription
import ua.selnezo.db.model.RedeliveryPaymentCard
import ua.selnezo.db.model.WareHouse
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeActivity
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment
import ua.selnezo.view.banner.donate.ClickableBannerView

class PostomatParcelConfigureFragment : BaseInputFragment(R.layout.form_layout), ParcelActionsContract,
    BackPressHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every other access goes through
     * getBinding, which throws while this is null.
     */
    private var binding: FormLayoutBinding? = null
    /**
     * Stays null when the locker config has no sizes (see setupSizeList). Every use is a ?. call,
     * which then does nothing.
     */
    private var sizeAdapter: PostomatSizeAdapter? = null
    /**
     * The owner is the fragment registered under CreateDocumentFragment's simple name in the
     * activity's fragment manager, or the parent fragment when none is found. Screens asking for
     * the same owner get the same instance, which is why the observers below filter by
     * DeliveryMode.POSTMAT and by visibility.
     */
    private val viewModel: ParcelConfigViewModel by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    })
    /**
     * Resolved against the same owner as viewModel, so the edited document, the step and the reset
     * requests are shared with the surrounding creation flow.
     */
    private val createViewModel: DocumentViewModel2 by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    })

    /**
     * Settings source for the packing config, locker sizes and warning, the safe-service switch,
     * the donate banner and the maximum-cost message.
     */
    private val configRepository = AppSettings.getInstance()

    /**
     * Holds either the created dialog or one handed in through setDialog. Several exits dismiss
     * it, and showCreatedDialog checks it so that a second copy is not opened.
     */
    private var pendingDialog: Dialog? = null
    /**
     * Consumed once by showPackingPrice, which passes it to updatePackaging and then clears it.
     */
    private var pendingPackaging: AdditionalPackaging? = null

    /**
     * Throws a NullPointerException before onCreateView and after onDestroyView, because binding
     * is set only between them.
     */
    private fun getBinding(): FormLayoutBinding {
        return binding!!
    }

    /**
     * Keeps the two backward-payer buttons exclusive by hand: checking one unchecks the other, and
     * the resulting unchecked callback returns at the first line, so the pair never loops.
     * Choosing the sender is refused when the view model disallows it for POSTMAT. The dialog's
     * callback then checks the recipient, and that change clears the sender through this same
     * listener.
     */
    private val senderCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) return@OnCheckedChangeListener
            this.clearFocus()
            val bm = getBinding()

            if (buttonView == bm.rbBackwardPayerSender) {
                if (!viewModel.isBackwardPayerSenderAllowed(ParcelConfigViewModel.DeliveryMode.POSTMAT)) {
                    (requireActivity() as? BaseActivity)?.showBackwardPayerDialog { _, _ ->
                        bm.rbBackwardPayerRecipient.isChecked = true
                    }
                    return@OnCheckedChangeListener
                }

                bm.rbBackwardPayerRecipient.isChecked = false
                viewModel.updateBackwardDeliveryPayer(ParcelConfigViewModel.BackwardDeliveryTarget.SENDER)
            } else if (buttonView == bm.rbBackwardPayerRecipient) {
                bm.rbBackwardPayerSender.isChecked = false
                viewModel.updateBackwardDeliveryPayer(ParcelConfigViewModel.BackwardDeliveryTarget.RECIPIENT)
            }
        }

    /**
     * Same pairing as the backward-payer listener, here for who pays the delivery, with no
     * permission check. Each accepted choice goes to updateDeliveryPayer.
     */
    private val payerCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) return@OnCheckedChangeListener

            this.clearFocus()
            val bm = getBinding()

            if (buttonView == bm.rbPayerSender) {
                bm.rbPayerRecipient.isChecked = false
                viewModel.updateDeliveryPayer(ParcelConfigViewModel.DeliveryTarget.SENDER)
            } else if (buttonView == bm.rbPayerRecipient) {
                bm.rbPayerSender.isChecked = false
                viewModel.updateDeliveryPayer(ParcelConfigViewModel.DeliveryTarget.RECIPIENT)
            }
        }

    /**
     * Pairs the cash and non-cash buttons. The choice is stored in the view model as Cash or
     * NonCash and then copied into the document model, so both hold the same payment method.
     */
    private val paymentTypeCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) return@OnCheckedChangeListener

            this.clearFocus()
            val bm = getBinding()

            if (buttonView == bm.rbPaymentCash) {
                bm.rbPaymentNonCash.isChecked = false
                viewModel.updatePaymentMethodType("Cash")
                viewModel.documentModel.setPaymentMethod(viewModel.paymentMethodType)
            } else if (buttonView == bm.rbPaymentNonCash) {
                bm.rbPaymentCash.isChecked = false
                viewModel.updatePaymentMethodType("NonCash")
                viewModel.documentModel.setPaymentMethod(viewModel.paymentMethodType)
            }
        }

    /**
     * Only an EditText loses focus. Removing focus before acting lets focus-change handlers run
     * first, such as the cargo description handler that saves its text to the view model.
     */
    private fun clearFocus() {
        requireActivity().window?.currentFocus?.let {
            if (it is EditText) {
                it.clearFocus()
            }
        }
    }

    /**
     * When locked or read-only, the cost input gets LOCKED_COST_LIMIT, shows backwardAssertedValue
     * and stops reacting to its row. Otherwise the input is enabled and its row is bound to it
     * again. backwardAssertedValue is not written in that branch, so callers that pass an amount
     * while unlocking leave the text as it was.
     */
    private fun setCostLocked(lock: Boolean, backwardAssertedValue: String) {
        val bm = getBinding()

        if (lock || viewModel.isReadOnly()) {
            val costInput = bm.etAssessedPrice
            viewModel.costInputHelper.applyLimit(costInput, LimitsConfig.LOCKED_COST_LIMIT)
            costInput.setText(backwardAssertedValue)
            costInput.isEnabled = false
            bm.rvAssessedPrice.setOnClickListener(null)
        } else {
            val costInput = bm.etAssessedPrice

            costInput.isEnabled = true
            (requireActivity() as? BaseActivity)?.bindEditTextToView(bm.rvAssessedPrice, costInput)
        }
    }

    /**
     * Sends one success event for each feature that applies: a card PAN on the redelivery holder,
     * a safe-service card, or a requested PDF on creation. It then sends the proceed event, and
     * finally one custom event that carries a Bundle of document facts. Edit mode picks the edit
     * variant of each string resource.
     */
    private fun sendSuccessAnalytics(result: CreateDocumentResponse) {
        val holder = viewModel.redeliveryHolder
        val hasCardPan = holder != null && !TextUtils.isEmpty(viewModel.redeliveryHolder?.panVal)
        val hasSafeServiceCard = viewModel.safeServiceCard != null

        if (hasCardPan) {
            AnalyticsHelper.sendEvent(
                "success", "event", ResourceUtils.getString(
                    if (viewModel.isEditMode()) R.string.event_en_edit_camera else R.string.event_en_create_camera
                )
            )
        }

        if (hasSafeServiceCard) {
            AnalyticsHelper.sendEvent(
                "success", "event", ResourceUtils.getString(
                    if (viewModel.isEditMode()) R.string.event_en_edit_gallery else R.string.event_en_create_gallery
                )
            )
        }

        if (!viewModel.isEditMode() && viewModel.isPdfRequested()) {
            AnalyticsHelper.sendEvent(
                "success", "event", ResourceUtils.getString(R.string.event_en_pdf)
            )
        }

        AnalyticsHelper.sendEvent(
            "success", "event", ResourceUtils.getString(
                if (viewModel.isEditMode()) R.string.event_en_edit_proceed else R.string.event_en_create_proceed
            )
        )

        if (!viewModel.isEditMode()) {
            AnalyticsHelper3.setParcelCreated("1")
        }

        // Keys that have no data are filled with the literal empty instead of being left out, so
        // every event carries the same set of keys.
        with(Bundle()) {
            putString("parcel_type", viewModel.documentModel.cargoType)
            putString(
                "en_number", result.intDocNumber
            )
            putString(
                "en", result.intDocNumber
            )
            putFloat(
                "parcel_price", viewModel.documentModel.getFloatCost()
            )
            putFloat(
                "delivery_price", viewModel.deliveryPrice
            )
            putFloat(
                "backward_delivery_price", viewModel.backwardDeliveryPrice
            )
            putString(
                "delivery_type", viewModel.documentModel.serviceType
            )
            putString(
                "delivery_price_payer", viewModel.documentModel.payerType
            )
            // Reports 1 when at least one backward-delivery entry exists. Only the first entry's
            // cargo type and payer are reported.
            putInt(
                "is_backward_delivery_ordered",
                if (viewModel.documentModel.backwardDeliveryData != null && viewModel.documentModel.backwardDeliveryData.isNotEmpty()) 1 else 0
            )
            if (viewModel.documentModel.backwardDeliveryData != null && viewModel.documentModel.backwardDeliveryData.isNotEmpty()) {
                putString(
                    "backward_delivery_type", viewModel.documentModel.backwardDeliveryData[0].cargoType
                )
                putString(
                    "backward_delivery_price_payer", viewModel.documentModel.backwardDeliveryData[0].payerType
                )
            } else {
                putString("backward_delivery_type", "empty")
                putString("backward_delivery_price_payer", "empty")
            }

            // Looks up the sender warehouse by ref in Realm. A hit reports city#empty and
            // city#ref; for example, cityRef C1 and ref W9 give C1#empty and C1#W9. The Realm
            // instance is closed after the lookup, on both the hit and the miss path.
            if (!TextUtils.isEmpty(viewModel.documentModel.senderAddress)) {
                val realm = DBHelper.getRealmInstance()
                val house = DBHelper.find(
                    realm,
                    WareHouse::class.java,
                    "ref",
                    viewModel.documentModel.senderAddress
                ) as? WareHouse
                if (house != null) {
                    putString("dispatch_address", "${house.cityRef}#empty")
                    putString("dispatch_warehouse_name", "${house.cityRef}#${house.ref}")
                } else {
                    putString("dispatch_address", "empty")
                    putString("dispatch_warehouse_name", "empty")
                }
                DBHelper.closeRealmInstance(realm)
            } else {
                putString("dispatch_address", "empty")
                putString("dispatch_warehouse_name", "empty")
            }

            if (!TextUtils.isEmpty(viewModel.documentModel.senderAddress)) {
                val realm = DBHelper.getRealmInstance()
                val house = DBHelper.find(
                    realm,
                    WareHouse::class.java,
                    "ref",
                    viewModel.documentModel.senderAddress
                ) as? WareHouse
                if (house != null) {
                    putString("dispatch_address", "${house.cityRef}#empty")
                    putString("dispatch_warehouse_name", "${house.cityRef}#${house.ref}")
                } else {
                    putString("dispatch_address", "empty")
                    putString("dispatch_warehouse_name", "empty")
                }
                DBHelper.closeRealmInstance(realm)
            } else {
                putString("dispatch_address", "empty")
                putString("dispatch_warehouse_name", "empty")
            }

            putInt("is_dispatch_from_address", 0)

            // The destination uses the same Realm lookup but reports only city#ref, or empty when
            // there is no address or no match.
            if (!TextUtils.isEmpty(viewModel.documentModel.recipientAddress)) {
                val realm = DBHelper.getRealmInstance()
                val house = DBHelper.find(
                    realm,
                    WareHouse::class.java,
                    "ref",
                    viewModel.documentModel.recipientAddress
                ) as? WareHouse
                if (house != null) {
                    putString(
                        "destination_warehouse_name",
                        "${house.cityRef}#${house.ref}"
                    )
                } else {
                    putString("destination_warehouse_name", "empty")
                }
                DBHelper.closeRealmInstance(realm)
            } else {
                putString("destination_warehouse_name", "empty")
            }

            // Without dimensions all three values are -1.0. With dimensions, a missing value
            // inside the holder is reported as 0.0.
            if (viewModel.dimensions != null) {
                putDouble(
                    "parcel_dimension_width", viewModel.dimensions?.width ?: 0.0
                )
                putDouble(
                    "parcel_dimension_height", viewModel.dimensions?.height ?: 0.0
                )
                putDouble(
                    "parcel_dimension_length", viewModel.dimensions?.length ?: 0.0
                )
            } else {
                putDouble("parcel_dimension_width", -1.0)
                putDouble("parcel_dimension_height", -1.0)
                putDouble("parcel_dimension_length", -1.0)
            }

            AppPreferences.getInstance()
            AppPreferences.parcelCreated = true

            // The Bundle built above is the payload. The event name depends on edit mode, and the
            // loyalty card number is sent along.
            AnalyticsHelper3.sendCustomEvent(
                this, if (viewModel.isEditMode()) {
                    "succeeded_en_update_visit"
                } else "succeeded_en_creation_visit", UserProfile.getInstance().loyaltyCardNumber
            )
        }
    }

    /**
     * Handles the shared reset request. clearMode always runs, but the widgets are reset only when
     * the mode is not locked. If a size is selected, the form switches to Cargo, drops the
     * dimensions and takes that size's maximum weight before reselecting the 0.5 entry. So the
     * stored weight comes from the size selected before the reselect.
     */
    private fun resetPostomat() {
        viewModel.clearMode(ParcelConfigViewModel.DeliveryMode.POSTMAT)

        if (!viewModel.isModeLocked()) {
            val bm = getBinding()
            bm.etAssessedPrice.setText(null)
            bm.tvPromocode.text = ""
            bm.ivPromocodeClear.visibility = View.GONE
            bm.cbSafeService.setCheckedForce(false)
            bm.cbBackwardDelivery.setCheckedForce(false)
            bm.rbPayerSender.isChecked = false
            bm.rbPayerRecipient.isChecked = true
            bm.etCargoDescription.setText(null)
            bm.etCargoDescription.tag = null
            bm.cbPacking.setDummyCheck(false)
            sizeAdapter?.selectedItem?.let { selected ->
                viewModel.updateCargoType("Cargo")

                // remove dimensions if needed
                viewModel.updateDimensions(null)

                getBinding().rvCargoDescription.visibility = View.GONE
                getBinding().etCargoDescription.setText("")
                viewModel.updateWeight(selected.size.maxWeight)

                sizeAdapter?.selectByWeight(0.5f)
            }
        }

        // Runs even when the mode is locked, so a reset always removes the shown price.
        hideDeliveryPrice()
    }

    /**
     * The false argument is AutoCompleteTextView's filter flag, so writing the default text does
     * not open the suggestions popup.
     */
    private fun setDefaultDescription(defaultDescription: String) {
        getBinding().etCargoDescription.setText(defaultDescription, false)
    }

    /**
     * Called on nearly every input change, so a price on screen never outlives the inputs it was
     * calculated for. clearCalculation drops the view model's copy as well.
     */
    private fun hideDeliveryPrice() {
        getBinding().llDeliveryPricePostmat.visibility = View.GONE
        viewModel.clearCalculation()
    }

    /**
     * Fills the form from an edited document. The cost is shown as a whole number: 150.75 becomes
     * 150 and then the string 150, and the field is cleared and rewritten only when it differs. An
     * empty cost takes the default in both the model and the field. Safe-service and
     * backward-delivery state is restored only for an existing document. Payer, packing and
     * description are restored for every document.
     */
    private fun fillFromCreateDocument(createDocModel: CreateDocumentModel) {
        if (!TextUtils.isEmpty(viewModel.documentModel.cost)) {
            val costString = TextUtils.join("", arrayOf(viewModel.documentModel.cost.toFloat().toInt()))

            if (!TextUtils.equals(getBinding().etAssessedPrice.text, costString)) {
                getBinding().etAssessedPrice.setText(null)
                getBinding().etAssessedPrice.setText(costString)
            }
        } else {
            viewModel.documentModel.cost = viewModel.defaultCost
            getBinding().etAssessedPrice.setText(viewModel.defaultCost)
        }

        if (viewModel.isExistingDocument()) {
            // initialize form state with data from server
            getBinding().tvPromocode.text = createDocModel.promocode

            // Only the first safe-service entry is used. Its amount, card alias, PAN, payout id
            // and the document number fill the shared args, and the switch is shown as checked
            // only when the view model says the service can be restored for POSTMAT.
            if (createDocModel.safeServiceData != null && createDocModel.safeServiceData.isNotEmpty()) {
                val args = viewModel.safeServiceArgs

                args.amount = "${createDocModel.safeServiceData[0].redeliveryString}"
                args.cardAlias = createDocModel.safeServiceData[0].cash2CardAlias
                args.cardPAN = createDocModel.safeServiceData[0].cash2CardPAN
                args.phone = viewModel.profile.phoneNumber
                args.id = createDocModel.safeServiceData[0].cash2CardPayout_Id
                args.intDocNumber = createDocModel.number

                if (viewModel.isSafeServiceRestorable(ParcelConfigViewModel.DeliveryMode.POSTMAT)) {

                    getBinding().cbSafeService.setDummyCheck(true)
                    showSafeServiceBlock()
                }
            }

            // Backward delivery and safe service are treated as exclusive here: when a
            // safe-service entry exists, the backward data is ignored.
            if (createDocModel.backwardDeliveryData != null && createDocModel.backwardDeliveryData.isNotEmpty()) {
                if (createDocModel.safeServiceData == null || createDocModel.safeServiceData.isEmpty()) {
                    getBinding().cbBackwardDelivery.setDummyCheck(true)

                    val redeliveryString = createDocModel.backwardDeliveryData[0].redeliveryString

                    // The holder is built from the first backward entry, with an empty second
                    // argument. Its description is set below from a string resource that depends
                    // on the cargo type.
                    viewModel.updateRedeliveryHolder(
                        InputRedeliveryTypeHolder(
                            createDocModel.backwardDeliveryData[0].cargoType,
                            "",
                            createDocModel.backwardDeliveryData[0].redeliveryString,
                            createDocModel.backwardDeliveryData[0].paymentCard,
                            createDocModel.backwardDeliveryData[0].cash2CardPayoutId,
                            createDocModel.backwardDeliveryData[0].cash2CardPan,
                            createDocModel.number
                        )
                    )

                    // The card's description and masked number replace the alias and PAN that were
                    // taken from the backward entry.
                    if (createDocModel.redeliveryPaymentCard != null) {
                        val holder = viewModel.redeliveryHolder
                        holder?.aliasVal = createDocModel.redeliveryPaymentCard.cardDescription
                        holder?.panVal = createDocModel.redeliveryPaymentCard.cardMaskedNumber
                    }

                    // Money shows the redelivery label and checks whether the returned amount
                    // exceeds the cost. Any other type uses the documents label; on that branch
                    // redeliveryString must be non-null, since !! throws otherwise.
                    if (createDocModel.backwardDeliveryData[0].cargoType == "Money") {
                        val backwardMoneyDescription = ResourceUtils.getString(R.string.l_el_redeliverymoney)
                        getBinding().tvBackwardSum.text = backwardMoneyDescription
                        getBinding().tvBackwardSum.visibility = View.VISIBLE

                        checkBackwardAmount()

                        viewModel.redeliveryHolder?.setDescription(backwardMoneyDescription)
                    } else {
                        val backwardDelivery = ResourceUtils.getString(R.string.l_el_redeliverydocuments)
                        viewModel.redeliveryHolder?.setDescription(backwardDelivery)
                        setCostLocked(false, redeliveryString!!)
                    }

                    // Inside this branch the list is known to be non-empty, so the block is shown.
                    // A Sender payer checks the sender button, and any other payer checks the
                    // recipient.
                    getBinding().rvBackwardDeliveryPostmat.visibility =
                        if (createDocModel.backwardDeliveryData != null && createDocModel.backwardDeliveryData.isNotEmpty()) View.VISIBLE else View.GONE
                    if (createDocModel.backwardDeliveryData != null && createDocModel.backwardDeliveryData.isNotEmpty() && createDocModel.backwardDeliveryData[0].payerType == "Sender") {
                        getBinding().rbBackwardPayerSender.isChecked = true
                    } else {
                        getBinding().rbBackwardPayerRecipient.isChecked = true
                    }

                    // applyBackwardDescription rebuilds the summary, the card block and the cost
                    // check from the holder that was just filled.
                    viewModel.redeliveryHolder?.description?.also { description ->
                        if (description.isNotEmpty()) {
                            applyBackwardDescription(description)
                        }
                    }
                }
            }

            // The weight is stored as text. It selects a size in the adapter and becomes the view
            // model weight; for example, 2 selects by 2.0f and stores 2.0.
            if (!TextUtils.isEmpty(viewModel.documentModel.weight)) {
                sizeAdapter?.selectByWeight(viewModel.documentModel.weight.toFloat())
                viewModel.updateWeight(viewModel.documentModel.weight.toDouble())
            }
        }

        // Recipient checks the recipient button. Any other value, null included, checks the
        // sender.
        if (createDocModel.payerType == "Recipient") {
            getBinding().rbPayerRecipient.isChecked = true
        } else {
            getBinding().rbPayerSender.isChecked = true
        }

        // restore packing
        if (createDocModel.optionsSeats != null && createDocModel.optionsSeats.isNotEmpty() && createDocModel.optionsSeats[0].packRef != null) {
            // Packing counts as ordered when the first seat has a packRef.
            applyPacking(true)
        }

        // The description goes to the view model and into the field without filtering, so no
        // suggestion popup opens.
        viewModel.updateDescription(createDocModel.description)

        getBinding().etCargoDescription.setText(
            createDocModel.description,
            false
        )
    }

    /**
     * A missing amount counts as -1 and an empty cost field as 0, so with no holder nothing
     * happens. For amount 500 against cost 300, the cost input is unlocked. The amount string is
     * passed but not written, because the unlocked branch of setCostLocked sets no text. A
     * non-numeric amount or field throws NumberFormatException from toFloat.
     */
    private fun checkBackwardAmount() {
        val total = viewModel.redeliveryHolder?.amount?.toFloat() ?: -1f

        val field = getBinding().etAssessedPrice.text
        val costValue = if (TextUtils.isEmpty(field)) 0f else field.toString().toFloat()
        if (total > costValue) {
            setCostLocked(false, viewModel.redeliveryHolder?.amount ?: "")
        }
    }

    /**
     * @return true when the backward delivery payer was switched back to the recipient
     */
    private fun applyBackwardDescription(backwardDelivery: String): Boolean {
        // Copied into a var so the Money amount can be appended: description D with amount 500
        // becomes D, 500.
        var backwardDelivery = backwardDelivery
        val bm = getBinding()

        // When this changes the recipient's state, senderCheckListener unchecks the sender.
        bm.rbBackwardPayerRecipient.isChecked = true // default = recipient

        if (viewModel.redeliveryHolder?.type == "Money") {
            backwardDelivery += ", " + viewModel.redeliveryHolder?.amount
        }
        bm.tvBackwardSum.text = backwardDelivery
        bm.rvBackwardSum.visibility = View.VISIBLE

        // A payout id means the backward money goes to a card. The card block shows the PAN and
        // alias, and a RedeliveryPaymentCard built from them is stored in the document model, with
        // the alias as cardRef. Without an id, the card is removed from the model and the block is
        // emptied and hidden.
        if (!viewModel.redeliveryHolder?.cash2CardPayoutId.isNullOrEmpty()) {
            bm.llBackwardDeliveryCardWrapper.visibility = View.VISIBLE
            bm.layoutTransactionCards.tvTransactionCardsNumber.text = viewModel.redeliveryHolder?.panVal
            bm.layoutTransactionCards.tvTransactionCardsAlias.text = viewModel.redeliveryHolder?.aliasVal

            val cardHolder = RedeliveryPaymentCard()
            cardHolder.cardRef = viewModel.redeliveryHolder?.aliasVal
            cardHolder.cardMaskedNumber = viewModel.redeliveryHolder?.panVal
            cardHolder.setCardDescription(viewModel.redeliveryHolder?.description)

            viewModel.documentModel.setRedeliveryPaymentCard(cardHolder)

            // Returns true only here, after switching the payer back to the recipient and showing
            // the payer dialog.
            if (bm.rbBackwardPayerSender.isChecked) {
                bm.rbBackwardPayerRecipient.isChecked = true
                if (isAttached) {
                    (requireActivity() as? BaseActivity)?.showBackwardPayerDialog(null)
                }

                return true
            }
        } else {
            viewModel.documentModel.setRedeliveryPaymentCard(null)
            bm.llBackwardDeliveryCardWrapper.visibility = View.GONE
            bm.layoutTransactionCards.tvTransactionCardsNumber.text = null
            bm.layoutTransactionCards.tvTransactionCardsAlias.text = null
        }

        // For any type but Documents, the cost is raised to the backward amount when that amount
        // is larger; for example, cost 300 and amount 500 write 500. An unparsable cost only logs
        // the exception, and checkBackwardAmount runs afterwards anyway. Documents only unlock the
        // cost input.
        if (viewModel.redeliveryHolder?.type != "Documents") {
            try {
                val setCostText = bm.etAssessedPrice.text.toString().toFloat()
                val backwardText = viewModel.redeliveryHolder?.amount?.toFloat() ?: -1f
                if (backwardText > setCostText) {
                    bm.etAssessedPrice.setText(viewModel.redeliveryHolder?.amount)
                }
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            checkBackwardAmount()

        } else {
            setCostLocked(false, "")
        }

        return false
    }

    /**
     * Null costs print as 0.00. String.format uses the default locale, so the decimal separator
     * follows the device.
     */
    private fun showTotals(senderCost: Float?, recipientCost: Float?) {
        getBinding().tvSenderCost.text = String.format("%.2f", senderCost ?: 0f)
        getBinding().tvRecipientCost.text = String.format("%.2f", recipientCost ?: 0f)
    }

    /**
     * The && clauses bind tighter than ||. Packing data exists when the cargo is Documents and the
     * config has documents, or when the cargo is anything else and the config has parcels. When
     * checked and the data exists, that entry's ref is stored and its cost shown. Otherwise the
     * ref, the text and the payment method type are cleared. With no packing config, nothing
     * changes beyond the switch.
     */
    private fun applyPacking(isChecked: Boolean) {
        getBinding().cbPacking.setDummyCheck(isChecked)
        val config = configRepository.getPackingConfig()
        if (config != null) {
            val dataExist =
                viewModel.cargoType == "Documents" && config.documents != null || viewModel.cargoType != "Documents" && config.parcels != null
            if (isChecked && dataExist) {
                if (viewModel.cargoType == "Documents") {
                    viewModel.updatePackingRef(config.documents.ref)
                    getBinding().tvPackingPostmat.text = config.documents.cost
                } else {
                    viewModel.updatePackingRef(config.parcels.ref)
                    getBinding().tvPackingPostmat.text = config.parcels.cost
                }
            } else {
                viewModel.updatePackingRef(null)
                getBinding().tvPackingPostmat.text = null
                viewModel.updatePaymentMethodType(null)
            }
        }
    }

    /**
     * Shows the packaging cost through the ADO_PackingMessage string, hides the progress wheel and
     * checks the packing switch.
     */
    private fun showPackingPrice(packing: AdditionalPackaging) {
        getBinding().tvPackingPostmat.text = getString(R.string.ADO_PackingMessage, packing.cost)
        getBinding().tvPackingPostmat.visibility = View.VISIBLE
        getBinding().pwPackingPostmat.visibility = View.GONE
        getBinding().cbPacking.setDummyCheck(true)

        pendingPackaging?.let {
            viewModel.updatePackaging(it)
            pendingPackaging = null
        }
    }

    /**
     * Without a locker config, the warning keeps its layout visibility.
     */
    private fun showPostomatWarning() {
        val config = configRepository.getPostomatConfig()
        if (config != null) {
            getBinding().tvPostomatWarning.visibility = View.VISIBLE
            getBinding().tvPostomatWarning.text = config.warning
        }
    }

    /**
     * First normalizes the safe-service amount to a whole number, so 250.0 becomes 250; an
     * unparsable amount is left as it was. When the service applies to POSTMAT, the block is shown
     * and backward delivery is switched off and disabled, keeping the two exclusive. Returns
     * whether the service applied.
     */
    private fun checkSafeService(): Boolean {
        val bm = getBinding()
        try {
            val parsedCost = viewModel.safeServiceArgs.amount.toFloat()
            viewModel.safeServiceArgs.amount = parsedCost.toInt().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (viewModel.isSafeServiceApplicable(ParcelConfigViewModel.DeliveryMode.POSTMAT)) {
            showSafeServiceBlock()

            bm.cbSafeService.setDummyCheck(true)
            bm.rvSafeServicePostmat.visibility = View.VISIBLE

            bm.cbBackwardDelivery.isEnabled = false
            bm.cbBackwardDelivery.setCheckedForce(false)

            return true
        } else {
            bm.cbSafeService.setDummyCheck(false)
            bm.cbBackwardDelivery.isEnabled = true

            return false
        }
    }

    /**
     * Does nothing when the settings switch safe service off. The title is the redelivery money
     * label, a comma and the amount. The card line is hidden for an empty alias, and tapping the
     * row opens the input screen again.
     */
    private fun showSafeServiceBlock() {
        val bm = getBinding()

        if (configRepository.isSafeServiceEnabled()) {
            bm.tvSafeServiceTitle.text = "${ResourceUtils.getString(R.string.l_el_redeliverymoney)}, ${
                viewModel.safeServiceArgs.amount
            }"

            if (viewModel.safeServiceArgs.cardAlias.isEmpty()) {
                bm.tvSafeServiceCard.visibility = View.GONE
            } else {
                bm.tvSafeServiceCard.visibility = View.VISIBLE
                bm.tvSafeServiceCard.text = viewModel.safeServiceArgs.cardAlias
            }

            bm.tvSafeServiceCard.text = viewModel.safeServiceArgs.cardAlias

            bm.tvSafeServiceDescription.text = viewModel.safeServiceArgs.cardPAN
            bm.rvSafeServicePostmat.visibility = View.VISIBLE

            bm.rvSafeServicePostmat.setOnClickListener { onSafeServiceEditClick(bm) }
        }
    }

    /**
     * Reopens the safe-service input with the current args, document, profile, the cost text as
     * typed and the weight as a Float.
     */
    private fun onSafeServiceEditClick(bm: FormLayoutBinding) {
        clearFocus()
        startInputSafeServiceTypeActivity(
            viewModel.safeServiceArgs,
            viewModel.documentModel,
            viewModel.profile,
            bm.etAssessedPrice.text.toString(),
            actualWeight = viewModel.weight.toFloat()
        )
    }

    /**
     * Passes the cost as typed, the current holder (null when there is none), the cargo type,
     * whether the document exists, and the weight as a Float.
     */
    private fun openBackwardDelivery() {
        if (!isAttached) return

        super.startInputRedeliveryTypeActivity(
            getBinding().etAssessedPrice.text.toString(),
            viewModel.redeliveryHolder,
            viewModel.documentModel,
            viewModel.profile,
            viewModel.cargoType,
            viewModel.isExistingDocument(),
            viewModel.weight.toFloat()
        )
    }

    /**
     * Every check runs, so all bad fields shake in one pass. An empty cost fails, and a cost of
     * exactly 0 fails and turns red, while 00 or 0.0 pass this test. A blank description fails.
     */
    private fun validateFields(): Boolean {
        val bm = getBinding()
        var isValid = true

        if (bm.etAssessedPrice.text.isNullOrEmpty()) {
            FormValidator.shakeViews(bm.etAssessedPrice)
            isValid = false
        } else if (bm.etAssessedPrice.text.toString() == "0") {
            // zero cost is not accepted
            FormValidator.shakeViews(bm.etAssessedPrice)
            bm.etAssessedPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))

            isValid = false
        }

        if (bm.etCargoDescription.text.isNullOrBlank()) {
            FormValidator.shakeViews(bm.etCargoDescription)
            isValid = false
        }
        return isValid
    }

    /**
     * This is the calculation step, and validateFields must have passed first, since toFloat on an
     * empty cost throws. A cost above MAX_COST stops with a dialog. So does a cost below the
     * redelivery amount, where the dialog's button copies the first backward amount into the
     * field. Dismissing either dialog hides progress. Otherwise the cost is read again, the seats
     * are set to one with the current weight, the typed description is saved and calculate starts;
     * calculationResult shows the outcome.
     */
    private fun onCreateClick() {
        if (!isAttached) return

        if (getBinding().etAssessedPrice.text.toString().toFloat() > LimitsConfig.MAX_COST) {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                activity.showDialogWithDismiss(
                    configRepository.getMaxCostMessage(),
                    { dialog, _ -> dialog.dismiss() }
                ) { this.dismissProgress() }
            }
            return
        }

        val mode = ParcelConfigViewModel.DeliveryMode.POSTMAT

        val checkPrice = viewModel.isCostBelowRedelivery(mode, getBinding().etAssessedPrice.text.toString().toFloat())
        if (checkPrice) {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                activity.showDialogWithDismiss(
                    ResourceUtils.getString(R.string.l_delivery_dialog_backward_to_low_title),
                    { dialog, _ ->
                        viewModel.documentModel.backwardDeliveryData?.let {
                            if (it.isNotEmpty()) {
                                getBinding().etAssessedPrice.setText(viewModel.documentModel.backwardDeliveryData[0].redeliveryString)
                            }
                        }
                        dialog.dismiss()
                    }
                ) { this.dismissProgress() }
            }
            return
        }

        // Only relevant when backward delivery is on and a holder exists.
        if (getBinding().cbBackwardDelivery.isChecked && viewModel.redeliveryHolder != null) {
            checkBackwardAmount()
        }

        val text = getBinding().etAssessedPrice.text
        val cost = if (text.isNullOrEmpty()) {
            0f
        } else {
            getBinding().etAssessedPrice.text.toString().toFloat()
        }

        (requireActivity() as? BaseActivity)?.setProgressVisibility(false)

        viewModel.documentModel.setSeatsAmount("1")

        viewModel.updateDescription(getBinding().etCargoDescription.text.toString())

        viewModel.updateSeatsWeight(viewModel.weight)

        viewModel.calculate(
            mode,
            cost
        )
    }

    /**
     * The banner shows only for valid donate data, and any exception while reading or applying it
     * hides the banner. A tap starts the charity call with a custom tab intent and logs a click.
     */
    private fun setupDonateBanner(cbvBanner: ClickableBannerView) {
        try {
            val donateData = configRepository.getDonateData()
            if (donateData != null && donateData.isValid()) {
                cbvBanner.visibility = View.VISIBLE
                cbvBanner.title = donateData.properTitle
                cbvBanner.updateBannerType()
                cbvBanner.onBannerClick = {
                    clearFocus()
                    val intent = CustomTabsIntent.Builder().build()
                    APIHelper.initCharity(CharityInitCallback(this, intent, donateData))
                    AnalyticsHelper3.logSimpleEvent("split_screen_click_teaser_donate")
                }
            } else {
                cbvBanner.visibility = View.GONE
            }
        } catch (e: Exception) {
            cbvBanner.visibility = View.GONE
        }
    }

    // Disables every input of the form when the document may only be viewed
    private fun lockFields() {
        // Rows are locked and their listeners removed, so no tap reopens an input screen or
        // toggles an option while read-only.
        if (viewModel.isReadOnly()) {
            val bm = getBinding()
            bm.etCargoDescription.isEnabled = false
            bm.rvCargoDescription.setLocked(true)
            bm.rvPromocode.setLocked(true)
            bm.rvPackingPostmat.setLocked(true)
            bm.cbPacking.isEnabled = false
            bm.cbPacking.setOnCheckedChangeListener(null)
            bm.rvBackwardSum2.setLocked(true)
            bm.rvBackwardDeliveryTitle.setLocked(true)
            bm.layoutTransactionCards.rvTransactionCards.setLocked(true)
            bm.layoutTransactionCards.rvTransactionCards.setOnClickListener(null)
            bm.rvSafeServicePostmat.setLocked(true)
            bm.rvSafeServicePostmat2.setLocked(true)
            bm.cbSafeService.isEnabled = false
            bm.rvPayerType.setLocked(true)
            bm.rbPayerRecipient.isEnabled = false
            bm.rbPayerSender.isEnabled = false
            bm.rvPaymentMethodWrapper.setLocked(true)
            bm.rbPaymentCash.isEnabled = false
            bm.rbPaymentNonCash.isEnabled = false
            bm.rvBackwardDeliveryPostmat.setLocked(true)
            bm.rbBackwardPayerRecipient.isEnabled = false
            bm.rbBackwardPayerSender.isEnabled = false
            bm.rvAssessedPrice.setLocked(true)
            bm.etAssessedPrice.isEnabled = false
            bm.etAssessedPrice.setOnClickListener(null)
            bm.rvBackwardSum.setOnClickListener(null)
            bm.cbBackwardDelivery.setOnCheckedChangeListener(null)
        }
    }

    private fun onInfoClick(v: View?) {
        clearFocus()
        (requireActivity() as? BaseActivity)?.showInfoDialog()
    }

    private fun onHelpClick(v: View) {
        clearFocus()
        SupportScreens.open(this)
    }

    private fun onPromocodeClearClick(view: View?) {
        clearFocus()

        // clear banking promocode
        viewModel.documentModel.promocode = null

        // revert to the default state
        refreshPromocode()
    }

    private fun onSafeServiceInfoClick(v: View?) {
        clearFocus()
        (requireActivity() as? BaseActivity)?.showCustomDialog()
    }

    /**
     * Runs after the click has already toggled the switch. When turned on, the check is taken back
     * and the input screen opens. Safe service becomes enabled only when its result arrives in
     * onEventMainThread(ActivityResultEvent2), whose updateSafeServiceEnabled(true) reaches the
     * safeServiceEnabled observer. When turned off, the service is disabled in the view model for
     * POSTMAT.
     */
    private fun onSafeServiceCheckClick(bm: FormLayoutBinding, view: View?) {
        clearFocus()
        if (bm.cbSafeService.isChecked) {
            bm.cbSafeService.setDummyCheck(false)
            startInputSafeServiceTypeActivity(
                viewModel.safeServiceArgs,
                viewModel.documentModel,
                viewModel.profile,
                bm.etAssessedPrice.text.toString(),
                actualWeight = viewModel.weight.toFloat()
            )
        } else {
            viewModel.updateSafeServiceEnabled(false, ParcelConfigViewModel.DeliveryMode.POSTMAT)
        }
    }

    /**
     * Any change hides the price and marks backward delivery as changed. Turning it on works like
     * the safe-service switch: the check is undone until the result handler enables it. Turning it
     * off disables it for POSTMAT, unlocks the cost, empties and hides every backward view, resets
     * the payer to Recipient and drops the holder.
     */
    private fun onBackwardDeliveryCheckClick(bm: FormLayoutBinding, view: View?) {
        clearFocus()
        if (!isAttached) return

        hideDeliveryPrice()
        viewModel.formState.backwardDeliveryChanged = true

        if (bm.cbBackwardDelivery.isChecked) {
            bm.cbBackwardDelivery.setDummyCheck(false)
            openBackwardDelivery()
        } else {
            viewModel.updateBackwardDeliveryEnabled(false, ParcelConfigViewModel.DeliveryMode.POSTMAT)
            setCostLocked(false, "")

            bm.rvBackwardSum.visibility = View.GONE
            bm.tvBackwardSum.text = ""
            bm.llBackwardDeliveryCardWrapper.visibility = View.GONE
            bm.layoutTransactionCards.tvTransactionCardsNumber.text = null
            bm.layoutTransactionCards.tvTransactionCardsAlias.text = null
            bm.rvBackwardDeliveryPostmat.visibility = View.GONE

            viewModel.updateBackwardDeliveryPayerType("Recipient")

            viewModel.updateRedeliveryHolder(null)
        }
    }

    private fun onBackwardSumClick(view: View?) {
        clearFocus()
        openBackwardDelivery()
    }

    /**
     * Builds a two-column grid with spacing decoration. It is skipped entirely when there is no
     * locker config or its size list is null or empty.
     */
    private fun setupSizeList() {
        configRepository.getPostomatConfig()?.run {
            if (!sizes.isNullOrEmpty()) {
                sizeAdapter = PostomatSizeAdapter(sizes)
                getBinding().rvPostomatSizes.apply {
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    adapter = sizeAdapter
                    addItemDecoration(
                        GridSpacingDecoration(2, 12f, 12f, 8f, 8f)
                    )
                }
            }
        }
    }

    /**
     * A non-empty promocode is shown with its clear icon. Null or empty shows nothing and hides
     * the icon.
     */
    fun refreshPromocode() {
        val promocode = viewModel.documentModel.promocode
        if (!promocode.isNullOrEmpty()) {
            getBinding().tvPromocode.text = viewModel.documentModel.promocode
            getBinding().ivPromocodeClear.visibility = View.VISIBLE
        } else {
            getBinding().tvPromocode.text = ""
            getBinding().ivPromocodeClear.visibility = View.GONE
        }
    }

    /**
     * restoreState, closeAndReset, onBackwardDialogRetry and openDocumentDetails dismiss whatever
     * is stored here.
     */
    fun setDialog(dialog: Dialog?) {
        pendingDialog = dialog
    }

    private fun restoreDescription(bm: FormLayoutBinding) {
        bm.etCargoDescription.setText(viewModel.savedDescription, false)
    }

    /**
     * Uses the view model weight, so the highlighted size follows the restored weight.
     */
    private fun restoreSizeSelection() {
        sizeAdapter?.selectByWeight(viewModel.weight.toFloat())
    }

    /**
     * Works only in edit mode: a packRef on the first seat checks packing again. getOrNull keeps
     * an empty seat list from throwing.
     */
    private fun restorePacking() {
        val optionsSeats = viewModel.documentModel.optionsSeats
        val seat = optionsSeats.getOrNull(0)
        if (seat?.packRef != null && createViewModel.editedDocument != null) {
            applyPacking(true)
        }
    }

    /**
     * Resets the POSTMAT state, reselects the 0.5 size and takes its maximum weight. It puts back
     * the default cost and description, the tag included, so a later size switch restores the
     * default. It then clears the payer, the promocode and the switches before calling resetForm.
     */
    fun clearForm() {
        viewModel.resetModeState(ParcelConfigViewModel.DeliveryMode.POSTMAT)
        sizeAdapter?.let { adapter ->
            adapter.selectByWeight(0.5f)
            adapter.selectedItem?.let { selected -> viewModel.updateWeight(selected.size.maxWeight) }
        }
        getBinding().run {
            etAssessedPrice.setText(viewModel.defaultCost)
            rvCargoDescription.visibility = View.GONE
            etCargoDescription.setText(DEFAULT_DESCRIPTION)
            etCargoDescription.tag = DEFAULT_DESCRIPTION
            rbPayerSender.isChecked = false
            rbPayerRecipient.isChecked = true
            tvPromocode.text = ""
            ivPromocodeClear.visibility = View.GONE
            cbBackwardDelivery.isChecked = false
            cbSafeService.isChecked = false
            cbPacking.isChecked = false
        }
        resetForm()
    }

    /**
     * Tablets end the flow in the view model; phones restart the activity with its own intent.
     */
    fun onBackwardDialogRetry() {
        pendingDialog?.dismiss()

        if (DeviceUtils.isTablet()) {
            viewModel.finishFlow()
        } else {
            (requireActivity() as? BaseActivity)?.retryCreate()
        }
    }

    /**
     * Does nothing once detached. Otherwise it dismisses and forgets the dialog, posts
     * CloseScreensEvent, ends the flow on tablets or finishes the activity on phones, and then
     * logs the success-ok click.
     */
    fun closeAndReset() {
        if (activity == null) return

        pendingDialog?.dismiss()
        pendingDialog = null

        // close & destroy all
        EventBus.getDefault().post(CloseScreensEvent())

        if (DeviceUtils.isTablet()) {
            viewModel.finishFlow()
        } else {
            (requireActivity() as? BaseActivity)?.finish()
        }

        AnalyticsHelper.sendEvent(
            "click",
            "button Click",
            ResourceUtils.getString(R.string.event_en_create_success_ok)
        )
    }

    /**
     * Always true, so every isAttached guard in this class lets the call through.
     */
    override val isAttached: Boolean
        get() = true

    /**
     * Calls hideProgressDialog; hideProgress below calls setProgressVisibility(false) instead.
     */
    override fun dismissProgress() {
        if (isAttached) (requireActivity() as? BaseActivity)?.hideProgressDialog()
    }

    override fun hideProgress() {
        if (isAttached) (requireActivity() as? BaseActivity)?.setProgressVisibility(false)
    }

    /**
     * A null promocode is ignored. Any other is shown in a toast, stored in the document model and
     * displayed.
     */
    override fun applyPromocode(promocode: String?) {
        promocode?.run {
            ToastHelper.showMessage(promocode)
            viewModel.documentModel.promocode = promocode
            refreshPromocode()
        }
    }

    /**
     * Runs the whole form setup. The mode is set first because several callbacks below compare
     * currentMode with POSTMAT. Then come the listeners, the edit-or-new branch, the delayed size
     * and packing restores, the description autocomplete and the saved Bundle. lockFields runs
     * last, so read-only mode disables everything set up before it.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        viewModel.updateCurrentMode(ParcelConfigViewModel.DeliveryMode.POSTMAT)

        val bm = getBinding()

        showPostomatWarning()
        bindMessageView(bm.npivBackwardDelivery)

        setupSizeList()

        // All arguments except this and viewModel are lambdas, so mode, weight, edit status and
        // cost rules are read when each callback runs, not captured now.
        bm.etAssessedPrice.setup(
            this,
            { viewModel.currentMode.value == ParcelConfigViewModel.DeliveryMode.POSTMAT },
            { hideDeliveryPrice() },
            { viewModel.canEditCost(ParcelConfigViewModel.DeliveryMode.POSTMAT) },
            { viewModel.isSenderPostomat() },
            { viewModel.isCostInputAllowed() },
            viewModel,
            { viewModel.weight },
            { descr: String -> applyBackwardDescription(descr) },
            { showSafeServiceBlock() },
            { createViewModel.editedDocument == null && !viewModel.isPartnerFlow() },
            { allowed: Boolean -> viewModel.updateRedeliveryAllowed(allowed) },
            { viewModel.defaultCost.toFloat() }
        )

        bm.rbPayerSender.setOnCheckedChangeListener(payerCheckListener)
        bm.rbPayerRecipient.setOnCheckedChangeListener(payerCheckListener)
        // An edited document that is not yet initialized keeps its payer for
        // fillFromCreateDocument. Otherwise the recipient is the default, and since the listener
        // is already attached, this also informs the view model.
        if (createViewModel.editedDocument == null || viewModel.isFormInitialized()) {
            bm.rbPayerRecipient.isChecked = true // default = receiver
        }

        bm.btnAssessedPriceEdit.setOnClickListener {
            FieldUtils.focus(bm.etAssessedPrice)
        }

        bm.rbPaymentNonCash.setOnCheckedChangeListener(paymentTypeCheckListener)
        bm.rbPaymentCash.setOnCheckedChangeListener(paymentTypeCheckListener)

        bm.rbBackwardPayerSender.setOnCheckedChangeListener(senderCheckListener)
        bm.rbBackwardPayerRecipient.setOnCheckedChangeListener(senderCheckListener)

        // Any packing change hides the price and clears the packing text before applyPacking sets
        // it again.
        bm.cbPacking.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            hideDeliveryPrice()
            bm.tvPackingPostmat.text = null
            applyPacking(isChecked)
        }

        bm.btnBackwardDeliveryInfo.setOnClickListener { onInfoClick(it) }
        bm.btnHelp.setOnClickListener { onHelpClick(it) }
        bm.btnPromocodeClear.setOnClickListener { onPromocodeClearClick(it) }

        if (configRepository.isSafeServiceEnabled()) {
            bm.cbSafeService.isEnabled = true
            bm.btnSafeServiceInfo.setOnClickListener { onSafeServiceInfoClick(it) }
            if (bm.cbSafeService.isEnabled) {
                bm.cbSafeService.setOnClickListener { onSafeServiceCheckClick(bm, it) }
            }
        } else {
            bm.llSafeServiceWrapper.visibility = View.GONE
        }

        bm.cbBackwardDelivery.setOnClickListener { onBackwardDeliveryCheckClick(bm, it) }
        // The transaction-cards layout is reused for the backward payout card: a payer title, the
        // alias in the number's color, the number shown and no chevron.
        bm.layoutTransactionCards.tvTransactionCardsTitle.setText(R.string.contractor_payer)
        bm.layoutTransactionCards.tvTransactionCardsAlias.setTextColor(bm.layoutTransactionCards.tvTransactionCardsNumber.currentTextColor)
        bm.layoutTransactionCards.tvTransactionCardsNumber.visibility = View.VISIBLE
        bm.layoutTransactionCards.ivCardsChevron.visibility = View.GONE

        bm.rvBackwardSum.setOnClickListener { onBackwardSumClick(it) }
        bm.btnCreate.setDebouncedClick(1000L) {
            // Focus is cleared first so the description's focus listener saves the text before the
            // view model handles the click.
            clearFocus()
            viewModel.onCreateClicked()
        }

        // A dialog left over from before is dismissed on every setup.
        pendingDialog?.dismiss()
        bm.rvPackingPostmat.visibility = View.VISIBLE

        // In edit mode, the server document fills the form only while the view model is not
        // initialized, so coming back to the screen keeps what the user changed.
        createViewModel.editedDocument?.also {
            viewModel.updateEditMode(true)

            if (!viewModel.isFormInitialized()) {
                fillFromCreateDocument(it)
            }
        } ?: run {
            viewModel.updateEditMode(false)

            // A new document starts without a number.
            if (viewModel.documentModel.number != null) {
                viewModel.documentModel.number = null
            }

            // Restored 333 ms later, after this method's synchronous writes to the field such as
            // the default Documents description, so the saved text is the one that stays.
            val flContent = viewModel.savedDescription
            if (!flContent.isNullOrEmpty()) {
                bm.etCargoDescription.postDelayed({ restoreDescription(bm) }, 333L)
            }

            // Uses the same whole-number conversion as fillFromCreateDocument. The default cost
            // applies only on a fresh start, since after recreation the Bundle rewrites the field.
            if (!TextUtils.isEmpty(viewModel.documentModel.cost)) {
                val costString = TextUtils.join("", arrayOf(viewModel.documentModel.cost.toFloat().toInt()))
                if (!TextUtils.equals(bm.etAssessedPrice.text, costString)) {
                    bm.etAssessedPrice.setText(costString)
                }
            } else {
                if (savedInstanceState == null) {
                    if (TextUtils.isEmpty(viewModel.documentModel.cost)) {
                        bm.etAssessedPrice.setText(viewModel.defaultCost)
                    }
                }
            }

            // Checking the switch here fires the cbPacking listener, which hides the price and
            // applies packing.
            if (savedInstanceState == null) {
                if (viewModel.selectedPackaging != null) {
                    getBinding().cbPacking.isChecked = true
                }
            }

            // A restricted safe service is turned off and its switch disabled, even if it was on.
            if ((bm.cbSafeService.isChecked || viewModel.safeServiceEnabled.value == true) && viewModel.isSafeServiceRestricted()) {
                viewModel.updateSafeServiceEnabled(false, ParcelConfigViewModel.DeliveryMode.POSTMAT)
                bm.cbSafeService.isEnabled = false
            }
        }

        // Delayed by 150 ms so it runs after this method has finished, including the 0.5 reselect
        // below.
        bm.rvPostomatSizes.postDelayed({ restoreSizeSelection() }, 150L)
        // With no dimensions, the form starts as Documents with the default description and the
        // selected size's maximum weight, then reselects the 0.5 entry.
        if (viewModel.dimensions == null) {
            sizeAdapter?.let { adapter ->
                adapter.selectedItem?.let { selected ->
                    viewModel.updateCargoType("Documents")
                    bm.rvCargoDescription.visibility = View.GONE
                    bm.etCargoDescription.setText(
                        ResourceUtils.getString(R.string.USM_DocDescriptionDefault)
                    )

                    viewModel.updateWeight(selected.size.maxWeight)
                    sizeAdapter?.selectByWeight(0.5f)
                }
            }
        }

        // Also delayed, so it runs after this setup and after fillFromCreateDocument.
        bm.rvPackingPostmat.postDelayed({ restorePacking() }, 150L)

        MuseoSansTypefaces.setMuseoSans300(bm.etCargoDescription)
        TextFieldHelper.setupInput(bm.etCargoDescription)

        bm.etCargoDescription.run {
            // Fill the autocomplete adapter with the stored cargo descriptions
            viewModel.viewModelScope.launch {
                // The map copies the Realm results into a plain list before the instance is
                // closed, so the adapter never reads from a closed Realm. viewModelScope
                // dispatches on the main thread, so the query and the adapter setup run there.
                DBHelper.getRealmInstance()
                    .run {
                        where(CargoDescription::class.java)
                            .findAll()
                            .map { it.description }
                            .let { items ->
                                DBHelper.closeRealmInstance(this)
                                setAdapter(
                                    ArrayAdapter(
                                        requireContext(),
                                        R.layout.dropdown_menu_popup_item,
                                        items
                                    )
                                )
                            }
                    }

                // Moves the dropdown up by the keyboard_todo dimension.
                dropDownVerticalOffset = -ResourceUtils.getDimensionPixelSize(R.dimen.keyboard_todo)

                // The dropdown is dismissed only when the callback reports false and the popup is
                // showing. The dismissal is posted to the field's queue.
                FieldUtils.addKeyboardListener(requireActivity()) {
                    if (it || !isPopupShowing) return@addKeyboardListener

                    bm.etCargoDescription.post { dismissDropDown() }
                }

                // Losing focus saves the typed description to the view model, which is why the
                // handlers call clearFocus first.
                onFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                    if (!hasFocus) {
                        viewModel.updateDescription(getBinding().etCargoDescription.text.toString())
                    }
                }
            }
        }

        // After recreation, the view model state comes first from its own nested Bundle, then the
        // cost text and the promocode. Safe service wins over backward delivery when both flags
        // are set. The backward block stays visible only if the holder has a description, and the
        // LiveData values are restored after the views.
        savedInstanceState?.run {
            getBundle("parcelCfgViewModel")?.also {
                viewModel.restoreFromBundle(it)
            }

            bm.etAssessedPrice.setText(getString(EXTRA_COST))
            applyPromocode(getString(EXTRA_PROMO_CODE))
            if (getBoolean(EXTRA_SAFE_SERVICE_ENABLED)) {
                viewModel.updateSafeServiceEnabled(true, ParcelConfigViewModel.DeliveryMode.POSTMAT)
            } else if (getBoolean(EXTRA_BACKWARD_DELIVERY_ENABLED)) {
                viewModel.updateBackwardDeliveryEnabled(true, ParcelConfigViewModel.DeliveryMode.POSTMAT)
            }

            bm.rvBackwardDeliveryPostmat.visibility = View.VISIBLE

            if (viewModel.redeliveryHolder?.description.isNullOrEmpty()) {
                bm.rvBackwardDeliveryPostmat.visibility = View.GONE
            } else {
                viewModel.redeliveryHolder?.description?.also { applyBackwardDescription(it) }
            }

            getBundle("parcelCfgViewModel")?.also {
                viewModel.restoreViewsFromBundle(it)
            }

            // Marks the save-and-restore cycle as finished; onSaveInstanceState sets it to true.
            viewModel.updateStateSaving(false)
        }

        lockFields()
        // onFormShown is reported only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            createViewModel.onFormShown()
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so none of them runs after the view is destroyed and
     * binding is null.
     */
    override fun setupViews() {
        viewModel.apply {
            // Each result first resets the packaging state to (false, null). An error unchecks
            // packing, hides its views and shows API errors. A packaging shows its price and
            // stores (true, packaging). When there is neither, an error dialog opens whose button
            // unchecks the switch.
            packagingResult.observe(viewLifecycleOwner) { pair: Pair<Exception?, AdditionalPackaging?>? ->
                updatePackagingState(Pair(false, null))

                pair?.let {
                    val (error, packaging) = pair
                    val bm = getBinding()
                    if (error != null) {
                        bm.tvPackingPostmat.visibility = View.GONE
                        bm.pwPackingPostmat.visibility = View.GONE
                        bm.cbPacking.isChecked = false
                        bm.tvPackingPostmat.text = null
                        if (error is APIError) {
                            (requireActivity() as? BaseActivity)?.showApiError(error)
                        }
                    } else if (packaging != null) {
                        showPackingPrice(packaging)
                        updatePackagingState(Pair(true, packaging))
                    } else {
                        (requireActivity() as? BaseActivity)?.showDialogByResId(R.string.additional_package_error) { _, _ ->
                            bm.cbPacking.isChecked = false
                        }
                    }
                }
            }

            // A result is a pair of tariff and error. An error with no message gets a generic
            // toast, and a tariff moves the button to CREATE and splits the totals by payer. With
            // delivery 60 and backward 30: both sender gives 90.00 and 0.00; sender with backward
            // recipient gives 60.00 and 30.00; recipient with backward sender gives 30.00 and
            // 60.00; both recipient gives 0.00 and 90.00. Without backward delivery, the whole
            // delivery cost goes to the chosen payer.
            calculationResult.observe(viewLifecycleOwner) { result ->
                result?.run {
                    dismissProgress()
                    val (tariff, error) = this

                    val bm = getBinding()
                    if (error != null) {
                        if (error.message == null) {
                            ToastHelper.showError(R.string.s_error_unknown)
                        } else {
                            (requireActivity() as? BaseActivity)?.showApiError(error)
                        }
                        bm.llDeliveryPricePostmat.visibility = View.GONE
                    } else if (tariff != null) {
                        viewModel.updateButtonState(
                            ParcelConfigViewModel.ButtonState.CREATE
                        )
                        bm.llDeliveryPricePostmat.visibility = View.VISIBLE

                        if (bm.cbBackwardDelivery.isChecked) {
                            when {
                                bm.rbPayerSender.isChecked && bm.rbBackwardPayerSender.isChecked -> showTotals(
                                    (tariff.deliveryCost ?: 0f) + (tariff.backwardDeliveryCost ?: 0f),
                                    0f
                                )
                                bm.rbPayerSender.isChecked && bm.rbBackwardPayerRecipient.isChecked -> showTotals(
                                    tariff.deliveryCost,
                                    tariff.backwardDeliveryCost
                                )
                                bm.rbPayerRecipient.isChecked && bm.rbBackwardPayerSender.isChecked -> showTotals(
                                    tariff.backwardDeliveryCost,
                                    tariff.deliveryCost
                                )
                                bm.rbPayerRecipient.isChecked && bm.rbBackwardPayerRecipient.isChecked -> showTotals(
                                    0f,
                                    (tariff.deliveryCost ?: 0f) + (tariff.backwardDeliveryCost ?: 0f)
                                )
                            }
                        } else {
                            if (bm.rbPayerSender.isChecked) {
                                showTotals(tariff.deliveryCost, 0f)
                            } else {
                                showTotals(0f, tariff.deliveryCost)
                            }
                        }

                        // Scrolls to the bottom half a second later so the price block is in view.
                        bm.svContent.postDelayed(
                            { bm.svContent.fullScroll(View.FOCUS_DOWN) },
                            500L
                        )
                    }
                }
            }

            // Reacts only to POSTMAT with a true flag. The sender's total moves to the recipient
            // and both payers switch to the recipient. The listeners are detached during the
            // switch so they send no payer updates back to the view model, and are attached again
            // afterwards.
            payerReset.observe(viewLifecycleOwner) {
                it?.run {
                    if (first == ParcelConfigViewModel.DeliveryMode.POSTMAT && second) {
                        hideProgress()

                        getBinding().tvRecipientCost.text = getBinding().tvSenderCost.text
                        getBinding().tvSenderCost.text = "0,00"

                        if (getBinding().rbPayerSender.isChecked) {
                            getBinding().rbPayerSender.setOnCheckedChangeListener(null)
                            getBinding().rbPayerRecipient.setOnCheckedChangeListener(null)

                            getBinding().rbPayerSender.isChecked = false
                            getBinding().rbPayerRecipient.isChecked = true

                            getBinding().rbPayerSender.setOnCheckedChangeListener(payerCheckListener)
                            getBinding().rbPayerRecipient.setOnCheckedChangeListener(payerCheckListener)
                        }

                        if (getBinding().rbBackwardPayerSender.isChecked) {
                            getBinding().rbBackwardPayerSender.setOnCheckedChangeListener(null)
                            getBinding().rbBackwardPayerRecipient.setOnCheckedChangeListener(null)

                            getBinding().rbBackwardPayerSender.isChecked = false
                            getBinding().rbBackwardPayerRecipient.isChecked = true

                            getBinding().rbBackwardPayerSender.setOnCheckedChangeListener(senderCheckListener)
                            getBinding().rbBackwardPayerRecipient.setOnCheckedChangeListener(senderCheckListener)
                        }
                    }
                }

            }

            // The LiveData is shared, so only the visible, added fragment reacts, and only for
            // POSTMAT. An error logs an event and is shown.
            documentSaved.observe(viewLifecycleOwner) { processState ->
                if (activity != null && !isHidden && isAdded && isVisible) {
                    if (processState != null && processState.mode == ParcelConfigViewModel.DeliveryMode.POSTMAT) {
                        if (processState.error != null) {
                            AnalyticsHelper.sendEvent(
                                "success",
                                "event",
                                ResourceUtils.getString(if (viewModel.isEditMode()) R.string.event_en_plates_usage_edit else R.string.event_en_plates_usage_create)
                            )
                            if (isAttached) {
                                dismissProgress()
                                (requireActivity() as? BaseActivity)?.showApiError(
                                    processState.error
                                )
                            }
                        } else {
                            processState.response?.also { response ->
                                hideProgress()

                                // In edit mode, the stored locker code for this number is
                                // invalidated before the new one is handled.
                                if (viewModel.isEditMode()) {
                                    DBHelper.invalidatePostomatCodeForID(response.intDocNumber)
                                }

                                // A code with savedAt 0 gets the current time. A code that fails
                                // isValid(true) is removed from the response before analytics and
                                // onDocumentSaved see it.
                                response.postomatCode?.also {
                                    if (it.savedAt == 0L) {
                                        it.savedAt = System.currentTimeMillis()
                                    }

                                    if (!it.isValid(true)) {
                                        response.postomatCode = null
                                    }
                                }

                                sendSuccessAnalytics(response)

                                viewModel.onDocumentSaved(
                                    ParcelConfigViewModel.DeliveryMode.POSTMAT,
                                    response
                                )

                            } ?: run {
                                dismissProgress()
                            }
                        }
                    }
                }
            }
            // Uses the same guards as documentSaved. An edited document gets the updated dialog,
            // whose button closes the other screens on phones and finishes the activity; a new
            // document gets the created dialog. A state without a response shows a generic API
            // error.
            documentCreated.observe(viewLifecycleOwner) { processState ->
                if (activity != null && !isHidden && isAdded && isVisible) {
                    if (processState != null && processState.mode == ParcelConfigViewModel.DeliveryMode.POSTMAT) {
                        if (processState.error != null) {
                            dismissProgress()
                            (requireActivity() as? BaseActivity)?.showApiError(processState.error)
                        } else {
                            processState.response?.also { response ->
                                if (isAttached) {
                                    val id = response.intDocNumber
                                    val flSafeService = viewModel.documentModel.safeServiceData
                                    val isSafeService =
                                        !(flSafeService == null || flSafeService.isEmpty())

                                    if (createViewModel.editedDocument != null) {
                                        val activity = requireActivity()
                                        if (activity is BaseActivity) {
                                            activity.showDocumentUpdatedDialog(
                                                id,
                                                isSafeService,
                                                viewModel.isExistingDocument()
                                            ) { _, _ ->
                                                if (!DeviceUtils.isTablet()) {
                                                    EventBus.getDefault().post(CloseScreensEvent())
                                                }
                                                (requireActivity() as? BaseActivity)?.finish()
                                            }
                                        }
                                    } else {
                                        showCreatedDialog(
                                            id,
                                            isSafeService
                                        )
                                    }

                                    // Progress is hidden on the next turn of the root view's
                                    // queue, after the dialog has been shown.
                                    getBinding().root.post { dismissProgress() }
                                }
                            } ?: run {
                                dismissProgress()
                                (requireActivity() as? BaseActivity)?.showApiError(null)
                            }
                        }
                    }
                }

            }
            // Null also hides progress. Null or CALCULATE labels the button as calculate;
            // otherwise it reads create for a new document and apply changes for an edited one.
            buttonState.observe(viewLifecycleOwner) {
                if (it == null) {
                    dismissProgress()
                }

                getBinding().tvBtnCreate.text =
                    if (it == null || it == ParcelConfigViewModel.ButtonState.CALCULATE) {
                        ResourceUtils.getString(R.string.ADO_DialogCalculateTitle)
                    } else if (createViewModel.editedDocument == null) {
                        ResourceUtils.getString(R.string.BTN_Create)
                    } else {
                        ResourceUtils.getString(R.string.l_applychanges)
                    }
            }

            // When true and the service applies, the safe-service amount goes into the cost field
            // if it differs. When false, or when the service does not apply, the switch is
            // unchecked, backward delivery and the sender payer are enabled again, the view
            // model's safe-service data is cleared and the row hidden. Packing stays visible
            // either way.
            safeServiceEnabled.observe(viewLifecycleOwner) {
                it?.run {
                    val bm = getBinding()
                    if (this && checkSafeService()) {
                        if (!TextUtils.equals(bm.etAssessedPrice.text, viewModel.safeServiceArgs.amount)) {
                            bm.etAssessedPrice.setText(viewModel.safeServiceArgs.amount)
                        }

                    } else {
                        bm.cbSafeService.setDummyCheck(false)
                        bm.cbBackwardDelivery.isEnabled = true
                        bm.rbPayerSender.isEnabled = true

                        viewModel.clearSafeService()
                        bm.rvSafeServicePostmat.visibility = View.GONE
                    }
                    bm.rvPackingPostmat.visibility = View.VISIBLE
                }
            }
            // Safe service is disabled while backward delivery is on. When on, the switch is
            // checked, the summary rebuilt and the cost raised to the returned amount if that is
            // larger. For example, amount 750.5 becomes 750, so a cost of 500 is lower and the
            // field gets 750.5 as written. A cost that is not a whole number is left alone. When
            // off, the backward data leaves the document model and the summary row is hidden.
            backwardDeliveryEnabled.observe(viewLifecycleOwner) { isChecked ->

                if (isChecked != null) {
                    hideDeliveryPrice()
                    getBinding().cbSafeService.isEnabled = !isChecked
                    if (isChecked) {
                        getBinding().cbBackwardDelivery.setDummyCheck(true)
                        viewModel.redeliveryHolder?.description?.also { applyBackwardDescription(it) }
                        getBinding().cbSafeService.setCheckedForce(false)
                        viewModel.redeliveryHolder?.run {
                            amount?.toFloatOrNull()?.toInt().also { amount ->
                                getBinding().etAssessedPrice.text.toString().toIntOrNull().also { cost ->
                                    if (amount != null && cost != null) {
                                        if (cost < amount) {
                                            getBinding().etAssessedPrice.setText(this.amount)
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        viewModel.documentModel.backwardDeliveryData = null
                        getBinding().rvBackwardSum.visibility = View.GONE
                    }
                }
            }

            // Checks the matching button only when it is not checked yet, and the listener then
            // keeps the pair exclusive. Any change hides the price.
            deliveryPayer.observe(viewLifecycleOwner) {
                it?.run {
                    val bm = getBinding()
                    when (this) {
                        ParcelConfigViewModel.DeliveryTarget.SENDER -> if (!bm.rbPayerSender.isChecked) {
                            bm.rbPayerSender.isChecked = true
                        }
                        ParcelConfigViewModel.DeliveryTarget.RECIPIENT -> if (!bm.rbPayerRecipient.isChecked) {
                            bm.rbPayerRecipient.isChecked = true
                        }
                        else -> {}
                    }
                }
                hideDeliveryPrice()
            }

            // Same as above, for the backward payer.
            backwardDeliveryPayer.observe(viewLifecycleOwner) {
                it?.run {
                    val bm = getBinding()
                    when (this) {
                        ParcelConfigViewModel.BackwardDeliveryTarget.SENDER -> if (!bm.rbBackwardPayerSender.isChecked) {
                            bm.rbBackwardPayerSender.isChecked = true
                        }
                        ParcelConfigViewModel.BackwardDeliveryTarget.RECIPIENT -> if (!bm.rbBackwardPayerRecipient.isChecked) {
                            bm.rbBackwardPayerRecipient.isChecked = true
                        }
                        else -> {}
                    }
                }
                hideDeliveryPrice()
            }

            // Only the visible fragment acts. A true request with valid fields in POSTMAT mode
            // saves the document once the button state is neither null nor CALCULATE: an update
            // for an edited document, a create otherwise. In every other case it runs the
            // calculation step. A false request or invalid fields hide progress.
            submitRequest.observe(viewLifecycleOwner) {
                if (activity != null && !isHidden && isAdded && isVisible && it != null) {
                    clearFocus()

                    if (it && validateFields()) {
                        if (viewModel.currentMode.value == ParcelConfigViewModel.DeliveryMode.POSTMAT) {
                            if (viewModel.buttonState.value != null && viewModel.buttonState.value != ParcelConfigViewModel.ButtonState.CALCULATE) {
                                if (createViewModel.editedDocument != null) {
                                    updateDocument(ParcelConfigViewModel.DeliveryMode.POSTMAT)
                                } else {
                                    createDocument(ParcelConfigViewModel.DeliveryMode.POSTMAT)
                                }
                            } else {
                                onCreateClick()
                            }
                        }
                    } else {
                        dismissProgress()
                    }
                }
            }
            // Any non-null reset request resets this form.
            createViewModel.resetRequest.observe(viewLifecycleOwner) {
                if (it != null) {
                    resetPostomat()
                }
            }

            // The payment method row is hidden by default. It is shown with non-cash chosen only
            // when the options allow non-cash and the loyalty card type is not 0.
            createViewModel.counterPartyOptions.observe(viewLifecycleOwner) {
                dismissProgress()
                getBinding().rvPaymentMethodWrapper.visibility = View.GONE

                it?.also {
                    if (it.isCanNonCashPayment && viewModel.profile.loyaltyCardType != 0) {
                        getBinding().rbPaymentCash.isChecked = false
                        getBinding().rbPaymentNonCash.isChecked = true
                        getBinding().rvPaymentMethodWrapper.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun showCreatedDialog(b: String, isSafeService: Boolean) {
        viewModel.createdDialogConfig?.run {
            if (pendingDialog?.findViewById<View>(R.id.l_pdp_rootContent) != null) return@run

            try {
                val dialog = Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val bdView = dialog.layoutInflater.inflate(R.layout.parcel_created_dialog, null)

                // -1 for both sizes is MATCH_PARENT, so the content fills the dialog.
                dialog.addContentView(bdView, ViewGroup.LayoutParams(-1, -1))

                (bdView.findViewById<View>(R.id.BFP_buttonRetry) as View).setOnClickListener {
                    closeAndReset()
                }

                setupDonateBanner(bdView.findViewById(R.id.l_donate_banner)!!)

                // put the document number into the texts
                (bdView.findViewById<View>(androidx.media.R.id.title) as TextView).text =
                    title.replace("%@number", b)

                if (isSafeService) {
                    (bdView.findViewById<View>(com.google.android.libraries.places.R.id.message) as TextView).text =
                        safeService.replace("%@number", b)
                } else {
                    (bdView.findViewById<View>(com.google.android.libraries.places.R.id.message) as TextView).text =
                        message.replace("%@number", b)
                }

                val aboveLayout = bdView.findViewById<ViewGroup>(R.id.l_pdp_rootContent)!!
                val belowLayout = bdView.findViewById<ViewGroup>(R.id.below)!!

                // Extra buttons take the type from the first component and the caption from the
                // second, and empty captions are skipped. show opens the details without payment,
                // dublicate and create both close and reset, and other types add nothing.
                but@ for (but: ExtraButton in extraButtonList) {
                    val type = but.component1()
                    val caption = but.component2()

                    if (caption.isEmpty()) continue@but

                    when (type) {
                        "show" -> {
                            val extra = dialog.layoutInflater.inflate(R.layout.row_dial, null)
                            (extra.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(
                                R.drawable.ic_selector_help_line
                            )
                            (extra.findViewById<View>(androidx.media.R.id.title) as TextView).text =
                                caption
                            // The row disables itself first, so a second tap does nothing while
                            // navigation runs.
                            extra.setDebouncedClick {
                                it.isEnabled = false
                                openDocumentDetails(b, false)
                            }
                            aboveLayout.addView(extra)
                        }
                        "dublicate" -> {
                            val extra = dialog.layoutInflater.inflate(R.layout.row_dial, null)
                            (extra.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(
                                R.drawable.ic_selector_chat_line
                            )
                            (extra.findViewById<View>(androidx.media.R.id.title) as TextView).text =
                                caption
                            extra.setDebouncedClick {
                                closeAndReset()
                            }
                            aboveLayout.addView(extra)
                        }
                        "create" -> {
                            val extra = dialog.layoutInflater.inflate(R.layout.row_dial, null)
                            (extra.findViewById<View>(androidx.media.R.id.icon) as ImageView).setImageResource(
                                R.drawable.ic_selector_file_line
                            )
                            (extra.findViewById<View>(androidx.media.R.id.title) as TextView).text =
                                caption
                            extra.setDebouncedClick {
                                closeAndReset()
                            }
                            aboveLayout.addView(extra)
                        }
                    }
                }

                // Large buttons take the id, caption and type in that order. Type primary picks
                // the primary layout, and any other value picks the secondary one.
                but@ for (but: ExtraButton in largeButtonList) {
                    val id = but.component1()
                    val caption = but.component2()
                    val type = but.component3()

                    if (caption.isEmpty()) continue@but

                    // main runs onBackwardDialogRetry, which dismisses the dialog and then ends or
                    // restarts the flow.
                    if (id == "main") {
                        val extra =
                            if (type == "primary") dialog.layoutInflater.inflate(
                                R.layout.row_cta_primary,
                                null
                            ) else dialog.layoutInflater.inflate(
                                R.layout.row_cta_secondary,
                                null
                            )
                        (extra.findViewById<View>(androidx.media.R.id.title) as TextView).text = caption
                        (extra.findViewById<View>(R.id.b_main) as View).setOnClickListener {
                            onBackwardDialogRetry()
                        }
                        belowLayout.addView(extra)

                    } else if (id == "pay") {

                        // the pay button is offered only when the sender pays for the delivery
                        if (viewModel.deliveryPrice > 0f && viewModel.documentModel.payerType == "Sender") {

                            val extra = if (type == "primary") dialog.layoutInflater.inflate(
                                R.layout.row_cta_primary,
                                null
                            ) else dialog.layoutInflater.inflate(
                                R.layout.row_cta_secondary,
                                null
                            )
                            (extra.findViewById<View>(androidx.media.R.id.title) as TextView).text =
                                caption
                            (extra.findViewById<View>(R.id.b_main) as View).setOnClickListener {
                                openDocumentDetails(b, true)
                            }
                            belowLayout.addView(extra)
                        }
                    }
                }

                // Stored before showing, so closeAndReset and openDocumentDetails can dismiss it
                // and the guard above can find it.
                pendingDialog = dialog

                // Cancelling the dialog behaves like the close button.
                dialog.setOnCancelListener {
                    closeAndReset()
                }

                pendingDialog?.show()

            } catch (e: java.lang.Exception) {
                Logger3.logError("Exception", e.message)
            }
        }
    }

    /**
     * Starts a trace tagged with the create-parcel initiator and the local model, closes the other
     * screens and drops the dialog. It then opens the details for the number, passing autoPay as
     * onlinePayment. Tablets route through the view model; phones navigate to
     * InternetDocumentDetailsActivity.
     */
    fun openDocumentDetails(number: String, autoPay: Boolean) {
        val trace = BannerRegistry.openParcelDetailsEvent()
        trace.start()
        trace.putAttribute(
            TraceParams.OpenParcelDetailsTrace.Attribute.Initiator.key,
            TraceParams.OpenParcelDetailsTrace.InitiatorType.CreateParcel.key
        )
        trace.putAttribute(
            TraceParams.OpenParcelDetailsTrace.Attribute.Model.key,
            TraceParams.OpenParcelDetailsTrace.ModelType.Local.key
        )

        EventBus.getDefault().post(CloseScreensEvent())
        pendingDialog?.dismiss()
        pendingDialog = null

        val bundle = bundleOf(
            Pair("DocNumber", number),
            Pair("onlinePayment", autoPay),
            Pair("registerDocumentMode", false)
        )

        if (DeviceUtils.isTablet()) {
            viewModel.openDetails(
                bundle
            )
        } else {
            BaseFragment.navigateForward(
                this,
                InternetDocumentDetailsActivity::class.java,
                InternetDocumentFragment(),
                bundle
            )
        }
    }

    /**
     * Resets to the first step and clears the calculation, the document and the safe-service flag.
     * It then removes this fragment and pops to the DeliveryFormFragment entry; flag 0 keeps that
     * entry itself. The activity's back and finish handlers are released last.
     */
    override fun onBackPressed() {
        createViewModel.updateStep(DocumentViewModel2.ScreenState.FIRST)
        viewModel.clearCalculation()
        viewModel.resetDocument()
        viewModel.safeServiceEnabled.value = null

        activity?.supportFragmentManager?.run {
            beginTransaction().also {
                it.remove(this@PostomatParcelConfigureFragment)
                it.commit()
                popBackStack(DeliveryFormFragment::class.simpleName, 0)
            }
        }

        (activity as? BaseActivity)?.setBackPressHandler(null)
        (activity as? BaseActivity)?.setFinishListener(null)
    }

    /**
     * Unchecks backward delivery and safe service and resets the options, args and holder. With
     * saveCost false, the document model also gets the default description, one seat, weight 0.5
     * and DEFAULT_COST, and the seats are recalculated after resetDocument.
     */
    override fun resetForm(saveCost: Boolean) {
        getBinding().run {
            // hide safe service
            cbBackwardDelivery.isChecked = false
            cbSafeService.isChecked = false
            rvSafeServicePostmat.visibility = View.GONE
            cbBackwardDelivery.isEnabled = true
            rvPackingPostmat.visibility = View.VISIBLE

            hideDeliveryPrice()

            // clear data from VM
            viewModel.apply {
                resetOptions()
                updateSafeServiceArgs(InputSafeServiceTypeFragment.InputSafeServiceTypeArgs())
                updateRedeliveryHolder(null)
                val model = documentModel
                model.number = null
                if (!saveCost) {
                    clearSafeService()
                    model.safeServiceData = null
                    model.redeliveryPaymentCard = null

                    updateRedeliveryHolder(null)

                    model.description = DEFAULT_DESCRIPTION
                    model.setSeatsAmount("1")
                    model.weight = "0.5"
                    model.cost =
                        "${LimitsConfig.DEFAULT_COST}"
                }
                resetDocument()

                if (!saveCost) {
                    updateSeatsWeight(0.5)
                    recalculate()
                }
            }

            // LiveData hands its last value to new observers, so clearing it stops a later
            // observer from showing the created dialog again.
            viewModel.documentCreated.value = null
        }

        // discard the pending dialog
        pendingDialog?.dismiss()

        AnalyticsHelper.sendEvent(
            "click",
            "button Click",
            ResourceUtils.getString(R.string.event_en_create_decline)
        )

        // pop to the delivery form
        if (activity != null && activity?.supportFragmentManager != null) {
            // Pops back to DeliveryFormFragment and keeps it.
            activity?.supportFragmentManager
                ?.also {
                    it.popBackStack(DeliveryFormFragment::class.simpleName, 0)
                }
        }
    }

    /**
     * Saves the field texts and switch states under the EXTRA keys, then the view model's state
     * under parcelCfgViewModel. updateStateSaving(true) comes before saveState, and restoreState
     * sets it back to false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_COST, getBinding().etAssessedPrice.text.toString())
        outState.putString(EXTRA_PROMO_CODE, viewModel.documentModel.promocode)
        outState.putBoolean(EXTRA_SAFE_SERVICE_ENABLED, getBinding().cbSafeService.isChecked)
        outState.putBoolean(EXTRA_BACKWARD_DELIVERY_ENABLED, getBinding().cbBackwardDelivery.isChecked)
        outState.putBoolean(EXTRA_PACKAGING_ENABLED, getBinding().cbPacking.isChecked)
        viewModel.updateStateSaving(true)
        outState.putBundle("parcelCfgViewModel", viewModel.saveState())
        super.onSaveInstanceState(outState)
    }

    /**
     * These keys pair onSaveInstanceState with restoreState. A value written under one key is read
     * back only under the same key.
     */
    private var EXTRA_COST = "saved_state_cost"
    private var EXTRA_PROMO_CODE = "saved_state_promocode"
    private var EXTRA_SAFE_SERVICE_ENABLED = "saved_state_is_safe_service_enabled"
    private var EXTRA_BACKWARD_DELIVERY_ENABLED = "saved_state_is_backward_delivery_enabled"
    private var EXTRA_PACKAGING_ENABLED = "saved_state_is_packing_enabled"

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Every size change hides the price and drops packing, since the packing entry depends on the
     * cargo type. A null event clears the seats and dimensions. A size without dimensions makes
     * the cargo Documents; a size with dimensions makes it Parcel with length, width and height.
     * The tag keeps a typed parcel description: Books typed as a Parcel is stored when a documents
     * size is picked, and shown again when a parcel size is picked later. A valid partner token
     * uses the document model's description instead.
     */
    fun onEventMainThread(event: PostomatSizeSelectedEvent?) {
        hideDeliveryPrice()
        getBinding().cbPacking.setDummyCheck(false)
        applyPacking(false)
        getBinding().tvPackingPostmat.text = null
        viewModel.updatePackingChanged(true)
        if (event == null) {
            viewModel.documentModel.optionsSeats = null
            viewModel.updateDimensions(null)
            return
        }

        if (event.size.dimensions == null) {
            val previousType = viewModel.cargoType
            viewModel.updateCargoType("Documents")
            viewModel.updateDimensions(null)
            getBinding().rvCargoDescription.visibility = View.GONE
            if (PartnerTokenUtils.isValid(viewModel.documentModel.marketplacePartnerToken) && !TextUtils.isEmpty(viewModel.documentModel.description)) {
                getBinding().etCargoDescription.setText(viewModel.documentModel.description, false)
            } else {
                val defaultDescription = getString(R.string.USM_DocDescriptionDefault)
                // keep the parcel description to restore it when a parcel size is chosen again
                if (previousType == "Parcel" && !TextUtils.isEmpty(getBinding().etCargoDescription.text)
                    && !TextUtils.equals(getBinding().etCargoDescription.text, defaultDescription)
                ) {
                    getBinding().etCargoDescription.tag = getBinding().etCargoDescription.text.toString()
                }
                // Posted, so the default text is written after the current pass rather than
                // immediately.
                getBinding().etCargoDescription.post { setDefaultDescription(defaultDescription) }
            }
            viewModel.updateWeight(event.size.maxWeight)
        } else {
            val previousType = viewModel.cargoType
            viewModel.updateCargoType("Parcel")
            viewModel.updateDimensions(
                InputDimensionsHolder(
                    event.size.dimensions.length.toString(),
                    event.size.dimensions.width.toString(),
                    event.size.dimensions.height.toString()
                )
            )
            getBinding().rvCargoDescription.visibility = View.VISIBLE
            viewModel.updateWeight(event.size.maxWeight)
            if (PartnerTokenUtils.isValid(viewModel.documentModel.marketplacePartnerToken)) {
                getBinding().etCargoDescription.setText(viewModel.documentModel.description, false)
            } else if (previousType == "Documents" && viewModel.cargoType == "Parcel") {
                getBinding().etCargoDescription.setText(null)
                val tag = getBinding().etCargoDescription.tag
                if (tag is String) {
                    getBinding().etCargoDescription.setText(tag, false)
                }
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only OK results count. The safe-service request code takes the parcelable args, which must
     * be present since !! throws otherwise, and enables the service. RESULT_CODE reads a
     * redelivery holder, which is null when the extra is missing or of another type, and enables
     * backward delivery. Both updates reach the observers in setupViews.
     */
    fun onEventMainThread(event: ActivityResultEvent2?) {
        event ?: return

        when {
            event.requestCode == RequestCodes.forClass(
                InputSafeServiceTypeActivity::class.java
            ) -> {
                if (event.resultCode == Activity.RESULT_OK) {
                    event.data?.run {
                        viewModel.updateSafeServiceArgs(
                            getParcelableExtra<InputSafeServiceTypeFragment.InputSafeServiceTypeArgs>("safeServiceArgs")!!
                        )
                        viewModel.updateSafeServiceEnabled(true, ParcelConfigViewModel.DeliveryMode.POSTMAT)
                    }
                }
            }
            event.requestCode == RESULT_CODE -> {
                if (event.resultCode == Activity.RESULT_OK) {
                    viewModel.updateRedeliveryHolder(event.data?.getSerializableExtra(RedeliveryInputFragment.TAG) as? InputRedeliveryTypeHolder)
                    viewModel.updateBackwardDeliveryEnabled(true, ParcelConfigViewModel.DeliveryMode.POSTMAT)
                }
            }
        }
    }

    companion object {

        /**
         * Request code matched in onEventMainThread(ActivityResultEvent2).
         */
        private const val RESULT_CODE = 666

        /**
         * Resolved once, when the companion object is first initialized.
         */
        private val DEFAULT_DESCRIPTION = ResourceUtils.getString(R.string.USM_DocDescriptionDefault)
    }

    /**
     * container must be non-null, or !! throws. The view is inflated unattached, with attachToRoot
     * false.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FormLayoutBinding.inflate(
            inflater, container!!, false
        )

        return getBinding().root
    }

    /**
     * Dropping the binding releases the views, and getBinding throws from here on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // The form_layout binding's views under the names this screen uses (the generated binding
    // carries neutral names).
    private val FormLayoutBinding.rbPayerSender get() = radioFirst
    private val FormLayoutBinding.rbPayerRecipient get() = radioSecond
    private val FormLayoutBinding.rbBackwardPayerSender get() = radioThird
    private val FormLayoutBinding.rbBackwardPayerRecipient get() = radioFourth
    private val FormLayoutBinding.rbPaymentCash get() = radioFifth
    private val FormLayoutBinding.rbPaymentNonCash get() = radioSixth
    private val FormLayoutBinding.cbPacking get() = switchFirst
    private val FormLayoutBinding.cbBackwardDelivery get() = switchSecond
    private val FormLayoutBinding.cbSafeService get() = switchThird
    private val FormLayoutBinding.etAssessedPrice get() = estimatedPrice
    private val FormLayoutBinding.etCargoDescription get() = cityInput
    private val FormLayoutBinding.layoutTransactionCards get() = includedSection
    private val FormLayoutBinding.rvPostomatSizes get() = recyclerView
    private val FormLayoutBinding.svContent get() = scrollContent
    private val FormLayoutBinding.pwPackingPostmat get() = progressWheel
    private val FormLayoutBinding.ivPromocodeClear get() = iconImage
    private val FormLayoutBinding.btnPromocodeClear get() = contentFrame
    private val FormLayoutBinding.llDeliveryPricePostmat get() = sectionOne
    private val FormLayoutBinding.llBackwardDeliveryCardWrapper get() = sectionTwo
    private val FormLayoutBinding.llSafeServiceWrapper get() = sectionThree
    private val FormLayoutBinding.btnSafeServiceInfo get() = infoFirst
    private val FormLayoutBinding.btnBackwardDeliveryInfo get() = infoSecond
    private val FormLayoutBinding.npivBackwardDelivery get() = infoThird
    private val FormLayoutBinding.btnCreate get() = backRipple
    private val FormLayoutBinding.rvSafeServicePostmat get() = rippleOne
    private val FormLayoutBinding.rvCargoDescription get() = rippleTwo
    private val FormLayoutBinding.rvBackwardSum get() = rippleThree
    private val FormLayoutBinding.rvBackwardDeliveryPostmat get() = rippleFour
    private val FormLayoutBinding.rvPackingPostmat get() = rippleFive
    private val FormLayoutBinding.rvPaymentMethodWrapper get() = rippleSix
    private val FormLayoutBinding.rvAssessedPrice get() = rippleSeven
    private val FormLayoutBinding.rvSafeServicePostmat2 get() = rippleEight
    private val FormLayoutBinding.rvPromocode get() = rippleNine
    private val FormLayoutBinding.rvPayerType get() = rippleTen
    private val FormLayoutBinding.rvBackwardSum2 get() = rippleEleven
    private val FormLayoutBinding.rvBackwardDeliveryTitle get() = rippleTwelve
    private val FormLayoutBinding.tvBtnCreate get() = titleText
    private val FormLayoutBinding.tvPostomatWarning get() = headerText
    private val FormLayoutBinding.tvPackingPostmat get() = labelOne
    private val FormLayoutBinding.tvSafeServiceTitle get() = labelTwo
    private val FormLayoutBinding.tvBackwardSum get() = labelThree
    private val FormLayoutBinding.tvSafeServiceCard get() = valueOne
    private val FormLayoutBinding.tvSenderCost get() = labelFour
    private val FormLayoutBinding.tvSafeServiceDescription get() = valueTwo
    private val FormLayoutBinding.tvPromocode get() = valueThree
    private val FormLayoutBinding.tvRecipientCost get() = labelFive
    private val FormLayoutBinding.btnHelp get() = labelSix
    private val FormLayoutBinding.btnAssessedPriceEdit get() = labelSeven

    // ParcelConfigViewModel members under the names this screen uses (same values, other names).
    private val ParcelConfigViewModel.documentModel: CreateDocumentModel get() = getDocumentModel()
    private val ParcelConfigViewModel.cargoType: String get() = getCargoType()
    private fun ParcelConfigViewModel.updateCargoType(type: String) = setCargoType(type)
    private val ParcelConfigViewModel.profile: UserProfile get() = getUserProfile()
    private val ParcelConfigViewModel.paymentMethodType: String? get() = getPaymentMethod()
    private fun ParcelConfigViewModel.updatePaymentMethodType(type: String?) = setPaymentMethod(type)
    private val ParcelConfigViewModel.defaultCost: String get() = getDefaultCost()
    private val ParcelConfigViewModel.savedDescription: String? get() = getDescription()
    private fun ParcelConfigViewModel.updateDescription(description: String?) = setDescription(description)
    private fun ParcelConfigViewModel.updateEditMode(editMode: Boolean) = setEditMode(editMode)
    private fun ParcelConfigViewModel.isFormInitialized(): Boolean = isInitialized()
    private val ParcelConfigViewModel.weight: Double get() = getActualWeightPostmat()
    private fun ParcelConfigViewModel.updateWeight(weight: Number) = setActualWeightPostmat(weight.toString().toDouble())
    private val ParcelConfigViewModel.dimensions: InputDimensionsHolder? get() = getInputDimensions()
    private fun ParcelConfigViewModel.updateDimensions(dimensions: InputDimensionsHolder?) = setSelectedDimensions(dimensions)
    private val ParcelConfigViewModel.selectedPackaging: AdditionalPackaging? get() = getSelectedPackaging()
    private fun ParcelConfigViewModel.updatePackaging(packaging: AdditionalPackaging?) = setSelectedPackaging(packaging)
    private fun ParcelConfigViewModel.updateDeliveryPayer(target: ParcelConfigViewModel.DeliveryTarget) = setDeliveryTarget(target)
    private fun ParcelConfigViewModel.updateBackwardDeliveryPayer(target: ParcelConfigViewModel.BackwardDeliveryTarget) =
        setBackwardDeliveryTarget(target)
    private fun ParcelConfigViewModel.updateBackwardDeliveryPayerType(payer: String) = setBackwardDeliveryPayer(payer)
    private val ParcelConfigViewModel.buttonState get() = getButtonStateLiveData()
    private fun ParcelConfigViewModel.updateButtonState(state: ParcelConfigViewModel.ButtonState) = postButtonState(state)
    private fun ParcelConfigViewModel.restoreFromBundle(state: Bundle) = restoreState(state)
    private fun ParcelConfigViewModel.restoreViewsFromBundle(state: Bundle) = restoreLiveData(state)
    private val ParcelConfigViewModel.backwardDeliveryPayer get() = getBackwardTargetLiveData()

    // Dialogs and steps of the host activity this screen asks for.
    private fun BaseActivity.showBackwardPayerDialog(callback: MaterialDialog.SingleButtonCallback?) =
        showMessageDialog(getString(R.string.backward_delivery_receiver_message), callback)

    // The saved dialog of an edited document, with the texts of the created dialog's config
    private fun BaseActivity.showDocumentUpdatedDialog(
        number: String, isSafeService: Boolean, isExistingDocument: Boolean, callback: MaterialDialog.SingleButtonCallback
    ) {
        val config = viewModel.createdDialogConfig
        // Falls back to the bare number when there is no config. The safe-service text is chosen
        // when isSafeService is true.
        val text = (if (isSafeService) config?.safeService else config?.message)?.replace("%@number", number) ?: number
        showMessageDialog(text, callback)
    }

    // Phones start the creation screen anew
    private fun BaseActivity.retryCreate() {
        // Intent(intent) copies the activity's own starting intent, so the screen starts over
        // before this one finishes.
        startActivity(Intent(intent))
        finish()
    }
}
