/*
 * Manages an assessed-value input field whose committed value is copied into the delivery document
 * model. Editing the field only recolours it, and the value is committed when the user presses
 * Done or the field loses focus. On commit, a zero or empty value becomes the no-fee default, and
 * a value above PriceHelper's maximum is capped to that maximum. Redelivery amounts are then kept
 * no higher than the new cost. previousValue and skipRecalc are shared by every path, and the
 * first recalculation request after construction is always swallowed.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import ua.selnezo.R
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.api.FromPostomatConfig
import ua.selnezo.view.museo.EstimatedPrice

class PriceFieldController(
    private val fragment: Fragment,
    val etSum: EstimatedPrice,
    private val isActualTab: () -> Boolean,
    private val resetCalculations: () -> Unit,
    private val isOnCard: () -> Boolean,
    private val isPostomat: () -> Boolean,
    private val isDropOff: () -> Boolean,
    private val deliveryViewModel: ParcelConfigViewModel?,
    private val actualWeight: () -> Number,
    private val setBackwardDeliveryInfo: (String) -> Boolean,
    private val showSafeServiceCardWrapper: () -> Unit,
    private val doDisplayFeeWarning: () -> Boolean,
    private val onDisplayedFeeWarning: (Boolean) -> Unit,
    private val noFeeValue: () -> Number
) {

    /**
     * Last committed value: a commit whose value matches it does nothing, and resetCalculations
     * runs only when it was already positive.
     */
    private var previousValue = 0
    var skipRecalc = true // skips the first recalculation

    val postomatConfig: FromPostomatConfig? by lazy {
        // holds the fee warning threshold and alert texts
        AppSettings.getInstance().getFromPostomatConfig()
    }

    init {
        etSum.setSelectAllOnFocus(true)
        // Pressing Done hides the soft keyboard before committing, so the user sees the corrected
        // value.
        EditTextActions.onEditorAction(etSum, {
            // Hide the keyboard, then recalculate
            val imm = etSum.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etSum.applicationWindowToken, 0)
            recalculatePrice()
        }, EditorInfo.IME_ACTION_DONE)

        etSum.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etSum.setSelection(etSum.text.length)
            } else {
                // Losing focus commits, so tabbing away has the same effect as pressing Done.
                recalculatePrice()
            }
        }

        etSum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                // Colouring starts only after the first recalculation request has cleared
                // skipRecalc, and empty text is left alone.
                if (text != null && !text.isEmpty() && !skipRecalc) {
                    etSum.setTextColor(ResourceStrings.getColor(R.color.green))
                    // Parsing truncates, so "12.7" becomes 12 and non-numeric text becomes 0.
                    val currentValue = text.toString().toFloatOrNull()?.toInt() ?: 0
                    if (currentValue == 0) etSum.setSelection(text.toString().length)
                }
            }
        })
    }

    private fun recalculatePrice() {
        // The first call only clears the flag, so the first Done or focus loss after construction
        // commits nothing.
        if (skipRecalc) {
            skipRecalc = false
            return
        }

        if (!isActualTab()) return

        val currentValue = etSum.text.toString().toFloatOrNull()?.toInt() ?: 0
        val defaultFeeValue = noFeeValue().toInt()

        // For example, with a no-fee value of 200, entering 0 writes "200" and sets previousValue
        // to 200, so the change check below skips the rest.
        val finalValue = if (currentValue <= 0) {
            etSum.setText(defaultFeeValue.toString())
            previousValue = defaultFeeValue
            defaultFeeValue
        } else {
            currentValue
        }

        if (previousValue != finalValue) {
            // The very first commit does not reset calculations, because previousValue starts at
            // 0.
            if (previousValue > 0) {
                resetCalculations()
            }

            previousValue = finalValue

            // The warning needs the callback's permission and a value above the default. For
            // example, with a threshold of 5000, entering 6000 shows the dialog.
            if (doDisplayFeeWarning() && finalValue > defaultFeeValue) {
                val config = postomatConfig
                if (config != null) {
                    val commission = config.assessedValue.comission
                    // The dialog needs the fragment's activity to be a NovaPoshtaActivity, or the
                    // cast throws.
                    if (finalValue >= commission.threshold) {
                        val title = commission.alert.title ?: ResourceStrings.getString(R.string.info)
                        // The title sits on its own line between newlines, and an optional message
                        // line follows it.
                        var message = "\n$title\n"

                        if (!commission.alert.message.isNullOrEmpty()) {
                            message += commission.alert.message + "\n"
                        }

                        (fragment.requireActivity() as NovaPoshtaActivity).createInfoDialog(message)
                        // Reports that the warning was shown, so the caller can decide whether to
                        // show it again.
                        onDisplayedFeeWarning(true)
                    }
                }
            }

            // The cap depends on postomat, drop-off and actual weight, and it is read fresh on
            // every commit.
            val maxCalculatedPrice = PriceHelper.maxAssessedValue(isPostomat(), isDropOff(), actualWeight().toFloat())

            // For example, with a cap of 30000, entering 50000 rewrites the field, the cost and
            // previousValue to 30000. Only postomat deliveries are notified.
            if (finalValue > maxCalculatedPrice) {
                deliveryViewModel?.getDocumentModel()?.setCost(maxCalculatedPrice.toString())
                etSum.setText(maxCalculatedPrice.toString())
                etSum.setSelection(maxCalculatedPrice.toString().length)
                previousValue = maxCalculatedPrice
                if (isPostomat()) {
                    PriceHelper.notifyMaxCost(fragment, maxCalculatedPrice)
                }
            } else {
                deliveryViewModel?.getDocumentModel()?.setCost(finalValue.toString())
                previousValue = finalValue
            }

            // With no view model, the cost and redelivery sync are skipped entirely.
            deliveryViewModel?.let {
                val costStr = it.getDocumentModel().getCost()
                if (costStr != null) {
                    // The cost was just set from an integer string, so it parses as a float.
                    val costFloat = costStr.toFloat()

                    when (it.getTabLiveData().value) {
                        ParcelConfigViewModel.Tab.DOC -> {
                            var redeliveryDoc = it.getSelectedRedeliveryDoc()
                            // On the DOC tab, a money redelivery amount is always overwritten with
                            // the cost, even when it is lower.
                            if (redeliveryDoc != null && redeliveryDoc.getType() == "Money") {
                                redeliveryDoc.setAmount(costStr)
                                it.setRedeliveryCost(costFloat)
                                redeliveryDoc.getDescription()?.let { description ->
                                    setBackwardDeliveryInfo(description)
                                }
                            }
                        }
                        ParcelConfigViewModel.Tab.PACK,
                        ParcelConfigViewModel.Tab.POSTMAT -> {
                            var redeliveryPack = it.getSelectedRedeliveryPack()
                            if (redeliveryPack != null && redeliveryPack.getType() == "Money") {
                                val packMoneyValue = redeliveryPack.getAmount().toFloat()
                                // On PACK and POSTMAT tabs, the amount is lowered only when it
                                // exceeds the cost. For example, 800 against a cost of 500 becomes
                                // "500.0".
                                if (packMoneyValue > costFloat) {
                                    redeliveryPack.setAmount(costFloat.toString())
                                    it.setRedeliveryCost(costFloat)
                                    redeliveryPack.getDescription()?.let { description ->
                                        setBackwardDeliveryInfo(description)
                                    }
                                }
                            }
                        }
                        null -> {}
                    }

                    // When pack redelivery is on and its stored cost exceeds the new cost, the
                    // input amount is clamped and the card is shown again.
                    if (it.getPackRedeliveryFlagLiveData().value == true && it.getRedeliveryCost() > costFloat) {
                        val inputModel = it.getPackInputArgs()
                        inputModel.amount = costFloat.toString()
                        it.setRedeliveryCost(costFloat)
                        showSafeServiceCardWrapper()
                    }
                }
            }
        }
    }

    /**
     * Goes through the same path, so it is also subject to skipRecalc and the actual-tab check.
     */
    fun recalculate() {
        recalculatePrice()
    }
}
