/*
 * Lets the user link a bank card and set an amount for a safe-shipment service, then returns both
 * to the caller as an InputSafeServiceTypeArgs parcel under "safeServiceArgs". The args start from
 * the same key in the arguments and are kept across recreation in saved state. Tapping add card
 * calls initPayout, stores the returned doc number and id, and opens a web view at the returned
 * URL. That screen's result arrives as an ActivityResultEvent and fills in the alias and PAN.
 * Confirm is enabled only once PAN, card doc number and id are all set; it then sets the result
 * with the current amount and finishes.
 */
package ua.selnezo.fragment.consignment.parcelconfigure.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.math.MathUtils
import androidx.databinding.DataBindingUtil

import kotlinx.parcelize.Parcelize

import org.greenrobot.eventbus.Subscribe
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

import unnamed.ActivityResultEvent
import unnamed.BaseFragment
import unnamed.InputSafeServiceTypeBinding
import unnamed.JsonUtils
import unnamed.RequestCodes
import unnamed.ResourceUtils
import unnamed.maxAmount
import unnamed.showMaxAmountWarning
import unnamed.showPostomatMaxAmountWarning

class InputSafeServiceTypeFragment : BaseFragment() {

    private lateinit var binding: InputSafeServiceTypeBinding
    /**
     * Shared by every step: replaced in onCreateView, filled by the payout response and the web
     * view result, and sent back on confirm.
     */
    private var args = InputSafeServiceTypeArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // A missing parcel falls back to all-empty args, which keeps confirm disabled.
            args = it.getParcelable("safeServiceArgs") ?: InputSafeServiceTypeArgs()
        }
        // Saved state is used only if it has a doc number and id (the PAN may still be pending)
        // and the arguments have no card. This keeps a card obtained on this screen across
        // recreation without replacing one that was passed in.
        savedInstanceState?.let {
            val savedArgs = it.getParcelable<InputSafeServiceTypeArgs>("safeServiceArgs") ?: InputSafeServiceTypeArgs()
            if (savedArgs.cardIntDocNumber.isNotEmpty() && savedArgs.id.isNotEmpty()
                    && args.cardPAN.isEmpty() && args.cardIntDocNumber.isEmpty() && args.id.isEmpty()) {
                args = savedArgs
            }
        }
        return DataBindingUtil.inflate<InputSafeServiceTypeBinding>(inflater, R.layout.fragment_input_safe_shipment_type, container, false).apply {
            binding = this
        }.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the doc number and id set by requestPayout even before a PAN exists, which the
        // restore check in onCreateView relies on.
        outState.putParcelable("safeServiceArgs", args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        bindData()
        // The watcher is attached before setText, so the initial amount is clamped at once.
        bindPrice()
        updateSubmitState()
    }

    private fun bindData() {
        binding.run {
            btnAddCard.setOnClickListener { onSendClick() }
            if (args.cardAlias.isEmpty()) {
                tvCardAlias.visibility = View.GONE
            } else {
                tvCardAlias.text = args.cardAlias
                tvCardAlias.visibility = View.VISIBLE
            }
            tvCardNumber.text = args.cardPAN
        }
    }

    private fun updateSubmitState() {
        binding.btnConfirm.run {
            // PAN comes from the web view result, while the doc number and id come from
            // initPayout, so both steps must have succeeded.
            isEnabled = args.cardPAN.isNotEmpty() && args.cardIntDocNumber.isNotEmpty() && args.id.isNotEmpty()
            setOnClickListener { onConfirmClick() }
        }
    }

    private fun bindPrice() {
        binding.tvServicePrice.apply {
            addAmountWatcher(this)
            setText(args.amount)
        }
    }

    private fun onSendClick() {
        requestPayout(args.phone, args.intDocNumber)
    }

    private fun onConfirmClick() {
        // The field has already been clamped by the watcher whenever it holds only digits.
        args.amount = binding.tvServicePrice.text.toString()
        hostActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("safeServiceArgs", args)
        })
        onFinish()
    }

    fun addAmountWatcher(editText: EditText): TextWatcher = editText.run {
        val isPostomat = arguments?.getBoolean("BUNDLE_KEY_IS_POSTMAT") == true
        val min = 1
        val max = maxAmount(isPostomat, true)
        AmountClampWatcher(min, max, this, isPostomat, this@InputSafeServiceTypeFragment, true).apply {
            addTextChangedListener(this)
            // Setting the same text fires afterTextChanged, so an existing value is clamped at
            // once and an empty field becomes "1".
            setText(text.toString()) // force watcher
        }
    }

    private fun requestPayout(phone: String, parcelSenderNumber: String) {
         // With an empty phone no request is made and the tap does nothing.
         if (phone.isNotEmpty()) {
            APIHelper.initPayout(object : APICallback<APIResponse>() {
                override fun onFailure(error: APIError) {
                    showError(error)
                }
                override fun onSuccess(response: APIResponse) {
                    // Only the first data element is read; a failed or empty response is ignored
                    // without feedback.
                    if (response.success && response.data.size() != 0) {
                        val payoutResponse = JsonUtils.fromJson(response.data.get(0), InitPayoutResponse::class.java) as InitPayoutResponse
                        args.cardIntDocNumber = payoutResponse.getIntDocNumber()
                        args.id = payoutResponse.getId()
                        val bundle = Bundle()
                        bundle.putString("url", payoutResponse.getUrl())
                        bundle.putString("title", ResourceUtils.getString(R.string.bank_card))
                        // The callback may arrive after the fragment is gone, so nothing is
                        // launched then.
                        if (isAlive()) {
                            val intent = Intent(hostActivity(), if (NovaPoshtaApp.isTablet()) WebViewTabletActivity::class.java else WebViewActivity::class.java)
                            intent.putExtras(bundle)
                            // Both web view classes use the request code derived from
                            // WebViewActivity, which is the code onEventMainThread checks.
                            startActivityForResult(intent, RequestCodes.forClass(WebViewActivity::class.java))
                        }
                    }
                }
            }, phone, if(parcelSenderNumber.isEmpty()) null else parcelSenderNumber)
        }
    }

    class AmountClampWatcher(
            private val min: Int,
            private val max: Int,
            private val editText: EditText,
            private val isPostomat: Boolean,
            private val fragment: InputSafeServiceTypeFragment,
            private val notifyEnabled: Boolean
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Text with non-digits such as "-5" or "1.5" is left as typed; empty text passes the check
         * and is treated as min.
         */
        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isDigitsOnly(s)) {
                // Empty text counts as min, and digits too large for Int as above max.
                val amount = s.toString().toIntOrNull() ?: if (s.isEmpty()) min else Int.MAX_VALUE
                // For example, with max 1000, "2500" becomes "1000" and "0" becomes "1".
                val newAmount = MathUtils.clamp(amount, min, max).toString()
                // avoid infinite recursion
                if (s.toString() != newAmount) {
                    s.replace(0, s.length, newAmount)
                    editText.selectAll()
                    // Only values above max warn; values below min are raised silently.
                    if (amount > max) {
                        when {
                            isPostomat -> fragment.showPostomatMaxAmountWarning(max)
                            notifyEnabled -> fragment.showMaxAmountWarning(max)
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showLoading() {
        if (!isAlive()) return
        binding.toolbar.setup(hostActivity(), ResourceUtils.getString(R.string.bank_card), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        if (!isAlive()) return
        // Only the payout web view's RESULT_OK with data updates args; any other result leaves
        // them unchanged.
        if (event.requestCode == RequestCodes.forClass(WebViewActivity::class.java)) {
            when (event.resultCode) {
                Activity.RESULT_OK -> {
                    event.data?.run {
                        // The !! throws if the result lacks either extra.
                        args.cardAlias = getStringExtra("Cash2CardAlias")!!
                        args.cardPAN = getStringExtra("Cash2CardPAN")!!
                        bindData()
                        updateSubmitState()
                    }
                }
            }
        }
    }

    companion object

    /**
     * All fields default to empty strings and are mutable, so one instance is filled step by step
     * and parceled both into saved state and into the result.
     */
    @Parcelize
    data class InputSafeServiceTypeArgs(
        var phone: String = "",
        var cardAlias: String = "",
        var cardPAN: String = "",
        var cardIntDocNumber: String = "",
        var intDocNumber: String = "",
        var id: String = "",
        var amount: String = ""
    ) : Parcelable
}
