/*
 * Lets the user choose how redelivery is returned: documents, or money paid out in cash or to a
 * card. A money amount is kept between 1 and a limit that depends on isPostmat and on cash versus
 * card. State arrives as an InputRedeliveryTypeArgs parcel from the arguments or from saved state.
 * onViewCreated sets the option buttons and the amount field from it, and the confirm button
 * returns the choice as the host activity's result. Choosing a card runs requestInitPayout, which
 * opens a checkout web page; onEventMainThread then receives its outcome and stores the card
 * details with the payout ids kept in targetDoc and targetId.
 */
package ua.selnezo.fragment.consignment.parcelconfigure.input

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

import ua.selnezo.R
import ua.selnezo.activity.WebViewActivity
import ua.selnezo.activity.WebViewTabletActivity
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.InitPayoutResponse
import ua.selnezo.data.InputRedeliveryTypeHolder

import unnamed.ActivityResultEvent
import unnamed.AppLog
import unnamed.BaseFragment
import unnamed.CrashReporter
import unnamed.EditTextUtils
import unnamed.ExtraKeys
import unnamed.InputRedeliveryTypeBinding
import unnamed.JsonMapper
import unnamed.LocalizedStrings
import unnamed.RedeliveryLimits
import unnamed.RequestCodes
import unnamed.ResourceStrings
import unnamed.Subscribe

class InputRedeliveryTypeIE3Fragment : BaseFragment() {

    companion object

    /**
     * Holds the current choice and any linked card. It travels in the fragment arguments and in
     * saved state under "redeliveryArgs", and onEventMainThread and the confirm button update it.
     */
    data class InputRedeliveryTypeArgs(
        var type: String = "Documents",
        var phone: String = "",
        var cardAlias: String = "",
        var cardPAN: String = "",
        var cardIntDocNumber: String = "",
        var intDocNumber: String = "",
        var id: String? = "",
        var amount: String = ""
    ): Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputRedeliveryTypeArgs> = object : Parcelable.Creator<InputRedeliveryTypeArgs> {
                // Fields are read in the same order writeToParcel writes them, so the two must
                // change together. id is the only field read without !!, because it is the only
                // nullable one.
                override fun createFromParcel(source: Parcel) = InputRedeliveryTypeArgs(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<InputRedeliveryTypeArgs>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(phone)
            dest.writeString(cardAlias)
            dest.writeString(cardPAN)
            dest.writeString(cardIntDocNumber)
            dest.writeString(intDocNumber)
            dest.writeString(id)
            dest.writeString(amount)
        }
    }

    private lateinit var binding: InputRedeliveryTypeBinding
    /**
     * Starts as the default Documents choice. onCreateView replaces it when arguments or saved
     * state carry "redeliveryArgs".
     */
    private var args = InputRedeliveryTypeArgs()
    private var isPostmat = false
    private var targetId: String? = null
    private var targetDoc: String? = null
    private var amountWatcher: TextWatcher? = null
    /**
     * Set while a limit-exceeded dialog is up, so that a tap on the card layout cannot start a
     * second payout request.
     */
    private var suppressRequest: Boolean = false
    /**
     * Keeps the four options mutually exclusive by unchecking the sibling by hand. Checking a
     * button here fires this listener again for that button; unchecking is ignored because only
     * isChecked true is handled. So checking rbMoney leads into the rbCash branch as well.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            if (buttonView === binding.rbMoney) {
                binding.rbDocuments.isChecked = false
                binding.moneyOptions.visibility = View.VISIBLE
                binding.rbCash.isChecked = true
            } else if (buttonView === binding.rbDocuments) {
                binding.rbMoney.isChecked = false
                binding.moneyOptions.visibility = View.GONE
                if (!binding.rbCash.isChecked && !binding.rbCard.isChecked)
                    binding.rbCash.isChecked = true
            } else if (buttonView === binding.rbCash) {
                binding.rbCard.isChecked = false
                amountWatcher = attachClampWatcher(
                    text = binding.tvServicePrice,
                    onCard = false,
                    old = amountWatcher
                )
                // This is the card limit even in the cash branch. If the field holds exactly that
                // value, which is what the card watcher clamps to, the saved args.amount is put
                // back.
                val limit = RedeliveryLimits.getMaxAmount(isPostmat, true)
                if (TextUtils.equals(binding.tvServicePrice.text, limit.toString()))
                    binding.tvServicePrice.setText(args.amount)
            } else if (buttonView === binding.rbCard) {
                amountWatcher = attachClampWatcher(
                    text = binding.tvServicePrice,
                    onCard = true,
                    old = amountWatcher
                )
                binding.rbCash.isChecked = false
            }
            updateSubmitState()
        }
    }

    fun setRequestSuppressed(suppressed: Boolean) {
        suppressRequest = suppressed
    }

    /**
     * Swaps the field's watcher for one using the limit for the given payment mode. The text is
     * then re-set to itself so the new watcher runs at once and clamps the value already typed.
     */
    private fun attachClampWatcher(text: EditText, onCard: Boolean, old: TextWatcher?): TextWatcher {
        val min = 1
        val limit = RedeliveryLimits.getMaxAmount(isPostmat, onCard)
        val watcher = ClampTextWatcher(min, limit, text, this, onCard)
        if (old != null) text.removeTextChangedListener(old)
        text.addTextChangedListener(watcher)
        text.setText(text.text.toString())
        return watcher
    }

    // Clamps the entered amount to [min, max] and reports when the limit is exceeded.
    private class ClampTextWatcher(
        private val min: Int,
        private val max: Int,
        private val text: EditText,
        private val fragment: InputRedeliveryTypeIE3Fragment,
        private val onCard: Boolean
    ): TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Empty text passes isDigitsOnly and becomes min. A digit string too long for Int parses
         * as null and becomes Int.MAX_VALUE, so it clamps to max. With max 100, "250" becomes
         * "100" and "007" becomes "7". Replacing the text runs this method again, but the second
         * pass finds the text unchanged and stops.
         */
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isDigitsOnly(s)) return
            val num = s.toString().toIntOrNull() ?: if (s.isEmpty()) min else Int.MAX_VALUE
            val result = MathUtils.clamp(num, min, max).toString()
            if (s.toString() != result) {
                s.replace(0, s.length, result)
                text.selectAll()
                // Only an amount above max shows a dialog: for postmat parcels in any mode,
                // otherwise only on card. Non-postmat cash above the limit is clamped silently. In
                // both cases the callback clears the suppression and starts a payout request.
                if (num > max) {
                    if (fragment.isPostmat) {
                        fragment.setRequestSuppressed(true)
                        RedeliveryLimits.showPostmatLimitExceeded(
                            fragment,
                            max
                        ) {
                            fragment.setRequestSuppressed(false)
                            fragment.requestInitPayout()
                        }
                    } else if (onCard) {
                        fragment.setRequestSuppressed(true)
                        RedeliveryLimits.showCardLimitExceeded(
                            fragment,
                            max
                        ) {
                            fragment.setRequestSuppressed(false)
                            fragment.requestInitPayout()
                        }
                    }
                }
            }
        }
    }

    private fun setupSubmitButton() {
        // A tap on the card layout first selects the card option. With a stored PAN, the first tap
        // only selects the card, and a later tap while the card is selected asks for a new payout.
        // With no PAN, every tap requests one.
        binding.cardLayout.setOnClickListener {
            val payWithCard = binding.rbCard.isChecked
            if (!payWithCard) binding.rbCard.isChecked = true
            if (suppressRequest) return@setOnClickListener
            val aliasExists = args.cardPAN.isNotEmpty()
            if (payWithCard || !aliasExists)
                requestInitPayout()
        }
        updateDetails()
    }

    private fun setupCheckListeners() {
        binding.rbCash.setOnCheckedChangeListener(checkedListener)
        binding.rbCard.setOnCheckedChangeListener(checkedListener)
        binding.rbDocuments.setOnCheckedChangeListener(checkedListener)
        binding.rbMoney.setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Confirm is enabled for documents or cash. For card it is enabled only once PAN,
     * cardIntDocNumber and id are all present, which onEventMainThread fills after checkout. The
     * click listener is reassigned on every call.
     */
    private fun updateSubmitState() {
        val enabled = if (binding.rbDocuments.isChecked) true else {
            val aliasExists = args.cardPAN.isNotEmpty() && args.cardIntDocNumber.isNotEmpty() && !args.id.isNullOrEmpty()
            binding.rbCash.isChecked || aliasExists
        }
        binding.btnConfirm.apply {
            isEnabled = enabled
            setOnClickListener {
                if (binding.rbDocuments.isChecked) {
                    val intent = Intent()
                    intent.putExtra(ExtraKeys.REDELIVERY_TYPE, InputRedeliveryTypeHolder("Documents", LocalizedStrings.getString(R.string.parcel_input_redelivery_type_documents)))
                    requireHostActivity().setResult(Activity.RESULT_OK, intent)
                    onFinish()
                } else {
                    // The typed amount is copied into args before the result is built.
                    args.amount = binding.tvServicePrice.text.toString()
                    val intent = Intent()
                    // Cash results carry no card alias, id or PAN, and use the shipment's
                    // intDocNumber. Card results use the card's own cardIntDocNumber.
                    if (!binding.rbCard.isChecked) intent.putExtra(ExtraKeys.REDELIVERY_TYPE, InputRedeliveryTypeHolder("Money", LocalizedStrings.getString(R.string.parcel_input_redelivery_type_money), binding.tvServicePrice.text.toString(),
                        null, null, null, args.intDocNumber))
                    else intent.putExtra(ExtraKeys.REDELIVERY_TYPE, InputRedeliveryTypeHolder("Money", LocalizedStrings.getString(R.string.parcel_input_redelivery_type_money), binding.tvServicePrice.text.toString(),
                        args.cardAlias, args.id, args.cardPAN, args.cardIntDocNumber))
                    requireHostActivity().setResult(Activity.RESULT_OK, intent)
                    onFinish()
                }
            }
        }
    }

    /**
     * A parcel shop allows documents only and hides the money option. Otherwise the stored type is
     * applied, and a stored cardPAN selects card over cash. During onViewCreated this runs before
     * setupCheckListeners, so these checks do not fire checkedListener there. When
     * onEventMainThread calls it again after a cancelled checkout, they do.
     */
    private fun restoreOptionState() {
        if (arguments != null && arguments!!.getBoolean("BUNDLE_KEY_IS_PARCEL_SHOP")) {
            binding.rbDocuments.isChecked = true
            binding.rbMoney.isChecked = false
            binding.rbMoney.visibility = View.GONE
        } else if (args.type == "Money") {
            binding.rbMoney.isChecked = true
            binding.rbDocuments.isChecked = false
            binding.moneyOptions.visibility = View.VISIBLE
            if (TextUtils.isEmpty(args.cardPAN)) {
                binding.rbCash.isChecked = true
                amountWatcher = EditTextUtils.setRangeWatcher(
                    binding.tvServicePrice,
                    1,
                    RedeliveryLimits.getMaxAmount(
                        isPostmat,
                        false
                    ),
                    amountWatcher
                )
            } else {
                binding.rbCard.isChecked = true
                amountWatcher = EditTextUtils.setRangeWatcher(
                    binding.tvServicePrice,
                    1,
                    RedeliveryLimits.getMaxAmount(
                        isPostmat,
                        true
                    ),
                    amountWatcher
                )
            }
        } else {
            binding.rbDocuments.isChecked = true
            binding.rbMoney.isChecked = false
        }
        binding.tvHint.text = RedeliveryHints.getHint()
    }

    private fun fillServicePrice() {
        binding.tvServicePrice.setText(args.amount)
    }

    /**
     * The alias row is hidden when empty. The PAN is written even when empty, clearing the view.
     */
    private fun updateDetails() {
        if (args.cardAlias.isEmpty()) {
            binding.tvCardAlias.visibility = View.GONE
        } else {
            binding.tvCardAlias.text = args.cardAlias
            binding.tvCardAlias.visibility = View.VISIBLE
        }
        binding.tvCardPan.text = args.cardPAN
    }

    /**
     * With no phone, nothing is sent and no progress is shown. intDocNumber is passed only when
     * non-empty, otherwise null.
     */
    private fun requestInitPayout() {
        if (args.phone.isEmpty()) return
        val callback = object : APICallback<APIResponse>() {

            override fun onFailure(e: APIError) {
                if (isFragmentActive()) {
                    hideProgress()
                    showError(e)
                }
            }

            override fun onSuccess(response: APIResponse) {
                if (!isFragmentActive()) return
                hideProgress()
                // The size check guards the o(0) read below. A failed or empty response is only
                // logged and leaves the progress hidden.
                if (!response.success || response.data.size() == 0) {
                    AppLog.log(this, "initPayout() request failed " + response.errorCodes)
                    CrashReporter.log(IllegalArgumentException("initPayout() request failed " + response.errorCodes))
                    return
                }
                val obj = JsonMapper.fromJson(response.data.o(0), InitPayoutResponse::class.java)
                // These ids are kept for onEventMainThread, which copies them into args once
                // checkout succeeds.
                targetDoc = obj.intDocNumber
                targetId = obj.id
                val bundle = Bundle()
                bundle.putString("url", obj.url)
                bundle.putString("title", this@InputRedeliveryTypeIE3Fragment.getString(R.string.text_checkout))
                // Tablets get a separate web view activity, but both use the WebViewActivity
                // request code, which onEventMainThread matches.
                val intent = Intent(requireHostActivity(), if (NovaPoshtaApp.isTablet()) WebViewTabletActivity::class.java else WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, RequestCodes.of(WebViewActivity::class.java))
            }
        }
        APIHelper.initPayout(callback, args.phone, args.intDocNumber.takeIf {
            it.isNotEmpty()
        })
        showProgress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read first and saved state overrides them. isPostmat comes only from the
        // arguments. A saved state without "redeliveryArgs" resets args to the default.
        if (arguments != null) {
            args = arguments!!.getParcelable("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = arguments!!.getString("targetDoc")
            targetId = arguments!!.getString("targetId")
            isPostmat = arguments!!.getBoolean("BUNDLE_KEY_IS_POSTMAT")
        }
        if (savedInstanceState != null) {
            args = savedInstanceState.getParcelable("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = savedInstanceState.getString("targetDoc")
            targetId = savedInstanceState.getString("targetId")
        }
        binding = DataBindingUtil.inflate<InputRedeliveryTypeBinding>(inflater, R.layout.fragment_input_redelivery_type, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        if (!isFragmentActive()) return
        binding.toolbar.setUp(requireHostActivity(), ResourceStrings.getString(R.string.text_checkout), true)
    }

    /**
     * Keeps the card choice and payout ids across recreation, for example while the checkout page
     * is open.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("redeliveryArgs", args)
        outState.putString("targetDoc", targetDoc)
        outState.putString("targetId", targetId)
    }

    /**
     * fillServicePrice runs after restoreOptionState has assigned amountWatcher. Listeners are
     * attached only after the initial state is set, and updateSubmitState then enables confirm for
     * that state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        restoreOptionState()
        fillServicePrice()
        setupCheckListeners()
        setupSubmitButton()
        updateSubmitState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        // Handles the checkout page's result. This depends on a request from requestInitPayout
        // having set targetDoc and targetId.
        if (!isFragmentActive()) return
        if (event.requestCode == RequestCodes.of(WebViewActivity::class.java)) {
            if (event.resultCode == Activity.RESULT_OK) {
                val result = event.data
                if (result != null) {
                    // The !! calls throw if the extras or the stored ids are missing.
                    args.cardAlias = result.getStringExtra("Cash2CardAlias")!!
                    args.cardPAN = result.getStringExtra("Cash2CardPAN")!!
                    args.cardIntDocNumber = targetDoc!!
                    args.id = targetId!!
                    binding.rbCard.isChecked = true
                    updateDetails()
                    updateSubmitState()
                }
            } else {
                // A cancelled or failed checkout reapplies the selection stored in args. With no
                // stored PAN, the option falls back to cash.
                restoreOptionState()
            }
        }
    }
}
