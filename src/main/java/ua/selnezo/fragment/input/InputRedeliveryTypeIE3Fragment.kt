/*
 * Lets the user choose how a redelivery comes back (documents, or money paid out as cash or to a
 * card) and hands the choice to the hosting activity as an InputRedeliveryTypeHolder in a
 * RESULT_OK intent. All choices live in one InputRedeliveryTypeArgs instance that is read from the
 * fragment arguments, replaced by saved state when present, and saved again with targetDoc and
 * targetId. onViewCreated sets the radio state before it attaches the change listener, then wires
 * the card summary and the confirm button. The add-card button calls initPayout and opens a web
 * view for the returned URL; the result comes back as an EventBus ActivityResultEvent, which fills
 * the card fields and selects the card option.
 */
package ua.selnezo.fragment.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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
import unnamed.AmountInputHelper
import unnamed.AmountInputModes
import unnamed.AppLogger
import unnamed.BaseFragment
import unnamed.InputRedeliveryIe3Binding
import unnamed.IntentExtras
import unnamed.JsonConverter
import unnamed.RequestCodes
import unnamed.StringResources
import unnamed.TextResources

class InputRedeliveryTypeIE3Fragment : BaseFragment() {

    /**
     * Holds the selection. onCreateView replaces it whole, while the result handler and the
     * confirm click change single fields.
     */
    private var args = InputRedeliveryTypeArgs()
    /**
     * Watcher last attached to amountInput. Each attachWatcher call receives the previous watcher,
     * and the returned one is kept here for the next call.
     */
    private var textWatcher: TextWatcher? = null
    private lateinit var binding: InputRedeliveryIe3Binding
    /**
     * targetDoc and targetId are set from the initPayout response before the web view opens and
     * are saved with the instance state. The result handler asserts both are non-null when it
     * copies them into args.
     */
    private var targetDoc: String? = null
    private var targetId: String? = null

    /**
     * Acts only when a button becomes checked, so the unchecked calls caused by clearing a sibling
     * are ignored. Documents/money and cash/card are kept mutually exclusive by hand here.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton, checked: Boolean ->
            if (checked) {
                if (compoundButton === binding.moneyRadio) {
                    binding.documentsRadio.isChecked = false
                    binding.moneyOptions.visibility = View.VISIBLE
                    // cashRadio has this listener too, so this line re-enters it: the cash watcher
                    // is attached and cardRadio is cleared before the confirm button is refreshed.
                    binding.cashRadio.isChecked = true
                    updateConfirmButton()
                } else if (compoundButton === binding.documentsRadio) {
                    binding.moneyRadio.isChecked = false
                    binding.moneyOptions.visibility = View.GONE
                    // Keeps one money sub-option checked while the options are hidden, so
                    // switching back to money has a valid sub-choice.
                    if (!binding.cashRadio.isChecked && !binding.cardRadio.isChecked) binding.cashRadio.isChecked = true
                    updateConfirmButton()
                } else if (compoundButton === binding.cashRadio) {
                    binding.cardRadio.isChecked = false
                    // Swaps the amount watcher to the cash mode, or the postmat mode when that
                    // flag is set. The 1 is passed through unchanged.
                    textWatcher =
                        AmountInputHelper.attachWatcher(
                            binding.amountInput,
                            1,
                            getPayoutMode(isCard = false),
                            textWatcher
                        )
                    updateConfirmButton()
                } else if (compoundButton === binding.cardRadio) {
                    textWatcher =
                        AmountInputHelper.attachWatcher(
                            binding.amountInput,
                            1,
                            getPayoutMode(isCard = true),
                            textWatcher
                        )
                    // The card watcher is attached first. Clearing cash afterwards comes back here
                    // with checked=false and is ignored.
                    binding.cashRadio.isChecked = false
                    updateConfirmButton()
                }
            }
        }


    private fun setupToolbar() {
        // Skips the setup once the view is no longer active.
        if (!isViewActive()) return
        val activity = parentActivity()
        binding.toolbar.setup(activity, TextResources.getText(2131889594), true)
    }

    /**
     * The postmat flag overrides the card/cash choice: postmat with isCard=true gives POSTMAT.
     * Missing arguments count as not postmat.
     */
    private fun getPayoutMode(isCard: Boolean): Int =
        if (arguments?.getBoolean("BUNDLE_KEY_IS_POSTMAT") == true)
            AmountInputModes.POSTMAT
        else if (isCard) AmountInputModes.CARD else AmountInputModes.CASH

    private fun updateSummaryViews() {
        // The lambda reads args when it is clicked, so a later change to phone or intDocNumber is
        // used. The listener is replaced on every call.
        binding.addCardButton.setOnClickListener {
            requestPayout(
                args.phone,
                args.intDocNumber
            )
        }
        // An empty alias hides the alias line instead of showing blank text.
        if (args.cardAlias.isEmpty()) {
            binding.cardAliasText.visibility = View.GONE
        } else {
            binding.cardAliasText.text = args.cardAlias
            binding.cardAliasText.visibility = View.VISIBLE
        }

        // The PAN is shown as stored, which is an empty string before a card is added.
        binding.cardPanText.text = args.cardPAN
    }


    /**
     * Called after updateRadioSelection in onViewCreated, so the initial programmatic checks do
     * not run the listener.
     */
    private fun attachCheckListeners() {
        binding.cashRadio.setOnCheckedChangeListener(checkedChangeListener)
        binding.cardRadio.setOnCheckedChangeListener(checkedChangeListener)
        binding.documentsRadio.setOnCheckedChangeListener(checkedChangeListener)
        binding.moneyRadio.setOnCheckedChangeListener(checkedChangeListener)
    }


    private fun updateConfirmButton() {
        val confirmButton = binding.confirmButton
        // Enabled when documents or cash is checked, or when the card data is complete (id, PAN
        // and cardIntDocNumber all non-empty). For example, card checked with id == null leaves
        // the button disabled.
        confirmButton.isEnabled =
            binding.documentsRadio.isChecked || (args.id?.isNotEmpty() == true &&
                    args.cardPAN.isNotEmpty() && args.cardIntDocNumber != null && args
                .cardIntDocNumber!!.isNotEmpty()) || binding.cashRadio.isChecked
        // Replaced on each refresh. The two ifs are tested separately, and the listener keeps
        // documents and money exclusive, so normally only one branch runs.
        confirmButton.setOnClickListener {
            if (binding.documentsRadio.isChecked) {
                val intent = Intent()
                intent.putExtra(
                    IntentExtras.REDELIVERY_TYPE,
                    InputRedeliveryTypeHolder("Documents", StringResources.getString(2131886831))
                )
                parentActivity().setResult(Activity.RESULT_OK, intent)
                onFinish()
            }
            if (binding.moneyRadio.isChecked) {
                // Stores the typed amount back into args before the result is built.
                args.amount = binding.amountInput.text.toString()
                val intent = Intent()
                // The card result carries alias, id, PAN and the card document number. The cash
                // result passes nulls for those and uses the shipment's intDocNumber instead.
                if (binding.cardRadio.isChecked) {
                    intent.putExtra(
                        IntentExtras.REDELIVERY_TYPE, InputRedeliveryTypeHolder(
                            "Money",
                            StringResources.getString(2131886373),
                            binding.amountInput.text.toString(),
                            args.cardAlias,
                            args.id,
                            args.cardPAN,
                            args.cardIntDocNumber
                        )
                    )
                } else {
                    intent.putExtra(
                        IntentExtras.REDELIVERY_TYPE,
                        InputRedeliveryTypeHolder(
                            "Money",
                            StringResources.getString(2131886373),
                            binding.amountInput.text.toString(),
                            null,
                            null,
                            null,
                            args.intDocNumber
                        )
                    )
                }
                parentActivity().setResult(Activity.RESULT_OK, intent)
                onFinish()
            }
        }
    }


    private fun updateRadioSelection() {
        // A parcel shop allows documents only: money is hidden and args.type is ignored.
        val isParcelShop = arguments?.getBoolean("BUNDLE_KEY_IS_PARCEL_SHOP") == true
        if (isParcelShop) {
            binding.documentsRadio.isChecked = true
            binding.moneyRadio.isChecked = false
            binding.moneyRadio.visibility = View.GONE
        } else {
            // Any type other than "Money", including the default "Documents", selects documents.
            when (args.type) {
                "Money" -> {
                    binding.moneyRadio.isChecked = true
                    binding.documentsRadio.isChecked = false
                    binding.moneyOptions.visibility = View.VISIBLE
                    // Without a stored PAN, money defaults to cash. With one, it selects card and
                    // refreshes the summary. When this is reached from the result handler, the
                    // listener is already attached and also reacts to these checks.
                    if (TextUtils.isEmpty(args.cardPAN)) {
                        binding.cashRadio.isChecked = true
                        textWatcher = AmountInputHelper.attachWatcher(
                            binding.amountInput,
                            1,
                            getPayoutMode(false),
                            textWatcher
                        )
                    } else {
                        binding.cardRadio.isChecked = true
                        textWatcher = AmountInputHelper.attachWatcher(
                            binding.amountInput,
                            1,
                            getPayoutMode(true),
                            textWatcher
                        )
                        updateSummaryViews()
                    }
                }
                else -> {
                    binding.documentsRadio.isChecked = true
                    binding.moneyRadio.isChecked = false
                }
            }
        }
        // Set on every path, whichever option was chosen.
        binding.infoText.text = RedeliveryInfo.getInfoText()
    }

    private fun setAmountText() {
        // Runs after updateRadioSelection has attached any watcher, so setText's change callbacks
        // reach that watcher.
        binding.amountInput.setText(args.amount)
    }

    /**
     * Does nothing without a phone number, and then no progress is shown. An empty intDocNumber is
     * sent as null.
     */
    private fun requestPayout(phone: String, intDocNumber: String) {
        if (phone.isNotEmpty()) {
            showProgress()
            APIHelper.initPayout(object : APICallback<APIResponse>() {
                override fun onSuccess(`object`: APIResponse) {
                    hideProgress()
                    // A successful response with no data only logs the error codes; progress has
                    // already been hidden.
                    if (`object`.success && `object`.data.size() != 0) {
                        val payoutResponse: InitPayoutResponse =
                            JsonConverter.fromJson(
                                `object`.data.get(0),
                                InitPayoutResponse::class.java
                            ) as InitPayoutResponse
                        // Kept so the result handler can attach them to args once the web view
                        // returns RESULT_OK.
                        targetDoc = payoutResponse.intDocNumber
                        targetId = payoutResponse.id
                        val bundle = Bundle()
                        bundle.putString("url", payoutResponse.url)
                        bundle.putString(
                            "title",
                            getString(2131889594)
                        )
                        val intent =
                            Intent(
                                parentActivity(),
                                if (NovaPoshtaApp.E()) WebViewTabletActivity::class.java else WebViewActivity::class.java
                            )
                        intent.putExtras(bundle)
                        // The request code comes from WebViewActivity even when the tablet
                        // activity is launched, so onEventMainThread matches either one.
                        startActivityForResult(
                            intent,
                            RequestCodes.forClass(
                                WebViewActivity::class.java
                            )
                        )
                    } else {
                        AppLogger.logError(this, "initPayout() request failed ${`object`.errorCodes}")
                    }
                }

                override fun onFailure(error: APIError) {
                    hideProgress()
                    showApiError(error)
                }
            }, phone, if (intDocNumber.isEmpty()) null else intDocNumber)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.apply {
            // Arguments are read first, then saved state overwrites them when present. A missing
            // parcel falls back to fresh defaults.
            args = getParcelable<InputRedeliveryTypeArgs>("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = getString("targetDoc")
            targetId = getString("targetId")
        }
        savedInstanceState?.apply {
            args = getParcelable<InputRedeliveryTypeArgs>("redeliveryArgs") ?: InputRedeliveryTypeArgs()
            targetDoc = getString("targetDoc")
            targetId = getString("targetId")
        }
        binding = DataBindingUtil.inflate(
            inflater,
            2131558584,
            container,
            false
        )
        return binding.root
    }

    /**
     * Receives activity results posted through EventBus on the main thread, and ignores them once
     * the view is inactive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityResultEvent) {
        if (!isViewActive()) return
        if (event.requestCode == RequestCodes.forClass(WebViewActivity::class.java)) {
            if (event.resultCode == Activity.RESULT_OK) {
                val data = event.data
                data?.apply {
                    // Both extras are asserted non-null, so a RESULT_OK without them throws.
                    args.cardAlias = getStringExtra("Cash2CardAlias")!!
                    args.cardPAN = getStringExtra("Cash2CardPAN")!!
                    args.cardIntDocNumber = targetDoc!!
                    args.id = targetId!!
                    updateSummaryViews()
                    // Goes through click handling so the checked-change listener can swap to the
                    // card watcher and clear cash.
                    binding.cardRadio.performClick()
                    updateConfirmButton()
                }
            } else {
                // A cancelled or failed web view reapplies the selection from the unchanged args.
                updateRadioSelection()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the same keys that onCreateView restores, so the state survives recreation while
        // the web view is in front.
        outState.putParcelable("redeliveryArgs", args)
        outState.putString("targetDoc", targetDoc)
        outState.putString("targetId", targetId)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: radios are set before listeners are attached, and the confirm state is
        // computed last from the final radio state.
        setupToolbar()
        updateRadioSelection()
        setAmountText()
        attachCheckListeners()
        updateSummaryViews()
        updateConfirmButton()
    }

    /**
     * Defaults describe a documents redelivery with no card. updateRadioSelection compares type
     * with "Money".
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
    ) : Parcelable {
        /**
         * Writes eight strings in field order. createFromParcel must read them back in exactly
         * this order.
         */
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) = with(parcel) {
            with(parcel) {
                writeString(type)
                writeString(phone)
                writeString(cardAlias)
                writeString(cardPAN)
                writeString(cardIntDocNumber)
                writeString(intDocNumber)
                writeString(id)
                writeString(amount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class ArgsCreator : Parcelable.Creator<InputRedeliveryTypeArgs> {
            /**
             * Every field but id is asserted non-null. That holds for parcels written by
             * writeToParcel, because only id is nullable.
             */
            override fun createFromParcel(`in`: Parcel): InputRedeliveryTypeArgs {
                return `in`.run {
                    with(`in`) {
                        InputRedeliveryTypeArgs(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString(),
                            readString()!!
                        )
                    }
                }
            }

            /**
             * Returns an array of nulls of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<InputRedeliveryTypeArgs?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputRedeliveryTypeArgs> = ArgsCreator()
        }
    }

    companion object
}
