package unnamed


import ua.selnezo.R
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.andexert.library.RippleView
import java.util.regex.Pattern
import ua.selnezo.api.APIError
import ua.selnezo.view.museo.TextViewMuseo300

class PinCodeFragment : BaseFragment(), RecoveryView {

    private lateinit var binding: FragmentPinCodeBinding
    private val watcher: LanguageWatcher = LanguageWatcher("ru")
    private val presenter: AddressCallback = RecoveryPresenter(this)

    /**
     * Each child of the first row is shaken separately with the same offsets.
     */
    override fun shakeFirstRow() {
        val childCount = binding.firstRowLayout.childCount
        for (i in 0..<childCount) {
            ShakeAnimator.shake(binding.firstRowLayout.getChildAt(i), 0.0f, 10.0f, 0.0f, 10.0f)
        }
    }

    /**
     * Needs an attached fragment for resources and the host; confirming finishes the host
     * activity.
     */
    override fun showExitDialog() {
        if (isAttached()) {
            super.showTitledMessageDialog(
                getString(2131890631),
                getString(2131890630)
            ) { _, _ -> parentActivity?.finish() }
        }
    }

    /**
     * A new label resets the typed answer and closes the expanded pin section.
     */
    override fun setPinLabel(label: String) {
        binding.pinLabel.text = label
        binding.answerInput.setText("")
        if (binding.pinExpandable.isExpanded()) {
            binding.pinExpandable.collapse()
        }
    }

    override fun handleApiError(apiError: APIError) {
        super.handleApiError(apiError)
    }

    override fun setupListeners() {
        binding.answerInput.addTextChangedListener(watcher)
        binding.answerInput.addTextChangedListener(watcher)
        // Only children present at this point get click listeners, so options must be added before
        // this runs.
        val pinCityClicked = View.OnClickListener { v: View ->
            presenter.onCityChanged(v.getTag() as String)
            // After a city choice, the input pattern follows presenter.getSelectedCity() instead
            // of the locale.
            watcher.lang = presenter.getSelectedCity()
        }
        val pinStreetClicked = View.OnClickListener { v: View ->
            presenter.onStreetChanged(v.getTag() as String)
        }
        // The values read here for validation are re-read from the same views when submitted.
        val savePinClicked = View.OnClickListener { v: View? ->
            val newPassword = binding.answerInput.text.toString()
            val pinCode = binding.pinView.pinCode
            val numbersFilter = getString(2131890628)
            val digsFilter = getString(2131890623)
            if (presenter.isAddressValid(newPassword, pinCode, numbersFilter, digsFilter)) {
                presenter.showAddressDetails(
                    binding.answerInput.text.toString(),
                    binding.secondAnswerInput.text.toString(),
                    binding.pinView.pinCode
                )
            } else {
                // Invalid input only shows a dialog and leaves the typed values in place.
                showPinError()
            }
        }
        binding.saveButton.setOnClickListener(savePinClicked)
        val answersCount = binding.questionsLayout.childCount
        for (i in 0..<answersCount) {
            binding.questionsLayout.getChildAt(i).setOnClickListener(pinStreetClicked)
        }
        val pinAnsCount = binding.firstRowLayout.childCount
        for (i in 0..<pinAnsCount) {
            binding.firstRowLayout.getChildAt(i).setOnClickListener(pinCityClicked)
        }
    }

    override fun isAttached(): Boolean {
        return super.isAttached()
    }

    override fun clearQuestions() {
        binding.questionsLayout.removeAllViews()
    }

    override fun setQuestionLabel(label: String) {
        binding.questionLabel.text = label
        if (binding.questionExpandable.isExpanded()) {
            binding.questionExpandable.collapse()
        }
    }

    /**
     * The dialog's action does nothing, so it only dismisses.
     */
    fun showPinError() {
        super.showTitledMessageDialog(
            getString(2131886984),
            getString(2131890633)
        ) { _, _ -> }
    }

    /**
     * Blocks are only made visible here; a false flag leaves their current visibility unchanged.
     */
    override fun setModes(digitalPinMode: Boolean, simplePinMode: Boolean) {
        if (simplePinMode) {
            binding.questionHeader.setVisibility(View.VISIBLE)
            binding.questionInputLayout.setVisibility(View.VISIBLE)
            binding.questionHint.setVisibility(View.VISIBLE)
            binding.questionBlock.setVisibility(View.VISIBLE)
        }
        if (digitalPinMode) {
            binding.pinHeader.setVisibility(View.VISIBLE)
            binding.pinBlock.setVisibility(View.VISIBLE)
        }
    }

    override fun addQuestionOption(option: String) {
        val answersLayout = binding.questionsLayout
        val tab = RippleView(context)
        tab.setGravity(Gravity.CENTER_VERTICAL)
        // The tag carries the option text, read back with getTag() as String on click.
        tab.setTag(option)
        tab.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val tabView: TextView = TextViewMuseo300(tab.context)
        tabView.setText(option)
        tab.addView(tabView)
        answersLayout.addView(tab)
    }

    override fun showInfoDialog() {
        if (!isAttached()) {
            return
        }
        binding.infoView.show(parentActivity, StringResources.getString(2131890635), false)
    }

    /**
     * Assigns the lateinit binding; every method using it must run after this.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_pin_code, container, false) as FragmentPinCodeBinding
        return binding.root
    }

    /**
     * Selection is cleared on every resume, including returning from the background.
     */
    override fun onResume() {
        super.onResume()
        presenter.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Input starts out checked against the locale's pattern until a city is chosen.
        watcher.lang = LocaleHelper.getLanguage()
        ShakeAnimator.init(context)
        // Both default to true only when there is no arguments bundle; a bundle lacking the key
        // yields false.
        val isPinMode = arguments?.getBoolean("isPinMode") ?: true
        val isQuestionMode = arguments?.getBoolean("isQuestionMode") ?: true
        presenter.saveAddress(
            LocaleHelper.getLanguage(),
            "",
            isPinMode,
            isQuestionMode
        )
    }

    override fun shakeSecondRow() {
        val childCount = binding.questionsLayout.childCount
        for (i in 0..<childCount) {
            ShakeAnimator.shake(binding.questionsLayout.getChildAt(i), 0.0f, 10.0f, 0.0f, 10.0f)
        }
    }

    private class LanguageWatcher(var lang: String) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Runs after every edit of the answer field, checking the whole text against the current
         * language's pattern.
         */
        override fun afterTextChanged(s: Editable) {
            // Empty text is accepted; it also keeps the delete below from using a negative start.
            if (TextUtils.isEmpty(s)) {
                return
            }
            val pattern: Pattern
            // Every language except "en" shares one pattern.
            pattern = when (lang) {
                "en" -> Pattern.compile(
                    StringResources.getString(
                        2131890528
                    )
                )

                "ru" -> Pattern.compile(
                    StringResources.getString(
                        2131890529
                    )
                )

                "ua" -> Pattern.compile(
                    StringResources.getString(
                        2131890529
                    )
                )

                else -> Pattern.compile(
                    StringResources.getString(
                        2131890529
                    )
                )
            }

            // On a mismatch only the last character is removed; that deletion is itself an edit,
            // so the text is checked again.
            if (!pattern.matcher(s.toString()).matches()) {
                s.delete(s.length - 1, s.length)
            }
        }
    }
}
