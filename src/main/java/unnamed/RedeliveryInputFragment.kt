/*
 * Screen where the user picks a redelivery option and the choice goes back to the caller as an
 * InputRedeliveryTypeHolder. The option can be an amount typed into tvRuNum ("Money"), an amount
 * in tvQwertyTitle ("Trays"), or a tap on numberZero ("Documents"). onCreateView inflates the
 * binding, and onViewCreated registers the back handler, the toolbar and the views. After that,
 * onActivityCreated restores typed text. Each edit runs textWatcher, which enables the confirm
 * button and expands it, or disables and collapses it. onClick, returnHolderResult and
 * onBackPressed each put a result under TAG and end through onFinish.
 */
package unnamed


import ua.selnezo.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import ua.selnezo.data.CargoTypeHolder
import ua.selnezo.data.InputNameHolder
import ua.selnezo.data.InputRedeliveryTypeHolder
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.CargoType
import ua.selnezo.view.np.NPToolBar

class RedeliveryInputFragment : BaseFragment(), View.OnClickListener, BackPressHandler {

    companion object {
        /**
         * The same key reads the incoming holder from arguments and carries every result extra.
         */
        @JvmField
        val TAG = InputNameHolder::class.java.simpleName
    }

    private lateinit var binding: FragmentInputRedeliveryTypeBinding
    /**
     * Incoming selection, if any. Back press returns it unchanged, so leaving without confirming
     * keeps the caller's previous choice.
     */
    private var holder: InputRedeliveryTypeHolder? = null

    // Clamps the entered number to maxValue and tells the user about the limit.
    private class MaxValueTextWatcher(private val maxValue: Int, private val editText: EditText, private val isPostMat:Boolean, private val fragment: RedeliveryInputFragment) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * setText below re-enters this method with the clamped text, which equals maxValue and so
         * stops there. Example: maxValue 500 and input "5000" becomes "500" with the cursor at the
         * end, and the message is shown once.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Signs and decimal points fail isDigitsOnly, so "-5" or "1.5" is left as typed.
            if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s))
                return

            // Fallback for when parsing fails, for example digits beyond Int range. Int.MAX_VALUE
            // makes such input clamp to maxValue.
            var currentValue = Int.MAX_VALUE
            try {
                currentValue = s.toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            if (currentValue > maxValue) {
                editText.setText(maxValue.toString())
                editText.setSelection(editText.length())
                if (isPostMat) {
                    FeeCalculator.showPostomatMaxValue(fragment, maxValue)
                }else {
                    FeeCalculator.showMaxValue(fragment, maxValue)
                }
            }
        }

    }

    /**
     * A null field is ignored, and no limit is installed.
     */
    private fun setMaxValueWatcher(editText: EditText?, isPostMat: Boolean, maxValue: Int) {
        if (editText == null)
            return

        val watcher = MaxValueTextWatcher(maxValue, editText, isPostMat, this@RedeliveryInputFragment)
        editText.removeTextChangedListener(watcher)
        editText.addTextChangedListener(watcher)
    }

    /**
     * Reads the holder stored on the tag in initViews, so initViews must have run first. The
     * holder carries no amount.
     */
    private fun returnHolderResult() {
        val result = Intent()
        result.putExtra(TAG, binding.numberZero.tag as InputRedeliveryTypeHolder)
        parentActivity?.setResult(Activity.RESULT_OK, result)
        onFinish()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_redelivery_type, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = parentActivity
        activity?.setBackPressHandler(this)

        setupToolbar(view)
        initViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so restored text passes through the watchers already attached
        // in initViews, which clamps it and updates the confirm button.
        if (savedInstanceState != null)
            restoreState(savedInstanceState)
    }

    /**
     * A key is written only for a non-empty field. restoreState skips absent keys and leaves that
     * field blank.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!TextUtils.isEmpty(binding.tvRuNum.text))
            outState.putString("edtSecurities", binding.tvRuNum.text.toString())

        if (!TextUtils.isEmpty(binding.tvQwertyTitle.text))
            outState.putString("edtTrays", binding.tvQwertyTitle.text.toString())

        super.onSaveInstanceState(outState)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("edtSecurities")) {
            binding.tvRuNum.setText(savedInstanceState.getString("edtSecurities"))
        }

        if (savedInstanceState.containsKey("edtTrays")) {
            binding.tvQwertyTitle.setText(savedInstanceState.getString("edtTrays"))
        }
    }

    /**
     * Watchers are attached before the prefill below, so prefilled amounts are also clamped and
     * counted by updateConfirmButton.
     */
    protected fun initViews() {
        binding.numberZero.setOnClickListener { returnHolderResult() }
        binding.numberZero.tag = InputRedeliveryTypeHolder("Documents", ResourceUtils.getString(R.string.cargo_documents))

        binding.tvRuNum.addTextChangedListener(SimpleTextWatcher())
        binding.tvRuNum.addTextChangedListener(textWatcher)
        showTextInputError(binding.btnDel, binding.tvRuNum)

        binding.tvQwertyTitle.addTextChangedListener(SimpleTextWatcher())
        binding.tvQwertyTitle.addTextChangedListener(textWatcher)
        showTextInputError(binding.tvRuSum, binding.tvQwertyTitle)

        val langHolderClass = CargoTypeHolder.getInstance().langCurrentLangClass
        val cargoName = ResourceUtils.getString(R.string.cargo_name)
        val selectedCargoName = arguments?.getString("selected_cargo_type") ?: ""
        // Looks up the selected cargo type in Realm, using the current language's class and its
        // name field.
        val cargoType = DBHelper.findObjectInDb(realm, langHolderClass, cargoName, selectedCargoName) as CargoType?

        if (cargoType != null && cargoType.ref == "Pallet") {
            binding.tvRuSum.visibility = View.VISIBLE
        }

        // The postomat flag chooses between the two limits. A missing flag counts as false and
        // gets Constants.branchLimit.
        if (arguments?.getBoolean("BUNDLE_KEY_IS_POSTMAT") == true)
            setMaxValueWatcher(binding.tvRuNum, true, Constants.documentValueLimit)
        else
            setMaxValueWatcher(binding.tvRuNum, false, Constants.branchLimit)

        // A holder of another type, or none, leaves both fields empty. Types other than "Money" or
        // "Trays" prefill nothing.
        holder = arguments?.getSerializable(TAG) as? InputRedeliveryTypeHolder
        holder?.let {
            when (it.type) {
                "Money" -> {
                    binding.tvRuNum.setText(it.amount)
                }
                "Trays" -> {
                    binding.tvQwertyTitle.setText(it.amount)
                }
            }
        }

        // Needed when nothing was prefilled, because no watcher fired, so the button state would
        // otherwise never be set.
        updateConfirmButton()
    }

    protected fun setupToolbar(rootView: View) {
        // Throws if the layout has no toolBar view.
        val toolbar = rootView.findViewById<NPToolBar>(R.id.toolBar)!!
        toolbar.setTitleResAndBack(parentActivity, R.string.callRedelivery, true)
        toolbar.setClearButton(binding.tvRuNum, binding.tvQwertyTitle)
        val argsBundle = arguments
        // Only the key's presence matters. Its value is never read.
        if (argsBundle != null && argsBundle.containsKey("POP_UP_ACTIVITY")) {
            toolbar.hideToolBarContainer()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateConfirmButton()
        }
    }

    /**
     * The button is active when at least one field has text. Removing the listener makes taps do
     * nothing. The visibility checks keep each keystroke from restarting an animation.
     */
    protected fun updateConfirmButton() {
        val button = binding.btnDone
        if (TextUtils.isEmpty(binding.tvRuNum.text) && TextUtils.isEmpty(binding.tvQwertyTitle.text)) {
            button.setOnClickListener(null)
            button.setBackgroundColor(ResourceUtils.getColor(R.color.gray))

            if (button.visibility == View.VISIBLE)
                collapse(button)
        } else {
            button.setOnClickListener(this)
            button.setBackgroundColor(ResourceUtils.getColor(R.color.colorPrimary))

            if (button.visibility == View.GONE)
                expand(button)
        }
    }

    /**
     * Both fields filled shows a toast and stays open. If tvRuNum has text the result is "Money".
     * Otherwise it is "Trays", which in pop-up mode is posted on EventBus2 instead of set on the
     * activity.
     */
    override fun onClick(v: View) {
        val securities = binding.tvRuNum.text.toString()
        val trays = binding.tvQwertyTitle.text.toString()
        val result = Intent()

        if (!TextUtils.isEmpty(securities) && !TextUtils.isEmpty(trays)) {
            ToastUtils.showToast(R.string.redelivery_error_select_one)
        } else {
            if (!TextUtils.isEmpty(securities)) {
                result.putExtra(TAG, InputRedeliveryTypeHolder("Money", ResourceUtils.getString(R.string.cargo_securities), securities))
                parentActivity?.setResult(Activity.RESULT_OK, result)
            } else {
                result.putExtra(TAG, InputRedeliveryTypeHolder("Trays", ResourceUtils.getString(R.string.cargo_cells), trays))
                if (PopUpHelper.isPopUpMode())
                    EventBus2.getDefault().post(ActivityResultEvent2(666, Activity.RESULT_OK, result))
                else
                    parentActivity?.setResult(Activity.RESULT_OK, result)
            }
            onFinish()
        }
    }

    /**
     * The handler is cleared first. Without a holder no result is set.
     */
    override fun onBackPressed() {
        parentActivity?.setBackPressHandler(null)
        holder?.let {
            val result = Intent().putExtra(TAG, it)
            parentActivity?.setResult(Activity.RESULT_OK, result)
        }
        onFinish()
    }

    /**
     * Hides the keyboard for whichever field has focus before finishing.
     */
    override fun onFinish() {
        parentActivity?.let {
            if (binding.tvRuNum.isFocused)
                it.hideKeyboard(binding.tvRuNum)
            else if (binding.tvQwertyTitle.isFocused)
                it.hideKeyboard(binding.tvQwertyTitle)
        }

        super.onFinish()
    }

    /**
     * Shrinks linearly from the starting height. Example: at height 120 and interpolatedTime 0.5,
     * the height is 60. At the end the view becomes GONE while its layout height stays at the last
     * step, and expand resets it to 0.
     */
    private class CollapseAnimation(private val view: View, private val height: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1.0f) {
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = height - (height * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    /**
     * Duration in ms equals the height in dp. Example: 96 px at density 2 gives 48 ms. It throws
     * if displayMetrics is null.
     */
    fun collapse(button: View) {
        val height = button.measuredHeight

        val anim = CollapseAnimation(button, height)
        val metrics = ResourceUtils.displayMetrics
        val density = metrics?.density
        anim.duration = (height / density!!).toInt().toLong()
        button.startAnimation(anim)
    }

    /**
     * Ends at WRAP_CONTENT rather than the measured pixels, so the button can follow later content
     * changes.
     */
    private class ExpandAnimation(private val view: View, private val height: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            view.layoutParams.height = if (interpolatedTime == 1.0f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }

    /**
     * Measures at the parent's exact width and unbounded height to get the natural height even
     * while GONE. Height 0 and VISIBLE are set before starting so the growth begins from nothing.
     * The parent must be a View.
     */
    fun expand(button: View) {
        button.measure(View.MeasureSpec.makeMeasureSpec((button.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = button.measuredHeight

        button.layoutParams.height = 0
        button.visibility = View.VISIBLE
        val a = ExpandAnimation(button, height)
        val metrics = ResourceUtils.displayMetrics
        val density = metrics?.density
        a.duration = (height / density!!).toInt().toLong()
        button.startAnimation(a)
    }
}
