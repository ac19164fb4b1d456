/*
 * Runs the first step of creating a parcel document. On this screen the user chooses how the
 * parcel leaves the sender (door address, office or postomat) and how it reaches the recipient,
 * and enters the recipient's name, phone and a comment. It uses three view models. The delivery
 * model belongs to this fragment. The document and counterparty models belong to the fragment
 * found by the CreateDocumentFragment tag, or to the parent fragment, so later steps read the same
 * document model. Radio listeners reset state whenever a mode changes. Pickers are started with
 * request codes, and their results come back as ActivityResultEvent on the main thread, routed by
 * code. onViewCreated must call setupViews before setupObservers, because the last step of
 * setupObservers locks and unwires listeners that setupViews attaches.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.ThreadMode
import ua.selnezo.R
import ua.selnezo.activity.PopUpActivity
import ua.selnezo.activity.input.InputAddressActivity
import ua.selnezo.activity.input.InputFioFromServerActivity
import ua.selnezo.adapter.LinearLayoutManagerWorkaround
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.InputAddressHolder
import ua.selnezo.data.InputNamePhoneHolder
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse
import ua.selnezo.feature.office.SearchOfficeActivity
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * All view access goes through binding, which exists only between onCreateView and onDestroyView.
 * Callbacks that can arrive later must check state before touching it.
 */
class DeliveryFormFragment : BaseFragment() {

    /**
     * Uses the default viewModels() owner, so this state lives as long as this fragment.
     * onSaveInstanceState writes it under the class's simple name, and setupViews reads it back
     * under the same key.
     */
    private val deliveryViewModel: ConsignmentViewModel by viewModels()

    /**
     * The owner is found by tag in the activity's fragment manager, and the parent fragment is the
     * fallback. requireParentFragment throws when neither exists. Because the owner is shared,
     * changes to the document model made here are visible to the other steps.
     */
    private val documentViewModel: ParcelConfigViewModel by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    })

    /**
     * Uses the same owner lookup as documentViewModel, so both shared models have the same
     * lifetime and are cleared together.
     */
    private val counterpartyViewModel: DocumentViewModel2 by viewModels(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentByTag(CreateDocumentFragment::class.simpleName)
            ?: requireParentFragment()
    })

    /**
     * Null before onCreateView and after onDestroyView. It is set back to null so the view
     * hierarchy is not held past the view lifecycle.
     */
    private var _binding: FormLayoutBinding2? = null

    /**
     * The non-null assertion throws if this is read while _binding is null. For this reason
     * onSaveInstanceState checks _binding itself instead of using this getter.
     */
    private val binding: FormLayoutBinding2
        get() = _binding!!

    private fun onEmptyAction() {
    }

    /**
     * Builds the form on every view creation. The sender state is reset to door mode first.
     * Listeners are then attached, and only after that are the radios set, so every programmatic
     * check runs the same mode-switch logic a tap would run. Finally the form is filled from a
     * draft document or from the saved instance state, and the Next button is wired.
     */
    private fun setupViews(savedInstanceState: Bundle?) {
        // These sender fields are reset before any listener is attached. A recreated view
        // therefore starts in door mode until a radio change or restoreState overwrites the
        // values.
        val vm = deliveryViewModel
        vm.pickSenderMode = PickReceiverMode.ADDRESS
        vm.officeSenderDescription = null
        vm.isSenderPlaceOffice = false
        documentViewModel.getDocumentModel().setPack(null)
        // The sender contact is copied from the profile each time, so the document model always
        // carries the logged-in sender's contact at this step.
        documentViewModel.getDocumentModel().contactSender = deliveryViewModel.userProfile.contactSender

        counterpartyViewModel.reset()

        val vb = binding

        // Opens a fixed remote document through WebLauncher. The address is a constant and does
        // not depend on form state.
        vb.rippleThree.setOnClickListener {
            WebLauncher.openUrl(requireContext(), "https://static.parcelservice.example/sitecard/misc/doc/2_5267383359654337042.pdf")
        }

        // A remote config flag decides whether the global order row exists at all. When the flag
        // is off, the row is removed from layout with GONE.
        if (remoteConfig.isGlobalOrderEnabled) {
            vb.rvGlobal.visibility = View.VISIBLE
            vb.rvGlobal.setOnClickListener { onEmptyAction() }
        } else {
            vb.rvGlobal.visibility = View.GONE
        }

        // Clickability depends on the recipient being an office, read once here. Nothing else in
        // this fragment sets isClickable, so later changes to the recipient mode leave it as it
        // was at setup.
        vb.radioFour.isClickable = !deliveryViewModel.isReceiverPlaceOffice
        // All three sender radios share one listener that tells them apart by view id. Two
        // recipient radios use a second shared listener in the same way.
        vb.radioFour.setOnCheckedChangeListener(onTypeCheckedListener)
        vb.radioFive.isClickable = !deliveryViewModel.isReceiverPlaceOffice
        vb.radioFive.setOnCheckedChangeListener(onTypeCheckedListener)
        vb.rbCitySenderPostmat.isClickable = !deliveryViewModel.isReceiverPlaceOffice
        vb.rbCitySenderPostmat.setOnCheckedChangeListener(onTypeCheckedListener)

        vb.radioOne.setOnCheckedChangeListener(onRecipientTypeCheckedListener)
        vb.radioTwo.setOnCheckedChangeListener(onRecipientTypeCheckedListener)
        vb.radioThree.setOnCheckedChangeListener(onRecipientTypeCheckedListener)

        vb.rippleEight.setOnClickListener { onSenderSelectClick() }
        vb.rvReceiverAddressOffice.setOnClickListener { onReceiverSelectClick() }
        vb.rippleSix.setOnClickListener { onReceiverNameClick() }

        // The listeners are attached first, so this assignment runs the door branch of
        // onTypeCheckedListener when the button was not already checked. That branch clears the
        // sender text, sets hints and calls resetSenderSelection.
        vb.radioFour.isChecked = true
        // Starts with the postomat notice hidden. Only the postomat sender branch shows it.
        updatePostomatAlert(showAlert = false)

        // Both badges are styled from the same remote values. Each is hidden when the tagline text
        // is empty.
        applyDonateTagline(vb.tvPostmatBadgeSender)
        applyDonateTagline(vb.tvPostmatBadgeReceiver)

        // With no draft and no saved state, the default sender mode comes from the first ref of
        // the selected office pair. A special warehouse selects postomat, and anything else
        // selects office. Each check fires onTypeCheckedListener, which unchecks the other sender
        // radios and reloads the sender defaults.
        if (counterpartyViewModel.documentDraft == null) {
            if (savedInstanceState == null) {
                val defaultSenderOffice = deliveryViewModel.getSelectedOfficeRefs()
                if (WareHouseUtils.checkSpecialWarehouse(defaultSenderOffice.first)) {
                    binding.rbCitySenderPostmat.isChecked = true
                } else {
                    binding.radioFive.isChecked = true
                }
            }
        } else {
            // A draft exists only when an existing document is being edited or repeated.
            // restoreFromDocument then fills the radios and texts from it instead of the defaults.
            counterpartyViewModel.documentDraft?.let { restoreFromDocument(it) }
        }

        // Restores after recreation. The radios are checked first, and the texts afterwards,
        // because the listeners clear textThirteen, textSix and, for office or postomat
        // recipients, searchField. In the reverse order the restored texts would be wiped.
        savedInstanceState?.apply {
            val senderSelected = getString("saved_state_sender")

            senderSelected?.let {
                // valueOf throws IllegalArgumentException for an unknown name. onSaveInstanceState
                // writes only ADDRESS, WAREHOUSE or POSTOMAT, which all map here.
                when (PickReceiverMode.valueOf(senderSelected)) {
                    PickReceiverMode.ADDRESS -> vb.radioFour.isChecked = true
                    PickReceiverMode.WAREHOUSE -> vb.radioFive.isChecked = true
                    PickReceiverMode.POSTOMAT -> vb.rbCitySenderPostmat.isChecked = true
                    else -> {}
                }
            }

            val recipient = getString("saved_state_recipient")

            recipient?.let {
                when (PickReceiverMode.valueOf(recipient)) {
                    PickReceiverMode.ADDRESS -> vb.radioOne.isChecked = true
                    PickReceiverMode.WAREHOUSE -> vb.radioTwo.isChecked = true
                    PickReceiverMode.POSTOMAT -> vb.radioThree.isChecked = true
                    else -> {}
                }
            }

            // onSaveInstanceState always saves these texts, even when empty, so each key is
            // present whenever the view existed at save time.
            val recipientAddress = getString("saved_state_recipient_address")

            recipientAddress?.let {
                vb.textSix.text = it
            }

            val recipientOrganization = getString("saved_state_recipient_organization")

            recipientOrganization?.let {
                vb.tvReceiverOrganization.text = it
            }

            val recipientFio = getString("saved_state_recipient_fio")

            recipientFio?.let {
                vb.textEight.text = it
            }

            val recipientPhone = getString("saved_state_recipient_phone")

            // Any saved phone string, including an empty one, makes the phone view visible.
            recipientPhone?.let {
                vb.tvReceiverWritePhone.text = it
                vb.tvReceiverWritePhone.visibility = View.VISIBLE
            }

            val comment = getString("saved_state_comment")

            comment?.let {
                vb.searchField.setText(it)
            }

            // The delivery model is restored after the radio listeners have run. The modes and
            // flags those listeners set are replaced by the saved values.
            val deliveryViewModelState = getBundle(ConsignmentViewModel::class.java.simpleName)

            deliveryViewModelState?.let {
                deliveryViewModel.restoreState(deliveryViewModelState)
            }

            // In door mode the saved view text is used. In office or postomat mode the text comes
            // from officeSenderDescription, so this must follow deliveryViewModel.restoreState,
            // which supplies that value.
            if (vb.radioFour.isChecked) {

                val senderAddress = getString("saved_state_sender_address")

                senderAddress?.let {
                    vb.textThirteen.text = it
                }

            } else {
                binding.textThirteen.text = deliveryViewModel.officeSenderDescription
            }

            // The document model is restored last. This undoes any clearAddresses or field resets
            // that the radio listeners applied during this restore.
            val documentViewModelState = getBundle(ParcelConfigViewModel::class.java.simpleName)

            documentViewModelState?.let {
                documentViewModel.restoreState(documentViewModelState)
            }

        }

        // updateContacts receives the current view texts before validation, because isFormValid
        // reads the document model and not the views. Example: a typed phone in inputLast reaches
        // the model before sendersPhone is checked.
        vb.btnNext.setDebouncedClick {
            documentViewModel.updateContacts(vb.textThirteen.text.toString(), vb.inputLast.text
                .toString(), vb.textSix.text.toString(), vb.tvReceiverWritePhone.text.toString())

            if (isFormValid()) {
                documentViewModel.getCreateDocumentLiveData().value = null
                // The recipient form is saved only after every check passes. It takes the delivery
                // type, the comment, the recipient mode, the address and name holders, the office
                // description and number, and the selected city as they are at the moment of the
                // tap.
                documentViewModel.saveRecipientForm(
                    deliveryViewModel.getDeliveryType(),
                    vb.searchField.text.toString(),
                    deliveryViewModel.pickReceiverMode,
                    deliveryViewModel.receiverAddressHolder,
                    deliveryViewModel.receiverNameHolder,
                    deliveryViewModel.isRegistrationDocumentMode,
                    deliveryViewModel.officeReceiverDescription,
                    deliveryViewModel.officeReceiverNumber,
                    deliveryViewModel.selectedCityRef
                )
                // Asks the shared counterparty model to move on. Which request it sends depends on
                // the sender radio.
                onFirstSenderSelect()
                AnalyticsHelper3.logSimpleEvent("success_en_creation_first_step")
            }
        }
    }

    /**
     * Shows a picker with the profile's primary phone in international digits first, followed by
     * the additional phones. It is wired only when additionalPhones is not empty. A pick dismisses
     * the dialog, shows the formatted number in textLast and stores the raw value as sendersPhone.
     */
    private fun showSenderPhonesDialog() {
        if (isAttached() && parentActivity != null) {
            val phones = ArrayList<String>()
            phones.addAll(listOf(deliveryViewModel.userProfile.onlyDigitsPhoneNumberInInternationalFormat))
            phones.addAll(deliveryViewModel.userProfile.additionalPhones)
            // Inflated with a null root, so the layout params of the dialog's root view are not
            // applied from a parent. MaterialDialog hosts the view instead.
            val view = LayoutInflater.from(parentActivity).inflate(R.layout.dialog_sender_phones, null)
            view.findViewById<TextView>(R.id.tv_title)!!.text = deliveryViewModel.userProfile.fullName
            val dialog = MaterialDialog.Builder(parentActivity)
                .customView(view, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build()
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_phones)!!
            val adapter = ItemListAdapter(phones)
            adapter.setOnItemClickListener { v ->
                dialog.dismiss()
                // The row's tag must be a String, or this cast throws ClassCastException. The tag
                // is expected to hold the unformatted phone.
                val phone = v.tag as String
                binding.textLast.text = ResourceUtils.formatString(R.string.sender_address_fio_phone, phone.formatPhone())
                documentViewModel.getDocumentModel().sendersPhone = phone
            }
            recyclerView.layoutManager = LinearLayoutManagerWorkaround(parentActivity)
            recyclerView.adapter = adapter
            dialog.show()
        }
    }

    /**
     * Starts address entry. Tablets get PopUpActivity with the address fragment type, and phones
     * get InputAddressActivity. Receiver mode requires a chosen recipient with a contactRef.
     * Otherwise a dialog leads to the name picker and no address screen opens. Results return on
     * 102 for the receiver and 101 for the sender.
     */
    private fun openAddressInput(isReceiverMode: Boolean) {
        if (isAttached()) {
            if (parentActivity != null) {
                val intent: Intent
                if (DeviceUtils.isTablet()) {
                    intent = Intent(
                        parentActivity,
                        PopUpActivity::class.java
                    ).putExtra(
                        "pop_up_fragment",
                        PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT_NEW
                    )
                } else {
                    intent =
                        Intent(parentActivity, InputAddressActivity::class.java)
                }

                if (isReceiverMode) {

                    if (deliveryViewModel.receiverNameHolder != null &&
                        !deliveryViewModel.receiverNameHolder?.contactRef.isNullOrEmpty()
                    ) {
                        val patroName = deliveryViewModel.receiverNameHolder?.patroName
                        // Only an empty patronymic blocks here, and a null one passes. Example:
                        // patroName "" shows the required-name message and opens the name picker
                        // instead of the address screen.
                        if (patroName != null && patroName.isEmpty()) {
                            showMessageDialog(ResourceUtils.getString(R.string.fio_recipient_is_required_message)) { _, _ -> openFioFromServer() }
                            return
                        }
                        intent.putExtra(
                            "receiver_key",
                            true
                        )
                        // The address screen is tied to the recipient's contact. This is why
                        // applyReceiverContact drops the recipient address when the contact
                        // changes in door mode.
                        intent.putExtra("contactPersonRef", deliveryViewModel.receiverNameHolder?.contactRef)
                        intent.putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true)
                        intent.putExtra(AddressInputFragment2.INPUT_ADDRESS_KEY,
                            deliveryViewModel.receiverAddressHolder
                        )
                        startActivityForResult(intent, 102)
                        return
                    }

                    showMessageDialog(ResourceUtils.getString(R.string.fio_recipient_required)) { _, _ ->
                        openFioFromServer()
                    }
                    return
                } else {
                    // In sender mode the profile's sender contact and the current sender address
                    // holder are passed, so the address screen can start from the previous entry.
                    intent.putExtra("contactPersonRef", deliveryViewModel.userProfile.contactSender)
                    intent.putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true)
                    intent.putExtra(AddressInputFragment2.INPUT_ADDRESS_KEY,
                        deliveryViewModel.senderAddressHolder
                    )
                    startActivityForResult(intent, 101)
                }
            }
        }
    }

    /**
     * Starts office search in the city of the side being edited. Office and postomat search share
     * request codes 983 for the recipient and 982 for the sender, so one result branch in
     * onEventMainThread handles both pickers.
     */
    private fun openOfficeSearch(isReceiverMode: Boolean) {
        if (isAttached()) {
            if (parentActivity != null) {
                val intent: Intent

                if (DeviceUtils.isTablet()) {
                    intent = Intent(parentActivity, PopUpActivity::class.java).putExtra(
                        "pop_up_fragment",
                        PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT
                    )
                } else {
                    intent = Intent(parentActivity, SearchOfficeActivity::class.java)
                }
                // receiver_mode tells the picker which side is being chosen, and the matching city
                // is sent as city_key.
                intent.putExtra("receiver_mode", isReceiverMode)
                intent.putExtra(
                    "city_key", if (isReceiverMode)
                        documentViewModel.getDocumentModel().cityRecipient
                    else
                        documentViewModel.getDocumentModel().citySender
                )
                intent.putExtra("mFilterType", 4)
                startActivityForResult(
                    intent,
                    if (isReceiverMode) 983 else 982
                )
            }
        }
    }

    private fun openPostomatSearch(isRecipientMode: Boolean) {
        if (isAttached()) {
            if (parentActivity != null) {
                val intent: Intent
                if (DeviceUtils.isTablet()) {
                    intent = Intent(parentActivity, PopUpActivity::class.java).putExtra(
                        "pop_up_fragment",
                        PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT
                    )
                } else {
                    intent = Intent(parentActivity, SearchOfficeActivity::class.java)
                }
                // Only the postomat search sends denyToSelect. The filter value also differs
                // between sender and recipient, unlike office search, which uses a single filter.
                intent.putExtra("denyToSelect", true)
                intent.putExtra("receiver_mode", isRecipientMode)
                intent.putExtra(
                    "city_key",
                    if (isRecipientMode) documentViewModel.getDocumentModel().cityRecipient else documentViewModel.getDocumentModel().citySender
                )
                intent.putExtra(
                    "mFilterType",
                    if (isRecipientMode) 13 else 3
                )
                startActivityForResult(
                    intent,
                    if (isRecipientMode) 983 else 982
                )
            }
        }
    }

    /**
     * Fills the form from an existing document. serviceType names the sender side first and the
     * recipient side second. Example: WarehouseDoors restores a sender warehouse and a recipient
     * address holder. Radios are checked before texts are written, because their listeners clear
     * the texts. This runs only when documentDraft is non-null, so the sender listener's
     * clearAddresses and resetSenderSelection are skipped here.
     */
    private fun restoreFromDocument(createDocumentModel: CreateDocumentModel) {
        val contactRecipientPhone = createDocumentModel.recipientsPhone
        val fioName = createDocumentModel.recipientName
        val serviceType = createDocumentModel.serviceType
        val additionalInformation = createDocumentModel.additionalInformation

        if (serviceType == "WarehouseDoors" || serviceType == "WarehouseWarehouse") {
            // get sender warehouseRef object
            val wareHouse = DBHelper.findWareHouseByRef(realm, createDocumentModel.senderAddress)
            if (wareHouse != null) {
                // A special warehouse counts as a postomat, so the postomat radio is used and the
                // counterparty model is flagged. Any other warehouse uses the office radio.
                if (WareHouseUtils.isSpecialWarehouse(wareHouse)) {
                    binding.rbCitySenderPostmat.isChecked = true
                    counterpartyViewModel.isPostomatSelected = true
                } else {
                    binding.radioFive.isChecked = true
                }
                val warehouseRef = wareHouse.ref
                val cityRef = createDocumentModel.citySender
                // Sets the sender ref and weight limit. The display text is written only when the
                // document's sender city matches the office's city.
                applySenderWarehouse(warehouseRef, cityRef)
            }
        }

        if (serviceType == "DoorsWarehouse" || serviceType == "WarehouseWarehouse") {
            // get recipient warehouseRef object
            val wareHouse = DBHelper.findWareHouseByRef(realm, createDocumentModel.recipientAddress)
            if (wareHouse != null) {
                // The recipient side uses the same rule as the sender: a special warehouse checks
                // the postomat radio and any other warehouse checks the office radio.
                if (WareHouseUtils.isSpecialWarehouse(wareHouse)) {
                    binding.radioThree.isChecked = true
                } else {
                    binding.radioTwo.isChecked = true
                }
                val warehouseRef = wareHouse.ref
                val cityRef = createDocumentModel.cityRecipient
                setReceiverWarehouse(warehouseRef, cityRef)
            }
        }

        val senderAddressDescription = createDocumentModel.senderAddressDesc
        // The sender text is written only when settlement data exists. It has the form "settlement
        // description, address description".
        if (senderAddressDescription != null && senderAddressDescription.isNotEmpty()) {
            if (createDocumentModel.settlmentAddressData != null) {
                binding.textThirteen.text = (createDocumentModel.settlmentAddressData.senderSettlementDescription + ", " + createDocumentModel.senderAddressDesc)
            }
        }

        // recipient address text
        val address = createDocumentModel.recipientAddressDesc

        // Prefixes the recipient address with its city unless it already starts with it. Example:
        // city "A" and description "A, street 1" stay as they are, while description "street 1"
        // becomes "A, street 1".
        if (address != null && address.isNotEmpty()) {

            var addressCity = createDocumentModel.recipientCityName

            if (addressCity == null) addressCity = ""

            val addressDescription = createDocumentModel.recipientAddressDesc

            binding.textSix.text =

                if (addressCity.isNotEmpty() && (addressDescription.startsWith("$addressCity,") || addressDescription.startsWith(
                        "$addressCity ,"
                    ))) {
                    addressDescription
                } else {
                    "$addressCity, $addressDescription"
                }

        }

        // recipient name and phone
        if (fioName != null && fioName.isNotEmpty() && contactRecipientPhone != null && contactRecipientPhone.isNotEmpty()) {

            // Builds a new receiverNameHolder, so the holder is non-null for the assignments that
            // follow.
            setReceiverNameParts(contactRecipientPhone, fioName)

            binding.textEight.text = deliveryViewModel.receiverNameHolder?.formattedName
            // Drops every '+' and then the first two characters before formatting. Example:
            // "+380501234567" becomes "0501234567". After '+' is removed the phone must have at
            // least two characters, or substring throws.
            binding.tvReceiverWritePhone.text = contactRecipientPhone.replace("+", "").substring(2).formatPhone()
            binding.tvReceiverWritePhone.visibility = View.VISIBLE
            binding.tvReceiverPhonePrefix.visibility = View.VISIBLE
            deliveryViewModel.receiverNameHolder?.contactRef = createDocumentModel.contactRecipient

            // The organization code and name are copied, and the organization line is shown, only
            // when the code is non-empty. Otherwise the holder keeps a private person's fields.
            val edrpou = createDocumentModel.getEDRPOU()

            if (edrpou != null && edrpou.isNotEmpty()) {
                deliveryViewModel.receiverNameHolder?.EDRPOU = createDocumentModel.getEDRPOU()
                deliveryViewModel.receiverNameHolder?.organizationName = createDocumentModel.recipientOrganizationName
                binding.tvReceiverOrganization.visibility = View.VISIBLE
                binding.tvReceiverOrganization.text = deliveryViewModel.receiverNameHolder?.organizationName
            }
        }

        val settlementData = createDocumentModel.settlmentAddressData

        // Rebuilds address holders from settlement data for the sides that use doors. The
        // recipient side comes first, then the sender side.
        if (settlementData != null) {

            if (serviceType == "DoorsDoors" || serviceType == "WarehouseDoors") {
                val holder = InputAddressHolder()
                holder.streetModelRef = settlementData.recipientSettlementStreetRef
                holder.apartment = settlementData.recipientFlatNumber
                holder.building = settlementData.recipientHouseNumber
                // The address note is stored as the corpus (building section) field of the holder.
                holder.setCorpus(settlementData.recipientAddressNote)
                holder.streetDescription = settlementData.recipientSettlementStreetDescription
                holder.cityDescription = settlementData.recipientSettlementDescription
                holder.cityRef = settlementData.recipientSettlementRef
                deliveryViewModel.receiverAddressHolder = holder

            }

            if (serviceType == "DoorsDoors" || serviceType == "DoorsWarehouse") {

                val holder = InputAddressHolder()
                holder.streetModelRef = settlementData.senderSettlementStreetRef
                holder.apartment = settlementData.senderFlatNumber
                holder.building = settlementData.senderHouseNumber
                holder.setCorpus(settlementData.senderAddressNote)
                holder.streetDescription = settlementData.senderSettlementStreetDescription
                holder.cityDescription = settlementData.senderSettlementDescription
                holder.cityRef = settlementData.senderSettlementRef
                deliveryViewModel.senderAddressHolder = holder

                // Marks the sender as door mode. The listener this fires skips clearing, because a
                // draft exists whenever this method runs.
                binding.radioFour.isChecked = true
                binding.textFourteen.setText(R.string.door)
            }
        }

        if (additionalInformation != null && additionalInformation.isNotEmpty()) {
            binding.searchField.setText(additionalInformation)
        }
    }

    /**
     * Works only when there is no draft. It clears every sender field in both models and then
     * reloads the default for the current mode: the saved address, the stored office or the stored
     * postomat.
     */
    private fun resetSenderSelection() {
        if (counterpartyViewModel.documentDraft == null) {
            deliveryViewModel.senderAddressHolder = null
            deliveryViewModel.officeSenderDescription = null
            documentViewModel.getDocumentModel().citySender = null
            documentViewModel.getDocumentModel().senderAddress = null
            documentViewModel.getDocumentModel().citySenderDesc = null

            when (deliveryViewModel.pickSenderMode) {
                PickReceiverMode.ADDRESS -> applyLastAddress()
                PickReceiverMode.WAREHOUSE -> applySenderOffice()
                PickReceiverMode.POSTOMAT -> applySenderPostomat()
                else -> {}
            }
        }
    }

    /**
     * Prefers the holder already in the view model and falls back to the saved one. When called
     * from resetSenderSelection, the view model holder has just been set to null, so the saved
     * address is always the one applied.
     */
    private fun applyLastAddress() {
        // Добавленный адрес, либо последний адрес отправителя
        var previousAddress = deliveryViewModel.senderAddressHolder

        if (previousAddress != null) {
            applySenderAddress(previousAddress)
        } else {
            previousAddress = deliveryViewModel.getSavedSenderAddressHolder()
            if (previousAddress != null) {
                applySenderAddress(previousAddress)
            }
        }
    }

    /**
     * Does nothing without a cityRef. With one, it sets the text, the holder and the city. The
     * location is pushed to the document model only when a city name is known, taken either from
     * the holder or from a lookup through cityRefApp, which is then written back into the holder.
     */
    private fun applySenderAddress(holder: InputAddressHolder) {
        val cityRef = holder.cityRef
        if (cityRef != null) {
            binding.textThirteen.text = holder.formattedAddressWithNewRefs
            deliveryViewModel.senderAddressHolder = holder
            deliveryViewModel.citySenderRef = cityRef
            if (!holder.cityName.isNullOrEmpty()) {
                documentViewModel.setSenderLocation(cityRef, holder.cityName, holder.addressRef)
            } else {
                val cityRefApp = holder.cityRefApp
                if (cityRefApp != null) {
                    // If the lookup returns null, the text and holder are still set but
                    // setSenderLocation is not called.
                    val cityName = deliveryViewModel.getCityDescription(cityRefApp)
                    if (cityName != null) {
                        holder.cityName = cityName
                        documentViewModel.setSenderLocation(cityRef, cityName, holder.addressRef)
                    }
                }
            }
        }
    }

    private fun applySenderOffice() {
        val office = deliveryViewModel.getReceiverWareHouse()

        // A null result leaves the sender fields that resetSenderSelection just cleared empty.
        if (office != null) {
            applySenderOffice(office)
        }
    }

    private fun applySenderPostomat() {
        val postomat = deliveryViewModel.getSenderWareHouse()

        // applySenderOffice covers both offices and postomats, because the display text and
        // location use the same fields for either.
        if (postomat != null) {
            applySenderOffice(postomat)
        }
    }

    /**
     * The notice appears only when it is requested and the remote text is non-empty. Any other
     * case hides it, so an empty remote value never leaves an empty visible box.
     */
    private fun updatePostomatAlert(showAlert: Boolean) {
        val text = remoteConfig.getRemoteString("send_from_postomat", "create_parcel_postomat_alert", "")
        if (showAlert && !text.isNullOrEmpty()) {
            val postomatAlertTextView = binding.tvCreateParcelPostomatAlert
            postomatAlertTextView.text = text
            postomatAlertTextView.visibility = View.VISIBLE
        } else {
            binding.tvCreateParcelPostomatAlert.visibility = View.GONE
        }
    }

    /**
     * Splits the name on runs of whitespace. Only trailing empty pieces are dropped. One to three
     * words fill last, first and middle name in that order. Example: "A B C" gives last A, first
     * B, middle C. An empty string gives zero parts, and four or more words leave all three blank.
     */
    private fun setReceiverNameParts(recipientPhone: String?, recipientName: String?) {
        val nameParts = recipientName?.split("\\s+".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        var lastName = ""
        var firstName = ""
        var middleName = ""

        if (nameParts != null) {
            when (nameParts.size) {
                1 -> {
                    lastName = nameParts[0]
                }
                2 -> {
                    lastName = nameParts[0]
                    firstName = nameParts[1]
                }
                3 -> {
                    lastName = nameParts[0]
                    firstName = nameParts[1]
                    middleName = nameParts[2]
                }
            }
        }

        // A null phone becomes an empty string, so the holder always has a non-null phone.
        deliveryViewModel.receiverNameHolder = InputNamePhoneHolder(recipientPhone ?: "", lastName, firstName, middleName)
    }

    /**
     * Sets the recipient office ref and number and a weight limit from the local warehouse table.
     * Unknown refs are logged and change nothing. The display text is written only when the given
     * city is the office's city.
     */
    private fun setReceiverWarehouse(warehouseRef: String, cityRef: String) {
        if (warehouseRef.isEmpty()) return
        val office = DBHelper.findWareHouseByRef(realm, warehouseRef)

        if (office == null) {
            Logger2.logError("setReceiverWarehouse(): WareHouse place could not be found for ref: $warehouseRef")
            Logger3.recordError("setReceiverWarehouse(): WareHouse place could not be found for ref: $warehouseRef")
            return
        }

        documentViewModel.getDocumentModel().recipientAddress = warehouseRef
        deliveryViewModel.officeReceiverNumber = office.number.toString()

        val totalAllowedWeight = office.totalMaxWeightAllowed
        val placeAllowedWeight = office.placeMaxWeightAllowed

        // The limit is reset to 0 first, so a previous office's limit never survives a lookup.
        DocumentSender.recipientMaxWeight = 0

        // Prefers the per-place limit and falls back to the total limit only while the value is
        // still 0. Empty, "0", "null" and unparseable values are skipped. Example: place "30" with
        // total "1000" gives 30, while place "0" with total "1000" gives 1000.
        if (!TextUtils.isEmpty(placeAllowedWeight) && "0" != placeAllowedWeight && "null" != placeAllowedWeight) {
            try {
                DocumentSender.recipientMaxWeight =
                    placeAllowedWeight.toInt()
            } catch (exception: NumberFormatException) {
                Logger3.recordException(exception)
            }

        }

        if (DocumentSender.recipientMaxWeight == 0) {

            if (!totalAllowedWeight.isNullOrEmpty() && "0" != totalAllowedWeight && "null" != totalAllowedWeight) {
                try {
                    DocumentSender.recipientMaxWeight =
                        totalAllowedWeight.toInt()
                } catch (exception: NumberFormatException) {
                    Logger3.recordException(exception)
                }

            }
        }

        if (cityRef == office.cityRef) {
            val address =
                deliveryViewModel.getCityDescription(cityRef) + ", " + WareHouseUtils.getWarehouseDisplayName(
                    office
                )
            binding.textSix.text = address
            // The hint is cleared so it does not show once the field has text.
            binding.textSix.hint = ""
        }
    }

    /**
     * Builds the sender text as "city, office description" and records the city, description and
     * location. Unlike applySenderWarehouse, it skips the city-match check and sets no weight
     * limit.
     */
    private fun applySenderOffice(office: WareHouse) {
        val cityDescription = deliveryViewModel.getCityDescription(office.cityRef)
        binding.textThirteen.text = "$cityDescription, ${office.description}"
        deliveryViewModel.citySenderRef = office.cityRef
        deliveryViewModel.officeSenderDescription = office.description
        documentViewModel.setSenderLocation(office.cityRef, cityDescription, office.ref)
    }

    /**
     * Sender counterpart of setReceiverWarehouse. It sets senderAddress and senderMaxWeight with
     * the same place-then-total rule. officeSenderDescription and the text change only when the
     * given city matches the office's city.
     */
    private fun applySenderWarehouse(warehouseRef: String, cityRef: String) {
        if (warehouseRef.isEmpty()) {
            return
        }
        val office = DBHelper.find(realm, WareHouse::class.java, "ref", warehouseRef) as? WareHouse

        if (office == null) {
            Logger2.logError("setSenderWarehouse(): WareHouse place could not be found for ref: $warehouseRef")
            Logger3.recordError("setSenderWarehouse(): WareHouse place could not be found for ref: $warehouseRef")
            return
        }

        documentViewModel.getDocumentModel().senderAddress = warehouseRef

        val totalAllowedWeight = office.totalMaxWeightAllowed
        val placeAllowedWeight = office.placeMaxWeightAllowed

        // The limit is reset before parsing, so a failed parse or missing values leave it at 0
        // instead of an older office's value.
        DocumentSender.senderMaxWeight = 0

        if (!TextUtils.isEmpty(placeAllowedWeight) && "0" != placeAllowedWeight && "null" != placeAllowedWeight) {
            try {
                DocumentSender.senderMaxWeight =
                    placeAllowedWeight.toInt()
            } catch (exception: NumberFormatException) {
                Logger3.recordException(exception)
            }

        }

        if (DocumentSender.senderMaxWeight == 0) {

            if (!TextUtils.isEmpty(totalAllowedWeight) && "0" != totalAllowedWeight && "null" != totalAllowedWeight) {

                try {

                    DocumentSender.senderMaxWeight =
                        totalAllowedWeight.toInt()
                } catch (exception: NumberFormatException) {
                    Logger3.recordException(exception)
                }

            }
        }

        if (cityRef == office.cityRef) {
            val address = deliveryViewModel.getCityDescription(cityRef) + ", " + WareHouseUtils.getWarehouseDisplayName(
                office
            )
            deliveryViewModel.officeSenderDescription = address
            binding.textThirteen.text = deliveryViewModel.officeSenderDescription
            binding.textThirteen.hint = ""
        }
    }

    /**
     * Runs every check without stopping early, shaking each failing view, so the user sees all
     * problems in one pass. The checks read the document model and the profile, not the views. The
     * recipient name and phone views shake together when either the holder or the phone is
     * missing.
     */
    private fun isFormValid(): Boolean {

        val vm = deliveryViewModel

        var valid = true

        val senderAddressDesc = documentViewModel.getDocumentModel().senderAddressDesc

        if (senderAddressDesc.isNullOrEmpty()) {
            FormValidator.shakeViews(binding.textThirteen)
            valid = false
        }

        if (vm.userProfile.fullName.isNullOrEmpty()) {
            FormValidator.shakeViews(binding.textFifteen)
            valid = false
        }

        if (documentViewModel.getDocumentModel().sendersPhone.isNullOrEmpty()) {
            FormValidator.shakeViews(binding.inputLast)
            valid = false
        }

        if (documentViewModel.getDocumentModel().recipientAddressDesc.isNullOrEmpty()) {
            FormValidator.shakeViews(binding.textSix)
            valid = false
        }

        if (vm.receiverNameHolder == null || documentViewModel.getDocumentModel().recipientsPhone.isNullOrEmpty()) {
            FormValidator.shakeViews(binding.textEight, binding.tvReceiverWritePhone)
            valid = false
        }

        return valid
    }

    /**
     * Returns true unless both refs are present and equal. When they are equal, a dialog is posted
     * to the main handler so it appears after the current event handling. Office refs show the
     * remote transfer point, special warehouses show the remote transfer message, and other refs
     * get the activity's custom dialog. Only the office case returns false, which makes the caller
     * stop. For the other equal refs the result is still applied while the dialog shows.
     */
    private fun checkAddressConflict(senderRef: String?, recipientRef: String?): Boolean {

        var result = true

        if (!senderRef.isNullOrEmpty() && !recipientRef.isNullOrEmpty() && senderRef == recipientRef) {

            val vm = deliveryViewModel

            // The dialogs are non-cancelable and have only a positive button that dismisses them.
            // A missing remote text shows nothing.
            NovaPoshtaApp.uiHandler.post {

                if (vm.isOffice(senderRef)) {
                    val transferInfo = remoteConfig.getTransferInfo()
                    val point = transferInfo?.get("transferPoint")

                    if (point != null) {
                        parentActivity?.let { activity ->
                            MaterialDialog.Builder(activity).content(point)
                                .positiveText(R.string.create_document_transfer_title).onPositive { dialog, _ ->
                                    dialog.dismiss()
                                }.cancelable(false).canceledOnTouchOutside(false).build().show()
                        }
                    }
                } else {
                    if (WareHouseUtils.checkSpecialWarehouse(senderRef)) {
                        val point = remoteConfig.getTransferMessage()

                        if (point != null) {
                            parentActivity?.let { activity ->
                                MaterialDialog.Builder(activity).content(point)
                                    .positiveText(R.string.create_document_transfer_title).onPositive { dialog, _ ->
                                        dialog.dismiss()
                                    }.cancelable(false).canceledOnTouchOutside(false).build().show()
                            }
                        }
                    } else {
                        parentActivity?.showCustomDialog()
                    }
                }
            }

            result = !vm.isOffice(senderRef)

        }

        return result
    }

    /**
     * For marketplace orders, the recipient controls and the sender door radio are disabled and
     * their click listeners removed. setupObservers calls it last, after setupViews has attached
     * those listeners, so the removal sticks.
     */
    private fun lockInputsIfReadOnly() {
        if (documentViewModel.isMarketplaceOrder()) {
            val vb = binding
            vb.rippleSix.isEnabled = false
            vb.rippleFour.isEnabled = false
            vb.rippleFour.setLocked(true)
            vb.rippleFour.setOnLongClickListener(null)
            vb.rippleSix.setLocked(true)
            vb.radioOne.isEnabled = false
            vb.radioTwo.isEnabled = false
            vb.radioThree.isEnabled = false
            vb.rvReceiverAddressOffice.setLocked(true)
            vb.radioFour.isEnabled = false
            vb.rippleSix.setOnClickListener(null)
            vb.rvReceiverAddressOffice.setOnClickListener(null)
        }
    }

    /**
     * Handles only the checked event. Unchecking the other two sender radios calls this again with
     * isChecked false, which returns at once. Each branch sets the mode, clears the sender text,
     * sets a hint and a label, and toggles the postomat notice. Afterwards, the weight warning is
     * re-armed, addresses are cleared only without a draft, and sender defaults are reloaded.
     */
    private val onTypeCheckedListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->

        if (!isChecked) {
            return@OnCheckedChangeListener
        }

        val vb = binding
        val vm = deliveryViewModel

        when (compoundButton.id) {
            vb.radioFour.id -> {
                vm.pickSenderMode = PickReceiverMode.ADDRESS
                vm.isSenderPlaceOffice = false
                // Only the door branch clears the pack. The office and postomat branches leave it
                // unchanged.
                documentViewModel.getDocumentModel().setPack(null)
                vb.radioFive.isChecked = false
                vb.rbCitySenderPostmat.isChecked = false
                vb.textThirteen.text = ""
                vb.textThirteen.setHint(R.string.select_sender_address)
                vb.textFourteen.setText(R.string.door)
                updatePostomatAlert(false)
            }

            vb.radioFive.id -> {
                vm.pickSenderMode = PickReceiverMode.WAREHOUSE
                vm.isSenderPlaceOffice = true
                vb.radioFour.isChecked = false
                vb.rbCitySenderPostmat.isChecked = false
                vb.textThirteen.text = ""
                vb.textThirteen.setHint(R.string.select_office_shipping)
                vb.textFourteen.setText(R.string.office)
                updatePostomatAlert(false)
            }

            vb.rbCitySenderPostmat.id -> {
                vm.pickSenderMode = PickReceiverMode.POSTOMAT
                vm.isSenderPlaceOffice = true
                // Postomat sending forces the seat count to "1" in the document model.
                documentViewModel.getDocumentModel().seatsAmount = "1"
                vb.radioFour.isChecked = false
                vb.radioFive.isChecked = false
                vb.textThirteen.text = ""
                vb.textThirteen.setHint(R.string.select_postomat_shipping)
                vb.textFourteen.setText(R.string.postomat)
                updatePostomatAlert(true)
            }
        }
        // Reset on every sender mode change, so the weight warning can be shown again for the new
        // sender.
        DocumentSender.weightWarningShown = false
        if (counterpartyViewModel.documentDraft == null) {
            documentViewModel.clearAddresses()
        }
        resetSenderSelection()
    }

    /**
     * Handles only the checked event, and unchecks the other recipient radios itself. Each branch
     * sets the recipient mode, writes the type into app preferences and resets the recipient text
     * and hint. The door branch shows rippleTwo and clears the office ref, while the office and
     * postomat branches hide it and clear the comment.
     */
    private val onRecipientTypeCheckedListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->

        if (!isChecked) {
            return@OnCheckedChangeListener
        }

        val vb = binding
        val vm = deliveryViewModel
        // Read before the branch unchecks the others. At this point the new radio is already
        // checked and the old one is still checked, so this is true when switching to or from
        // postomat.
        val wasPostomatChecked = vb.radioThree.isChecked

        when (compoundButton.id) {
            vb.radioOne.id -> {
                vm.pickReceiverMode = PickReceiverMode.ADDRESS
                vm.isReceiverPlaceOffice = false
                val documentModel = documentViewModel.getDocumentModel()
                documentModel.recipientAddress = null
                documentModel.recipientOfficeRef = ""
                // Choosing door delivery sets the payment method to "Cash" and drops the recipient
                // office ref.
                documentModel.paymentMethod = "Cash"
                vm.officeReceiverDescription = null
                val app = vm.appPreferences

                app.recipientChanged = true
                app.recipientType = "Address"

                vb.radioTwo.isChecked = false
                vb.radioThree.isChecked = false
                vb.textSix.text = ""
                vb.textSix.setHint(R.string.specify_your_the_recipient_address)
                vb.rippleTwo.visibility = View.VISIBLE
                vb.textSeven.setText(R.string.door)
            }

            vb.radioTwo.id -> {
                vm.pickReceiverMode = PickReceiverMode.WAREHOUSE
                documentViewModel.getDocumentModel().numberOfFloorsLifting = ""
                vm.isReceiverPlaceOffice = true
                vm.receiverAddressHolder = null
                vm.officeReceiverDescription = null

                val app = vm.appPreferences

                app.recipientChanged = true
                app.recipientType = "Warehouse"

                vb.radioOne.isChecked = false
                vb.radioThree.isChecked = false
                vb.textSix.text = ""
                vb.textSix.setHint(R.string.specify_your_the_recipient_office)
                vb.searchField.setText(null)
                vb.rippleTwo.visibility = View.GONE
                vb.textSeven.setText(R.string.office)
            }

            vb.radioThree.id -> {
                vm.pickReceiverMode = PickReceiverMode.POSTOMAT
                documentViewModel.getDocumentModel().numberOfFloorsLifting = ""
                vm.isReceiverPlaceOffice = true
                vm.receiverAddressHolder = null
                vm.officeReceiverDescription = null

                val app = vm.appPreferences

                app.recipientChanged = true
                app.recipientType = "Postomat"

                vb.radioOne.isChecked = false
                vb.radioTwo.isChecked = false
                vb.textSix.text = ""
                vb.textSix.setHint(R.string.specify_your_the_recipient_postomat)
                vb.searchField.setText(null)
                vb.rippleTwo.visibility = View.GONE
                vb.textSeven.setText(R.string.postomat)
            }
        }


        // Addresses are cleared only when postomat was involved on either end of the switch.
        // Example: switching door to office clears nothing, while switching office to postomat
        // clears them.
        if (wasPostomatChecked || vb.radioThree.isChecked) {
            documentViewModel.clearAddresses()
        }
        DocumentSender.weightWarningShown = false
    }

    /**
     * Door and office senders request the recipient step, and the postomat sender requests the
     * sender step. With exactly one sender radio checked, exactly one request is sent.
     */
    private fun onFirstSenderSelect() {
        if (binding.radioFive.isChecked || binding.radioFour.isChecked) {
            counterpartyViewModel.onRecipientRequested()
        }
        if (binding.rbCitySenderPostmat.isChecked) {
            counterpartyViewModel.onSenderRequested()
        }
    }

    /**
     * Opens the picker that matches the current sender mode. Any other mode value does nothing.
     */
    private fun onSenderSelectClick() {
        when (deliveryViewModel.pickSenderMode) {
            PickReceiverMode.ADDRESS -> openAddressInput(false)
            PickReceiverMode.WAREHOUSE -> openOfficeSearch(false)
            PickReceiverMode.POSTOMAT -> openPostomatSearch(false)
            else -> {}
        }
    }

    /**
     * Same dispatch for the recipient. The door case also records the click in app preferences.
     */
    private fun onReceiverSelectClick() {
        when (deliveryViewModel.pickReceiverMode) {
            PickReceiverMode.ADDRESS -> {
                deliveryViewModel.appPreferences.receiverAddressClicked = true
                openAddressInput(true)
            }
            PickReceiverMode.WAREHOUSE -> openOfficeSearch(true)
            PickReceiverMode.POSTOMAT -> openPostomatSearch(true)
            else -> {}
        }
    }

    private fun onReceiverNameClick() {
        deliveryViewModel.appPreferences.receiverNameClicked = true
        openFioFromServer()
    }

    /**
     * Clears the document model and returns the form to office sender and, except for marketplace
     * orders, office recipient. For marketplace orders the recipient holder, radio and texts are
     * kept. The radio assignments fire the mode listeners, which also reset their own fields.
     */
    private fun resetDeliveryFields() {
        documentViewModel.resetDocumentModel()

        val isMarketplaceOrder = documentViewModel.isMarketplaceOrder()

        if (!isMarketplaceOrder) {
            deliveryViewModel.receiverNameHolder = null
        }

        val vb = binding

        vb.radioFive.isChecked = true
        vb.textThirteen.text = ""
        vb.textThirteen.setHint(R.string.select_office_shipping)

        if (!isMarketplaceOrder) {
            vb.radioTwo.isChecked = true
            vb.textSix.text = ""
            vb.textSix.setHint(R.string.specify_your_the_recipient_office)
            vb.tvReceiverOrganization.visibility = View.GONE
            vb.tvReceiverPhonePrefix.visibility = View.GONE
            vb.tvReceiverWritePhone.visibility = View.GONE
            vb.tvReceiverWritePhone.text = null
            vb.textEight.text = null
        }

        vb.searchField.setText(null)
    }

    /**
     * Opens recipient name and phone entry with the current holder and the sender's city. A
     * patronymic is required only in door recipient mode. Result code 502 brings back an
     * InputNamePhoneHolder.
     */
    fun openFioFromServer() {
        if (isAttached()) {
            if (parentActivity != null) {

                val intent: Intent

                if (DeviceUtils.isTablet()) {
                    intent = Intent(parentActivity, PopUpActivity::class.java).putExtra(
                        "pop_up_fragment",
                        PopUpActivity.FragmentType.INPUT_FIO_FROM_NP_SERVER_FRAGMENT
                    )
                } else {
                    intent = Intent(parentActivity, InputFioFromServerActivity::class.java)
                }

                intent.putExtra("BUNDLE_INPUT_FIO_HOLDER_KEY", deliveryViewModel.receiverNameHolder)
                intent.putExtra("BUNDLE_CITY_REF_KEY", documentViewModel.getDocumentModel().citySender)
                intent.putExtra("BUNDLE_ORGANIZATION_KEY", true)
                intent.putExtra("BUNDLE_REQ_MIDNAME", deliveryViewModel.pickReceiverMode == PickReceiverMode.ADDRESS)

                startActivityForResult(intent, 502)
            }
        }
    }

    /**
     * Makes the holder the current recipient and copies its contact and counterparty refs into the
     * document model. A non-empty organization code marks the recipient as an Organization, and
     * otherwise the code and type are cleared. In door mode the recipient address is dropped,
     * because the address screen is tied to the previous contact.
     */
    private fun applyReceiverContact(recipient: InputNamePhoneHolder) {
        val vb = binding

        deliveryViewModel.receiverNameHolder = recipient

        vb.textEight.text = recipient.formattedName
        vb.tvReceiverWritePhone.text = PhoneUtils2.formatNationalNumber(recipient.phone)
        vb.tvReceiverWritePhone.visibility = View.VISIBLE
        vb.tvReceiverPhonePrefix.visibility = View.VISIBLE

        documentViewModel.getDocumentModel().contactRecipient = recipient.contactRef
        documentViewModel.getDocumentModel().recipient = recipient.ref

        val legalEntityNumber = recipient.EDRPOU

        if (!legalEntityNumber.isNullOrEmpty()) {
            vb.tvReceiverOrganization.visibility = View.VISIBLE
            vb.tvReceiverOrganization.text = recipient.organizationName
            documentViewModel.getDocumentModel().setEDRPOU(recipient.EDRPOU)
            documentViewModel.getDocumentModel().recipientCounterpartyType = "Organization"
        } else {
            vb.tvReceiverOrganization.visibility = View.GONE
            vb.tvReceiverOrganization.text = null
            documentViewModel.getDocumentModel().setEDRPOU(null)
            documentViewModel.getDocumentModel().recipientCounterpartyType = null
        }
        if (deliveryViewModel.pickReceiverMode == PickReceiverMode.ADDRESS) {
            deliveryViewModel.receiverAddressHolder = null
            vb.textSix.text = ""
            documentViewModel.getDocumentModel().cityRecipient = null
            documentViewModel.getDocumentModel().recipientAddress = null
        }
    }

    /**
     * Styles a label from remote config. The text, background color and text color are read
     * separately, and each color is a hex value without '#', for example "FFAA00", which becomes
     * "#FFAA00". Any exception, such as a color parse failure, is logged, and the label is left as
     * it was at that moment.
     */
    fun applyDonateTagline(tag: TextView) {
        /*
         * При отсутствии значения метки о донате
         * скрываем эту метку
        */
        try {
            val text = remoteConfig.getConfigValue("donate_tagline")
            if (!TextUtils.isEmpty(text)) {
                // The corner radius comes from a dimension resource and is applied to all corners
                // through a MaterialShapeDrawable.
                val cornerRadius = tag.resources.getDimension(R.dimen.label_corner_radius)
                val shapeModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, cornerRadius).build()
                val shapeDrawable = MaterialShapeDrawable(shapeModel)
                shapeDrawable.setFillColor(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#" + remoteConfig.getConfigValue(
                                "donate_tagline_background_color"
                            )
                        )
                    )
                )
                ViewCompat.setBackground(tag, shapeDrawable)
                tag.setTextColor(ColorStateList.valueOf(Color.parseColor("#" + remoteConfig.getConfigValue("donate_tagline_text_color"))))
                tag.text = text
                tag.visibility = View.VISIBLE
            } else {
                tag.visibility = View.GONE
            }
        } catch (exception: Exception) {
            Logger2.logError(exception.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created here and released in onDestroyView. Everything that reads binding
        // must run between the two.
        _binding = FormLayoutBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, so the binding stays usable throughout the superclass teardown.
        _binding = null
    }

    /**
     * Receives picker results relayed as events on the main thread. Events are ignored when the
     * fragment is detached or the result is not RESULT_OK, so a cancelled picker leaves the form
     * unchanged. Each request code matches a start call in this fragment.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        if (!isAttached()) {
            return
        }
        if (event.resultCode != Activity.RESULT_OK) {
            return
        }
        val vb = binding
        when (event.requestCode) {
            // Sender door address: applies it to the form and persists the holder through the view
            // model.
            101 -> {
                val vm = deliveryViewModel

                val addressHolder = event.data.getSerializableExtra(
                    AddressInputFragment.ADDRESS_HOLDER_KEY) as? InputAddressHolder

                if (addressHolder != null) {
                    applySenderAddress(addressHolder)
                    vm.saveReceiverAddress(addressHolder)
                }

            }

            // Recipient door address: stores the holder, shows its text and pushes the city and
            // address refs to the document model.
            102 -> {
                val addressHolder = event.data.getSerializableExtra(
                    AddressInputFragment.ADDRESS_HOLDER_KEY) as? InputAddressHolder

                if (addressHolder != null) {
                    val vm = deliveryViewModel
                    vm.receiverAddressHolder = addressHolder
                    vb.textSix.text = addressHolder.formattedAddressWithNewRefs
                    vm.cityReceiverRef = addressHolder.cityRef
                    documentViewModel.setRecipientLocation(addressHolder.cityRef, addressHolder.addressRef)
                }
            }

            601 -> {
                val vm = deliveryViewModel

                val selectedCity = vm.toOrFromCity

                // Acts only when the chosen city equals the current city on that side. In that
                // case the address text is cleared and the document city is updated. The marker
                // string's content picks the side.
                if (selectedCity != null && selectedCity.contains("from_list")
                ) {
                    if (vm.selectedCityRef == documentViewModel.getDocumentModel().citySender) {
                        vb.textThirteen.text = ""
                        vb.textThirteen.hint =
                            if (vb.radioFour.isChecked) ResourceUtils.getString(R.string.specify_your_the_recipient_address) else ResourceUtils.getString(
                                R.string.select_office_shipping
                            )

                        vm.cityReceiverRef = documentViewModel.getDocumentModel().citySender
                        documentViewModel.getDocumentModel().citySender = vm.selectedCityRef
                        documentViewModel.getDocumentModel().citySender?.let { vm.setSenderCityRef(it) }
                    }
                } else if (selectedCity != null && selectedCity.contains("to_list") &&
                    vm.selectedCityRef == documentViewModel.getDocumentModel().cityRecipient
                ) {
                    vb.textThirteen.text = ""
                    vb.textThirteen.hint = if (vb.radioFour.isChecked) ResourceUtils.getString(R.string.specify_your_the_recipient_address) else ResourceUtils.getString(
                        R.string.specify_your_the_recipient_office
                    )

                    vm.receiverAddressHolder = null

                    if (isAttached()) {
                        vb.textSix.text = vm.getCityDescription(vm.selectedCityRef)
                    }
                    vm.cityReceiverRef = documentViewModel.getDocumentModel().cityRecipient
                    documentViewModel.getDocumentModel().cityRecipient = vm.selectedCityRef
                }
            }

            // The name is stored as a recent recipient before it is applied, so it is recorded
            // even if applying it changes later state.
            502 -> {
                val fio = event.data.getSerializableExtra(
                    ExtraKeys.PHONE_HOLDER_KEY) as? InputNamePhoneHolder
                if (fio != null) {
                    deliveryViewModel.saveRecentRecipientName(fio)
                    applyReceiverContact(fio)
                }
            }
            // Sender office or postomat. The conflict check runs first and aborts when the same
            // office is picked for both sides. The city ref extra must be present, or the non-null
            // assertion throws.
            982 -> {
                val ref = event.data.getStringExtra("getWarehouseRef")
                if (ref != null) {
                    if (!checkAddressConflict(ref, documentViewModel.getDocumentModel().recipientAddress)) {
                        return
                    }

                    val cityRef = event.data.getStringExtra("gteCityRefKey")!!
                    val desc = event.data.getStringExtra("gteCityDescriptionKey")
                    val fullDesc = deliveryViewModel.getCityDescription(desc)

                    documentViewModel.setSenderLocation(cityRef, fullDesc, ref)
                    val description = event.data.getStringExtra("getWarehouseDescriptionKey")
                    deliveryViewModel.officeSenderDescription = description
                    binding.textThirteen.text = description
                    deliveryViewModel.saveSenderOffice(ref, description)
                    deliveryViewModel.setSenderCityRef(cityRef)

                    // A missing extra reads as 0. The bus event is posted only when the limit
                    // actually changes, so listeners react once per change.
                    val maxWeightAllowed = event.data.getIntExtra("max_weight_allowed", 0)
                    if (maxWeightAllowed != DocumentSender.senderMaxWeight) {
                        DocumentSender.senderMaxWeight = maxWeightAllowed
                        EventBus2.getBus().post(Placeholder())
                    }
                }
            }

            // Recipient office or postomat, with the same conflict check using the refs swapped. A
            // missing office number extra is stored as "-1".
            983 -> {
                val ref = event.data.getStringExtra("getWarehouseRef")
                if (ref != null) {
                    if (!checkAddressConflict(documentViewModel.getDocumentModel().senderAddress, ref)) {
                        return
                    }

                    val cityRef = event.data.getStringExtra("gteCityRefKey")!!

                    documentViewModel.setRecipientLocation(cityRef, ref)
                    deliveryViewModel.cityReceiverRef = cityRef
                    val description = event.data.getStringExtra("getWarehouseDescriptionKey")
                    deliveryViewModel.officeReceiverDescription = description
                    vb.textSix.text = description
                    deliveryViewModel.officeReceiverNumber = event.data.getIntExtra("getWarehouseNumber", -1).toString()

                    val maxWeightAllowed = event.data.getIntExtra("max_weight_allowed", 0)
                    if (maxWeightAllowed != DocumentSender.recipientMaxWeight) {
                        DocumentSender.recipientMaxWeight = maxWeightAllowed
                        EventBus2.getBus().post(Placeholder())
                    }
                }
            }
        }
    }

    /**
     * View texts are written only while a binding exists. Radio modes are saved as names that
     * match PickReceiverMode for valueOf in setupViews, and POSTOMAT is the fallback when neither
     * of the first two radios is checked. The view model bundles are saved whether or not a view
     * exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (_binding != null) {
        outState.putString("saved_state_sender", if (binding.radioFour.isChecked) "ADDRESS" else if (binding.radioFive.isChecked) "WAREHOUSE" else "POSTOMAT")
        outState.putString("saved_state_sender_address", binding.textThirteen.text.toString())
        outState.putString("saved_state_recipient", if (binding.radioOne.isChecked) "ADDRESS" else if (binding.radioTwo.isChecked) "WAREHOUSE" else "POSTOMAT")
        outState.putString("saved_state_recipient_address", binding.textSix.text.toString())
        outState.putString("saved_state_recipient_organization", binding.tvReceiverOrganization.text.toString())
        outState.putString("saved_state_recipient_fio", binding.textEight.text.toString())
        outState.putString("saved_state_recipient_phone", binding.tvReceiverWritePhone.text.toString())
        outState.putString("saved_state_comment", binding.searchField.text.toString())
        }

        outState.putBundle(ConsignmentViewModel::class.java.simpleName, deliveryViewModel.toBundle())
        outState.putBundle(ParcelConfigViewModel::class.java.simpleName, documentViewModel.saveState())


        super.onSaveInstanceState(outState)
    }

    /**
     * setupViews runs before setupObservers, so the observers and the final lock act on views that
     * already have their listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
        setupObservers()
    }

    /**
     * Fills the sender name and phone from the profile. When a phone exists, inputLast is hidden
     * and disabled but still receives the phone, so updateContacts on Next gets a value.
     * sendersPhone is stored with spaces removed, for example "050 123 45 67" becomes
     * "0501234567".
     */
    private fun setupObservers() {
        val profile = deliveryViewModel.userProfile

        binding.textFifteen.text = profile.fullName

        if (!profile.phoneNumber.isNullOrEmpty()) {
            binding.textLast.text = ResourceUtils.formatString(R.string.sender_address_fio_phone, profile.reducedPhone)
            documentViewModel.getDocumentModel().sendersPhone = profile.phoneNumber.replace(" ", "")

            val inputLast = binding.inputLast
            inputLast.isEnabled = false
            inputLast.visibility = View.GONE
            inputLast.setText(profile.phoneNumber)
        } else {
            // Without a profile phone, the input stays editable and is tagged.
            binding.inputLast.tag = "phoneTag"
        }

        // The phone picker is reachable only when the profile has additional phones, and the
        // selector icon follows the same rule.
        if (profile.additionalPhones.isNullOrEmpty()) {
            binding.rippleNine.setOnClickListener(null)
            binding.ivSenderPhoneSelect.visibility = View.GONE
        } else {
            binding.rippleNine.setOnClickListener { showSenderPhonesDialog() }
            binding.ivSenderPhoneSelect.visibility = View.VISIBLE
        }

        // A non-null unit clears the recipient state and re-checks the current recipient radio,
        // first false and then true. Setting true alone on a checked button would not fire the
        // listener, and the listener is needed to reset that mode's fields.
        documentViewModel.getUnitLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                deliveryViewModel.clearReceiverState()

                val vb = binding

                vb.tvReceiverOrganization.text = null
                vb.tvReceiverOrganization.visibility = View.GONE
                vb.tvReceiverPhonePrefix.visibility = View.GONE
                vb.tvReceiverWritePhone.visibility = View.GONE
                vb.tvReceiverWritePhone.text = null
                vb.textEight.text = null
                vb.searchField.setText(null)

                when {
                    vb.radioOne.isChecked -> {
                        vb.radioOne.isChecked = false
                        vb.radioOne.isChecked = true
                    }

                    vb.radioTwo.isChecked -> {
                        vb.radioTwo.isChecked = false
                        vb.radioTwo.isChecked = true
                    }

                    vb.radioThree.isChecked -> {
                        vb.radioThree.isChecked = false
                        vb.radioThree.isChecked = true
                    }
                }
            }
        }

        val counterparties = counterpartyViewModel

        // Any reset emission clears the form through resetDeliveryFields, whatever value it
        // carries.
        counterparties.getResetLiveData().observe(viewLifecycleOwner) {
            resetDeliveryFields()
        }

        // The postomat sender radio is hidden when the remote flag is off. Nothing here shows it
        // again.
        counterparties.getCounterpartyOptionsLiveData().observe(viewLifecycleOwner) {
            if (!remoteConfig.isSenderPostomatEnabled) {
                binding.rbCitySenderPostmat.visibility = View.GONE
            }
        }

        // Applies a recent recipient. The radio is toggled first so the listener runs and clears
        // fields, and then texts and view model fields are set from the record. The listener's
        // resets are therefore overwritten, not the other way round.
        documentViewModel.getRecentRecipientLiveData().observe(viewLifecycleOwner) {

            if (it != null) {

                when (it.pickReceiverMode) {
                    PickReceiverMode.ADDRESS -> {
                        binding.radioOne.isChecked = false
                        binding.radioOne.isChecked = true
                        binding.searchField.setText(it.comment)
                    }
                    PickReceiverMode.WAREHOUSE -> {
                        binding.radioTwo.isChecked = false
                        binding.radioTwo.isChecked = true
                        binding.textSix.text = it.recipientAddressDesc
                    }
                    PickReceiverMode.POSTOMAT -> {
                        binding.radioThree.isChecked = false
                        binding.radioThree.isChecked = true
                        binding.textSix.text = it.recipientAddressDesc
                    }
                    else -> {}
                }

                deliveryViewModel.pickReceiverMode = it.pickReceiverMode
                deliveryViewModel.receiverAddressHolder = it.recipientAddressHolder
                deliveryViewModel.isReceiverPlaceOffice = it.isRecipientPlaceOffice
                deliveryViewModel.officeReceiverDescription = it.officeRecipientDescription
                deliveryViewModel.officeReceiverNumber = it.officeRecipientNumber
                deliveryViewModel.cityReceiverRef = it.cityRecipientRef
                deliveryViewModel.receiverNameHolder = it.recipientNameHolder

                val receiverNameHolder = deliveryViewModel.receiverNameHolder

                if (receiverNameHolder != null) {
                    binding.textEight.text = receiverNameHolder.formattedName
                    binding.tvReceiverWritePhone.text = PhoneUtils2.formatNationalNumber(receiverNameHolder.phone)
                    binding.tvReceiverWritePhone.visibility = View.VISIBLE
                    binding.tvReceiverPhonePrefix.visibility = View.VISIBLE
                    documentViewModel.getDocumentModel().contactRecipient = receiverNameHolder.contactRef
                    documentViewModel.getDocumentModel().recipient = receiverNameHolder.ref

                    // In door mode the address text is cleared, but the city and address refs are
                    // copied into the document model.
                    if (it.pickReceiverMode == PickReceiverMode.ADDRESS) {
                        binding.textSix.text = ""
                        documentViewModel.getDocumentModel().cityRecipient = it.cityRecipient
                        documentViewModel.getDocumentModel().recipientAddress = it.recipientAddress
                    }

                    val legalEntityNumber = receiverNameHolder.EDRPOU

                    // Unlike applyReceiverContact, this checks only for non-null. An empty code
                    // still marks the recipient as an Organization.
                    if (legalEntityNumber != null) {
                        documentViewModel.getDocumentModel().setEDRPOU(legalEntityNumber)
                        documentViewModel.getDocumentModel().recipientOrganizationName = receiverNameHolder.organizationName
                        documentViewModel.getDocumentModel().recipientCounterpartyType = "Organization"
                        binding.tvReceiverOrganization.visibility = View.VISIBLE
                        binding.tvReceiverOrganization.text = receiverNameHolder.organizationName
                    }
                }

            }

        }

        // Runs last, so the click listeners that setupViews attached are the ones removed for
        // marketplace orders.
        lockInputsIfReadOnly()
    }

    // Views of form_layout_2 that the binding holds under their generic names
    private val FormLayoutBinding2.btnNext get() = backRipple
    private val FormLayoutBinding2.rvGlobal get() = rippleOne
    private val FormLayoutBinding2.rvReceiverAddressOffice get() = rippleSeven
    private val FormLayoutBinding2.rbCitySenderPostmat get() = radioSix
    private val FormLayoutBinding2.ivSenderPhoneSelect get() = iconFour
    private val FormLayoutBinding2.tvCreateParcelPostomatAlert get() = textOne
    private val FormLayoutBinding2.tvPostmatBadgeReceiver get() = textFour
    private val FormLayoutBinding2.tvPostmatBadgeSender get() = textFive
    private val FormLayoutBinding2.tvReceiverOrganization get() = textNine
    private val FormLayoutBinding2.tvReceiverPhonePrefix get() = textTen
    private val FormLayoutBinding2.tvReceiverWritePhone get() = textEleven

    /**
     * Formats through PhoneUtils2. Callers pass digits without the leading '+'.
     */
    private fun String.formatPhone(): String = PhoneUtils2.formatPhoneNumber(this)

    companion object
}
