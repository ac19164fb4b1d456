/*
 * Collects card details and a safe-service amount, then returns them to the calling activity.
 * onCreateView resolves the shared args from the fragment arguments or saved state, and
 * onViewCreated binds the views. The next button calls initPayout, and a successful response
 * stores the card document number and id, then opens a web page for a result. An
 * ActivityResultEvent for that request fills in the alias and PAN and rebinds. Confirm copies the
 * price field into amount and finishes with RESULT_OK carrying args.
 */
package ua.selnezo.feature.consignment.parcelconfigure.input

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

import org.greenrobot.eventbus.ThreadMode

import ua.selnezo.R
import ua.selnezo.activity.WebViewActivity
import ua.selnezo.activity.WebViewTabletActivity
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.data.InitPayoutResponse

import unnamed.ActivityResultEvent
import unnamed.BaseFragment
import unnamed.DeviceUtils
import unnamed.EventSubscriber
import unnamed.FragmentInputSafeServiceTypeBinding
import unnamed.GsonUtils
import unnamed.PriceHelper
import unnamed.RequestCodes
import unnamed.ResourceHelper2

class InputSafeServiceTypeFragment: BaseFragment() {

    /**
     * The only mutable state. It is filled from arguments, saved state, the payout response and
     * the web page result, and it is saved and returned under the key "safeServiceArgs".
     */
    private var args = InputSafeServiceTypeArgs()

    private lateinit var binding: FragmentInputSafeServiceTypeBinding

    /**
     * Runs on view creation and again after the web page result, so the click listener is simply
     * set again each time. errorText shows the card alias and is hidden when the alias is empty.
     */
    private fun bindViews() = with(binding) {
        nextButton.setOnClickListener {
            requestPayout(args.phone, args.intDocNumber)
        }

        when (args.cardAlias.isNotEmpty()) {
            true -> {
                errorText.text = args.cardAlias
                errorText.visibility = View.VISIBLE
            }

            else -> errorText.visibility = View.GONE
        }

        cardPanText.text = args.cardPAN
    }

    /**
     * Enabled only once all three are set: PAN comes from the web page result, while the card
     * document number and id come from the payout response.
     */
    private fun bindConfirmButton() = with(binding.confirmButton) {
        isEnabled = args.cardPAN.isNotEmpty() and
                args.cardIntDocNumber.isNotEmpty() and
                args.id.isNotEmpty()

        setOnClickListener {
            // Read at click time, so the value stored is the text after the range watcher has
            // clamped it.
            args.amount = binding.tvServicePrice.text.toString()

            val i = Intent()
            i.putExtra("safeServiceArgs", args)
            parentActivity2?.setResult(Activity.RESULT_OK, i)
            onFinish()
        }
    }

    private fun bindPriceField() {
        val priceField = binding.tvServicePrice
        // The watcher is attached before setText, so the stored amount is clamped too. For
        // example, an empty amount becomes "1".
        attachRangeWatcher(priceField)
        binding.tvServicePrice.setText(args.amount)
    }

    /**
     * With an empty phone nothing is requested. An empty document number is sent as null.
     */
    private fun requestPayout(phone: String, number: String) {
        if (phone.isEmpty()) {
            return
        }

        val callback = object : APICallback<APIResponse>() {
            override fun onFailure(error: APIError) {
                handleApiError(error)
            }

            override fun onSuccess(apiResponse: APIResponse) {
                // Only the first data element is used. A response that is not successful, or that
                // has empty data, is ignored without notice, while failures go to handleApiError.
                if (apiResponse.success && apiResponse.data.size() != 0) {
                    val response = GsonUtils.fromJsonElement(apiResponse.data[0],
                            InitPayoutResponse::class.java)

                    args.cardIntDocNumber = response.intDocNumber

                    args.id = response.id

                    val bundle = Bundle().apply {
                        putString("url", response.url)
                        putString("title", ResourceHelper2.getString(R.string.nova_card))
                    }

                    // The response may arrive after the fragment has detached, in which case no
                    // web page is opened.
                    if (isAttached()) {
                        val intent = Intent(parentActivity2, when {
                            DeviceUtils.isTablet() -> WebViewTabletActivity::class.java
                            else -> WebViewActivity::class.java
                        })
                        intent.putExtras(bundle)

                        // The request code is always derived from WebViewActivity, even when the
                        // tablet activity is launched, so onEventMainThread matches results from
                        // both.
                        startActivityForResult(intent,
                                RequestCodes.forClass(WebViewActivity::class.java))
                    }
                }
            }
        }

        APIHelper.initPayout(callback, phone, number.takeUnless { it.isEmpty() })
    }

    private fun showLoadingDialog() {
        if (isAttached().not()) {
            return
        }

        binding.progressDialog.setTitleAndBack(parentActivity2, ResourceHelper2.getString(R.string.nova_card), true)
    }

    /**
     * Clamps the amount to [1, maxValue], where maxValue comes from PriceHelper for this weight.
     * With maxValue 5000, "7000" becomes "5000", the text is selected and a warning is shown. "0"
     * becomes "1" with no warning. Text containing non-digits, such as "12.5", is left unchanged.
     */
    fun attachRangeWatcher(editText: EditText): TextWatcher {
        // Taken from the raw fragment arguments, not from args.
        val isPostmat = arguments?.getBoolean("BUNDLE_KEY_IS_POSTMAT") == true
        val minValue = 1
        val maxValue = PriceHelper.getMaxDeclaredCost(isPostmat, true, args.actualWeight)
        val warnOnLimit = true

        // Keeps the entered amount within [minValue, maxValue] and warns when the maximum is exceeded
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isDigitsOnly(editable)) {
                    // An empty field passes isDigitsOnly and falls back to minValue; digits too
                    // long for Int count as above maxValue.
                    val value = editable.toString().toIntOrNull() ?: if (editable.isEmpty()) minValue else Int.MAX_VALUE
                    val clamped = MathUtils.clamp(value, minValue, maxValue).toString()
                    // Replacing only when the text differs stops the second afterTextChanged call,
                    // which the replace itself triggers, from looping.
                    if (editable.toString() != clamped) {
                        editable.replace(0, editable.length, clamped)
                        editText.selectAll()
                        if (value > maxValue) {
                            if (isPostmat) {
                                PriceHelper.showPostmatLimitWarning(this@InputSafeServiceTypeFragment, maxValue)
                            } else if (warnOnLimit) {
                                PriceHelper.showLimitWarning(this@InputSafeServiceTypeFragment, maxValue)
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
        editText.addTextChangedListener(watcher)
        // Setting the current text again makes the watcher check content that is already present.
        editText.setText(editText.text.toString())
        return watcher
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        arguments?.also {
            // Arguments without the parcel fall back to defaults.
            args = it.getParcelable<InputSafeServiceTypeArgs>("safeServiceArgs") ?: InputSafeServiceTypeArgs()
        }

        savedInstanceState?.also {
            val saved = it.getParcelable<InputSafeServiceTypeArgs>("safeServiceArgs") ?: InputSafeServiceTypeArgs()

            // Restore the card data only when the current arguments carry none
            val hasCardBehind = saved.cardIntDocNumber.isNotEmpty() and saved.id.isNotEmpty()
            val hasCardInRetaining = args.cardPAN.isEmpty() and args.cardIntDocNumber.isEmpty() and args.id.isEmpty()

            // If this condition fails, the whole saved copy is discarded, including its amount and
            // alias.
            if (hasCardBehind and hasCardInRetaining) {
                args = saved
            }
        }

        // Inflated only after args is resolved, because the bind methods in onViewCreated read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_safe_service, container,
                false)
        return binding.root
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        // Events that arrive while the fragment is detached are dropped.
        if (isAttached().not()) {
            return
        }

        if (event.requestCode == RequestCodes.forClass(WebViewActivity::class.java)) {
            if (event.resultCode == Activity.RESULT_OK) {
                val data = event.data
                if (data != null) {
                    // The !! operators throw if a RESULT_OK intent lacks either extra.
                    args.cardAlias = data.getStringExtra("Cash2CardAlias")!!
                    args.cardPAN = data.getStringExtra("Cash2CardPAN")!!

                    // Rebinding shows the new alias and PAN and re-evaluates whether confirm is
                    // enabled.
                    bindViews()
                    bindConfirmButton()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreateView.
        outState.putParcelable("safeServiceArgs", args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoadingDialog()

        bindViews()
        bindPriceField()
        bindConfirmButton()
    }

    companion object

    /**
     * Parcelable, so it can travel through Bundles and Intents. Its fields are vars that are
     * mutated in place. actualWeight, defaulting to 0.5, feeds the maximum declared cost.
     */
    @Parcelize
    data class InputSafeServiceTypeArgs(
            var phone: String = "",
            var cardAlias: String = "",
            var cardPAN: String = "",
            var cardIntDocNumber: String = "",
            var intDocNumber: String = "",
            var id: String = "",
            var amount: String = "",
            var actualWeight: Float = 0.5F,
            var fragileText: String = ""
    ) : Parcelable
}
