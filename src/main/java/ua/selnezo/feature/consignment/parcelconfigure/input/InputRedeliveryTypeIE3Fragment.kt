/*
 * Lets the user choose how a redelivery comes back: as documents through the parcel-shop option,
 * or as money paid out in cash or to a card, with an amount field held within a limit that depends
 * on the mode and weight. State arrives as InputRedeliveryTypeArgs from the arguments or the saved
 * state. All four checkboxes share one listener that keeps each pair exclusive and recomputes
 * whether confirm is enabled. Choosing a card starts a payout request whose URL opens in a web
 * view, and its result returns as an ActivityResultEvent that fills in the card fields. Confirm
 * passes an InputRedeliveryTypeHolder to the parent activity as the result and finishes.
 */
package ua.selnezo.feature.consignment.parcelconfigure.input

import ua.selnezo.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText

import androidx.core.math.MathUtils
import androidx.databinding.DataBindingUtil

import org.greenrobot.eventbus.ThreadMode

import ua.selnezo.activity.WebViewActivity
import ua.selnezo.activity.WebViewTabletActivity
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.data.InitPayoutResponse
import ua.selnezo.data.InputRedeliveryTypeHolder

import unnamed.ActivityResultEvent
import unnamed.BaseFragment
import unnamed.DeviceUtils
import unnamed.ErrorLogger
import unnamed.EventSubscriber
import unnamed.FormValidator
import unnamed.GsonUtils
import unnamed.InputRedeliveryTypeBinding
import unnamed.Logger3
import unnamed.PriceHelper
import unnamed.RedeliveryInputFragment
import unnamed.RequestCodes
import unnamed.ResourceHelper2
import unnamed.ResourceStrings

class InputRedeliveryTypeIE3Fragment : BaseFragment() {

    private lateinit var binding: InputRedeliveryTypeBinding

    /**
     * The one watcher currently on tvServicePrice, kept so it can be removed before a watcher with
     * a different limit replaces it; otherwise both limits would apply at once.
     */
    private var priceWatcher: TextWatcher? = null

    /**
     * Document number and id from the last successful payout response, held until the web view
     * returns and saved across recreation, since the activity result may arrive after a restart.
     */
    private var targetDoc: String? = null
    private var targetId: String? = null

    /**
     * Set by PriceTextWatcher while a limit dialog is open so onConfirmClicked does not start a
     * second payout; the dialog's callback clears it and requests the payout itself.
     */
    private var isRequestPending = false

    /**
     * Read only from the arguments, never from the saved state; it selects both the amount limit
     * and which limit dialog PriceTextWatcher shows.
     */
    private var isPostmat: Boolean = false

    private var args = InputRedeliveryTypeArgs()

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        this.onCheckChanged(buttonView, isChecked)
    }

    /**
     * Replaces the old watcher with one limited to 1..max for the chosen payout mode, then writes
     * the same text back so the new watcher runs at once; a value above the new limit is clamped,
     * which may open a limit dialog.
     */
    private fun attachDigitsWatcher(editText: EditText, onCard: Boolean, old: TextWatcher?): TextWatcher {
        val priceWatcher = PriceTextWatcher(1, PriceHelper.getMaxAmount(isPostmat, onCard, args.actualWeight), editText, this, onCard)
        if (old != null) editText.removeTextChangedListener(old)
        editText.addTextChangedListener(priceWatcher)
        editText.setText(editText.text.toString())
        return priceWatcher
    }

    /**
     * Only reacts to a box being checked, so the programmatic unchecking done here re-enters and
     * returns at once. Checking a box can cascade: checking moneyCheckBox checks cashCheckBox,
     * which runs the cash branch before this call continues, so updateConfirmState runs once per
     * level.
     */
    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        when (buttonView) {
            binding.moneyCheckBox -> {
                binding.parcelShopCheckBox.isChecked = false
                binding.moneyBlock.visibility = View.VISIBLE
                binding.cashCheckBox.isChecked = true
            }
            binding.parcelShopCheckBox -> {
                binding.moneyCheckBox.isChecked = false
                binding.moneyBlock.visibility = View.GONE
                // Leaving money mode keeps the current payout choice, and falls back to cash only
                // when neither option is checked.
                if (!binding.cashCheckBox.isChecked) {
                    if (!binding.cardCheckBox.isChecked) {
                        binding.cashCheckBox.isChecked = true
                    }
                }
            }
            binding.cashCheckBox -> {
                binding.cardCheckBox.isChecked = false

                priceWatcher = attachDigitsWatcher(binding.tvServicePrice, false, priceWatcher)

                // If the field still shows exactly the card limit, it was probably clamped there
                // in card mode, so the stored amount is restored; for example, a card limit of
                // 5000 with "5000" in the field puts args.amount back.
                val limit = PriceHelper.getMaxAmount(isPostmat, true, args.actualWeight)
                if (TextUtils.equals(binding.tvServicePrice.text, limit.toString())) {
                    binding.tvServicePrice.setText(args.amount)
                }
            }
            binding.cardCheckBox -> {
                priceWatcher = attachDigitsWatcher(binding.tvServicePrice, true, priceWatcher)
                binding.cashCheckBox.isChecked = false
            }
        }
        updateConfirmState()
    }

    /**
     * Only the web view request code is handled. An OK result with data stores the card returned
     * by the payment page together with the document and id from the payout response; any other
     * result resets the checkboxes to their initial state, which undoes the card choice made in
     * onConfirmClicked.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        if (!isAttached) return

        if (event.requestCode == RequestCodes.forClass(WebViewActivity::class.java)) {
            if (event.resultCode == Activity.RESULT_OK) {
                event.data?.let {
                    args.cardAlias = it.getStringExtra("Cash2CardAlias")!!
                    args.cardPAN = it.getStringExtra("Cash2CardPAN")!!
                    args.cardIntDocNumber = targetDoc!!
                    args.id = targetId!!
                    binding.cardCheckBox.isChecked = true
                    updateDescriptions()
                    updateConfirmState()
                }
            } else {
                applyInitialSelection()
            }
        }
    }

    /**
     * Arguments are read first and the saved state then overrides args, targetDoc and targetId, so
     * a recreated fragment keeps card details gathered after it was first opened.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            args = it.getParcelable("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = it.getString("targetDoc")
            targetId = it.getString("targetId")
            isPostmat = it.getBoolean("BUNDLE_KEY_IS_POSTMAT")
        }

        savedInstanceState?.let {
            args = it.getParcelable("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = it.getString("targetDoc")
            targetId = it.getString("targetId")
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_redelivery_ie3, container, false)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("redeliveryArgs", args)
        outState.putString("targetDoc", targetDoc)
        outState.putString("targetId", targetId)
    }

    /**
     * applyInitialSelection runs before the check listeners are attached, so its programmatic
     * checks do not trigger onCheckChanged; the amount text is then set under the watcher that the
     * selection installed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showInfoDialog()
        applyInitialSelection()
        setAmountText()

        attachCheckListeners()
        setupListeners()
        updateConfirmState()
    }

    private fun setupListeners() {
        binding.toggleButton.setOnClickListener(this::onConfirmClicked)
        updateDescriptions()
    }

    /**
     * Checking the card box first runs onCheckChanged, and its new watcher may clamp the amount
     * and open a limit dialog that sets isRequestPending, so the pending check must come after it.
     * When switching to an already known card, no new payout request is made.
     */
    private fun onConfirmClicked(view: View) {
        val wasCardChecked = binding.cardCheckBox.isChecked
        if (!wasCardChecked) {
            binding.cardCheckBox.isChecked = true
        }

        if (isRequestPending) return

        // Request a card only if the card option was already selected or no card is known yet
        if (wasCardChecked || args.cardPAN.isEmpty()) {
            requestInitPayout()
        }
    }

    private fun attachCheckListeners() {
        binding.cashCheckBox.setOnCheckedChangeListener(checkedChangeListener)
        binding.cardCheckBox.setOnCheckedChangeListener(checkedChangeListener)
        binding.parcelShopCheckBox.setOnCheckedChangeListener(checkedChangeListener)
        binding.moneyCheckBox.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Parcel shop can always be confirmed; money needs either cash or a complete card, meaning
     * PAN, card document number and id. The submit listener is reset on each call.
     */
    private fun updateConfirmState() {
        binding.confirmButton.isEnabled = if (binding.parcelShopCheckBox.isChecked) {
            true
        } else {
            val hasCard = args.cardPAN.isNotEmpty()
                    && args.cardIntDocNumber.isNotEmpty()
                    && !args.id.isNullOrEmpty()

            hasCard || binding.cashCheckBox.isChecked
        }

        binding.confirmButton.setOnClickListener(this::onSubmitClicked)
    }

    /**
     * Parcel shop returns a "Documents" holder. Money stores the field text in args, then returns
     * either the card fields or, for cash, nulls with the consignment's own document number.
     */
    private fun onSubmitClicked(view: View) {
        if (binding.parcelShopCheckBox.isChecked) {
            val intent = Intent().apply {
                val redeliveryTypeHolder = InputRedeliveryTypeHolder(
                    "Documents",
                    ResourceStrings.getString(2131886929)
                )
                putExtra(RedeliveryInputFragment.TAG, redeliveryTypeHolder)
            }
            parentActivity?.setResult(Activity.RESULT_OK, intent)
            onFinish()
        } else {
            args.amount = binding.tvServicePrice.text.toString()

            val intent = Intent().apply {
                if (binding.cardCheckBox.isChecked) {
                    val redeliveryTypeHolder = InputRedeliveryTypeHolder(
                        "Money",
                        ResourceStrings.getString(R.string.cargo_type_valuable_papers),
                        binding.tvServicePrice.text.toString(),
                        args.cardAlias,
                        args.id,
                        args.cardPAN,
                        args.cardIntDocNumber
                    )
                    putExtra(RedeliveryInputFragment.TAG, redeliveryTypeHolder)
                } else {
                    val redeliveryTypeHolder = InputRedeliveryTypeHolder(
                        "Money",
                        ResourceStrings.getString(R.string.cargo_type_valuable_papers),
                        binding.tvServicePrice.text.toString(),
                        null,
                        null,
                        null,
                        args.intDocNumber
                    )
                    putExtra(RedeliveryInputFragment.TAG, redeliveryTypeHolder)
                }
            }

            parentActivity?.setResult(Activity.RESULT_OK, intent)
            onFinish()
        }
    }

    /**
     * BUNDLE_KEY_IS_PARCEL_SHOP wins over args.type and also hides the money option. In money
     * mode, an empty cardPAN selects cash and any stored PAN selects card, each with its own upper
     * limit; any other type falls back to parcel shop.
     */
    private fun applyInitialSelection() {
        if (arguments?.getBoolean("BUNDLE_KEY_IS_PARCEL_SHOP") == true) {
            binding.parcelShopCheckBox.isChecked = true
            binding.moneyCheckBox.isChecked = false
            binding.moneyCheckBox.visibility = View.GONE
        } else if (args.type == "Money") {
            binding.moneyCheckBox.isChecked = true
            binding.parcelShopCheckBox.isChecked = false
            binding.moneyBlock.visibility = View.VISIBLE

            if (TextUtils.isEmpty(args.cardPAN)) {
                binding.cashCheckBox.isChecked = true
                priceWatcher = FormValidator.limitNumberRange(binding.tvServicePrice, 1, PriceHelper.getMaxAmount(isPostmat, false, args.actualWeight), priceWatcher)
            } else {
                binding.cardCheckBox.isChecked = true
                priceWatcher = FormValidator.limitNumberRange(binding.tvServicePrice, 1, PriceHelper.getMaxAmount(isPostmat, true, args.actualWeight), priceWatcher)
            }
        } else {
            binding.parcelShopCheckBox.isChecked = true
            binding.moneyCheckBox.isChecked = false
        }

        binding.currencyText.text = remoteConfig.getCurrencyText()
    }

    private fun showInfoDialog() {
        if (!isAttached) return
        binding.infoPopup.setTitleAndBack(parentActivity, ResourceHelper2.getText(2131890513).toString(), true)
    }

    private fun setAmountText() {
        binding.tvServicePrice.setText(args.amount)
    }

    fun setRequestPending(requestPending: Boolean) {
        isRequestPending = requestPending
    }

    private fun updateDescriptions() {
        if (args.cardAlias.isEmpty()) {
            binding.infoText.visibility = View.GONE
        } else {
            binding.infoText.text = args.cardAlias
            binding.infoText.visibility = View.VISIBLE
        }

        binding.cardText.text = args.cardPAN
    }

    /**
     * Nothing happens without a phone number. An empty document number is sent as null, and
     * progress is shown as soon as the request is started.
     */
    private fun requestInitPayout() {
        if (args.phone.isEmpty()) return

        APIHelper.initPayout(object : APICallback<APIResponse>() {

            override fun onSuccess(apiResponse: APIResponse) {
                if (!isAttached) return

                startTimer()

                // A success flag with an empty data array is treated as a failure and only logged.
                // Otherwise the first element supplies the URL and the ids that are kept until the
                // web view returns.
                if (apiResponse.success && apiResponse.data.size() != 0) {
                    val responseContainer = GsonUtils.fromJsonElement(apiResponse.data.get(0), InitPayoutResponse::class.java)
                    targetDoc = responseContainer.intDocNumber
                    targetId = responseContainer.id

                    val bundle = Bundle()
                    bundle.putString("url", responseContainer.url)
                    bundle.putString("title", getString(2131890513))

                    // Both web view activities are started with the WebViewActivity request code,
                    // so onEventMainThread recognises the result on either device type.
                    val intent = Intent(parentActivity, if (DeviceUtils.isTablet()) WebViewTabletActivity::class.java else WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, RequestCodes.forClass(WebViewActivity::class.java))
                } else {
                    Logger3.log(this, "initPayout() request failed " + apiResponse.errorCodes)
                    ErrorLogger.logException(IllegalArgumentException("initPayout() request failed " + apiResponse.errorCodes))
                }
            }

            override fun onFailure(error: APIError) {
                if (isAttached) {
                    startTimer()
                    handleApiError(error)
                }
            }

        }, args.phone, if (args.intDocNumber.isEmpty()) null else args.intDocNumber)
        showProgress()
    }

    companion object

    /**
     * Card fields start empty, so a fresh instance counts as having no card; type defaults to
     * "Documents" and weight to 0.5.
     */
    data class InputRedeliveryTypeArgs(var type: String = "Documents",
                                       var phone: String = "",
                                       var cardAlias: String = "",
                                       var cardPAN: String = "",
                                       var cardIntDocNumber: String = "",
                                       var intDocNumber: String = "",
                                       var id: String? = "",
                                       var amount: String = "",
                                       var actualWeight: Float = 0.5f
    ) : Parcelable {

        /**
         * Fields must be read in the same order writeToParcel writes them; only id may be null.
         */
        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readFloat()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(type)
            writeString(phone)
            writeString(cardAlias)
            writeString(cardPAN)
            writeString(cardIntDocNumber)
            writeString(intDocNumber)
            writeString(id)
            writeString(amount)
            writeFloat(actualWeight)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputRedeliveryTypeArgs> = object : Parcelable.Creator<InputRedeliveryTypeArgs> {
                override fun createFromParcel(source: Parcel): InputRedeliveryTypeArgs = InputRedeliveryTypeArgs(source)
                override fun newArray(size: Int): Array<InputRedeliveryTypeArgs?> = arrayOfNulls(size)
            }
        }
    }

    // Keeps the entered amount within [min, max] and warns when the limit is exceeded
    internal class PriceTextWatcher(private val min: Int, private val max: Int,
                                    private val editText: EditText,
                                    private val fragment: InputRedeliveryTypeIE3Fragment,
                                    private val onCard: Boolean
    ) : TextWatcher {

        /**
         * Non-digit text is left unchanged. Replacing the text re-enters this method, and the
         * second pass finds it already clamped and stops. A leading zero is also rewritten, as in
         * "007" becoming "7", but without a dialog, because only values above max open one.
         */
        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isDigitsOnly(s)) {
                // Empty text becomes min, and digit strings too long for an Int become max. For
                // example, with min 1, clearing the field gives "1", and a 12-digit entry gives
                // the maximum.
                val inputText = if (s.isEmpty()) min else s.toString().toIntOrNull() ?: Int.MAX_VALUE
                val clampText = MathUtils.clamp(inputText, min, max).toString()

                if (s.toString() != clampText) {
                    s.replace(0, s.length, clampText)
                    editText.selectAll()

                    if (inputText > max) {
                        // Postmat shipments always show their limit dialog and request a payout
                        // afterwards only in card mode; other shipments show a dialog only for
                        // card payouts and then always request one.
                        if (fragment.isPostmat) {
                            fragment.setRequestPending(true)
                            PriceHelper.showPostmatLimitDialog(fragment, max) {
                                fragment.setRequestPending(false)
                                if (onCard) fragment.requestInitPayout()
                            }
                        } else {
                            if (onCard) {
                                fragment.setRequestPending(true)
                                PriceHelper.showCardLimitDialog(fragment, max) {
                                    fragment.setRequestPending(false)
                                    fragment.requestInitPayout()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

}
