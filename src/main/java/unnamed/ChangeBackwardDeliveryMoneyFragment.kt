/*
 * Screen for changing how a delivery's money is returned: either paid out to a card (the card
 * option) or handled by the other option, which shows post-office text, along with who pays. The
 * fragment loads a document by number, forwards tab picks, typed amounts and button clicks to
 * BackwardDeliveryViewModel, and redraws from that view model's LiveData streams for payment type,
 * payer, amount text, view state and one-shot results. A result can open a web page for entering
 * the card, toggle the progress bar or raise dialogs. The web page's outcome comes back as an
 * ActivityResultEvent and is handed to the view model as card alias and PAN.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ua.selnezo.R
import ua.selnezo.activity.ChangeBackwardDeliveryMoneyActivity
import ua.selnezo.activity.WebViewActivity
import ua.selnezo.activity.WebViewTabletActivity

class ChangeBackwardDeliveryMoneyFragment : BaseFragment() {

    /**
     * Set in onCreateView; currentBinding throws a NullPointerException if read while this is
     * null, so it may only be used while the view exists.
     */
    private var binding: FragmentBackwardBinding? = null
    private val currentBinding get() = binding!!
    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    private val viewModel: BackwardDeliveryViewModel by viewModels()

    // The toolbar title is chosen only once, from the first state that carries delivery data.
    private var titleUpdatePending = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBackwardBinding.inflate(inflater, container, false)
        // Without a DOCUMENT_NUMBER argument nothing is loaded, and the observers below receive no
        // delivery data.
        arguments?.getString("DOCUMENT_NUMBER")?.let { documentNumber ->
            viewModel.loadDocument(documentNumber)
        }
        return currentBinding.root
    }

    fun setupViews(savedInstanceState: Bundle?) {

        with(currentBinding) {
            toolbar.apply {
                setLeftButtonIcon(R.drawable.ic_left_arrow) { onBackPressed() }
            }
            // Position 0 picks the card payout; any other position picks the backward-money type.
            paymentTypeTabs.onTabSelected = { position ->
                viewModel.setPaymentType(
                    if (position == 0) BackwardDeliveryViewModel.PaymentType.Cash2CardType
                    else BackwardDeliveryViewModel.PaymentType.BackwardMoneyType
                )
            }

            // Position 0 makes the recipient the payer; any other position makes the sender the
            // payer.
            payerTabs.onTabSelected = { position ->
                viewModel.setPayer(
                    if (position == 0) BackwardDeliveryViewModel.PayerType.RecipientPayer
                    else BackwardDeliveryViewModel.PayerType.SenderPayer
                )
            }
            btnSubmit.setOnClickListener {
                // validateSum shakes the amount field on failure. Amounts above the view model's
                // limit need a yes in the confirm dialog before submitChange is called; smaller
                // amounts are submitted at once.
                if (it.isEnabled && validateSum()) {
                    if (viewModel.isAmountAboveLimit()) {
                        showConfirmDialog()
                    } else {
                        viewModel.submitChange()
                    }
                }
            }
            etBackwardSum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Every edit goes to the view model, with null text sent as an empty string.
                    // The amountText observer only writes back when the text differs, which stops
                    // an endless edit loop.
                    viewModel.scheduleAmountUpdate(s?.toString().orEmpty())
                }
            })
            // The view model's answer to this request comes back through resultState, for example
            // as a UrlState that opens the card page.
            btnAddCard.setOnClickListener { viewModel.initPayout() }
        }
    }

    @EventSubscriber
    fun onEvent(event: ActivityResultEvent) {
        // Events can arrive while the fragment is detached, when the binding and view model must
        // not be touched.
        if (!isAttached) {
            return
        }
        // Only successful results for the WebViewActivity request code are used; missing extras
        // are passed on as empty strings.
        if (event.requestCode == RequestCodes.getRequestCode(WebViewActivity::class.java) && event.resultCode == Activity.RESULT_OK) {
            event.data?.let { intent ->
                viewModel.setCash2CardDetails(
                    intent.getStringExtra("Cash2CardAlias").orEmpty(),
                    intent.getStringExtra("Cash2CardPAN").orEmpty()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached first, then the observers start applying view model state to
        // those same views.
        setupViews(savedInstanceState)
        observeViewModel()
    }

    fun observeViewModel() {
        // Null states are ignored. For the card type the recipient payer tab is disabled and the
        // sender tab is forced. Submit then needs both an amount and a saved card, shown by
        // btnAddCard being hidden; for example, amount "150" with no card leaves it disabled.
        viewModel.paymentTypeState.observe(viewLifecycleOwner) { state ->
            val (type, isCash2CardEnabled) = state ?: return@observe
            when (type) {
                BackwardDeliveryViewModel.PaymentType.Cash2CardType -> {
                    currentBinding.paymentTypeTabs.selectTabAt(0)
                    // The info dialog appears on each emission where this flag is true, not just
                    // once.
                    if (isCash2CardEnabled) {
                        showInfoDialog(getString(R.string.bwd_payer2recipient_unavailable))
                    }
                    currentBinding.payerTabs.apply {
                        setTabEnabled(0, false)
                        selectTabAt(1)
                    }
                    currentBinding.frBackwardCard.visibility = View.VISIBLE
                    currentBinding.tvPostOfficeText.visibility = View.GONE
                    currentBinding.btnSubmit.isEnabled =
                        currentBinding.etBackwardSum.text.isNotEmpty() && !currentBinding.btnAddCard.isVisible
                }

                // Re-enables the recipient tab that the card type disabled. Here submit needs only
                // a non-empty amount.
                BackwardDeliveryViewModel.PaymentType.BackwardMoneyType -> {
                    currentBinding.paymentTypeTabs.selectTabAt(1)
                    currentBinding.payerTabs.setTabEnabled(0, true)
                    currentBinding.frBackwardCard.visibility = View.GONE
                    currentBinding.tvPostOfficeText.visibility = View.VISIBLE
                    currentBinding.btnSubmit.isEnabled = currentBinding.etBackwardSum.text.isNotEmpty()
                }
            }
        }
        // Values other than the two payer types leave the tabs as they are.
        viewModel.payerState.observe(viewLifecycleOwner) { payer ->
            if (payer == BackwardDeliveryViewModel.PayerType.SenderPayer) {
                currentBinding.payerTabs.selectTabAt(1)
            } else if (payer == BackwardDeliveryViewModel.PayerType.RecipientPayer) {
                currentBinding.payerTabs.selectTabAt(0)
            }
        }
        viewModel.amountText.observe(viewLifecycleOwner) { amount ->
            currentBinding.etBackwardSum.also { editText ->
                if (editText.text.toString() != amount) {
                    editText.setText(amount)
                    editText.setSelection(editText.text.toString().length)
                }
            }
            updateSubmitEnabled()
        }
        // States without delivery data change nothing here.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.deliveryData?.let { deliveryData ->
                if (titleUpdatePending) {
                    titleUpdatePending = false
                    // The normal title appears only when both change flags are true and
                    // deliveryData.isEmpty is true; any other mix gives the error title.
                    currentBinding.toolbar.setBoldTitle(
                        if (viewState.canChangeBackwardDeliveryMoney &&
                            viewState.canChangeCash2Card && viewState.deliveryData.isEmpty
                        ) {
                            R.string.bwd_info
                        } else {
                            R.string.bwd_info_error
                        }
                    )
                }
                val panText = viewState.deliveryData.cash2CardPan
                // A null or empty PAN shows the add-card button; otherwise the PAN is shown in its
                // place.
                if (panText.isNullOrEmpty()) {
                    currentBinding.btnAddCard.visibility = View.VISIBLE
                    currentBinding.tvCardPanNumber.visibility = View.GONE
                } else {
                    currentBinding.btnAddCard.visibility = View.GONE
                    currentBinding.tvCardPanNumber.visibility = View.VISIBLE
                    currentBinding.tvCardPanNumber.text = viewState.deliveryData.cash2CardPan
                }
                // Called after the visibility change because the card-type submit rule reads
                // btnAddCard's visibility.
                updateSubmitEnabled()
            }
        }

        // LiveData hands its last value to every new observer, so each result is cleared after
        // handling to keep it from being handled twice; the null that clearing leaves behind is
        // skipped.
        viewModel.resultState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when (state) {
                is BackwardDeliveryViewModel.ResultState.UrlState -> navigateToNextScreenWithExtras(
                    if (DeviceUtils.isTablet()) WebViewTabletActivity::class.java else WebViewActivity::class.java,
                    WebViewFragment(),
                    bundleOf(
                        "url" to UrlEncoder.encode(state.url),
                        "title" to getString(R.string.menu_change_cash2card)
                    )
                )

                is BackwardDeliveryViewModel.ResultState.LoadingState -> setProgressVisible(
                    state.loading
                )

                is BackwardDeliveryViewModel.ResultState.ErrorState -> {
                    setProgressVisible(false)
                    handleApiError(state.error)
                }

                is BackwardDeliveryViewModel.ResultState.MessageState -> {
                    setProgressVisible(false)
                    with(state) {
                        // Message only shows the message. Resource only shows that string. Both
                        // shows the resource formatted with the message. Neither falls back to the
                        // generic API error handling.
                        when {
                            !message.isNullOrEmpty() && resId == null -> showErrorDialog(message)
                            resId != null && message.isNullOrEmpty() -> showErrorDialog(
                                getString(resId)
                            )

                            !message.isNullOrEmpty() && resId != null -> showErrorDialog(
                                getString(resId, message)
                            )

                            else -> handleApiError(null)
                        }
                    }
                }
            }
            viewModel.clearResult()
        }
    }

    /**
     * The bar is gone when hidden, not invisible, so it takes no layout space.
     */
    private fun setProgressVisible(isShowing: Boolean) {
        with(currentBinding.clientCardsLoadProgress) {
            visibility = if (isShowing) View.VISIBLE else View.GONE
        }
    }

    /**
     * An empty field is shaken even when the view model reports ready, but the return value comes
     * from the view model alone.
     */
    private fun validateSum(): Boolean {
        val isValid = viewModel.isReadyToSubmit()
        val view = currentBinding.etBackwardSum
        if (!isValid || view.text.toString().isEmpty()) {
            FormValidator.shakeViews(view)
        }
        return isValid
    }

    /**
     * Repeats the submit rules from the paymentTypeState observer, so both must change together.
     */
    private fun updateSubmitEnabled() {
        currentBinding.btnSubmit.isEnabled =
            if (viewModel.getPaymentType() == BackwardDeliveryViewModel.PaymentType.Cash2CardType) {
                currentBinding.etBackwardSum.text.isNotEmpty() && !currentBinding.btnAddCard.isVisible
            } else {
                currentBinding.etBackwardSum.text.isNotEmpty()
            }
    }

    /**
     * Does nothing when hosted by any other activity.
     */
    private fun onBackPressed() {
        (requireActivity() as? ChangeBackwardDeliveryMoneyActivity)?.onBackPressed()
    }

    /**
     * The dialog cannot be cancelled, and its OK button leaves the screen, so every error ends
     * this flow.
     */
    private fun showErrorDialog(message: String) {
        setProgressVisible(false)
        MaterialDialog.Builder(requireContext())
            .content(message)
            .positiveText(R.string.ok)
            .onPositive { _, _ ->
                onBackPressed()
            }
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    /**
     * Unlike the error dialog, OK only closes the dialog and the screen stays open.
     */
    private fun showInfoDialog(message: String) {
        setProgressVisible(false)
        MaterialDialog.Builder(requireContext())
            .content(message)
            .positiveText(R.string.ok)
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    private fun showConfirmDialog() {
        // The amount is inserted into the message exactly as typed in the field.
        val message = getString(R.string.info_amount_limit, currentBinding.etBackwardSum.text.toString())
        MaterialDialog.Builder(requireContext())
            .content(message)
            .positiveText(R.string.btn_yes)
            .negativeText(R.string.btn_no)
            .onPositive { dialog, _ ->
                viewModel.submitChange()
                // Yes submits and then closes the dialog; No only closes it, so nothing is sent.
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    companion object
}
