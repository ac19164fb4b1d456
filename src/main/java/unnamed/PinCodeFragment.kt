/*
 * Android screen for a recovery form whose RecoveryPresenter calls back into it. onCreateView
 * inflates the binding, onViewCreated passes the mode flags to the presenter, and onResume clears
 * its selection. Tagged option views send their tags to the presenter, the save button validates
 * the field and pin code first, and a TextWatcher trims input that stops matching a language
 * pattern.
 */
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

    /**
     * Assigned in onCreateView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentFormBinding
    /**
     * Starts as "ru"; onViewCreated sets the locale name, and each city tap sets the selected
     * city.
     */
    private val watcher: LanguageWatcher = LanguageWatcher("ru")
    private val presenter: AddressCallback = RecoveryPresenter(this)

    override fun shakeFirstRow() {
        val childCount = binding.cargoTypeContainer.childCount
        for (i in 0..<childCount) {
            ShakeAnimator.shake(binding.cargoTypeContainer.getChildAt(i), 0.0f, 10.0f, 0.0f, 10.0f)
        }
    }

    /**
     * Skipped when detached; the button finishes the parent activity, if any.
     */
    override fun showExitDialog() {
        if (isAttached()) {
            super.showTitledMessageDialog(
                getString(2131890631),
                getString(2131890630)
            ) { _, _ -> parentActivity?.finish() }
        }
    }

    override fun setPinLabel(label: String) {
        binding.pinCodeTo.text = label
        // The cleared field reaches the watcher, which returns at once on empty text.
        binding.etWidth.setText("")
        if (binding.volumeLayout.isExpanded()) {
            binding.volumeLayout.collapse()
        }
    }

    override fun handleApiError(apiError: APIError) {
        super.handleApiError(apiError)
    }

    /**
     * Only children present when this runs get listeners; options added later by addQuestionOption
     * get none.
     */
    override fun setupListeners() {
        binding.etWidth.addTextChangedListener(watcher)
        binding.etWidth.addTextChangedListener(watcher)
        // A tag that is not a String makes this cast throw on click.
        val pinCityClicked = View.OnClickListener { v: View ->
            presenter.onCityChanged(v.getTag() as String)
            // The selected city becomes the watcher's key, so later edits are checked against its
            // pattern.
            watcher.lang = presenter.getSelectedCity()
        }
        val pinStreetClicked = View.OnClickListener { v: View ->
            presenter.onStreetChanged(v.getTag() as String)
        }
        val savePinClicked = View.OnClickListener { v: View? ->
            val newPassword = binding.etWidth.text.toString()
            val pinCode = binding.verifyPinToSender.getPinCode()
            val numbersFilter = getString(2131890628)
            val digsFilter = getString(2131890623)
            // Validation gets the field, pin code and two string resources as filters; the details
            // request then reads the pin code again and adds the second field.
            if (presenter.isAddressValid(newPassword, pinCode, numbersFilter, digsFilter)) {
                presenter.showAddressDetails(
                    binding.etWidth.text.toString(),
                    binding.etVolume.text.toString(),
                    binding.verifyPinToSender.getPinCode()
                )
            } else {
                showPinError()
            }
        }
        binding.verifyPinTo.setOnClickListener(savePinClicked)
        val answersCount = binding.cargoDescriptionContainer.childCount
        for (i in 0..<answersCount) {
            binding.cargoDescriptionContainer.getChildAt(i).setOnClickListener(pinStreetClicked)
        }
        val pinAnsCount = binding.cargoTypeContainer.childCount
        for (i in 0..<pinAnsCount) {
            binding.cargoTypeContainer.getChildAt(i).setOnClickListener(pinCityClicked)
        }
    }

    override fun isAttached(): Boolean {
        return super.isAttached()
    }

    override fun clearQuestions() {
        binding.cargoDescriptionContainer.removeAllViews()
    }

    override fun setQuestionLabel(label: String) {
        binding.packTypeTextView.text = label
        if (binding.volumeError.isExpanded()) {
            binding.volumeError.collapse()
        }
    }

    /**
     * Shown without the attach check the other dialogs use.
     */
    fun showPinError() {
        super.showTitledMessageDialog(
            getString(2131886984),
            getString(2131890633)
        ) { _, _ -> }
    }

    /**
     * Only ever shows views, so a false flag keeps the layout's visibility and a later call cannot
     * hide them.
     */
    override fun setModes(digitalPinMode: Boolean, simplePinMode: Boolean) {
        if (simplePinMode) {
            binding.packType.setVisibility(View.VISIBLE)
            binding.line.setVisibility(View.VISIBLE)
            binding.senderName.setVisibility(View.VISIBLE)
            binding.packErrorClose.setVisibility(View.VISIBLE)
        }
        if (digitalPinMode) {
            binding.perimeterView.setVisibility(View.VISIBLE)
            binding.packErrorClose2.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The tag holds the option text, which the shared click listener passes to onStreetChanged.
     */
    override fun addQuestionOption(option: String) {
        val answersLayout = binding.cargoDescriptionContainer
        val tab = RippleView(context)
        tab.setGravity(Gravity.CENTER_VERTICAL)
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
        parentActivity?.showStringDialog(StringResources.getString(2131890635))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_security_question, container, false) as ContentFormBinding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a choice made before leaving the foreground is dropped.
        presenter.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        watcher.lang = LocaleHelper.getLocaleName()
        ShakeAnimator.init(context)
        // Bundle.getBoolean gives false for a missing key, so true applies only without arguments:
        // no bundle gives (true, true), an empty one (false, false).
        val isPinMode = arguments?.getBoolean("isPinMode") ?: true
        val isQuestionMode = arguments?.getBoolean("isQuestionMode") ?: true
        presenter.saveAddress(
            LocaleHelper.getLocaleName(),
            "",
            isPinMode,
            isQuestionMode
        )
    }

    override fun shakeSecondRow() {
        val childCount = binding.cargoDescriptionContainer.childCount
        for (i in 0..<childCount) {
            ShakeAnimator.shake(binding.cargoDescriptionContainer.getChildAt(i), 0.0f, 10.0f, 0.0f, 10.0f)
        }
    }

    /**
     * Applies a regex chosen by lang to each edit; the other two callbacks do nothing.
     */
    private class LanguageWatcher(var lang: String) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s)) {
                return
            }
            val pattern: Pattern
            // Only "en" has its own pattern resource; "ru", "ua" and other keys share one.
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

            // matches() needs the whole text to fit, so one bad character anywhere fails it.
            if (!pattern.matcher(s.toString()).matches()) {
                // Drops the final character wherever the edit was; Android calls afterTextChanged
                // again after this change, so trimming repeats until the text matches or is empty,
                // e.g. failing "ab1" with passing "ab" leaves "ab".
                s.delete(s.length - 1, s.length)
            }
        }
    }
}
