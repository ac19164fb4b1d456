/*
 * Runs the parcel-creation flow: it inflates a container, fills in the document model from the
 * arguments or from a stored document, and swaps child fragments into the container as a two-step
 * screen state changes. The actionLiveData of DocumentViewModel2 picks which child to show, and
 * its screenStateLiveData sets the toolbar. ParcelConfigViewModel supplies a save check that can
 * open financial-monitoring dialogs, and a bundle that ends the flow by opening document details.
 * The toolbar's left button and the BackPressHandler registration both handle back, popping the
 * activity's fragment back stack based on the current screen state. Order matters: onCreateView
 * resets the view model and reads the arguments before initView loads the model and adds the first
 * child.
 */
package unnamed

import com.afollestad.materialdialogs.DialogAction

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.activity.MainTabletActivity
import ua.selnezo.api.EN.BackwardDeliveryData
import ua.selnezo.api.EN.CreateDocumentModel
import ua.selnezo.api.EN.OptionsSeat
import ua.selnezo.data.FinancialMonitoringConfig
import ua.selnezo.data.WarehouseUpdateTrigger
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA
import ua.selnezo.util.CreateInternetDocumentHelper

/**
 * Registered as the activity's back-press handler in initView, and passed to BirthDayPicker as the
 * listener that receives a chosen birth date.
 */
class CreateDocumentFragment : BaseFragment(), BackPressHandler, BirthDayPicker.OnBirthDaySetListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if used
     * outside the view's lifetime.
     */
    private var _binding: CreateDocumentBinding? = null
    private val binding: CreateDocumentBinding
        get() = _binding!!
    /**
     * Both view models are scoped to this fragment through viewModels(), so they last as long as
     * the fragment, not just its view.
     */
    val documentViewModel: DocumentViewModel2 by viewModels()
    val monitoringViewModel: ParcelConfigViewModel by viewModels()
    /**
     * Lazy, so each child fragment is created once and the same instance is reused by every show
     * and remove transaction below.
     */
    private val mainFragment: DeliveryFormFragment by lazy { DeliveryFormFragment() }
    private val configureFragment: PostomatParcelConfigureFragment by lazy { PostomatParcelConfigureFragment() }
    private val listFragment: CargoTypeFragment by lazy { CargoTypeFragment() }

    /**
     * Wires the toolbar's two buttons; the left one mirrors onBackPressed but also uses the screen
     * state to choose how far to pop.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        setLeftButtonIcon(R.drawable.btn_back) {
            // Hides the soft keyboard first, so it does not stay open over the screen that appears
            // after the pop.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)

            val fragmentManager = activity?.supportFragmentManager ?: return@setLeftButtonIcon
            // A single back stack entry means only the first child is left, so the whole screen is
            // left through the parent activity instead of popping.
            if (fragmentManager.backStackEntryCount == 1) {
                parentActivity2?.navigateBack()
                return@setLeftButtonIcon
            }
            when (documentViewModel.screenStateLiveData.value) {
                DocumentViewModel2.ScreenState.FIRST -> {
                    fragmentManager.popBackStack()
                }
                DocumentViewModel2.ScreenState.SECOND -> {
                    // Pops down to the DeliveryFormFragment entry with flag 0, which removes
                    // everything above it but keeps the form itself.
                    fragmentManager.popBackStack(DeliveryFormFragment::class.simpleName, 0)
                    documentViewModel.setScreenState(DocumentViewModel2.ScreenState.FIRST)
                }
                else -> {
                    // In any other state, an attached cargo type fragment gets to handle back
                    // itself if it implements BackPressHandler; otherwise one entry is popped.
                    val cargoTypeFragment = fragmentManager.findFragmentByTag(CargoTypeFragment::class.simpleName)
                    // A count of 3 is treated like the cargo type case even when the tag is not
                    // found; any other count pops back to the form entry.
                    if (cargoTypeFragment != null || fragmentManager.backStackEntryCount == 3) {
                        (cargoTypeFragment as? BackPressHandler)?.onBackPressed() ?: fragmentManager.popBackStack()
                    } else {
                        fragmentManager.popBackStack(DeliveryFormFragment::class.simpleName, 0)
                    }
                    documentViewModel.setScreenState(DocumentViewModel2.ScreenState.FIRST)
                }
            }
        }
        // The right button only delegates to documentViewModel.onBackClick; the fragment does not
        // pop anything here.
        setRightButtonWithDescription(R.drawable.ic_signup_alt, R.string.sign_up) {
            documentViewModel.onBackClick()
        }
    }

    /**
     * The state is reset to FIRST before popping, so the toolbar observer shows the first-step
     * title once the stack settles.
     */
    override fun onBackPressed() {
        documentViewModel.setScreenState(DocumentViewModel2.ScreenState.FIRST)
        val fragmentManager = activity?.supportFragmentManager ?: return
        // On the last entry it unregisters itself as back handler before asking the activity to
        // navigate back, so this method is not called again for the same press.
        if (fragmentManager.backStackEntryCount == 1) {
            parentActivity2?.apply {
                setBackPressHandler(null)
                navigateBack()
            }
        } else {
            fragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // readArguments runs here, before onViewCreated, so the view model reset happens before
        // initView calls documentViewModel.load().
        _binding = CreateDocumentBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        readArguments()
        requestLoyaltyInfo()
        WarehouseUpdater.startUpdate2(WarehouseUpdateTrigger.Create)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Saves the toolbar title so initView can restore it when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_SAVED, binding.toolbar.titleText.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        observeViewModels()
    }

    /**
     * Must run after the binding exists; it sets up the toolbar, registers the back handler, and
     * loads and observes the view model before any child is added.
     */
    fun initView(savedInstanceState: Bundle?) {
        setupToolbar()
        if (savedInstanceState != null) {
            binding.toolbar.setTitle(savedInstanceState.getString(STATE_SAVED))
        }
        (requireActivity() as? BaseActivity)?.setBackPressHandler(this)
        documentViewModel.load()
        documentViewModel.observeState()
        // After recreation the fragment manager restores the children itself, so the first child
        // is added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            showMainFragment()
        }
    }

    /**
     * Callback from BirthDayPicker, opened from showMonitoringDialog; a null date leaves the
     * stored dateOfBirth as it was.
     */
    override fun onBirthDaySet(newBirthDay: String?) {
        if (newBirthDay != null) {
            monitoringViewModel.getDocumentModel().dateOfBirth = newBirthDay
        }
    }

    fun observeViewModels() {
        // Sets the toolbar title from the screen state; a pending draft document takes priority
        // over the normal create title in FIRST.
        documentViewModel.screenStateLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    DocumentViewModel2.ScreenState.FIRST -> {
                        if (documentViewModel.pendingDocument != null) {
                            binding.toolbar.setTitle(R.string.document_saved_draft)
                        } else {
                            binding.toolbar.setTitle(R.string.create_parcel)
                            // On a tablet the left button is hidden unless the arguments set
                            // showToolBarBackButton to true; on a phone it is always visible.
                            binding.toolbar.setLeftButtonInvisible(DeviceUtils.isTablet() && arguments?.getBoolean("showToolBarBackButton") != true)
                        }
                    }
                    DocumentViewModel2.ScreenState.SECOND -> binding.toolbar.apply {
                        setTitle(R.string.parcel_parameters)
                        setLeftButtonInvisible(false)
                    }
                    else -> {}
                }
            }
        }
        // Maps view model actions to child fragments; both branches also set the screen state to
        // SECOND.
        documentViewModel.actionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                SelectionAction.OpenParcelConfigure -> showFormFragment()
                SelectionAction.OpenPostmat -> showConfigureFragment()
                else -> {}
            }
        }
        // A non-null bundle from the monitoring view model ends the flow through
        // openDocumentDetails.
        monitoringViewModel.getBundleLiveData().observe(viewLifecycleOwner) { b ->
            b?.let { openDocumentDetails(it) }
        }
        // Acts only while this fragment is attached and on screen, so a check that arrives while
        // it is hidden opens no dialogs.
        monitoringViewModel.getCheckDocumentLiveData().observe(viewLifecycleOwner) { check ->
            if (activity != null && !isHidden && isAdded && isVisible) {
                val fmCfg = AppSettings.getInstance().financialMonitoringConfig
                // Stops when there is no config, when both the config switch and the feature flag
                // are off, or when the check is null or allowed. Because && binds tighter, the two
                // disabled tests count as one condition.
                if (fmCfg == null
                    || !fmCfg.isEnabled && !FeatureFlags.isFinmonEnabled()
                    || check == null || check.isAllowed()
                ) {
                    return@observe
                }
                // Only the first true flag in this order is acted on: birth date failure, then
                // payer change, then forbidden money transfer.
                if (check.isDateOfBirthFailed == true) {
                    startTimer()
                    showMonitoringDialog(fmCfg)
                } else if (check.makeRecipientPayer == true) {
                    startTimer()
                    showResultDialog(fmCfg, check)
                } else if (check.isMoneyTransferForbidden == true) {
                    startTimer()
                    showSupportDialog(fmCfg, check)
                }
            }
        }
    }

    /**
     * Always resets the view model first, so nothing from an earlier document carries into the new
     * one.
     */
    private fun readArguments() {
        documentViewModel.reset()
        val args = arguments
        // With no arguments, a blank document is started with only the marketplace partner token
        // set.
        if (args == null) {
            documentViewModel.createDocumentModel.apply {
                marketplacePartnerToken = "YOUR_MARKETPLACE_PARTNER_TOKEN"
            }
            return
        }
        var docNumber: String? = null
        if (args.containsKey("DocNumber")) {
            docNumber = args.getString("DocNumber")
            // A DocNumber for an organization counterparty shows the remote-config organization
            // message; the document is still prefilled.
            if ("Organization" == documentViewModel.counterparty.counterpartyType) {
                showMessageDialog(remoteConfig.getOrganizationMessage(), null)
            }
        }
        val mode = if (args.containsKey("documentMode")) args.getBoolean("documentMode") else false
        // Prefilling needs both a DocNumber and documentMode set to true; a missing documentMode
        // key counts as false and starts a blank document.
        if (docNumber != null && mode) {
            prefillFromTtn(docNumber)
        } else {
            documentViewModel.createDocumentModel.apply {
                marketplacePartnerToken = "YOUR_MARKETPLACE_PARTNER_TOKEN"
            }
        }
    }

    /**
     * Copies a stored internet document into the model returned by
     * CreateDocumentModel.getInstance() and passes it to documentViewModel.applyDocument. It
     * closes the host activity if the number is empty or no stored document matches.
     */
    private fun prefillFromTtn(ttnNumber: String?) {
        if (ttnNumber.isNullOrEmpty()) {
            parentActivity2?.finish()
            return
        }
        val document = DBHelper.findInternetDocumentByNumber(realm, ttnNumber)
        if (document == null) {
            parentActivity2?.finish()
            return
        }
        val model = CreateDocumentModel.getInstance()
        model.apply {
            ref = document.ref
            deliveryName = document.deliveryName
            cargoType = document.cargoType
            // A stored cargo type of "Cargo" is reopened as "Parcel"; every other type is copied
            // unchanged.
            if (cargoType == "Cargo") {
                cargoType = "Parcel"
            }
            cost = document.cost.toString()
            dateTime =
                DateFormatUtils.formatDotDateFromMillis(document.sendDate)
            description = document.cargoDescriptionString
            payerType = document.payerType
            citySender = document.citySenderRef
            senderAddress = document.senderAddress
            senderAddressDesc = document.senderAddressDescription
            recipientCityName = document.cityRecipient
            seatsAmount = document.seatsAmount
            weight = document.documentWeight.toString()
            // Stored seat options win; when there are none, one seat is built from the dimensions
            // string.
            when {
                !document.optionsSeats.isNullOrEmpty() -> optionsSeats =
                    document.optionsSeats.toTypedArray()
                !document.dimensions.isNullOrEmpty() -> {
                    // Example: "30x20x10" splits into ["30","20","10"], which is passed as "0",
                    // "20", "30", "10", weight. Trailing empty parts are dropped, and at least
                    // three parts are expected.
                    val sizes = document.dimensions.split("x".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    optionsSeats =
                        arrayOf(
                            OptionsSeat(
                                "0",
                                sizes[1],
                                sizes[0],
                                sizes[2],
                                document.documentWeight.toString()
                            )
                        )
                }
            }
            serviceType = document.serviceType
            cityRecipient = document.cityRecipientRef
            recipientAddress = document.recipientAddress
            recipientAddressDesc = document.recipientAddressDescription
            additionalInformation = document.additionalInformation
            numberOfFloorsLifting = document.numberOfFloorsLifting
            elevator = document.elevatorRecipient
            recipient = document.recipient
            recipientName = document.recipientFullName
            recipientsPhone = document.recipientsPhone
            cargoReturnRefusal = document.cargoReturnRefusal
            settlmentAddressData = document.settlmentAddressData
            contactRecipient = document.contactRecipient
            edrpou = document.edrpou
            recipientOrganizationName = document.recipientDescription
            // Needs at least the ten characters of an ISO date; longer values are cut to those ten
            // characters before parsing.
            if ((document.preferredDeliveryDate?.length ?: 0) >= 10) {
                // The preferred delivery date is moved to no earlier than one day from now
                var preferredDeliveryDate =
                    DateFormatUtils.parseIsoDateMillis(document.preferredDeliveryDate!!.substring(0, 10))
                // 1000*60*60*24 is 86,400,000 ms. A stored date that falls on or before today
                // parses to midnight, which is less than now plus one day, so it becomes now plus
                // 24 hours.
                if (preferredDeliveryDate < System.currentTimeMillis() + 1000 * 60 * 60 * 24) {
                    preferredDeliveryDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24
                }
                this.preferredDeliveryDate =
                    DateFormatUtils.formatDotDateFromMillis(preferredDeliveryDate)
            }
            // This local shadows the model's cargoType inside the apply block, so the
            // backward-delivery lines below use the backward cargo type, not the parcel one.
            var cargoType = document.backwardDeliveryCargoType
            val moneyAmountValue = CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum(document.backwardDeliverySum)
            if (!TextUtils.isEmpty(cargoType) && !TextUtils.isEmpty(moneyAmountValue)) {
                val cargo: BackwardDeliveryCargoTypeUA? =
                    if (TextUtils.equals(cargoType, getString(R.string.money))) {
                        realm.where(BackwardDeliveryCargoTypeUA::class.java).equalTo("ref", "Money")
                            .findFirst()
                    } else {
                        realm.where(BackwardDeliveryCargoTypeUA::class.java).equalTo("description", cargoType)
                            .findFirst()
                    }
                if (cargo != null && !TextUtils.isEmpty(moneyAmountValue)) {
                    val backwardDeliveryData: BackwardDeliveryData =
                        if (document.backwardDeliveryData == null || document.backwardDeliveryData.isEmpty()) {
                            BackwardDeliveryData(cargo.ref, moneyAmountValue)
                        } else {
                            // The payment card is copied only when stored backward data exists; a
                            // document without a card clears it further down.
                            document.redeliveryPaymentCard?.let { card ->
                                model.redeliveryPaymentCard = card
                            }
                            val backwardDelivery = document.backwardDeliveryData.first()
                            BackwardDeliveryData(
                                backwardDelivery?.cargoTypeRef,
                                backwardDelivery?.redeliveryString
                            ).apply {
                                cash2CardPayoutId = backwardDelivery?.cash2CardPayout_Id
                            }
                        }
                    backwardDeliveryData.let {
                        model.backwardDeliveryData = arrayOf(it)
                    }
                }
            } else {
                model.backwardDeliveryData = null
            }
            if (document.redeliveryPaymentCard == null) model.redeliveryPaymentCard = null
            // The seat options are copied out of Realm before going into the model, so the array
            // does not keep live database objects.
            val options = DBHelper.copyFromRealm(document.optionsSeats)
            if (options.isNullOrEmpty()) {
                if (!document.dimensions.isNullOrEmpty()) {
                    val sizes = document.dimensions.split("x".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    optionsSeats =
                        arrayOf(
                            OptionsSeat(
                                "0",
                                sizes[1],
                                sizes[0],
                                sizes[2],
                                document.documentWeight.toString()
                            )
                        )
                }
            } else {
                optionsSeats = options.toTypedArray()
            }
            val safeServiceDatas = document.safeServiceData
            safeServiceData =
                if (safeServiceDatas.isNullOrEmpty()) null else {
                    Array(safeServiceDatas.size) {
                        ua.selnezo.api.EN.SafeServiceData(
                            document.redeliveryPaymentCard?.cardDescription ?: "",
                            safeServiceDatas[it]?.payerTypeRef ?: "Recipient",
                            document.redeliveryPaymentCard?.cardMaskedNumber ?: "",
                            safeServiceDatas[it]?.redeliveryString?.toInt() ?: 0,
                            safeServiceDatas[it]?.cash2CardPayout_Id ?: "",
                            safeServiceDatas[it]?.cargoTypeRef ?: ""
                        )
                    }
                }
            number = document.number
            promocode = document.promocode
            marketplacePartnerToken = document.marketplacePartnerToken
            marketplacePartnerDescription = document.marketplacePartnerDescription
        }
        // Applies the filled model only after every field is set; the early finish paths above
        // never call this.
        documentViewModel.applyDocument(model)
    }

    /**
     * Ends the flow: it blanks the toolbar and removes all three children. A tablet then shows a
     * list for an empty bundle or a details screen for the bundle; a phone closes its activity and
     * posts the bundle as a DetailsEvent.
     */
    private fun openDocumentDetails(bundle: Bundle) {
        binding.toolbar.apply {
            setTitle("...")
            hideLeftButton()
            hideRightButton()
        }
        activity?.supportFragmentManager?.run {
            val ft = beginTransaction()
            // Removing a fragment that was never added is allowed, so all three children are
            // removed whichever of them were shown.
            ft.remove(listFragment)
            ft.remove(configureFragment)
            ft.remove(mainFragment)
            ft.commit()
            if (requireActivity() is MainTabletActivity) {
                if (bundle.isEmpty) {
                    (requireActivity() as MainTabletActivity).showFragment(DocumentListFragment())
                } else {
                    (requireActivity() as MainTabletActivity).showFragment(InternetDocumentFragment().apply { arguments = bundle })
                }
            } else {
                requireActivity().finish()
                EventBus2.instance().post(DetailsEvent(bundle))
            }
        }
    }

    /**
     * Shows the cargo type fragment; if it is already added it is only made visible again, so no
     * second back stack entry is created.
     */
    private fun showFormFragment() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val ft = fragmentManager.beginTransaction()
            ft.setCustomAnimations(
                R.anim.card_flip_left_in,
                R.anim.card_flip_left_out
            )
            if (listFragment.isAdded) {
                ft.show(listFragment)
            } else {
                ft.add(binding.fragmentContainer.id, listFragment, CargoTypeFragment::class.java.simpleName)
                ft.addToBackStack(CargoTypeFragment::class.java.simpleName)
            }
            ft.commit()
        }
        // Setting SECOND makes the toolbar observer show the parcel-parameters title and the left
        // button.
        documentViewModel.setScreenState(DocumentViewModel2.ScreenState.SECOND)
    }

    /**
     * Adds a configure fragment with its own back stack entry on each call, without checking
     * whether it is already added.
     */
    private fun showConfigureFragment() {
        activity?.supportFragmentManager?.let {
            val ft = it.beginTransaction()
            ft.setCustomAnimations(
                R.anim.card_flip_left_in,
                R.anim.card_flip_left_out
            )
            // Added with its simple class name as the tag and back stack name, the same naming the
            // toolbar uses when looking up or popping entries.
            ft.add(binding.fragmentContainer.id,
                configureFragment, PostomatParcelConfigureFragment::class.java.simpleName)
            ft.addToBackStack(PostomatParcelConfigureFragment::class.java.simpleName)
            ft.commit()
        }
        documentViewModel.setScreenState(DocumentViewModel2.ScreenState.SECOND)
    }

    /**
     * Adds the form as the first back stack entry, which the SECOND branch of the toolbar pops
     * back to by class name.
     */
    private fun showMainFragment() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val ft = fragmentManager.beginTransaction()
            ft.setCustomAnimations(
                R.anim.card_flip_left_in,
                R.anim.card_flip_left_out
            )
            // Uses the same simple-name string as DeliveryFormFragment::class.simpleName in
            // setupToolbar, so popBackStack by name finds this entry.
            ft.add(binding.fragmentContainer.id, mainFragment, DeliveryFormFragment::class.java.simpleName)
            ft.addToBackStack(DeliveryFormFragment::class.java.simpleName)
            ft.commit()
        }
        documentViewModel.setScreenState(DocumentViewModel2.ScreenState.FIRST)
    }

    /**
     * Offers three choices for a failed birth date check: pick a date, read the instructions in
     * showBirthdayDialog, or decline, which opens a closing-only notice.
     */
    private fun showMonitoringDialog(fmCfg: FinancialMonitoringConfig?) {
        fmCfg
                ?: return
        val baseActivity = requireActivity() as? BaseActivity ?: return
        baseActivity.showFiveFieldDialog(
            getString(R.string.parcel_birthday_error_title),
            getString(R.string.parcel_birthday_error_message),
            getString(R.string.parcel_birthday_error_btn),
            getString(R.string.see_instruction_lg),
            getString(R.string.no),
            { _: MaterialDialog, _: DialogAction ->
                BirthDayPicker.show(baseActivity, this)
            },
            { _: MaterialDialog, _: DialogAction ->
                showBirthdayDialog(fmCfg)
            },
            { _: MaterialDialog, _: DialogAction ->
                baseActivity.showThreeFieldDialog(
                    getString(R.string.parcel_birthday_error_title),
                    getString(R.string.parcel_birthday_error_declined_message),
                    getString(R.string.close)
                ) { dialog: MaterialDialog, _: DialogAction -> dialog.dismiss() }
            },
            { _: DialogInterface? -> }
        )
    }

    /**
     * Opens fmCfg.dateOfBirthURL in a browser from the instruction button; the close button only
     * dismisses.
     */
    private fun showBirthdayDialog(fmCfg: FinancialMonitoringConfig?) {
        fmCfg
                ?: return
        val baseActivity = requireActivity() as? BaseActivity ?: return
        baseActivity.showFourFieldDialogDismiss(
            getString(R.string.parcel_birthday_error_retry_title),
            getString(R.string.parcel_birthday_error_retry_message),
            getString(R.string.see_instruction_lg),
            getString(R.string.close),
            { _: MaterialDialog, _: DialogAction ->
                BrowserUtils.openUrl(
                    requireContext(),
                    fmCfg.dateOfBirthURL,
                    true
                )
            },
            { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() },
            { }
        )
    }

    /**
     * Dismisses before calling so the dialog is not left over the dialer; the number comes from
     * the monitoring config.
     */
    private fun showSupportDialog(
        fmCfg: FinancialMonitoringConfig?,
        result: ParcelConfigViewModel.CheckIDocumentForSave
    ) {
        fmCfg
                ?: return
        val baseActivity = requireActivity() as? BaseActivity ?: return
        baseActivity.showFourFieldDialog(
            getString(R.string.parcel_monetary_error_title),
            getString(R.string.parcel_monetary_error_message),
            getString(R.string.call_support),
            getString(R.string.close),
            { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                PhoneCaller.call(
                    requireContext(),
                    fmCfg.supportPhoneNumber
                )
            },
            { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
            }
        )
    }

    /**
     * "Repeat" marks the transfer as forbidden on the same check object and goes to the support
     * dialog; "change the payer" dismisses and tells the view model to make the recipient pay for
     * result.tab.
     */
    private fun showResultDialog(
        fmCfg: FinancialMonitoringConfig?,
        result: ParcelConfigViewModel.CheckIDocumentForSave
    ) {
        fmCfg
                ?: return
        val baseActivity = requireActivity() as? BaseActivity ?: return
        baseActivity.showFourFieldDialog(
            getString(R.string.parcel_specify_payer),
            getString(R.string.parcel_failed_payer),
            getString(R.string.repeat),
            getString(R.string.change_the_payer),
            { _: MaterialDialog, _: DialogAction? ->
                result.isMoneyTransferForbidden = true
                showSupportDialog(fmCfg, result)
            },
            { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                monitoringViewModel.selectRecipientPayer(result.tab)
            }
        )
    }

    /**
     * Asks LoyaltyUtils for loyalty info once for each view creation, with no callback handled
     * here.
     */
    private fun requestLoyaltyInfo() {
        LoyaltyUtils.getLoyaltyInfo(" ", null)
    }

    companion object {
        /**
         * Bundle key for the toolbar title, written in onSaveInstanceState and read in initView.
         */
        private const val STATE_SAVED = "saved_state_toolbar_title"
    }
}
